// Stand-in for the AnimUtils class of the ExoPlayer-based video player library (not served by any
// registry here): only the listener interface the app implements.
package com.google.android.exoplayer2.ui;

public class AnimUtils {

    public interface UpdateProgressListener {

        /** Reports the playback position, buffered position and duration in milliseconds. */
        void updateProgress(long position, long bufferedPosition, long duration);
    }
}
