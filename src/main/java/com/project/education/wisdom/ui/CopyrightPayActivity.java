/*
 * Pays for the selected works in three chained steps. A tap opens the pay-type sheet, and addOrder
 * posts the user id and the work ids to create an order. getOrderStr then asks for the payment
 * string of that order with the chosen type. For Alipay the string goes to PayTask on a worker
 * thread, and the status comes back to the UI thread, where success opens the finish page and
 * closes this screen.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确权支付：extra "data" 为作品数，"data1" 为确权记录id。下单后支付，成功进入完成页
 */
public class CopyrightPayActivity extends BaseActivity {
    private ArrayList<String> ids;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText("确权支付");
        // These work ids are sent, joined by commas, when the order is created; the count shown
        // next comes from the separate extra "data".
        ids = getIntent().getStringArrayListExtra("data1");
        ((TextView) findViewById(R.id.copyright_pay_tv_num)).setText("共" + getIntent().getIntExtra("data", 0) + "件作品");
        findViewById(R.id.copyright_pay_tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayTypeSheetDialog(CopyrightPayActivity.this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        addOrder(PayManager.PAY_TYPE_WECHAT);
                    }

                    @Override
                    public void onSelectAlipay() {
                        addOrder(PayManager.PAY_TYPE_ALIPAY);
                    }
                });
            }
        });
    }

    private void addOrder(final String payType) {
        Map<String, Object> map = new HashMap<>();
        // The user id saved under "id"; an empty string is sent when none is stored.
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        // For ids a, b, c this sends "a,b,c"; a missing extra sends an empty string.
        map.put("rightWorksIds", ids == null ? "" : TextUtils.join(",", ids));
        new OkHttpUtil(this).post("http://edu-server.example:8888/app/order/addRightWorksOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // The new order's id is read from result.id and passed to the next request
                // together with the chosen pay type.
                getOrderStr(new JSONObject(json).getJSONObject("result").getString("id"), payType);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(CopyrightPayActivity.this, "下单失败，请重试");
            }
        });
    }

    private void getOrderStr(String orderId, final String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", "4");
        map.put("Paytype", payType);
        new OkHttpUtil(this).post("http://pay.edu.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // Only the Alipay type is acted on here; the payment string is read from
                // result.result in the reply.
                if (PayManager.PAY_TYPE_ALIPAY.equals(payType)) {
                    alipay(new JSONObject(json).getJSONObject("result").getString("result"));
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 支付宝要在子线程调用，结果回到主线程处理
     */
    private void alipay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends and returns its raw result, which
                // PayResult parses to get the status code.
                final String status = new PayResult(new PayTask(CopyrightPayActivity.this).pay(payInfo, true)).getResultStatus();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status "9000" is treated as paid: the finish page opens, and finish()
                        // removes this screen so that back does not return to the payment.
                        if ("9000".equals(status)) {
                            ToastUtils.showSuccessToasty(CopyrightPayActivity.this, "支付成功");
                            startActivity(new Intent(CopyrightPayActivity.this, CopyrightFinshActivity.class));
                            finish();
                        } else {
                            // Status "8000" shows that the result is still being confirmed; any
                            // other status is reported as a cancelled trade.
                            ToastUtils.showSuccessToasty(CopyrightPayActivity.this, "8000".equals(status) ? "支付结果确认中" : "交易已取消");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_pay;
    }
}
