/*
 * Shows the membership page for the signed-in user and handles buying or redeeming VIP time. A
 * profile request styles the header by VIP state and level, then chains into a price request that
 * fills a horizontal package list. Selecting a package sets the purchase fields and rebuilds the
 * privileges grid. Buying either opens an address screen or walks a chain: post the order, fetch a
 * payment string, run the Alipay SDK on a worker thread, and handle its result through a
 * main-thread Handler. A popup menu offers redeeming a code or exchanging points for days, and
 * each success refreshes the profile. initView must run before either request, because both
 * callbacks write into the lists and adapters it creates.
 */
package com.project.education.wisdom.ui.my;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.project.education.wisdom.adapter.MyAdapter;
import com.project.education.wisdom.adapter.VipSelectionAdapterRecycleAdapter;
import com.project.education.wisdom.alipay.H5PayDemoActivity;
import com.project.education.wisdom.alipay.PayResult;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.seekbar.SignSeekBar;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.MyGridView;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * payMoney, vipDays, vipMouth, isAddress and preferentialActivity hold the currently selected
 * package. They are filled from index 0 when prices load and from the tapped index on each package
 * click, then read when the buy button is pressed.
 */
public class MemberActivity extends AppCompatActivity  {
    @BindView(R.id.member_gridview_privilege)
    MyGridView memberGridviewPrivilege;
    /**
     * Adapter for the horizontal package list. Its setSelect/getSelect index is the single record
     * of which package is chosen, and the click listener switches on it.
     */
    private VipSelectionAdapterRecycleAdapter adapter_vip;

    /**
     * Adapter for the privileges grid. The grid's contents are rebuilt in datas_privilege from the
     * first N entries of vip_icons/vip_names, with N depending on the selected package index.
     */
    private AbsAdapter<MenuBean> adapter_privilege;

    @BindView(R.id.member_tv_rule)
    TextView memberTvRule;
    @BindView(R.id.member_view_top)
    View memberViewTop;
    private static PayManager.PayCallback sGlobalCallback;
    private PayManager.PayCallback mCallback;

    /**
     * This is the exact list instance handed to adapter_vip, so it must be cleared and refilled in
     * place rather than reassigned; a new list would leave the adapter drawing the old one.
     */
    private List<JavaBean> datas_vip;
    private List<MenuBean> datas_privilege;

    /**
     * Starts empty, so pressing buy before prices load sends empty strings.
     */
    private String payMoney = "";
    private String vipDays = "";
    private String userId = "";
    /**
     * Assigned only in the VIP branch of the profile response. initData branches on it for the
     * first package, but both branches store the same fields.
     */
    private String endTime = "";
    private String vipMouth = "";
    private String preferentialActivity = "";
    /**
     * Sent as a query flag with the price request. It comes from shared preferences with default
     * "1", is replaced by the profile value, and falls back to "1" when that value is empty.
     */
    private String isBuyVip = "";
    /**
     * Points total from the last successful profile load. It is shown in the points-exchange
     * dialog and stays empty if the profile never loaded.
     */
    private String myTotalIntegral = "";
    /**
     * Value 1 means the selected package needs a delivery address, so buying opens the address
     * screen instead of the payment sheet.
     */
    private int isAddress;

    /**
     * Parallel to vip_names by index, with six entries each. Package indexes 0 and 1 show the
     * first four (length - 2), index 2 shows five, and index 3 shows all six.
     */
    private int[] vip_icons = {R.mipmap.vip_hailiang, R.mipmap.vip_zungui, R.mipmap.vip_kefu, R.mipmap.vip_yuanchuang, R.mipmap.vip_libao, R.mipmap.vip_pad};
    private String[] vip_names = {"海量阅读", "尊贵标识", "专属客服", "原创新书", "等级礼包", "精美平板"};

    @BindView(R.id.member_gridview_topup)
    RecyclerView memberGridviewTopup;
    @BindView(R.id.member_tv_dredge)
    TextView memberTvDredge;
    @BindView(R.id.member_tv_isVip)
    TextView memberTvIsVip;

