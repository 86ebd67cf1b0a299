/*
 * Writes debug, info and warning logs under one fixed tag. Each line is prefixed with the given
 * class's simple name and the calling method's name.
 */
package com.project.education.wisdom.utils;

import android.util.Log;

public class AppLog {
    static private String TAG = "wisdom";

    static public void debug(Class clazz, String message_format, Object... args) {
        // On Android, stack index 3 is the method that called this logger. Calling it through
        // another wrapper would report that wrapper instead.
        String caller_name = Thread.currentThread().getStackTrace()[3].getMethodName();
        // String.format throws if the arguments don't match the format, so a bad log call fails at
        // its call site.
        String message = String.format(message_format, args);
        Log.d(TAG, String.format("%s %s, %s", clazz.getSimpleName(), caller_name, message));
    }

    static public void info(Class clazz, String message_format, Object... args) {
        String caller_name = Thread.currentThread().getStackTrace()[3].getMethodName();
        String message = String.format(message_format, args);
        Log.i(TAG, String.format("%s %s, %s", clazz.getSimpleName(), caller_name, message));
    }

    static public void warn(Class clazz, String message_format, Object... args) {
        String caller_name = Thread.currentThread().getStackTrace()[3].getMethodName();
        String message = String.format(message_format, args);
        Log.w(TAG, String.format("%s %s, %s", clazz.getSimpleName(), caller_name, message));
    }

    static public void warn(Class clazz, Throwable e, String message_format, Object... args) {
        String caller_name = Thread.currentThread().getStackTrace()[3].getMethodName();
        String message = String.format(message_format, args);
        // The throwable is passed to Log.w so its stack trace is printed after the message.
        Log.w(TAG, String.format("%s %s, %s", clazz.getSimpleName(), caller_name, message), e);
    }
}
