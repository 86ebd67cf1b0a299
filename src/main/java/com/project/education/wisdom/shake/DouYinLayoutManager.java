/*
 * Lays out pages like LinearLayoutManager and attaches a PagerSnapHelper to the RecyclerView for
 * as long as it is attached to the window. Each scroll call stores its signed delta in drift. When
 * scrolling goes idle, the snapped view's adapter position goes to each status listener in list
 * order, and then onPageSelected gets the direction and the view. A child detached from the window
 * is reported through onPageRelease with the direction of the latest scroll.
 */
package com.project.education.wisdom.shake;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.education.wisdom.ui.shake.ShakePlayActivity;

import java.util.List;

/**
 * 抖音式整页滑动的LayoutManager：PagerSnapHelper保证每次停在整页上。
 * 停稳后把当前位置通知给各个RecyclerViewStatusScrollListener和OnViewPagerListener，
 * 页面移出时回调OnViewPagerListener.onPageRelease。
 */
public class DouYinLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper = new PagerSnapHelper();
    private List<ShakePlayActivity.RecyclerViewStatusScrollListener> recyclerViewListeners;
    private OnViewPagerListener onViewPagerListener;
    /**
     * Last scroll delta; zero or more means moving to the next page.
     */
    private int drift;

    /**
     * Registered only while this manager is attached to the window, so after detaching no release
     * callbacks arrive.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (onViewPagerListener != null) {
                // drift holds the delta of the scroll that pushed the view out: for example, dy 40
                // gives true and dy -40 gives false.
                onViewPagerListener.onPageRelease(drift >= 0, view);
            }
        }
    };

    public DouYinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setRecyclerViewListeners(List<ShakePlayActivity.RecyclerViewStatusScrollListener> recyclerViewListeners) {
        this.recyclerViewListeners = recyclerViewListeners;
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Passing null takes the snap helper off the RecyclerView, so it no longer snaps after
        // detach.
        snapHelper.attachToRecyclerView(null);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Positions are reported only once movement stops, not on every frame of a drag or fling.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // findSnapView returns the view the snap helper aligns on, or null when there is no child
        // to snap to.
        View view = snapHelper.findSnapView(this);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        if (recyclerViewListeners != null) {
            for (ShakePlayActivity.RecyclerViewStatusScrollListener listener : recyclerViewListeners) {
                listener.scrollPosition(position);
            }
        }
        if (onViewPagerListener != null) {
            onViewPagerListener.onPageSelected(drift >= 0, view);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved before scrolling so the direction is known when the page settles; super returns
        // the distance actually scrolled.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
