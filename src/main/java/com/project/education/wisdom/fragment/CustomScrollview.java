package com.project.education.wisdom.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Describe:ScrollView和viewpage的相交处理
 */

public class CustomScrollview extends ScrollView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercepts only moves that are more vertical than horizontal, leaving horizontal swipes to a
     * child such as a ViewPager. For example, a delta of (30, 10) is not intercepted, while (5,
     * 20) is, once the vertical move from DOWN exceeds the touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        final float x = event.getX();
        final float y = event.getY();
        final int i = event.getAction()&MotionEvent.ACTION_MASK;
        switch (i) {
            case MotionEvent.ACTION_DOWN:
                // On DOWN, ScrollView records its starting touch state. It needs that state if it
                // later takes over on a MOVE.
                super.onInterceptTouchEvent(event);
                intercepted = false;

                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    // ScrollView only starts dragging once the move exceeds the touch slop.
                    intercepted = super.onInterceptTouchEvent(event);
                } else {
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
            default:
                break;
        }
        // Updated on every event, so each delta is measured between consecutive events rather than
        // from the first DOWN.
        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercepted;
    }
}
