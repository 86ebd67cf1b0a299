package com.project.education.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtils {

    /**
     * Fully transparent status bar with the content drawn beneath it.
     */
    public static void setStatusBarTranslucent(Activity activity) {
        StatusBarCompat.translucentStatusBar(activity, true);
    }

    /**
     * Dark status bar icons and text; returns false where the system cannot do that (below M).
     */
    public static boolean StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * Keeps the status bar text readable: where dark text is not available the bar gets a dark
     * shade behind the white text.
     */
    public static void setStatusBarTextColor(Activity activity) {
        if (!StatusBarLightMode(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(0x33000000);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        StatusBarCompat.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Moves the view down by the status bar height, for title bars under a translucent bar.
     */
    public static void marginStatus(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(lp);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
