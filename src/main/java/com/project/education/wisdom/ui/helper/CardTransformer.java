/*
 * Dims, scales, rotates and shifts ViewPager pages by their offset, which arrives through the
 * transformPageWithCorrectPosition hook inherited from GracePageTransformer. Pages left of centre
 * tilt and slide away, while pages to the right are pulled back under the current one.
 */
package com.project.education.wisdom.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer  extends GracePageTransformer {

    private static final float MAX_SCALE = 0.9f;

    private static final float MAX_ALPHA = 1f;

    private static final float OFFSET = 0.5f;

    private static final boolean DEBUG_LOG = false;

    public CardTransformer(ViewPager viewPager, GracePagerAdapter adapter) {
        super(viewPager, adapter);
    }

    @Override
    public void transformPageWithCorrectPosition(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else {
            if (position <= 0) {
                page.setAlpha((position + 1) * MAX_ALPHA);
            } else {
                // Right-hand pages fade only halfway: at position 1 alpha is (1 - 1 × 0.5) × 1 =
                // 0.5.
                page.setAlpha((1 - position * OFFSET) * MAX_ALPHA);
            }
            float tempScale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(tempScale);
            page.setScaleY(tempScale);
        }
        if (position <= 0) {
            // At position -1 the page is rotated -45 degrees and moved left by half its width.
            page.setRotation(45 * (position));
            page.setTranslationX((page.getWidth() / 2f) * (position));
        } else {
            // A page at position p is laid out p widths to the right, so an offset of -p widths
            // cancels that and stacks it behind the current page.
            page.setTranslationX(-position * page.getWidth());
            // This scale replaces the one set above for right-hand pages: with width 1000 and
            // position 1 it is 999.5 / 1000 ≈ 0.9995.
            float s = (page.getWidth() - (position * OFFSET)) / page.getWidth();
            page.setScaleX(s);
            page.setScaleY(s);
            page.setTranslationY((position * OFFSET));
        }
    }
}
