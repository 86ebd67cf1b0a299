package com.project.education.wisdom.utils;

import android.content.res.Resources;

/**
 * Scales sizes taken from the 1080 x 1920 px design to the current screen.
 */
public class ResolutionUtil {
    private static final float DESIGN_HEIGHT = 1920f;
    private static ResolutionUtil instance;
    private final int screenHeight;

    private ResolutionUtil() {
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static synchronized ResolutionUtil getInstance() {
        if (instance == null) {
            instance = new ResolutionUtil();
        }
        return instance;
    }

    /**
     * A vertical design size in px converted to screen px, e.g. 818 gives 409 on a 960 px high
     * screen.
     */
    public int formatVertical(int designPx) {
        return Math.round(designPx * screenHeight / DESIGN_HEIGHT);
    }
}
