/*
 * Checks out goods priced in points. The "data" extra is parsed into order, and each listed item
 * is fetched and appended to the list as its reply returns. The first saved address is chosen by
 * default. The item count and points total are recomputed from every loaded item after each reply,
 * so replies may come back in any order. Paying needs an address and a total no larger than the
 * stored "integral" balance. It then adds the user and address ids to the same order object and
 * hands it to PayManager.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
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

/**
 * 商品结算：extra "data" 为 {"commodityInfoBackDTOList":[{"commodityNumber":n,"id":商品id}]}，
 * 从待付款订单进来时还带订单 "id"。选好地址后提交订单并支付。
 */
public class CloseAnAccountActivity extends AppCompatActivity {
    /**
     * Base path for the commodity endpoints; method names are appended to it directly.
     */
    private static final String URL = "http://edu-server.example:8888/app/commodity/";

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
    /**
     * The edit-address label, hidden in onCreate.
     */
    @BindView(R.id.close_tv_address_xiugai)
    TextView mBJDZTv;

    private String userId = "";
    /**
     * Empty until an address is loaded or picked; the pay button refuses while it is empty.
     */
    private String addressId = "";
    /**
     * Parsed from the "data" extra and extended with userInfo and userAddressInfo just before it
     * is sent.
     */
    private JSONObject order;
    /**
     * Filled by loadCommodity in the order the replies arrive, not the order of the extra.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * The points total of all loaded items, rebuilt from zero on each reply.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloose);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        userId = DefaultShared.getStringValue(this, "id", "");
        closeTvMyJifen.setText(DefaultShared.getStringValue(this, "integral", "0"));
        closeTvZhibi.setText(DefaultShared.getStringValue(this, "money", "0"));
        mBJDZTv.setVisibility(View.GONE);

        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.close_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position) {
                // javabean1 to javabean4 hold the name, photo path, unit points and quantity, as
                // set in loadCommodity.
                GlidLoad.SetImagView_book(CloseAnAccountActivity.this, "http://server.example:8585/" + javaBean.getJavabean2(),
                        (ImageView) holder.getView(R.id.close_img_book));
                ((TextView) holder.getView(R.id.close_tv_name)).setText(javaBean.getJavabean1());
                ((TextView) holder.getView(R.id.close_tv_jifen)).setText(javaBean.getJavabean3() + "积分");
                ((TextView) holder.getView(R.id.close_item_tv_num)).setText("x" + javaBean.getJavabean4());
            }
        };
        closeListview.setAdapter(adapter);
        // A JSONException here is only logged: items before the bad entry still load, and the rest
        // are skipped.
        try {
            order = new JSONObject(getIntent().getStringExtra("data"));
            JSONArray items = order.getJSONArray("commodityInfoBackDTOList");
            for (int i = 0; i < items.length(); i++) {
                // One request per item; the quantity string travels into that request's callback.
                loadCommodity(items.getJSONObject(i).getString("id"), items.getJSONObject(i).getString("commodityNumber"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initAddress();
    }

    /**
     * 查商品的名称、图片、积分，加到列表并累计件数和积分
     */
    private void loadCommodity(String id, final String number) {
        new OkHttpUtil(this).get(URL + "findCommodityInfo?id=" + id, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject info = new JSONObject(json).getJSONObject("result");
                JavaBean bean = new JavaBean();
                bean.setJavabean1(info.getString("name"));
                bean.setJavabean2(info.getString("photo"));
                bean.setJavabean3(info.getString("integral"));
                bean.setJavabean4(number);
                datas.add(bean);
                // Example: lines of 2 × 150 and 1 × 99.5 points give count 3 and total 300 + 99 =
                // 399, because each line is truncated to int before it is added.
                int count = 0;
                total = 0;
                for (JavaBean b : datas) {
                    count += Integer.parseInt(b.getJavabean4());
                    total += (int) (Float.parseFloat(b.getJavabean3()) * Integer.parseInt(b.getJavabean4()));
                }
                closeTvShopNum.setText("共" + count + "件");
                closeTvXiaoji.setText(total + "积分");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(CloseAnAccountActivity.this, "商品信息加载失败");
                // A single failed item closes the checkout instead of showing a partial list.
                finish();
            }
        });
    }

    /**
     * 默认用第一个收货地址
     */
    private void initAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        // Asks for up to 99 addresses, but only the first is used.
        map.put("pageSize", 99);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post(URL + "listUserAddressInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("result");
                if (jsonArray.length() == 0) {
                    // With no address, the row is centred as a prompt and addressId stays empty,
                    // so paying stays blocked until one is chosen.
                    closeLlAddress.setGravity(Gravity.CENTER);
                    closeTvAddressName.setText("没有地址");
                    closeTvAddressDetails.setText("点击添加");
                } else {
                    JSONObject info = jsonArray.getJSONObject(0);
                    showAddress(info.getString("id"), info.getString("name") + info.getString("phone"),
                            info.getString("province") + info.getString("city") + info.getString("area") + info.getString("address"));
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(CloseAnAccountActivity.this, "加载地址失败");
            }
        });
    }

    private void showAddress(String id, String name, String address) {
        addressId = id;
        // Moves the row back from the centred empty-state layout.
        closeLlAddress.setGravity(Gravity.CENTER_VERTICAL);
        closeTvAddressName.setText("收货人：" + name);
        closeTvAddressDetails.setText("收货地址：" + address);
    }

    @OnClick({R.id.topup_ll_back, R.id.close_ll_address, R.id.close_tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topup_ll_back:
                finish();
                break;
            case R.id.close_ll_address:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("type", "select");
                // Request code 1001; onActivityResult accepts the answer only with result code
                // 1002.
                startActivityForResult(intent, 1001);
                break;
            case R.id.close_tv_pay:
                // Checks the address first, then the points balance stored under "integral"
                // (default "0"); for example, a total of 399 against a balance of "300" is
                // refused.
                if (StringUtil.isNull(addressId)) {
                    ToastUtils.showErrorToasty(this, "请先选择收货地址");
                } else if (total > Float.parseFloat(DefaultShared.getStringValue(this, "integral", "0"))) {
                    ToastUtils.showErrorToasty(this, "积分不足");
                } else {
                    new PayTypeSheetDialog(this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                        @Override
                        public void onSelectWechat() {
                            pay(PayManager.PAY_TYPE_WECHAT);
                        }

                        @Override
                        public void onSelectAlipay() {
                            pay(PayManager.PAY_TYPE_ALIPAY);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 订单 = 传进来的商品列表（和订单id）+ 用户 + 收货地址，由PayManager下单并调起支付
     */
    private void pay(String payType) {
        try {
            // Written into the shared order on each attempt, so a retry with another payment type
            // overwrites the same keys.
            order.put("userInfo", new JSONObject().put("id", userId));
            order.put("userAddressInfo", new JSONObject().put("id", addressId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PayManager(this).payBuyCommodity(payType, order.toString(), new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                // Posts an EVENT_ME message on the default EventBus before returning RESULT_OK.
                EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_ME));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            // The picked address replaces the default one, including the addressId that pay sends.
            showAddress(data.getStringExtra("addressId"), data.getStringExtra("name"), data.getStringExtra("address"));
        }
    }
}