    @BindView(R.id.member_tv_leiji)
    TextView memberTvLeiji;
    @BindView(R.id.member_seekbar)
    SignSeekBar memberSeekbar;
    @BindView(R.id.member_ll_seekbar)
    LinearLayout memberLlSeekbar;
    /**
     * Tag for the Message that carries the SDK result from the pay thread; handleMessage ignores
     * any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.member_ll_back)
    LinearLayout memberLlBack;
    @BindView(R.id.member_tv_name)
    TextView memberTvName;
    @BindView(R.id.member_fl_title)
    FrameLayout memberFlTitle;
    @BindView(R.id.member_ll_bg)
    LinearLayout memberLlBg;
    @BindView(R.id.member_cv_photo)
    CircleImageView memberCvPhoto;
    /**
     * Level badge views. The "Last" pair marks the current level at the start of the progress bar,
     * and the "Next" pair marks the following level at its end.
     */
    @BindView(R.id.vip_dengji_rl)
    RelativeLayout mDengjiRl;
    @BindView(R.id.vip_dengji_tv)
    TextView mLevel;
    @BindView(R.id.vip_dengji_touxiang_iv)
    ImageView mLevelPhoto;
    @BindView(R.id.vip_dengji_touxiang_rl)
    RelativeLayout mDengjiTouRl;
    @BindView(R.id.vip_dengji_iv_last)
    ImageView memberIvDengjiLast;
    @BindView(R.id.vip_dengji_iv_next)
    ImageView memberIvDengjiNext;
    @BindView(R.id.member_tv_dengji_last)
    TextView memberTvDengjiLast;
    @BindView(R.id.member_tv_dengji_next)
    TextView memberTvDengjiNext;
    @BindView(R.id.member_tv_validity)
    TextView memberTvValidity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields resolve against the
        // inflated layout; every later step uses them.
        setContentView(R.layout.activity_member2);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        // Runs after the status bar is made translucent, adjusting the title bar for the area the
        // status bar now overlaps.
        StatusBarUtils.marginStatus(this, memberFlTitle);

        // An empty id is treated throughout as "not signed in". Purchase and redeem actions then
        // redirect to LoginActivity with Where=buyVip.
        userId = DefaultShared.getStringValue(this, "id", "");
        isBuyVip = DefaultShared.getStringValue(this, "isBuyVip", "1");
        // Creates datas_vip, datas_privilege and both adapters before any request starts, since
        // the callbacks clear, fill and notify them.
        initView();

