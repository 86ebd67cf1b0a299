/*
 * Connects the two annotated fields of PaintCustomActivity to views in its window, and clears them
 * again on unbind.
 */
package com.project.education.wisdom.ui.panitLibrary;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class PaintCustomActivity_ViewBinding implements Unbinder {
    private PaintCustomActivity target;

    public PaintCustomActivity_ViewBinding(PaintCustomActivity target) {
        // Looks the views up from the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PaintCustomActivity_ViewBinding(PaintCustomActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised if the id is missing or the view is of
        // the wrong class.
        target.animLoadinglayout = Utils.findRequiredViewAsType(source,
                R.id.paint_paint_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
        target.paintCustomTitleLL = Utils.findRequiredViewAsType(source,
                R.id.animate_paint_back_iv, "field 'paintCustomTitleLL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PaintCustomActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.animLoadinglayout = null;
        target.paintCustomTitleLL = null;
    }
}
