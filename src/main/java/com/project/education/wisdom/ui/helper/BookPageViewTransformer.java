/*
 * Fades and shrinks each ViewPager page by its offset from the centre, so the centred page is
 * fully opaque at full size and its neighbours are dimmed and smaller.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BookPageViewTransformer implements ViewPager.PageTransformer {

    //图片最大alpha和最大缩放值
    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        //（1）首先计算当前page的scale和alpha
        //当前页滑动时，去除最后一个page（position的值为1，当前页超出屏幕）的情况
        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else {
            if (position <= 0) { //当前page左移，position值为负值
                // Alpha runs from 0.5 at position -1 to 0.5 + 0.5 = 1 at position 0.
                page.setAlpha(MAX_ALPHA + (position + 1) * MAX_ALPHA);
            } else { //当前page右移，position值为正值
                page.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
            }
            //设置scale
            float tempScale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            // Scale reaches the 0.9 floor once a page is a tenth of a width off centre: at
            // position 0.05 it is max(0.9, 0.95) = 0.95.
            page.setScaleX(tempScale);
            page.setScaleY(tempScale);
        }
    }
}
