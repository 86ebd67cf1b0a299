/*
 * Withdraws a balance to the user's Alipay account. onCreate reads the stored user id and the
 * "money" extra, then initData fetches the saved Alipay name and account into two edit texts.
 * initView finds the views and wires the back, rules and confirm controls. Confirming chains two
 * requests: addAliPayInfo saves the entered name and account and returns its record id, then
 * ConfirmCashOut submits the withdrawal with that id. A success message shown by showMsgDialog
 * reloads the account details when dismissed. The fetch callback writes to edit texts assigned in
 * initView.
 */
package com.project.education.wisdom.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianActivity extends AppCompatActivity {
    private RelativeLayout mBackRl;
    private TextView mConfirm;
    private EditText mALiNameEt, mALiNumEt;
    private TextView mBalanceNumTv;
    private LinearLayout mRulesLinear;

    /**
     * money is used as given: it is shown on screen and sent twice as the withdrawal amount.
     */
    private String userId = "", mALiName = "", mALiNum = "", banlance = "", AliPayId = "", money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        userId = DefaultShared.getStringValue(this, "id", "");
        // getStringExtra returns null when the starting intent has no "money" extra.
        money = getIntent().getStringExtra("money");
        initData();
        initView();
    }

    private void initData() {
        new OkHttpUtil(this).get("http://app-backend.example:8888/app/UserAlipayInfo/findUserAlipayInfo?pageIndex=1&pageSize=15&userInfo.id=" + userId,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                        Log.e("onStart", "=============onStart");
                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("onSuccess", "=============onSuccess");
                        Log.e("data", "=============" + data);
                        JSONObject dataJSONObject = new JSONObject(data);
                        // The response's "result" must be an object with "realName" and "account";
                        // if either is missing, getString throws.
                        JSONObject resultJSONObject = dataJSONObject.getJSONObject("result");
                        mALiName = resultJSONObject.getString("realName");//姓名
                        Log.e("mALiName", "=============" + mALiName);
                        // Writes the whole string into the field, replacing whatever the user had
                        // typed.
                        mALiNameEt.setText(mALiName.toCharArray(), 0, mALiName.length());
                        mALiNum = resultJSONObject.getString("account");//账号
                        Log.e("mALiNum", "=============" + mALiNum);
                        mALiNumEt.setText(mALiNum.toCharArray(), 0, mALiNum.length());
                    }

                    @Override
                    public void onError(String err) {
                        Log.e("onError", "=============onError");
                    }
                });
    }

    private void initView() {
        mBackRl = (RelativeLayout) findViewById(R.id.tixian_title_rl);
        mBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TiXianActivity.this.finish();
            }
        });

        mBalanceNumTv = (TextView) findViewById(R.id.tixian_balance_num);
        mBalanceNumTv.setText("¥ " + money);

        mRulesLinear = (LinearLayout) findViewById(R.id.tixian_guize_linear);
        mRulesLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TiXianActivity.this, FanXianRulesActivity.class);
                intent.putExtra("webType", "TiXianRules");
                startActivity(intent);
            }
        });

        mALiNameEt = (EditText) findViewById(R.id.tixian_ali_name);
        mALiNumEt = (EditText) findViewById(R.id.tixian_ali_num);
        mConfirm = (TextView) findViewById(R.id.tixian_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TiXianActivity.this);
                builder.setTitle("书苑数字图书馆提醒您:").setMessage("是否确定提现").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Emptiness is checked only after the user confirms, and it uses
                        // StringUtil.isNull on the current field text.
                        if (StringUtil.isNull(mALiNameEt.getText().toString()) || StringUtil.isNull(mALiNumEt.getText().toString())) {
                            ToastUtils.showErrorToasty(TiXianActivity.this, "姓名和账号不能为空，请输入您的支付宝姓名和账号");
                        } else {
                            addAliPayInfo();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling shows a success-style toast and then closes the dialog.
                        ToastUtils.showSuccessToasty(TiXianActivity.this, "提现已取消");
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /*添加支付宝信息*/
    private void addAliPayInfo() {
        String realName;
        String account;
        try {
            // The values are encoded so spaces, non-ASCII names or '&' can't break the query; for
            // example, "a b" becomes "a+b". UTF-8 is supported on every Java platform, so the
            // catch branch returns without a request.
            realName = URLEncoder.encode(mALiNameEt.getText().toString(), "UTF-8");
            account = URLEncoder.encode(mALiNumEt.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        new OkHttpUtil(this).get("http://app-backend.example:8888/app/UserAlipayInfo/updateUserAlipayInfo?realName=" + realName + "&account=" + account + "&userInfo.id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject resultJSONObject = jsonObject.getJSONObject("result");
                // The id of the saved Alipay record goes straight into the withdrawal request, so
                // the withdrawal cites the details just saved.
                String aliPayId = resultJSONObject.getString("id");
                ConfirmCashOut(aliPayId);
            }

            @Override
            public void onError(String err) {
                // Here the server's error text is dropped and a fixed failure toast is shown,
                // unlike ConfirmCashOut, which shows err itself.
                ToastUtils.showErrorToasty(TiXianActivity.this, "提现失败");
            }
        });
    }

    /*用户确认提现*/
    private void ConfirmCashOut(String aliId) {
        new OkHttpUtil(this).get("http://app-backend.example:8888/app/BalanceOutInfo/addBalanceOutInfo?money=" + money + "&balanceOutMoney=" + money + "&userInfo.id=" + userId + "&userAlipayInfo.id=" + aliId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of exactly "-1" means the quota is too low. It is checked before parsing
                // because "-1" is not a JSON object and new JSONObject would throw on it.
                if (data.equals("-1")) {
                    ToastUtils.showErrorToasty(TiXianActivity.this, "提现失败，额度不足");
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    String result = jsonObject.getString("result");
                    // A non-empty "result" string is the message shown to the user; an empty one
                    // counts as failure.
                    if (!StringUtil.isNull(result)) {
                        showMsgDialog(result);
                    } else {
                        ToastUtils.showErrorToasty(TiXianActivity.this, "提现失败");
                    }
                }
            }

            @Override
            public void onError(String err) {
                ToastUtils.showErrorToasty(TiXianActivity.this, err);
            }
        });
    }

    /*显示提现信息*/
    private void showMsgDialog(String msg) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.tixian_showmsg_dialog, null);
        TextView msgTv = (TextView) dialogView.findViewById(R.id.tixian_dialog_msg_tv);
        TextView positiveTv = (TextView) dialogView.findViewById(R.id.tixian_dialog_positive_tv);

        msgTv.setText(msg);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() comes before replacing the window content, because AlertDialog installs its own
        // layout when first shown and would overwrite a view set earlier.
        alertDialog.show();
        // Not cancelable, so only the positive text can close it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setContentView(dialogView);
        // A transparent window background leaves only the inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // After dismissal, the Alipay details are fetched again, and the edit texts are
                // refilled from the server.
                initData();
            }
        });

    }
}
