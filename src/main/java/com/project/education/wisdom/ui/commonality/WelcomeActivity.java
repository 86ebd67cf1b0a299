/*
 * Shows a full-screen splash image and starts a five-second countdown that ticks once a second and
 * is given the skip label and this activity's handler. Tapping skip posts message 102 after 100 ms
 * and cancels the countdown. The handler turns a message code into a switch to the login or main
 * screen and then finishes the splash. onDestroy cancels the countdown and drops pending messages
 * so that no screen switch fires after the activity is gone.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DaoJiShiAndSkipUtils;

public class WelcomeActivity extends Activity {
    private TextView skipTv;
    private ImageView welcomeIv;
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because the framework rejects
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_new);
        welcomeIv = findViewById(R.id.welcome_new_bigiv);
        welcomeIv.setImageResource(R.mipmap.welcome_start);
        skipTv = findViewById(R.id.welcome_new_skip);
        // 5000 ms total with 1000 ms ticks; start() returns the running timer, which is kept so
        // the skip tap and onDestroy can cancel it.
        countDownTimer = new DaoJiShiAndSkipUtils(5000, 1000,skipTv ,handler).start();
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 100 ms delay routes the switch to MainActivity through the same handler path
                // as any other message.
                handler.sendEmptyMessageDelayed(102, 100);
                countDownTimer.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This assumes onCreate reached the timer setup; otherwise countDownTimer is still null.
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    // 100 and 101 open the login screen, 102 opens the main screen
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 100, 101 and 102 only reach the base handleMessage.
            switch (msg.what) {
                case 100:
                    Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent1);
                    // finish() removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();

                    break;
                case 101:
                    Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                    finish();

                    break;
                case 102:
                    Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent3);
                    finish();

                    break;
            }
            super.handleMessage(msg);
        }
    };
}
