/*
 * Gives a SeekBar a minimum by storing it as an offset and handing the widget only the shifted
 * range. The builder starts from the current values, and build writes them back.
 */
package com.project.education.wisdom.utils.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar configured through a builder: getConfigBuilder().max(..).min(..).progress(..).build().
 * The minimum is kept here as an offset, since SeekBar.setMin needs API 26.
 */
public class SignSeekBar extends SeekBar {

    /**
     * Subtracted from max and progress in build. It stays zero until a build runs, and getProgress
     * still returns the shifted value.
     */
    private int mMin;

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public class ConfigBuilder {
        private int min = mMin;
        private int max = getMax() + mMin;
        private int progress = getProgress() + mMin;

        public ConfigBuilder min(int min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(int max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public void build() {
            mMin = min;
            // Max is set before progress so the new progress is not clamped by the old max.
            // Example: min 10, max 50 and progress 30 give max 40 and progress 20.
            setMax(max - min);
            setProgress(progress - min);
        }
    }
}
