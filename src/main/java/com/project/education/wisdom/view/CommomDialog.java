/*
 * Builds a confirm dialog in code with an optional title, a message, and a row of cancel and
 * confirm buttons. Both buttons share onClick. Cancel closes the dialog before telling the
 * listener, while confirm only tells it, so the listener decides when to close. The listener comes
 * from the constructor and is called on every button tap.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用确认对话框：标题、提示内容、取消/确定按钮。
 * 确定回调 onClick(dialog, true)，由调用方关闭；取消时对话框自行关闭并回调 onClick(dialog, false)。
 * type 为 "0" 时显示取消按钮，否则只有确定按钮。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv;
    private TextView cancelTv;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, String type, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // At least 16 paddings wide, which is 256dp.
        root.setMinimumWidth(pad * 16);
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(0xff333333);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        // Hidden until setTitle is called, so a dialog without a title has no empty gap.
        titleTv.setVisibility(View.GONE);
        root.addView(titleTv);
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setTextColor(0xff666666);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(pad, pad, pad, pad);
        root.addView(contentTv);
        LinearLayout buttons = new LinearLayout(context);
        cancelTv = button(buttons, "取消", pad);
        // With the cancel button gone, the equal weights give confirm the whole row.
        cancelTv.setVisibility("0".equals(type) ? View.VISIBLE : View.GONE);
        button(buttons, "确定", pad);
        root.addView(buttons);
        setContentView(root);
        // Touches outside do not close the dialog, but the back key is not blocked here and
        // dismisses it without calling the listener.
        setCanceledOnTouchOutside(false);
    }

    private TextView button(LinearLayout parent, String text, int pad) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xff333333);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, pad / 2, 0, pad / 2);
        textView.setOnClickListener(this);
        // Width 0 with weight 1 splits the row equally among the visible buttons.
        parent.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    /**
     * Returns this so it can be chained after the constructor, before show.
     */
    public CommomDialog setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than cancel counts as confirm, and only the two buttons carry this
        // listener.
        if (v == cancelTv) {
            dismiss();
            listener.onClick(this, false);
        } else {
            listener.onClick(this, true);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
