/*
 * Builds a full-screen overlay with a dimming mask and a menu view pinned to the left or right
 * edge; create adds it on top of the activity's content view. show fades the mask in and slides
 * the menu in from outside its edge. dismiss, also triggered by tapping the mask, reverses both
 * over the same 300 ms and hides the overlay at the end. isShow changes when each call starts, not
 * when its animation ends.
 */
package com.project.education.wisdom.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 侧滑菜单：盖在Activity内容之上，由半透明遮罩和从左/右滑入的菜单视图组成，点击遮罩关闭
 */
public class XCSlideView extends RelativeLayout {
    private static final int DURATION = 300;
    private Positon positon;
    private View maskView;
    private View menuView;
    private boolean isShow;

    public enum Positon {
        LEFT, RIGHT
    }

    /**
     * Private so instances come only from create, which attaches them to the activity.
     */
    private XCSlideView(Context context, Positon positon) {
        super(context);
        this.positon = positon;
        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until show.
        setVisibility(GONE);
    }

    /**
     * Creates the slide view and adds it on top of the activity's content.
     */
    public static XCSlideView create(Activity activity, Positon positon) {
        XCSlideView slideView = new XCSlideView(activity, positon);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(slideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return slideView;
    }

    public void setMenuView(Activity activity, View view) {
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = view;
        // Clickable so touches on the menu do not reach the mask.
        menuView.setClickable(true);
        if (menuView.getBackground() == null) {
            menuView.setBackgroundColor(0xffffffff);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fills the overlay until setMenuWidth narrows it, and the rule pins it to the chosen
        // edge.
        params.addRule(positon == Positon.LEFT ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        addView(menuView, params);
    }

    /**
     * Needs setMenuView first, and the width is in pixels.
     */
    public void setMenuWidth(int width) {
        menuView.getLayoutParams().width = width;
        menuView.requestLayout();
    }

    /**
     * Offset that puts the menu just outside its edge.
     */
    private float hiddenOffset() {
        // Read from the layout params, so it is a real slide distance only once setMenuWidth has
        // set a pixel width; show and dismiss both need a menu view set. Example: LEFT with width
        // 600 gives -600.
        int width = menuView.getLayoutParams().width;
        return positon == Positon.LEFT ? -width : width;
    }

    public void show() {
        isShow = true;
        setVisibility(VISIBLE);
        // Raises the overlay above any views added to the content view after create.
        bringToFront();
        maskView.setAlpha(0);
        maskView.animate().alpha(1).setDuration(DURATION).start();
        menuView.setTranslationX(hiddenOffset());
        menuView.animate().translationX(0).setDuration(DURATION).start();
    }

    public void dismiss() {
        isShow = false;
        maskView.animate().alpha(0).setDuration(DURATION).start();
        menuView.animate().translationX(hiddenOffset()).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // show() may have been called again before this animation ended.
                if (!isShow) {
                    setVisibility(GONE);
                }
            }
        }).start();
    }

    public boolean isShow() {
        return isShow;
    }
}
