/*
 * Holds one private SharedPreferences file named "download_sp" behind a singleton with typed
 * getters and putters. Each put uses its own editor and apply(), so a later get sees the value at
 * once while the disk write happens in the background. Puts return this so that calls can be
 * chained.
 */
package com.project.education.wisdom.utils.version;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    //SharedPreferences
    private SharedPreferences sp;
    private static SpUtils instance = null;

    //Constructor
    private SpUtils(Context context) {
        sp = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }
    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no reference to the
            // Context passed in; because getInstance is synchronized, concurrent first calls still
            // produce one instance.
            instance = new SpUtils(context.getApplicationContext());
        }
        return instance;
    }

    public SpUtils putInt(String key, int value) {
        this.sp.edit().putInt(key, value).apply();
        return this;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public SpUtils putLong(String key, long value) {
        this.sp.edit().putLong(key, value).apply();
        return this;
    }

    /**
     * defValue is a boxed Long that is unboxed when passed on, so it must not be null.
     */
    public long getLong(String key, Long defValue) {
        return sp.getLong(key, defValue);
    }

    public SpUtils putFloat(String key, float value) {
        this.sp.edit().putFloat(key, value).apply();
        return this;
    }

    public Float getFloat(String key, Float defValue) {
        return sp.getFloat(key, defValue);
    }

    public SpUtils putBoolean(String key, boolean value) {
        this.sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public SpUtils putString(String key, String value) {

        this.sp.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void remove(String key) {
        // An absent key returns without opening an editor or scheduling a write.
        if (isExist(key)) {
            SharedPreferences.Editor edit = sp.edit();
            edit.remove(key);
            edit.apply();
        }
    }

    public boolean isExist(String key) {
        return sp.contains(key);
    }

}
