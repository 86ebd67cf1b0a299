/*
 * Plays a bundled splash video, muted and full screen, and then opens the main screen. When
 * playback completes, message 102 is posted with a one-second delay, and tapping the skip label
 * posts 102 after 100 ms. The activity is its own prepare and completion listener, and
 * prepareSplashVideo registers it before playback can start. The stored "id" and "isFirst" values
 * are read and logged. Closing from this screen takes two Back presses within two seconds, and
 * onDestroy clears pending handler messages.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;

public class WelcomeOldActivity extends Activity implements MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener {
    /**
     * ButterKnife.bind in onCreate assigns these through the generated binding, so they are null
     * before that call.
     */
    @BindView(R.id.welcome_video) VideoView vvSplash;
    @BindView(R.id.welcome_skip) TextView welcomeToGuide;

    private String id = "",phone="";
    /**
     * This holds the time of the last Back press that showed the toast. Starting at 0 means the
     * first press always shows the toast.
     */
    private long exitTime =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // bind must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        Log.e("欢迎界面","========欢迎界面");
        // This uses vvSplash, so it must run after bind.
        prepareSplashVideo();
        // "" is the default when nothing is stored under "id".
        id = DefaultShared.getStringValue(getApplicationContext(), "id", "");
        String isFirst = DefaultShared.getStringValue(getApplicationContext(), "isFirst", "");
        Log.e("欢迎界面id","========" + id);
        Log.e("欢迎界面isFirst","========" + isFirst);
        welcomeToGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessageDelayed(102, 100);
            }
        });
    }
    private void prepareSplashVideo() {
        // This builds an android.resource URI from the package name and the raw resource id, which
        // VideoView resolves to the packaged video file.
        String path = String.format("android.resource://%s/%s", getPackageName(), R.raw.video_splash);
        vvSplash.setVideoURI(Uri.parse(path));
        vvSplash.setOnPreparedListener(this);
        vvSplash.setOnCompletionListener(this);
    }

    @Override
    protected void onDestroy() {
        // Without this, a delayed 102 could still start MainActivity after the splash is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    // 100 and 101 open the login screen, 102 opens the main screen
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    Log.e("欢迎界面","========100");
                    Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent1);
                    finish();

                    break;
                case 101:
                    Log.e("欢迎界面","========101");
                    Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                    finish();

                    break;
                case 102:
                    Log.e("欢迎界面","========102");
                    Intent intent3 = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent3);
                    finish();

                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10,000 ms shows the toast and records that time. A press at
            // 11,500 ms gives a difference of 1,500, which is not over 2000, so the activity
            // finishes. A press at 12,500 ms instead gives 2,500 and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showSuccessToasty(getApplicationContext(),"再按一次退出");
                exitTime = System.currentTimeMillis();
            }else {
                finish();
            }
            // Returning true consumes Back, so the default handling does not close the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Setting both channels to 0 mutes the playback.
        mp.setVolume(0f, 0f);
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // With no looping, completion fires once and leads to onCompletion.
        mp.setLooping(false);
        mp.start();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // The one-second delay keeps the last frame on screen before the main screen opens.
        handler.sendEmptyMessageDelayed(102, 1000);
    }
}
