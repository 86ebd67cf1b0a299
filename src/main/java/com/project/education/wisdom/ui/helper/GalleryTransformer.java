/*
 * Fades and shrinks pages of a ViewPager by their distance from the centre, leaving the centred
 * page opaque and full size while the pages beside it show at half opacity and 0.9 scale.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {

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
                // Alpha rises from 0.5 at position -1 to 1 at position 0.
                page.setAlpha(MAX_ALPHA + (position + 1) * MAX_ALPHA);
            } else { //当前page右移，position值为正值
                page.setAlpha(MAX_ALPHA + (1 - position) * MAX_ALPHA);
            }
            //设置scale
            float tempScale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            // The 0.9 floor applies from a tenth of a page off centre: at position 0.3, max(0.9,
            // 0.7) gives 0.9.
            page.setScaleX(tempScale);
            page.setScaleY(tempScale);
        }
    }
}
