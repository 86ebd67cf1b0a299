/*
 * A dialog with no title bar that shows a caller's title, body and bottom text, and hands itself
 * to a callback when the bottom text is tapped. The constructor only stores the strings and the
 * callback. onCreate inflates the layout and initView copies the texts into it, so the texts are
 * read when the dialog is first shown. The dialog never dismisses itself: the callback receives it
 * and decides whether to close it.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.project.education.wisdom.R;

public class PayMentDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title, tv_content, tv_bottom;
    private String title, content, bottom;
    private Context mContext;
    private PayMentCallback callback;

    public PayMentDialog(Context context, String title, String content, String bottom, PayMentCallback callback) {
        super(context, R.style.My_Dialog_Style);
        // Requested in the constructor so it comes before the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = title;
        this.content = content;
        this.bottom = bottom;
        this.mContext = context;
        this.callback = callback;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(mContext, R.layout.dialog_payment, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        tv_content = (TextView) contentView.findViewById(R.id.dialog_payment_tv_content);
        tv_title = (TextView) contentView.findViewById(R.id.dialog_payment_tv_title);
        tv_bottom = (TextView) contentView.findViewById(R.id.dialog_payment_tv_bottom);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_bottom.setText(bottom);
        // Only the bottom text is clickable; the title and body do nothing when tapped.
        tv_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no callback, a tap does nothing and the dialog stays open.
        if (callback != null) {
            callback.commit(this);
        }
    }

    public interface PayMentCallback {
        void commit(Dialog dialog);
    }

    /**
     * onClick reads the field on every tap, so a new callback takes effect on the next tap, even
     * after the dialog is shown.
     */
    public void setPayMentCallback(PayMentCallback callback) {
        this.callback = callback;
    }
}
