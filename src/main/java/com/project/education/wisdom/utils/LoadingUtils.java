/*
 * Builds a loading dialog in code, with no layout file: a centred vertical LinearLayout on a
 * rounded, translucent black panel. The dialog is shown at once and returned, so the caller can
 * later pass it to closeDialog.
 */
package com.project.education.wisdom.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingUtils {

    /**
     * Builds and shows a loading dialog: a spinner over the message (no text when it is empty).
     * Back closes it, a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        int pad = DensityUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80% opaque, so the panel darkens whatever lies behind
        // it.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtil.dip2px(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, pad / 2, 0, 0);
        tv.setText(msg);
        // GONE rather than INVISIBLE, so a dialog with no message takes no room below the spinner.
        tv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        layout.addView(tv);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Clears the window's own background so only the rounded panel shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // Accepts null or a dialog that is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
