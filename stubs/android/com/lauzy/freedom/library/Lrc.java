// Stand-in for the LrcView library's Lrc (not served by any registry here): one timed lyric line.
package com.lauzy.freedom.library;

public class Lrc {

    private final long time;
    private final String text;

    public Lrc(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /** Start time in milliseconds. */
    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
