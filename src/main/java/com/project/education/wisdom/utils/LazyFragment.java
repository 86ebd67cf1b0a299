package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment that builds its content only when the user first sees it (a ViewPager page becoming
 * current, or a fragment that is shown directly).
 * <p>
 * Hooks, all called only after onCreateViewLazy:
 * onCreateViewLazy once per view, where the subclass calls setContentView;
 * onResumeLazy on every resume, and right after onCreateViewLazy when the fragment is already resumed;
 * onStartLazy / onStopLazy when the fragment becomes visible / invisible;
 * onDestroyLazy when the view goes away.
 */
public class LazyFragment extends Fragment {
    protected Context context;
    private LayoutInflater inflater;
    private FrameLayout rootView;
    private boolean isInit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            init(null);
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (isInit && isResumed()) {
            if (isVisibleToUser) {
                onStartLazy();
            } else {
                onStopLazy();
            }
        }
    }

    private void init(Bundle savedInstanceState) {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            onStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && getUserVisibleHint()) {
            onStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyLazy();
        }
        isInit = false;
        rootView = null;
    }

    public void setContentView(int layoutResID) {
        rootView.removeAllViews();
        rootView.addView(inflater.inflate(layoutResID, rootView, false));
    }

    /**
     * The fragment's view; the content set by setContentView lies inside it.
     */
    public View getRootView() {
        return rootView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onStartLazy() {
    }

    protected void onStopLazy() {
    }

    protected void onDestroyLazy() {
    }
}
