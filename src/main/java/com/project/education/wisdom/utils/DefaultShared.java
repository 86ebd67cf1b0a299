package com.project.education.wisdom.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 默认保存在手机本地的一些信息
 */
public class DefaultShared {

    /**
     * Every method in this class reads and writes this one preferences file.
     */
    public final static String SETTING = "cn.org.celay";// 配置文件名称


    /**
     * 保存long类型值
     *
     * @param ctx context
     * @param key 键
     * @param value 值
     */
    public static void putLongValue(Context ctx, String key, long value) {
        // Mode 0 is Context.MODE_PRIVATE. commit() writes to disk synchronously on the calling
        // thread, and its boolean result is ignored here, so a failed write goes unreported.
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong(key, value);
        editor.commit();
    }


    /**
     * 保存int类型值
     *
     * @param ctx context
     * @param key 键
     * @param value 值
     */
    public static void putIntValue(Context ctx, String key, int value) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存String类型值
     *
     * @param ctx context
     * @param key 键
     * @param value 值
     */
    public static void putStringValue(Context ctx, String key, String value) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * 保存Boolean类型值
     *
     * @param ctx context
     * @param key 键
     * @param value 值
     */
    public static void putBooleanValue(Context ctx, String key, boolean value) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取long值
     *
     * @param ctx context
     * @param key 键
     * @param defaultValue 默认值
     */
    public static long getLongValue(Context ctx, String key, long defaultValue) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        // Throws ClassCastException if the key was stored with a different type; defaultValue is
        // returned only when the key is absent.
        return setting.getLong(key, defaultValue);
    }

    /**
     * 获取int值
     *
     * @param ctx context
     * @param key 键
     * @param defaultValue 默认值
     */
    public static int getIntValue(Context ctx, String key, int defaultValue) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        return setting.getInt(key, defaultValue);
    }

    /**
     * 获取 boolean值
     *
     * @param ctx context
     * @param key 键
     * @param defaultValue 默认值
     */
    public static boolean getBooleanValue(Context ctx, String key, boolean defaultValue) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        return setting.getBoolean(key, defaultValue);
    }

    /**
     * 获取 String
     *
     * @param ctx context
     * @param key 键
     * @param defaultValue 默认值
     */
    public static String getStringValue(Context ctx, String key, String defaultValue) {
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        return setting.getString(key, defaultValue);
    }

    /**
     * 清除table中所有数据
     */
    public static void clear(Context ctx) {
        // Removes every key in this file, including keys written by other callers of this class,
        // not just one entry.
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.clear();
        editor.commit();
    }

    public static void remove(Context ctx, String key) {
        // Removing a key that is absent has no effect.
        SharedPreferences setting = ctx.getSharedPreferences(SETTING, 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.remove(key);
        editor.commit();
    }
}
