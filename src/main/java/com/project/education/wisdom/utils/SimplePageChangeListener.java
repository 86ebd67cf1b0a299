package com.project.education.wisdom.utils;

import android.support.v4.view.ViewPager;

/**
 * ViewPager listener with empty callbacks, so users override only what they need.
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
