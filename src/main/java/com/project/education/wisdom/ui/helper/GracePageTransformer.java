package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager measures a page's position from its left padding, so with padded pages the page in
 * the middle is not at 0. This base recomputes the position from the page's adapter position and
 * the scroll offset (current page 0, right neighbour 1) and hands it to subclasses.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    private ViewPager viewPager;
    private GracePagerAdapter adapter;

    public GracePageTransformer(ViewPager viewPager, GracePagerAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        int pagePosition = adapter.getPageViewPosition(page);
        if (pagePosition >= 0) {
            // Each page advances the scroll by the client width plus the page margin.
            int pageSpan = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft()
                    - viewPager.getPaddingRight() + viewPager.getPageMargin();
            position = pagePosition - viewPager.getScrollX() / (float) pageSpan;
        }
        transformPageWithCorrectPosition(page, position);
    }

    public abstract void transformPageWithCorrectPosition(View page, float position);
}
