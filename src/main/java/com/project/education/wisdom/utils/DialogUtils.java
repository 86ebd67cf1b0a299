package com.project.education.wisdom.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogUtils {

    public static View grenerateView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Shows view in a new dialog and returns it.
     */
    public static AlertDialog grenerateDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        return dialog;
    }

    /**
     * Tells the user where the work went: the drafts when isDraft, otherwise the upload queue.
     */
    public static void showUploadStatus(Context context, boolean isDraft) {
        new AlertDialog.Builder(context)
                .setTitle(isDraft ? "已存草稿" : "已保存")
                .setMessage(isDraft ? "作品已保存到草稿箱，可稍后继续编辑" : "作品已保存，正在上传，请耐心等待审核")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Congratulates on finishing the 365-day check-in. The withdraw button carries the dialog as
     * its tag, so listener can close it.
     */
    public static void show365Success(Context context, View.OnClickListener listener) {
        int pad = DensityUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setText("恭喜您完成365天签到！\n现金奖励可以提现了");
        layout.addView(tv);
        Button button = new Button(context);
        button.setText("立即提现");
        layout.addView(button);
        Dialog dialog = grenerateDialog(context, layout);
        button.setTag(dialog);
        button.setOnClickListener(listener);
    }
}
