/*
 * A RecyclerView that records where each gesture began. onInterceptTouchEvent stores the Y of
 * every ACTION_DOWN and then leaves interception to RecyclerView unchanged, and getTouchPointY
 * returns the stored value.
 */
package com.project.education.wisdom.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MingRecyclerView extends RecyclerView {

    private int mFirstY;  //手指按下时的Y值

    public MingRecyclerView(Context context) {
        super(context);
    }

    public MingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mFirstY = (int) e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns 0 until the first ACTION_DOWN reaches onInterceptTouchEvent, then the Y of the
     * latest press in this view's coordinates.
     */
    public int getTouchPointY() {
        return mFirstY;
    }
}
