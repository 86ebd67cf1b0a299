/*
 * A ViewPager for a reader that reports a tap in the middle of the page to a listener, scrolls
 * pages over 300 ms, and uses a custom page animation. onTouchEvent always passes the event to
 * ViewPager first and then tracks down, move and up. On each ACTION_DOWN the listener's onTouch
 * answer is stored in canTouch; canTouchable can also set it. A release inside the central
 * rectangle that has not moved past the touch slop calls the listener's center. The transformer
 * holds the next page still while the current page slides off on top of it.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

public class ReaderViewPager extends ViewPager {
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private int mStartX = 0;
    private int mStartY = 0;
    private boolean isMove = false;
    private RectF mCenterRect = null;
    private ReaderViewPager.TouchListener mTouchListener;
    private boolean canTouch = true;

    public ReaderViewPager(Context context) {
        this(context, null);
    }

    public void canTouchable(boolean b) {
        canTouch = b;
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setReadEffect();
        setScrollerDuration();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called before any early return, so ViewPager still handles every event and scrolls even
        // when canTouch is false.
        super.onTouchEvent(event);

        //不可触摸时只处理按下事件
        if (!canTouch && event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int mMoveX = (int) event.getX();
        int mMoveY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下

                mStartX = mMoveX;
                mStartY = mMoveY;
                isMove = false;
                // A listener must be set before the first touch. Unlike the center call below,
                // this call has no null check.
                canTouch = mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                if (!isMove) {
                    // Once isMove becomes true it stays true until the next ACTION_DOWN resets it.
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    isMove = Math.abs(mMoveX - mStartX) > slop || Math.abs(mMoveY - mStartY) > slop;
                }
                break;
            case MotionEvent.ACTION_UP://手指松开

                if (!isMove) {
                    if (mCenterRect == null) {
                        // Built once, from the size at the first qualifying tap, and not rebuilt
                        // if the size changes later. Integer division is used; a 1000x1500 view
                        // gives the rectangle (200,500) to (800,1000).
                        mCenterRect = new RectF(mViewWidth / 5, mViewHeight / 3, mViewWidth
                                * 4 / 5, mViewHeight * 2 / 3);
                    }
                    if (mCenterRect.contains(event.getX(), event.getY())) {
                        if (mTouchListener != null) {
                            mTouchListener.center();
                        }

                        return true;
                    }
                }
                break;
        }


        // Every event is reported as consumed, whether or not it hit the center.
        return true;

    }


    private void setScrollerDuration() {

        try {
            // ViewPager's scroller is private, so reflection replaces it. If this fails, the error
            // is logged and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            field.set(this, scroller);
            scroller.setmDuration(300);

        } catch (Exception e) {
            Log.e("@", "", e);
        }
    }

    public void setReadEffect(){
        // Passing true makes ViewPager draw the pages in reverse order, which puts the
        // lower-position page above the next one.
        setPageTransformer(true, new PageTransformer() {      //禁止系统的缩放效果
            private static final float MIN_SCALE = 0.75f;
            public void transformPage(View view, float position) {
                Log.i("AAA",""+position);
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();
                // Pages more than one width away are hidden.
                if (position < -1){
                    view.setAlpha(0);
                }else if (position <= 0){
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);
                    Log.i("T",""+position);
                }else if (position <= 1){
                    Log.i("W",""+position);
                    view.setAlpha(1);
                    view.setTranslationX(pageWidth * -position);
                }else{
                    view.setAlpha(0);
                }
            }

        });
    }
    /**
     * 内部接口
     */
    public interface TouchListener {
        boolean onTouch();

        void center();

        void cancel();
    }

    public void setTouchListener(ReaderViewPager.TouchListener listener) {
        mTouchListener = listener;
    }
}
