/*
 * Recharge screen. It lists top-up packages from the server in a grid and also takes a custom
 * amount. The user picks the zfb or wx payment row, and payment goes through the Alipay SDK. The
 * fields money, rechargeId and type hold the current choice: the first loaded package, grid clicks
 * and the custom-amount watcher write them, and the pay button reads them. Paying is a chain of
 * calls: getPayId creates a recharge order, http_pay fetches an order string for it, pay runs
 * PayTask on a worker thread, and mHandler handles the result on the main thread. The balance
 * label is fetched again on every onResume.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.TopupSelectionAdapter;
import com.project.education.wisdom.alipay.H5PayDemoActivity;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值支付
 */
public class TopUpActivity extends AppCompatActivity {

    @BindView(R.id.topup_ll_back)
    LinearLayout topupLlBack;
    @BindView(R.id.topup_tv_yue)
    TextView topupTvYue;
    @BindView(R.id.topup_et_custom)
    EditText topupEtCustom;
    @BindView(R.id.topup_img_zfb_select)
    ImageView topupImgZfbSelect;
    @BindView(R.id.topup_ll_zfb)
    LinearLayout topupLlZfb;
    @BindView(R.id.topup_img_wx_select)
    ImageView topupImgWxSelect;
    @BindView(R.id.topup_ll_wx)
    LinearLayout topupLlWx;
    @BindView(R.id.topup_tv_pay)
    TextView topupTvPay;
    /**
     * Packages filled in by initData and indexed by grid position in the click handler; each
     * JavaBean holds id, rechargeMoney, money, couponInfo and giveIntegral in fields 1 to 5, in
     * that order.
     */
    private List<JavaBean> datas;
    private TopupSelectionAdapter adapter;
    @BindView(R.id.topup_gridview)
    GridView topupGridview;
    @BindView(R.id.topup_tv_give)
    TextView topupTvGive;
    /**
     * Amount sent as paymentMoney: the chosen package's money, or the typed custom amount; empty
     * when nothing is chosen.
     */
    private String money = "";
    /**
     * Payment method: "1" after tapping the zfb row, "2" after the wx row; starts as "1".
     */
    private String type = "1";
    /**
     * User id read from shared preferences in initView and sent as userInfo.id.
     */
    private String id = "";
    /**
     * Id of the chosen package, sent as rechargeGiveInfo.id; stays empty while a custom amount is
     * in use.
     */
    private String rechargeId = "";
    @BindView(R.id.topup_ll)
    LinearLayout topupLl;

    /**
     * What-code that tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        // Binding must come before initView, which uses the bound grid, text field and labels.
        ButterKnife.bind(this);
        // initView must run before initData, because it creates datas and the adapter that the
        // request callback fills.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so the balance is current after coming
        // back from another screen; an error leaves the old label as it is.
        String userId = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.wisdom-app.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                // Shows result.money with a ¥ prefix, for example "¥12.50".
                topupTvYue.setText("¥" + jsonObject1.getString("money"));
            }

            @Override
            public void onError(String json) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 获取充值信息
     */
    private void initData() {
        // Asks for page 1 with up to 99 packages in one call; no further pages are requested.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 99);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.wisdom-app.example:8888/app/order/findAllRechargeGiveInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(object.getString("id"));
                    String rechargeMoney = object.getString("rechargeMoney");
                    bean.setJavabean2(rechargeMoney);
                    bean.setJavabean3(object.getString("money"));
                    bean.setJavabean4(object.getString("couponInfo"));
                    String integral = object.getString("giveIntegral");
                    bean.setJavabean5(integral);
                    // initView already marked index 0 as selected, so the first package's money
                    // and id become the defaults and its reward text shows before any click.
                    if (i == 0) {
                        money = object.getString("money");
                        rechargeId = object.getString("id");
                        topupTvGive.setText("购买当前数量获得" + rechargeMoney + "智慧币,赠送" + integral + "积分");
                    }
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String json) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        id = DefaultShared.getStringValue(this, "id", "");
        datas = new ArrayList<>();
        adapter = new TopupSelectionAdapter(this, datas);
        topupGridview.setAdapter(adapter);
        // Index 0 is marked before any data arrives, so the first package appears selected once
        // the list loads.
        adapter.setSelect(0);
        topupGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //自定义设为空
                topupEtCustom.setText("");
                // The setText("") above runs the watcher at once, which clears money and
                // rechargeId, deselects the grid and shows the cursor. That is why the cursor is
                // hidden again here and the selection and values are set only after it.
                topupEtCustom.setCursorVisible(false);
                // Making the outer layout focusable gives focus somewhere to go other than the
                // text field.
                topupLl.setFocusable(true);
                topupLl.setFocusableInTouchMode(true);

