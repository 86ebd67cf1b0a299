package com.project.education.wisdom.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming within one second of the last accepted one.
 */
public abstract class DisableFastClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onPerformClick(v);
        }
    }

    public abstract void onPerformClick(View v);
}
