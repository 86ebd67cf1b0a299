/*
 * Reports whether an activity is unusable: null, finishing, or destroyed.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {

    /**
     * Activity 是否已经结束了
     */
    public static boolean isFinish(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

}
