// Stand-in for the video player library's ManualPlayer (not served by any registry here): only
// the members the app calls. Nothing is decoded: the player keeps the URI and the play state, and
// while playing advances the position by the clock, reporting it to the progress listener each
// second. A click on the view goes to the play-click listener, or starts playing if none is set.
package chuangyuan.ycj.videolibrary.video;

import android.view.View;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.google.android.exoplayer2.ui.AnimUtils;

public class ManualPlayer {

    private static final long TICK_MILLIS = 1000;

    private final VideoPlayerView view;
    private final AnimUtils.UpdateProgressListener progressListener;
    private View.OnClickListener playClickListener;
    private String uri;
    private boolean playing;
    private boolean resumeOnResume;
    private long position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += TICK_MILLIS;
            if (progressListener != null) {
                // The duration of the stand-in's media is unknown, reported as 0.
                progressListener.updateProgress(position, position, 0);
            }
            if (playing) {
                view.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    ManualPlayer(VideoPlayerView view, AnimUtils.UpdateProgressListener progressListener) {
        this.view = view;
        this.progressListener = progressListener;
        view.setOnClickListener(v -> {
            if (playClickListener != null) {
                playClickListener.onClick(v);
            } else {
                startPlayer();
            }
        });
    }

    public void setPlayUri(String uri) {
        this.uri = uri;
        position = 0;
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        playClickListener = listener;
    }

    /** Starts playing the URI set, if any. */
    public void startPlayer() {
        if (uri == null || playing) {
            return;
        }
        playing = true;
        view.getPreviewImage().setVisibility(View.GONE);
        view.postDelayed(tick, TICK_MILLIS);
    }

    public void seekTo(long positionMillis) {
        position = positionMillis;
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            startPlayer();
        }
    }

    public void onPause() {
        resumeOnResume = playing;
        stop();
    }

    public void onStop() {
        stop();
    }

    public void onDestroy() {
        resumeOnResume = false;
        stop();
    }

    /** There is no full-screen mode to leave, so back always goes to the caller: true. */
    public boolean onBackPressed() {
        return true;
    }

    private void stop() {
        playing = false;
        view.removeCallbacks(tick);
    }
}
