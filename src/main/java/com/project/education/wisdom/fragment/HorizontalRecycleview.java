/*
 * A RecyclerView that takes each touch gesture away from its parent on ACTION_DOWN and hands it
 * back once a move step is more vertical than horizontal. This lets horizontal swipes stay in this
 * list inside a vertically scrolling parent. The last touch position is stored on every event, so
 * each comparison uses only the step since the previous event.
 */
package com.project.education.wisdom.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalRecycleview extends RecyclerView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    public HorizontalRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int)ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Block parent interception from the start so the parent cannot claim the gesture
                // before any movement is measured.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a step from (100,200) to (103,210) gives deltaX 3 and deltaY 10, so the
                // parent is allowed to intercept.
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;
                // Mostly vertical movement: let the parent take over the gesture
                if (Math.abs(deltaX) < Math.abs(deltaY)){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Updated for every action, so deltas are per event, not measured from the down position.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return super.dispatchTouchEvent(ev);
    }
}
