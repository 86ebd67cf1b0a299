// Stand-in for the video player library's VideoPlayerManager (not served by any registry here):
// only the members the app calls.
package chuangyuan.ycj.videolibrary.video;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.google.android.exoplayer2.ui.AnimUtils;

public class VideoPlayerManager {

    public static class Builder {

        private final VideoPlayerView view;
        private AnimUtils.UpdateProgressListener progressListener;

        /** The player type is ignored: the stand-in always builds a ManualPlayer. */
        public Builder(int type, VideoPlayerView view) {
            this.view = view;
        }

        public Builder addUpdateProgressListener(AnimUtils.UpdateProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public ManualPlayer create() {
            return new ManualPlayer(view, progressListener);
        }
    }
}
