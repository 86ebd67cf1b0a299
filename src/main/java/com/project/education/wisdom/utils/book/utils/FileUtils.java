package com.project.education.wisdom.utils.book.utils;

import android.content.Context;
import android.os.Environment;

import com.project.education.wisdom.ui.WisdomApplication;

public class FileUtils {

    /**
     * The app's cache directory: on external storage when it is mounted, internal otherwise.
     */
    public static String getCachePath() {
        Context context = WisdomApplication.getAppContext();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }
}
