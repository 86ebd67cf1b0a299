/*
 * Keeps at most one loading dialog open through this helper. showLoading closes any open dialog
 * before creating a new one, and hideLoading closes the dialog and forgets it.
 */
package com.project.education.wisdom.utils.book.utils;

import android.app.Dialog;
import android.content.Context;

import com.project.education.wisdom.utils.LoadingUtils;

/**
 * One shared loading dialog for requests that show progress.
 */
public class LoadingHelper {
    private static LoadingHelper instance;
    private Dialog dialog;

    public static synchronized LoadingHelper getInstance() {
        if (instance == null) {
            instance = new LoadingHelper();
        }
        return instance;
    }

    public void showLoading(Context context) {
        // Without this step, a second request would leave the first dialog open with no reference
        // left to close it.
        hideLoading();
        dialog = LoadingUtils.createLoadingDialog(context, "正在加载...");
    }

    public void hideLoading() {
        LoadingUtils.closeDialog(dialog);
        dialog = null;
    }
}
