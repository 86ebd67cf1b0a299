package com.project.education.wisdom.shake;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * Player of the shake video pages. It lays a swipe hint (rl_touch_help) over the video, hidden by
 * a tap or by the page, and can resume itself when its page is shown again.
 */
public class MyVideoPlayer extends JzvdStd {
    public RelativeLayout rl_touch_help;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        rl_touch_help = new RelativeLayout(context);
        rl_touch_help.setBackgroundColor(0x66000000);
        TextView hint = new TextView(context);
        hint.setText("上下滑动切换视频");
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        rl_touch_help.addView(hint, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rl_touch_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(GONE);
            }
        });
        addView(rl_touch_help, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The page became visible: a paused video goes on (unless the user paused it), and one reset
     * because another page played meanwhile starts again.
     */
    public void playOnResume() {
        if (state == STATE_PAUSE) {
            goOnPlayOnResume();
        } else if (state == STATE_NORMAL) {
            startVideo();
        }
    }

    /**
     * The screen came back: only the player that was playing, the current one, goes on.
     */
    public void playOnResume2() {
        if (CURRENT_JZVD == this) {
            goOnPlayOnResume();
        }
    }
}