                adapter.setSelect(position);
                adapter.notifyDataSetChanged();
                // For example, tapping position 2 takes that package's id and money for the order
                // and its rechargeMoney and giveIntegral for the label.
                rechargeId = datas.get(position).getJavabean1();
                money = datas.get(position).getJavabean3();
                String rechargeMoney = datas.get(position).getJavabean2();
                String integral = datas.get(position).getJavabean5();
                topupTvGive.setText("购买当前数量" + rechargeMoney + "智慧币,赠送" + integral + "积分");
            }
        });
        topupEtCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit first drops the package choice. afterTextChanged refills money only for
                // non-empty text, so clearing the field leaves both money and rechargeId empty.
                money = "";
                rechargeId = "";
                adapter.setSelect(-1);
                adapter.notifyDataSetChanged();
                topupEtCustom.setCursorVisible(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtil.isNull(editable.toString())) {
                    money = editable.toString();
                    // A custom amount earns ten points per unit: typing 50 sets money to "50" and
                    // shows 500 points. rechargeId stays empty.
                    int integral = Integer.valueOf(money) * 10;
                    topupTvGive.setText("购买当前数量获得" + money + "智慧币,赠送" + integral + "积分");
                }
                Log.e("输入完后结果", "===" + editable.toString());
            }
        });
    }

    @OnClick({R.id.topup_ll_back, R.id.topup_ll_zfb, R.id.topup_ll_wx, R.id.topup_tv_pay})
    public void onViewClicked(View view) {
        // The two payment rows only set type and swap the two check icons; the pay button starts
        // the order chain with the current type.
        switch (view.getId()) {
            case R.id.topup_ll_back:
                finish();
                break;
            case R.id.topup_ll_zfb:
                type = "1";
                topupImgZfbSelect.setImageResource(R.mipmap.topup_zfb_xz);
                topupImgWxSelect.setImageResource(R.mipmap.topup_wxz);
                break;
            case R.id.topup_ll_wx:
                type = "2";
                topupImgZfbSelect.setImageResource(R.mipmap.topup_wxz);
                topupImgWxSelect.setImageResource(R.mipmap.topup_wx_xz);
                break;
            case R.id.topup_tv_pay:
                // Any value other than "1" or "2" starts nothing.
                if ("1".equals(type))
                    getPayId("1");
                else if ("2".equals(type))
                    getPayId("2");
                break;
        }
    }

    /**
     * 生成充值账单
     */
    private void getPayId(String paytype) {
        // paymentMoney and rechargeGiveInfo.id are whatever the grid or the custom field last set,
        // and either may be empty.
        Map<String, Object> map = new HashMap<>();
        map.put("paymentMoney", money);
        map.put("rechargeGiveInfo.id", rechargeId);
        map.put("userInfo.id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.wisdom-app.example:8888/app/order/addRechargeOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                // This local id is the new order id from the server; it hides the user id field
                // inside this callback.
                String id = jsonObject1.getString("id");
                http_pay(id, paytype);
            }

            @Override
            public void onError(String json) {
                ToastUtils.showErrorToasty(TopUpActivity.this, "下单失败，请重试");
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 调取支付
     */
    private void http_pay(String id, final String paytype) {
        // Asks the payment service for an order string for this order. type is always "1", while
        // Paytype carries the chosen method.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        map.put("Paytype", paytype);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://pay.wisdom-app.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("调取支付返回", "==========" + json);
                // result.result is read and handed to pay only when paytype is "1"; for other
                // methods the response is only logged here.
                if (paytype.equals("1")) {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    pay(jsonObject1.getString("result"));
                }
            }

            @Override
            public void onError(String json) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final String payInfo) {

        // PayTask.pay blocks until the SDK's payment flow ends, so it runs on a new thread and
        // posts the raw result string to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpActivity.this);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付业务
     */
    public void h5Pay(View v) {
        // Opens H5PayDemoActivity and passes the page to load in the "url" extra.
        Intent intent = new Intent(this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        String url = "http://m.taobao.com";
        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled on the
     * main looper, where starting activities and showing toasts is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK's result string so that resultStatus can be read.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the screen is replaced by PaySuccessActivity, which is told
                        // through type "topup" that a recharge finished.
                        Intent  intent=new Intent(TopUpActivity.this, PaySuccessActivity.class);
                        intent.putExtra("type","topup");
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showSuccessToasty(TopUpActivity.this, "支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showSuccessToasty(TopUpActivity.this, "交易已取消");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
