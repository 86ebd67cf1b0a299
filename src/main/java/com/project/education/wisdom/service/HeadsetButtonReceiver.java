/*
 * Turns headset and media key presses into calls on one onHeadsetListener. Each key-up of the hook
 * or play/pause key raises clickCount and restarts an 800 ms timer on the main looper. When the
 * timer fires, clickRunnable picks the action from the count and then resets it. The next and
 * previous keys call the listener at once, and every key handled here ends the ordered broadcast.
 */
package com.project.education.wisdom.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * 耳机线控按键：单击播放/暂停，双击下一首，三击上一首；独立的下一首/上一首键直接对应。
 * 构造时注册监听，页面销毁时调用 unregisterHeadsetReceiver。
 */
public class HeadsetButtonReceiver extends BroadcastReceiver {
    /**
     * Clicks within this many milliseconds of each other count as one multi-click.
     */
    private static final long CLICK_DELAY = 800;
    private Context context;
    private onHeadsetListener headsetListener;
    /**
     * Key-ups counted in the current click window; three or more all end as playPrevious.
     */
    private int clickCount;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            if (clickCount == 1) {
                headsetListener.playOrPause();
            } else if (clickCount == 2) {
                headsetListener.playNext();
            } else {
                headsetListener.playPrevious();
            }
            clickCount = 0;
        }
    };

    public HeadsetButtonReceiver(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        // One below the highest system priority, so this receiver runs ahead of normal-priority
        // receivers of the ordered media button broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        context.registerReceiver(this, filter);
    }

    public void setOnHeadsetListener(onHeadsetListener headsetListener) {
        this.headsetListener = headsetListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only key-up is counted, so a press (down then up) adds one click, not two; with no
        // listener set nothing is handled and the broadcast goes on.
        if (headsetListener == null || event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                clickCount++;
                // Removing and reposting restarts the window: clicks at 0 ms and 500 ms leave one
                // run at 1300 ms with clickCount 2, which calls playNext.
                handler.removeCallbacks(clickRunnable);
                handler.postDelayed(clickRunnable, CLICK_DELAY);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                headsetListener.playNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                headsetListener.playPrevious();
                break;
            default:
                // Other keys return before abortBroadcast, so receivers after this one still get
                // them.
                return;
        }
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    public void unregisterHeadsetReceiver() {
        // Drops a pending click so it cannot reach the listener after the receiver is
        // unregistered.
        handler.removeCallbacks(clickRunnable);
        context.unregisterReceiver(this);
    }

    public interface onHeadsetListener {
        void playOrPause();

        void playNext();

        void playPrevious();
    }
}
