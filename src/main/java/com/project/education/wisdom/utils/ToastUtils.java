package com.project.education.wisdom.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

/**
 * Short toasts: plain ones, and success / error ones styled by Toasty.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToasty(Context context, String msg) {
        Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showErrorToasty(Context context, String msg) {
        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Placeholder message for features that are not finished yet.
     */
    public static void testShow(Context context) {
        show(context, "该功能正在开发中，敬请期待");
    }
}