        // With a user, the profile loads first and then calls initData itself. Without one, prices
        // load directly using the stored isBuyVip.
        if (!StringUtil.isNull(userId)) {
            initInfo();
        } else {
            initData();
        }
    }

    /**
     * Fetches the user's profile by userId and restyles the header from it. The "result" object
     * drives two layouts, non-member and member, and initData is called last so the price request
     * uses the refreshed isBuyVip. This also runs again after a successful redeem or points
     * exchange.
     */
    private void initInfo() {
        new OkHttpUtil(MemberActivity.this).get("http://api.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                if (MemberActivity.this == null) {
                    return;
                }
                Log.e("个人信息返回", "========" + s);
                JSONObject jsonObject = new JSONObject(s);
                // getJSONObject and getString throw JSONException when a key is missing. onSuccess
                // declares that exception, so a malformed body stops the method before initData is
                // reached.
                JSONObject result = jsonObject.getJSONObject("result");

                // Cached for the points dialog, which reads it when opened rather than requesting
                // it.
                myTotalIntegral = result.getString("integral");
                isBuyVip = result.getString("isBuyVip");
                if (StringUtil.isNull(isBuyVip)) {
                    isBuyVip = "1";
                }
                // An isVip value of "0" selects the non-member look: the progress row is hidden, a
                // promo line is shown, and the rank is fixed at the entry title with its icon. Any
                // other value takes the member branch below.
                if ("0".equals(result.getString("isVip"))) {
                    mDengjiTouRl.setBackgroundResource(R.mipmap.icon_dengji_touxiang_bg_novip);
                    memberLlBg.setBackgroundResource(R.mipmap.feihuiyuan);
                    memberLlSeekbar.setVisibility(View.INVISIBLE);
                    memberTvLeiji.setVisibility(View.VISIBLE);
                    memberTvLeiji.setText("开通示例学堂百万图书任你读");
                    memberTvLeiji.setTextColor(Color.parseColor("#333333"));
                    mLevel.setText("童生");
                    mLevelPhoto.setImageResource(R.mipmap.icon_touxiangtongsheng);
                    memberTvName.setText(result.getString("nickName"));
                    GlidLoad.CircleImage(MemberActivity.this, "http://oss.example/"+result.getString("photo"), memberCvPhoto);
                } else {
                    memberTvLeiji.setVisibility(View.GONE);
                    mDengjiTouRl.setBackgroundResource(R.mipmap.icon_dengji_touxiang_bg);
                    mDengjiRl.setBackgroundResource(R.mipmap.icon_dengji);
                    memberLlBg.setBackgroundResource(R.mipmap.huiyuan);
                    memberLlSeekbar.setVisibility(View.VISIBLE);
                    memberTvValidity.setVisibility(View.VISIBLE);
                    // Keeps the first ten characters of endTime, which for a "yyyy-MM-dd HH:mm:ss"
                    // value leaves only the date. A non-empty value shorter than ten characters
                    // would make substring throw.
                    if (!StringUtil.isNull(result.getString("endTime"))){
                        String endtime = result.getString("endTime").substring(0, 10);
                        memberTvValidity.setText("有效期："+endtime);
                    }
                    // vipLevel "1" through "7" maps to a rank name and icon, written to both the
                    // header badge and the bar's start label. Any other value leaves those views
                    // as they were.
                    switch (result.getString("vipLevel")) {
                        //当前等级
                        case "1":
                            mLevel.setText("秀才");
                            mLevelPhoto.setImageResource(R.mipmap.icon_xiucai);
                            memberTvDengjiLast.setText("秀才");
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_xiucai);
                            break;
                        case "2":
                            mLevel.setText("举人");
                            memberTvDengjiLast.setText("举人");
                            mLevelPhoto.setImageResource(R.mipmap.icon_juren);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_juren);
                            break;
                        case "3":
                            mLevel.setText("进士");
                            memberTvDengjiLast.setText("进士");
                            mLevelPhoto.setImageResource(R.mipmap.icon_jinshi);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_jinshi);
                            break;
                        case "4":
                            mLevel.setText("探花");
                            memberTvDengjiLast.setText("探花");
                            mLevelPhoto.setImageResource(R.mipmap.icon_tanhua);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_tanhua);
                            break;
                        case "5":
                            mLevel.setText("榜眼");
                            memberTvDengjiLast.setText("榜眼");
                            mLevelPhoto.setImageResource(R.mipmap.icon_bangyan);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_bangyan);
                            break;
                        case "6":
                            mLevel.setText("状元");
                            memberTvDengjiLast.setText("状元");
                            mLevelPhoto.setImageResource(R.mipmap.icon_zhuangyuan);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_zhuangyuan);
                            break;
                        case "7":
                            mLevel.setText("大学士");
                            memberTvDengjiLast.setText("大学士");
                            mLevelPhoto.setImageResource(R.mipmap.icon_daxueshi);
                            memberIvDengjiLast.setImageResource(R.mipmap.icon_daxueshi);
                            break;

                    }
                    //进度条下一等级
                    String nextVipLevel = result.getString("nextVipLevel");
                    // The same 1–7 mapping, written only to the bar's end label and icon.
                    switch (nextVipLevel) {
                        case "1":
                            memberTvDengjiNext.setText("秀才");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_xiucai);
                            break;
                        case "2":
                            memberTvDengjiNext.setText("举人");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_juren);
                            break;
                        case "3":
                            memberTvDengjiNext.setText("进士");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_jinshi);
                            break;
                        case "4":
                            memberTvDengjiNext.setText("探花");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_tanhua);
                            break;
                        case "5":
                            memberTvDengjiNext.setText("榜眼");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_bangyan);
                            break;
                        case "6":
                            memberTvDengjiNext.setText("状元");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_zhuangyuan);
                            break;
                        case "7":
                            memberTvDengjiNext.setText("大学士");
                            memberIvDengjiNext.setImageResource(R.mipmap.icon_daxueshi);
                            break;

                    }
                    int daka = Integer.valueOf(result.getString("signDays"));
                    // The bar runs from 0 to the days needed for the next level, and progress is
                    // days already done. For example, upgradeDaysTotal 30 and upgradeDays 12 give
                    // progress 30 − 12 = 18 of 30. Disabling it stops the user from dragging a
                    // value that is only for display.
                    if (!StringUtil.isNull(result.getString("upgradeDaysTotal"))) {
                        //会员总时长
                        int upgradeDaysTotal = Integer.valueOf(result.getString("upgradeDaysTotal"));
                        memberSeekbar.getConfigBuilder()
                                .max(upgradeDaysTotal)
                                .min(0)
                                .progress(upgradeDaysTotal - Integer.valueOf(result.getString("upgradeDays")))
                                .build();

                        memberSeekbar.setEnabled(false);
                    }


                    // upgradeDays is read as days still remaining. For example, 12 with
                    // nextVipLevel "3" produces "再累计阅读12天可升级为进士". An unknown next level leaves the
                    // text unchanged.
                    if (!StringUtil.isNull(result.getString("upgradeDays"))) {
                        memberTvLeiji.setTextColor(Color.parseColor("#a06e18"));
                        //等级累计阅读天数
                        int upgradeDays = Integer.valueOf(result.getString("upgradeDays"));
                        Log.e("upgradeDays", "===========" + upgradeDays);
                        switch (nextVipLevel) {
                            case "1":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为秀才");
                                break;
                            case "2":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为举人");
                                break;
                            case "3":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为进士");
                                break;
                            case "4":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为探花");
                                break;
                            case "5":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为榜眼");
                                break;
                            case "6":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为状元");
                                break;
                            case "7":
                                memberTvLeiji.setText("再累计阅读" + upgradeDays + "天可升级为大学士");
                                break;

                        }
                    }

                    // Set only here, so a non-member keeps whatever endTime was before.
                    endTime = result.getString("endTime");
                    memberTvName.setText(result.getString("nickName"));
                    GlidLoad.CircleImage(MemberActivity.this, "http://oss.example/"+result.getString("photo"), memberCvPhoto);
                }
                // Called after both branches, so the package list loads or reloads after every
                // successful profile fetch.
                initData();
            }

            // Nothing happens on failure, and initData is not reached from this path, so the
            // package list keeps its previous contents.
            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * Loads the purchasable packages for this user and isBuyVip flag into datas_vip. It then
     * selects index 0 and points the purchase fields at that package, so the buy button works
     * without a tap.
     */
    private void initData() {

        //会员充值价格列表
        new OkHttpUtil(MemberActivity.this).get("http://api.example:8888/app/order/findVipOrderMoneyInfoAll?isBuyVip=" + isBuyVip + "&id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Log.e("会员价格返回", "===========" + s);
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Clearing first keeps a repeat load, such as after a redeem, from appending
                // duplicate packages.
                datas_vip.clear();
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject result = jsonArray.getJSONObject(j);
                    JavaBean bean = new JavaBean();
                    // For the first package both branches write the same bean fields. They also
                    // prime payMoney and vipDays, which the index-0 copy further down then sets
                    // again.
                    if (j == 0) {
                        if (StringUtil.isNull(endTime)) {

                            payMoney = result.getString("preferentialMoney");
                            vipDays = result.getString("vipDays");
                            // Bean slot layout shared with the adapter and the click handler: 1
                            // id, 2 days, 3 discounted price, 4 original price, 5 currency sign, 6
                            // vipMouth, 7 preferentialActivity, 21 isAddress.
                            bean.setJavabean1(result.getString("id"));//id
                            bean.setJavabean2(result.getString("vipDays"));//天数
                            bean.setJavabean3(result.getString("preferentialMoney"));//优惠价格
                            bean.setJavabean4(result.getString("orderMoney"));//原价
                            bean.setJavabean5("¥");//￥
                            bean.setJavabean6(result.getString("vipMouth"));
                            bean.setJavabean7(result.getString("preferentialActivity"));
                            // getInt throws JSONException if isAddress is absent or not numeric,
                            // which ends parsing partway through the list.
                            bean.setJavabean21(result.getInt("isAddress"));
                        } else {

                            payMoney = result.getString("preferentialMoney");
                            vipDays = result.getString("vipDays");
                            bean.setJavabean1(result.getString("id"));//id
                            bean.setJavabean2(result.getString("vipDays"));//天数
                            bean.setJavabean3(result.getString("preferentialMoney"));//优惠价格
                            bean.setJavabean4(result.getString("orderMoney"));//原价
                            bean.setJavabean5("¥");//￥
                            bean.setJavabean6(result.getString("vipMouth"));
                            bean.setJavabean7(result.getString("preferentialActivity"));
                            bean.setJavabean21(result.getInt("isAddress"));
                        }
                    } else {
                        bean.setJavabean1(result.getString("id"));//id
                        bean.setJavabean2(result.getString("vipDays"));//天数
                        bean.setJavabean3(result.getString("preferentialMoney"));//优惠价格
                        bean.setJavabean4(result.getString("orderMoney"));//原价
                        bean.setJavabean5("¥");//￥
                        bean.setJavabean6(result.getString("vipMouth"));
                        bean.setJavabean7(result.getString("preferentialActivity"));
                        bean.setJavabean21(result.getInt("isAddress"));
                    }
                    // Each pass resets the purchase fields from index 0, so after the loop they
                    // describe the first package, matching the setSelect(0) below.
                    datas_vip.add(bean);
                    payMoney = datas_vip.get(0).getJavabean3();
                    vipDays = datas_vip.get(0).getJavabean2();
                    vipMouth = datas_vip.get(0).getJavabean6();
                    isAddress = datas_vip.get(0).getJavabean21();
                    preferentialActivity = datas_vip.get(0).getJavabean7();
                }
                // Forces the selection back to the first package on every reload, even if a
                // different one was tapped earlier.
                adapter_vip.setSelect(0);
                adapter_vip.notifyDataSetChanged();
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        // Must exist before the adapter is built, because the adapter is given this reference and
        // later fills reach it through that same list.
        datas_vip = new ArrayList<>();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberGridviewTopup.setLayoutManager(linearlayoutmanager);
        adapter_vip = new VipSelectionAdapterRecycleAdapter(datas_vip, this);
        memberGridviewTopup.setAdapter(adapter_vip);
        //设置默认第一个选中
        adapter_vip.setSelect(0);

        //vip 套餐点击
        adapter_vip.setOnItemClickListener(new VipSelectionAdapterRecycleAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Records the new index and redraws so the highlight moves before the grid and
                // purchase fields are updated.
                adapter_vip.setSelect(position);
                adapter_vip.notifyDataSetChanged();
                // Package index chooses how many privileges to show. Indexes 0 and 1 show 6 − 2 =
                // 4, index 2 shows 5, and index 3 shows 6. A package at index 4 or higher leaves
                // the grid as it was.
                switch (adapter_vip.getSelect()) {
                    case 0:
                        datas_privilege.clear();
                        for (int i = 0; i < vip_icons.length - 2; i++) {
                            MenuBean bean = new MenuBean();
                            bean.setIcon(vip_icons[i]);
                            bean.setName(vip_names[i]);
                            datas_privilege.add(bean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        datas_privilege.clear();
                        for (int i = 0; i < vip_icons.length - 2; i++) {
                            MenuBean bean = new MenuBean();
                            bean.setIcon(vip_icons[i]);
                            bean.setName(vip_names[i]);
                            datas_privilege.add(bean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        datas_privilege.clear();
                        for (int i = 0; i < vip_icons.length - 1; i++) {
                            MenuBean bean = new MenuBean();
                            bean.setIcon(vip_icons[i]);
                            bean.setName(vip_names[i]);
                            datas_privilege.add(bean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        datas_privilege.clear();
                        for (int i = 0; i < vip_icons.length; i++) {
                            MenuBean bean = new MenuBean();
                            bean.setIcon(vip_icons[i]);
                            bean.setName(vip_names[i]);
                            datas_privilege.add(bean);
                            adapter_privilege.notifyDataSetChanged();
                        }
                        break;
                }
                // Copies the tapped package into the purchase fields read by the buy button and
                // http_dredge; position indexes datas_vip directly.
                payMoney = datas_vip.get(position).getJavabean3();
                vipDays = datas_vip.get(position).getJavabean2();
                vipMouth = datas_vip.get(position).getJavabean6();
                isAddress = datas_vip.get(position).getJavabean21();
                preferentialActivity = datas_vip.get(position).getJavabean7();
            }
        });

        // This listener uses datas_privilege and adapter_privilege, which are assigned below. That
        // works because a click can only arrive after initView has returned.
        datas_privilege = new ArrayList<>();
        // Starts with the four-item set that matches the default selection of index 0.
        for (int i = 0; i < vip_icons.length - 2; i++) {
            MenuBean bean = new MenuBean();
            bean.setIcon(vip_icons[i]);
            bean.setName(vip_names[i]);
            datas_privilege.add(bean);
        }
        // Each grid cell from menu_item shows one MenuBean's icon resource and name.
        adapter_privilege = new AbsAdapter<MenuBean>(MemberActivity.this, datas_privilege, R.layout.menu_item) {
            @Override
            public void showData(ViewHolder holder, MenuBean bean, int position) {
                ImageView image = (ImageView) holder.getView(R.id.menu_item_image);
                TextView name = (TextView) holder.getView(R.id.menu_item_text);
                image.setImageResource(bean.getIcon());
                name.setText(bean.getName());
            }
        };
        memberGridviewPrivilege.setAdapter(adapter_privilege);

    }

    /**
     * Options for the rules popup. The size check fills it only on the first open, so repeated
     * taps don't add duplicate entries.
     */
    private List<String> mList = new ArrayList<String>();

    /**
     * Handles the back button, the buy button and the rules text. Both the buy and redeem paths
     * require a signed-in user.
     */
    @OnClick({R.id.member_ll_back, R.id.member_tv_dredge, R.id.member_tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_ll_back:
                this.finish();
                break;
            case R.id.member_tv_rule:
                if (mList.size() <= 0) {
                    mList.add("兑换码");
                    mList.add("积分");
                }
                // A new popup is built on each tap, anchored under the rules text. Because it is
                // modal, it takes outside touches until it is dismissed.
                ListPopupWindow popupWindow = new ListPopupWindow(MemberActivity.this);
                popupWindow.setAdapter(new MyAdapter(MemberActivity.this, mList));

                popupWindow.setAnchorView(memberTvRule);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setModal(true);


                //兑换方式列表点击
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        Log.e("position", "========" + position);
                        Log.e("id", "========" + id);

                        // Position 0 opens the redeem-code dialog and position 1 the
                        // points-exchange dialog. Without a user id, LoginActivity opens with the
                        // same Where extra as the buy path.
                        if (!StringUtil.isNull(userId)) {
                            switch (position) {
                                case 0:
                                    final View dialogView2 = LayoutInflater.from(MemberActivity.this).inflate(R.layout.dialog_vip_exchange_duihuanma, null);

                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(MemberActivity.this);
                                    builder2.setView(dialogView2);
                                    // The dialog is dismissed only after the server replies,
                                    // whether the code is accepted or refused. On a request error
                                    // it stays open.
                                    final Dialog exchangeCodeDialog = builder2.create();
                                    final EditText editText = dialogView2.findViewById(R.id.dialog_vip_exchange_et);
                                    RelativeLayout rl_duihuan = dialogView2.findViewById(R.id.dialog_pad_choose_pay_rl);
                                    exchangeCodeDialog.show();

                                    rl_duihuan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!StringUtil.isNull(editText.getText().toString())) {

                                                // The code is URI-encoded so spaces or symbols typed
                                                // by the user don't break the query string.
                                                new OkHttpUtil(MemberActivity.this).get("http://api.example:8888/app/user/updateRedeemCodeInfoVip?userInfo.id=" + userId + "&redeemCode=" + Uri.encode(editText.getText().toString()), new OkHttpUtil.HttpCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String s) throws JSONException {
                                                        Log.e("兑换码返回", "========" + s);
                                                        // A raw body of "-1" signals rejection and is
                                                        // checked before any JSON parsing. Otherwise the
                                                        // server's result text is shown as a toast and the
                                                        // profile reloads, which also reloads the package
                                                        // list.
                                                        if (s.equals("-1")) {
                                                            ToastUtils.showErrorToasty(MemberActivity.this, "兑换码无效");
                                                        } else {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            String result = jsonObject.getString("result");
                                                            ToastUtils.showSuccessToasty(MemberActivity.this, result);
                                                            initInfo();
                                                        }
                                                        exchangeCodeDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(String s) {

                                                    }
                                                });
                                            } else {
                                                ToastUtils.showErrorToasty(MemberActivity.this, "请输入兑换码");
                                            }
                                        }
                                    });

                                    break;
                                case 1:
                                    final View dialogView1 = LayoutInflater.from(MemberActivity.this).inflate(R.layout.dialog_vip_exchange_jifen, null);

                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MemberActivity.this);
                                    builder1.setView(dialogView1);
                                    final Dialog exchangeJiFenDialog = builder1.create();
                                    final TextView tv_jifen = dialogView1.findViewById(R.id.dialog_vip_exchange_myjifen_tv);
                                    // Shows the points cached by the last initInfo; there is no
                                    // separate fetch here.
                                    tv_jifen.setText("我的积分："+myTotalIntegral);

                                    final EditText editText1 = dialogView1.findViewById(R.id.dialog_vip_exchange_et);

                                    RelativeLayout rl_duihuan1 = dialogView1.findViewById(R.id.dialog_pad_choose_pay_rl);

                                    exchangeJiFenDialog.show();

                                    rl_duihuan1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!StringUtil.isNull(editText1.getText().toString())) {

                                                // The typed value is sent as vipDays, the number of
                                                // days to buy with points, and is URI-encoded like
                                                // the redeem code.
                                                new OkHttpUtil(MemberActivity.this).get("http://api.example:8888/app/order/addIntegralVipOrderInfo?userInfo.id=" + userId + "&vipDays=" + Uri.encode(editText1.getText().toString()), new OkHttpUtil.HttpCallback() {
                                                    @Override
                                                    public void onStart() {

                                                    }

                                                    @Override
                                                    public void onSuccess(String s) throws JSONException {
                                                        Log.e("兑换码返回", "========" + s);
                                                        // Uses the same "-1" rejection convention as the
                                                        // redeem-code request.
                                                        if (s.equals("-1")) {
                                                            ToastUtils.showErrorToasty(MemberActivity.this, "兑换失败");
                                                        } else {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            String result = jsonObject.getString("result");
                                                            ToastUtils.showSuccessToasty(MemberActivity.this, result);
                                                            initInfo();
                                                            tv_jifen.setText("我的积分："+myTotalIntegral);
                                                        }
                                                        exchangeJiFenDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onError(String s) {

                                                    }
                                                });
                                            } else {
                                                ToastUtils.showErrorToasty(MemberActivity.this, "请输入兑换天数");
                                            }
                                        }
                                    });

                                    break;
                            }
                        } else {
                            Intent intent = new Intent(MemberActivity.this, LoginActivity.class);
                            intent.putExtra("Where", "buyVip");
                            startActivity(intent);
                        }

                        // Runs for every item click, including the login redirect, so the menu
                        // never stays open behind the dialog or the next screen.
                        popupWindow.dismiss();
                    }
                });

                //显示PopupWindow
                popupWindow.show();
                break;

            case R.id.member_tv_dredge:
                if (!StringUtil.isNull(userId)) {
                    // isAddress comes from the selected package. A value of 1 passes the package
                    // fields to the address screen instead of placing the order here.
                    if (isAddress == 1) {
                        Intent intent = new Intent(MemberActivity.this, BuyVipSetAdressActivity.class);
                        intent.putExtra("vipMouth", vipMouth);
                        intent.putExtra("vipDays", vipDays);
                        intent.putExtra("payMoney", payMoney);
                        intent.putExtra("preferentialActivity", preferentialActivity);
                        startActivity(intent);
                    } else {
                        // The sheet returns the payment type as a string code, "2" or "1", which
                        // is carried through http_dredge into http_pay.
                        new PayTypeSheetDialog(this)//弹出选择支付方式
                                .popup(new PayTypeSheetDialog.PayTypeSelectListener() {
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
                } else {
                    Intent intent = new Intent(MemberActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "buyVip");
                    startActivity(intent);
                }


                break;
        }
    }


    /**
     * 开通会员请求支付
     */
    private void http_dredge(final String payType) {
        // Creates a VIP order from the selected package fields and user id. The server's result.id
        // is then passed with the same payType to http_pay, and on error only a toast is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("vipMouth", vipMouth);
        map.put("preferentialActivity", preferentialActivity);
        map.put("payMoney", payMoney);
        map.put("vipDays", vipDays);
        map.put("userInfo.id", userId);
        Log.e("会员购买", "========" + map.toString());

        OkHttpUtil okHttpUtil = new OkHttpUtil(MemberActivity.this);
        okHttpUtil.post("http://api.example:8888/app/order/addVipOrderInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject result = jsonObject.getJSONObject("result");
                String id = result.getString("id");
                http_pay(id, payType);
            }

            @Override
            public void onError(String s) {
                ToastUtils.showErrorToasty(MemberActivity.this, "下单失败，请重试");
            }
        });
    }

    /**
     * 调取 支付流
     */
    private void http_pay(String id, final String paytype) {
        // Asks the payment service for a payment string for order id. Only when paytype is "1" is
        // the body parsed, and the nested result.result string is handed to pay; for other types
        // the reply is logged only.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        //vip订单类型为2
        map.put("type", "2");
        map.put("Paytype", paytype);
        OkHttpUtil okHttpUtil = new OkHttpUtil(MemberActivity.this);
        okHttpUtil.post("http://pay.example/payment/getOrderStr", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) throws JSONException {
                Log.e("调取支付返回", "==========" + s);
                if (paytype.equals("1")) {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject result = jsonObject.getJSONObject("result");
                    String result2 = result.getString("result");
                    pay(result2);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * PayTask.payV2 runs on a new thread because it blocks until the payment UI finishes. Its
     * result map is posted back to mHandler, since toasts and activity changes must run on the
     * main thread.
     */
    public void pay(final String orderInfo) {
        // 必须异步调用
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The raw result map rides in msg.obj and is tagged with SDK_PAY_FLAG, which
                // handleMessage checks before casting it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialization without a Looper argument, so it binds to the looper of
     * the thread constructing the activity, the main thread, where handleMessage then runs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Three outcomes are decided by resultStatus. "9000" reports success and reopens
                // the page, "8000" only shows a pending toast, and anything else sets
                // RESULT_CANCELED and shows a cancelled toast.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtils.showSuccessToasty(MemberActivity.this, "支付成功");
                    Log.e("会员购买成功", "===========9000");
                    setResult(RESULT_OK);
                    // Opening a fresh MemberActivity and finishing this one reruns onCreate, so
                    // the profile and prices reload with the new VIP state.
                    Intent intent = new Intent(MemberActivity.this, MemberActivity.class);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Log.e("会员购买支付结果确认中", "===========8000");
                    ToastUtils.showSuccessToasty(MemberActivity.this, "支付结果确认中");
                } else {
                    setResult(RESULT_CANCELED);
                    Log.e("会员购买交易已取消", "===========8000");
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    ToastUtils.showSuccessToasty(MemberActivity.this, "交易已取消");
                }
            }
        }
    };

    public interface PayVIPCallback {
        void onPaySuccess();
    }

    /**
     * h5支付demo
     */
    public void h5Pay(View view) {
        // Opens H5PayDemoActivity with a fixed page address in the "url" extra. The View parameter
        // matches the signature layout onClick attributes call.
        Intent intent = new Intent(MemberActivity.this, H5PayDemoActivity.class);
        Bundle extras = new Bundle();
        // url是测试的网站
        String url = "http://m.taobao.com";

        extras.putString("url", url);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
