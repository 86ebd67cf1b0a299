/*
 * A dialog with no title bar that shows the points earned from a daily sign-in and links to the
 * points screen. The amount is stored in the constructor and shown with a leading "+" once
 * onCreate builds the view. Tapping the details text closes the dialog and starts IntegralActivity
 * with the context passed in at construction.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.my.IntegralActivity;

public class SignDayDialog extends Dialog implements View.OnClickListener {
    private TextView tv_integer, tv_details;
    private Context mContext;
    private String integer = "";

    public SignDayDialog(Context context,String integer) {
        super(context, R.style.My_Dialog_Style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        // Shown exactly as given, with no number formatting.
        this.integer = integer;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(mContext, R.layout.dialog_signday, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        tv_integer = (TextView) contentView.findViewById(R.id.dialog_signday_tv_integer);
        tv_details = (TextView) contentView.findViewById(R.id.dialog_signday_tv_details);
        tv_details.setOnClickListener(this);
        // A value of "5" is shown as "+5".
        tv_integer.setText("+"+integer);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it is not left on screen behind the new activity.
        dismiss();
        Intent intent = new Intent(mContext, IntegralActivity.class);
        mContext.startActivity(intent);

    }
}
