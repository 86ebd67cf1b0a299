/*
 * Callbacks reporting that a page View was released or selected, each with an isNext flag.
 */
package com.project.education.wisdom.shake;

import android.view.View;

public interface OnViewPagerListener {

    void onPageRelease(boolean isNext, View view);

    void onPageSelected(boolean isNext, View view);
}
