/*
 * Runs the checkout screen for buying a VIP plan. It takes the plan details from the launching
 * Intent, loads the user's saved addresses and shows the first one, and lets the user pick another
 * address through SelectAddressActivity. Tapping pay needs a non-empty address. It then registers
 * a PayResultUtil callback and opens a pay-type sheet. The chosen type goes to http_dredge, which
 * creates an order, and then to http_pay, which fetches a payment string. Only for type "1" is
 * that string passed to pay(), which runs the Alipay PayTask on a worker thread and posts the raw
 * result to mHandler, where success or failure is reported and the activity result is set.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayResultUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyVipSetAdressActivity extends AppCompatActivity {

    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.close_ll_address)
    RelativeLayout closeLlAddress;
    @BindView(R.id.close_tv_yunfei)
    TextView closeTvYunfei;
    @BindView(R.id.close_tv_shop_num)
    TextView closeTvShopNum;
    @BindView(R.id.close_tv_my_jifen)
    TextView closeTvMyJifen;
    @BindView(R.id.close_tv_zhibi)
    TextView closeTvZhibi;
    @BindView(R.id.close_tv_pay)
    TextView closeTvPay;
    @BindView(R.id.close_tv_address_name)
    TextView closeTvAddressName;
    @BindView(R.id.close_tv_address_details)
    TextView closeTvAddressDetails;
    @BindView(R.id.close_listview)
    InnerListview closeListview;
    @BindView(R.id.close_tv_xiaoji)
    TextView closeTvXiaoji;
    @BindView(R.id.close_tv_address_xiugai)
    TextView mBJDZTv;
    /**
     * Current user's id, loaded in onCreate and sent as userInfo.id in both the address list
     * request and the order request.
     */
    private String userId = "";

    private Intent intent;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Replaced by the first listed address in initAddress or by the address picked in
     * onActivityResult.
     */
    private String addressId = "";
    /**
     * Plan fields from vipMouth to preferentialActivity are copied from the launching Intent by
     * initData and forwarded unchanged in the order request; each is null if the extra was not
     * supplied.
     */
    private String vipMouth = "";
    private String vipDays = "";
    private String payMoney = "";
    private String preferentialActivity = "";
    /**
     * Full address text shown on screen; the pay button refuses to order while StringUtil.isNull
     * reports it empty, and it is sent as the order's address.
     */
    String address = "";
    private String name = "";
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloose);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding has to happen before initView and initAddress, since both touch the annotated
        // views.
        ButterKnife.bind(this);

        //读取当前用户ID
        userId = DefaultShared.getStringValue(this, "id", "");

        initData();
        initView();
        initAddress();
    }

    private void initData() {
        vipMouth = getIntent().getStringExtra("vipMouth");
        vipDays = getIntent().getStringExtra("vipDays");
        payMoney = getIntent().getStringExtra("payMoney");
        preferentialActivity = getIntent().getStringExtra("preferentialActivity");
    }

    private void initView() {

        datas = new ArrayList<>();
        // Each row shows javabean1 as the name, javabean2 appended to the server base URL as the
        // image, javabean3 followed by the points label, and javabean4 after an "x", so a
        // javabean4 of "3" shows "x3".
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.close_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.close_img_book);
                TextView name = (TextView) holder.getView(R.id.close_tv_name);
                TextView jifen = (TextView) holder.getView(R.id.close_tv_jifen);
                TextView num = (TextView) holder.getView(R.id.close_item_tv_num);

                GlidLoad.SetImagView_book(BuyVipSetAdressActivity.this, "http://edu-platform.example:8585/" + javaBean
                        .getJavabean2(), imageView);
                name.setText(javaBean.getJavabean1());
                jifen.setText(javaBean.getJavabean3() + "积分");
                num.setText("x" + javaBean.getJavabean4());
            }
        };

        closeListview.setAdapter(adapter);
    }

    private void initAddress() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with 99 entries, but only the entry at index 0 is used below.
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);

        new OkHttpUtil(this).post("http://edu-platform.example:8888/app/commodity/listUserAddressInfo", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) throws JSONException {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // With no saved address the edit label is hidden and a centred prompt is
                        // shown; address stays as it was, so the pay button keeps refusing until
                        // the user picks an address in SelectAddressActivity.
                        if (jsonArray.length() == 0) {
                            mBJDZTv.setVisibility(View.GONE);
                            closeLlAddress.setGravity(Gravity.CENTER);

                            closeTvAddressName.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                                    R.color.colorTheme));
                            closeTvAddressName.setTextSize(13);
                            closeTvAddressName.setText("没有地址");

                            closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                                    R.color
                                    .colorTextNorm));
                            closeTvAddressDetails.setTextSize(12);
                            closeTvAddressDetails.setText("点击添加");

                        } else {
                            mBJDZTv.setVisibility(View.GONE);
                            // The first returned entry becomes the current address; getString
                            // throws JSONException if any of these keys is missing, which ends the
                            // callback before the views are updated.
                            JSONObject jsonObjectInfo = jsonArray.getJSONObject(0);
                            addressId = jsonObjectInfo.getString("id");
                            name = jsonObjectInfo.getString("name");
                            phone = jsonObjectInfo.getString("phone");
                            String province = jsonObjectInfo.getString("province");
                            String city = jsonObjectInfo.getString("city");
                            String area = jsonObjectInfo.getString("area");
                            String Addr = jsonObjectInfo.getString("address");
                            // Parts are joined with no separator, so province "A", city "B", area
                            // "C" and address "D" give "ABCD".
                            address = province + city + area + Addr;

                            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
                            closeTvAddressName.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                                    R.color.colorText));
                            closeTvAddressName.setTextSize(12);
                            // Name and phone are joined directly with no space between them.
                            closeTvAddressName.setText("收货人：" + name + phone);

                            closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                                    R.color
                                            .colorText));
                            closeTvAddressDetails.setTextSize(12);
                            closeTvAddressDetails.setText("收货地址：" + address);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(BuyVipSetAdressActivity.this, "加载地址失败");
                    }
                });
    }

    @OnClick({R.id.topup_ll_back, R.id.close_ll_address, R.id.close_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topup_ll_back:
                finish();
                break;
            case R.id.close_ll_address:
                // The "select" extra and request code 1001 are paired with the check in
                // onActivityResult, which only accepts result code 1002.
                intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("type", "select");
                startActivityForResult(intent, 1001);
                break;
            case R.id.close_tv_pay:
                if (StringUtil.isNull(address)) {
                    ToastUtils.showErrorToasty(this, "请先选择收货地址");
                } else {
                    // The callback is registered before any payment starts, so it is in place when
                    // mHandler later calls payResultSuccess. Only a preferentialActivity equal to
                    // that exact activity text posts EVENT_ME, and a failure does nothing here.
                    PayResultUtil.getInstance().setCallback(new PayResultUtil.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                            if ("参加活动签到赢礼品，连续签到365天退还300块".equals
                                    (preferentialActivity)) {
                                EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                            }

                        }

                        @Override
                        public void onPayfail() {

                        }
                    });
                    // The sheet maps WeChat to pay type "2" and Alipay to pay type "1"; both go
                    // through the same order request.
                    PayTypeSheetDialog dialog = new PayTypeSheetDialog(BuyVipSetAdressActivity.this);
                    dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                        @Override
                        public void onSelectWechat() {
                            http_dredge("2");
                        }

                        @Override
                        public void onSelectAlipay() {
                            http_dredge("1");
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, for example leaving the picker without choosing, keeps
        // the current address. The receiver line here shows only the name, unlike initAddress,
        // which appends the phone.
        if (requestCode == 1001 && resultCode == 1002) {
            closeTvAddressName.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                    R.color.colorText));
            closeTvAddressDetails.setTextColor(ContextCompat.getColor(BuyVipSetAdressActivity.this,
                    R.color.colorText));
            closeTvAddressName.setText("收货人：" + data.getStringExtra("name"));
            address = data.getStringExtra("address");
            closeTvAddressDetails.setText("收货地址：" + address);
            addressId = data.getStringExtra("addressId");
            closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
        }
    }


    /**
     * Creates the VIP order from the plan fields and the current address, then passes the new
     * order id from result.id to http_pay together with the chosen pay type. On error it shows a
     * toast, and no payment is attempted.
     */
    private void http_dredge(final String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("vipMouth", vipMouth);
        map.put("preferentialActivity", preferentialActivity);
        map.put("payMoney", payMoney);
        map.put("vipDays", vipDays);
        map.put("userInfo.id", userId);
        map.put("address", address);

        new OkHttpUtil(this).post("http://edu-platform.example:8888/app/order/addVipOrderInfo", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) throws JSONException {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");


                        String orderid = jsonObject1.getString("id");

                        http_pay(orderid, payType);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(BuyVipSetAdressActivity.this, "下单失败，请重试");
                    }
                });
    }

    /**
     * Asks the payment service for a pay string for the order, with type fixed at "2" and Paytype
     * set to the user's choice. Only Paytype "1" goes on to pay() with the nested result.result
     * string; for any other type the response is only logged.
     */
    private void http_pay(String orderid, final String paytype) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderid);
        map.put("type", "2");
        map.put("Paytype", paytype);

        new OkHttpUtil(this).post("http://sdxx.edu-platform.example/payment/getOrderStr", map,
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String json) throws JSONException {
                        // Writes the full response to the error log on every call, whatever the
                        // pay type.
                        Log.e("调取支付返回", "==========" + json);
                        if(paytype.equals("1")){
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonResult = jsonObject.getJSONObject("result");
                            pay(jsonResult.getString("result"));
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }



    /**
     * Tags the message sent by pay() so that handleMessage can tell it apart; other what values
     * fall through the switch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is created while the activity is constructed on the main thread, so it uses the
     * main looper and handleMessage can show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The return value of getResult is discarded; only the status code decides the
                    // outcome below.
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”时按支付成功处理
                    if (TextUtils.equals(resultStatus, "9000")) {

                        ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "支付成功");
                        // -1 equals RESULT_OK for the caller; PayResultUtil then runs the callback
                        // registered when pay was tapped, before the screen closes.
                        setResult(-1);
                        PayResultUtil.getInstance().payResultSuccess();
                        finish();
                    } else {
                        // “8000”表示支付结果仍在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending status reports neither success nor failure to
                            // PayResultUtil and leaves the screen open.
                            ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "支付结果确认中");

                        } else {
                            // 0 equals RESULT_CANCELED; every status other than "9000" and "8000"
                            // ends up in this branch.
                            setResult(0);
                            // 其他值按交易取消处理
                            ToastUtils.showSuccessToasty(BuyVipSetAdressActivity.this, "交易已取消");
                            PayResultUtil.getInstance().payResultFail();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs on its own thread and never on
     * the main thread.
     */
    public void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BuyVipSetAdressActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The result is handed back through mHandler so that all UI work happens on the
                // main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
