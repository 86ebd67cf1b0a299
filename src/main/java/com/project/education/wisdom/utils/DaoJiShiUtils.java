package com.project.education.wisdom.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown that disables the view while running and restores its label and clickability when
 * done.
 */
public class DaoJiShiUtils extends CountDownTimer {
    public long millisInFuture;
    public long countDownInterval;
    public TextView btn;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link CountDownTimer#onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     * @param btn               The view showing the remaining seconds.
     */
    public DaoJiShiUtils(long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept unclickable on every tick so the view cannot be pressed again mid-countdown.
        btn.setClickable(false);
        btn.setTextColor(Color.WHITE);
        // Integer division truncates, e.g. 59999 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        // Only reached when the countdown runs out; cancel() skips onFinish and leaves the view
        // unclickable.
        btn.setText("获取验证码");
        btn.setTextColor(Color.WHITE);
        btn.setClickable(true);
    }
}
