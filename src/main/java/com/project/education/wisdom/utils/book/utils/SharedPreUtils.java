/*
 * Singleton over the "book_reader_pref" preferences file, opened with the application context so
 * it outlives any screen. Writes use apply(), which updates memory at once and saves to disk in
 * the background.
 */
package com.project.education.wisdom.utils.book.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.education.wisdom.ui.WisdomApplication;

/**
 * Reader settings kept in their own preferences file.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "book_reader_pref";
    private static SharedPreUtils instance;
    private final SharedPreferences sharedReadable;

    private SharedPreUtils(Context context) {
        sharedReadable = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            // Created on first use; the method is synchronized so two threads cannot create two
            // copies.
            instance = new SharedPreUtils(WisdomApplication.getAppContext());
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return sharedReadable.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sharedReadable.edit().putInt(key, value).apply();
    }

    public void sharedPreRemove(String key) {
        sharedReadable.edit().remove(key).apply();
    }
}
