package com.project.education.wisdom.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

/**
 * Countdown label that stays clickable the whole time, so the user can skip before it ends.
 */
public class DaoJiShiAndSkipUtils extends CountDownTimer {
    public long millisInFuture;
    public long countDownInterval;
    public TextView btn;
    public Handler handler;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link CountDownTimer#onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param btn               The view showing the remaining seconds and the skip label.
     * @param handler           Receives message 102 when the countdown finishes.
     */
    public DaoJiShiAndSkipUtils(long millisInFuture, long countDownInterval, TextView btn, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.btn = btn;
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(true);
        btn.setTextColor(Color.WHITE);
        // Seconds are truncated by integer division, e.g. 2999 ms left shows 2.
        btn.setText("( " + millisUntilFinished / 1000 + "秒 )跳过");
    }

    @Override
    public void onFinish() {
        btn.setTextColor(Color.WHITE);
        btn.setClickable(true);
        // Message 102 goes out 100 ms after the countdown ends, not immediately.
        handler.sendEmptyMessageDelayed(102, 100);
    }
}
