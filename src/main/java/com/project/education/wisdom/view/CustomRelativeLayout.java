/*
 * RelativeLayout that asks for system window insets but clears the left, top and right ones, so
 * only the bottom inset, such as the keyboard, becomes padding.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 沉浸式状态栏下仍能随软键盘调整的RelativeLayout：
 * 只保留底部的系统窗口边距（软键盘高度），丢弃状态栏等其余边距
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        // The trimmed rect goes to the default handling, which pads the layout by what remains.
        return super.fitSystemWindows(insets);
    }
}
