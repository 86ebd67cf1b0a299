// Stand-in for the MPAndroidChart library's ColorTemplate (not served by any registry here): only
// the members the app calls.
// Palettes of five colours each (own choice of colours).
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {0xffc1f2a6, 0xfffff59e, 0xffffd09a, 0xff9ad9ff, 0xffffa3b8};
    public static final int[] JOYFUL_COLORS = {0xffd9508a, 0xfffe9507, 0xfffef35a, 0xff6ac28e, 0xff35a5e0};
    public static final int[] COLORFUL_COLORS = {0xffc22e3a, 0xfff0a020, 0xff3a9a4a, 0xff2e6ab8, 0xff8a3ab8};
    public static final int[] LIBERTY_COLORS = {0xffd0f0f0, 0xffa0e0e0, 0xff88c8d0, 0xff4a98a8, 0xff2a6878};
    public static final int[] PASTEL_COLORS = {0xff40607a, 0xff80c0a8, 0xffd8c888, 0xffc89078, 0xff9070a0};

    public static int getHoloBlue() {
        return 0xff33b5e5;
    }
}
