/*
 * A bottom sheet that lets the user choose WeChat Pay or Alipay and reports the choice to a
 * listener. popup inflates a new view on each call and wires both options. It sets that view as
 * the content at full width and 400 high, then shows the sheet. A tap calls the matching listener
 * method first and then closes the sheet.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;

/**
 * 支付方式弹窗
 */
public class PayTypeSheetDialog extends BottomSheetDialog {

    public PayTypeSheetDialog(Context context) {
        super(context);
    }

    public PayTypeSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected PayTypeSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface PayTypeSelectListener {
        void onSelectWechat();
        void onSelectAlipay();
    }

    /**
     * The listener is captured by the click handlers and is not stored on the dialog. Each call to
     * popup replaces the whole content view with a freshly inflated layout.
     */
    public void popup(final PayTypeSelectListener listener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheetdialog_layout, null, false);
        TextView iv_weixin = (TextView) view.findViewById(R.id.bottom_sheet_weixin_iv);
        TextView iv_zhifubao = (TextView) view.findViewById(R.id.bottom_sheet_zhifubao_iv);

        //微信
        iv_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectWechat();
                // Dismissing after the callback means the sheet is still attached while the
                // listener runs.
                dismiss();
            }
        });

        //支付宝
        iv_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectAlipay();
                dismiss();
            }
        });

        // ViewGroup.LayoutParams takes raw pixels, so 400 is a pixel height and is not scaled for
        // screen density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
        setContentView(view, params);

        show();
    }
}
