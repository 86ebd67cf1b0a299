/*
 * Shows the logged-in user's profile summary and sends taps on its entries to other screens.
 * onCreateViewLazy binds the views, registers with EventBus and fills the header from values
 * cached in DefaultShared, then starts refreshUserInfo and init365Activity. The callbacks of those
 * two requests write the server's values back into DefaultShared, and refreshUserInfo also writes
 * them into the views. The userId field is reloaded from DefaultShared on resume and whenever the
 * fragment is shown again, and onViewClicked uses it to choose between the tapped screen and
 * LoginActivity. An EVENT_ME message repeats refreshUserInfo, and onDestroyView unregisters from
 * EventBus.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.consts.AppConstant;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.AdviceActivity;
import com.project.education.wisdom.ui.my.DaTiActivity;
import com.project.education.wisdom.ui.my.FanXianActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyInfoActivity;
import com.project.education.wisdom.ui.my.SettingActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.my.SignInActvity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.ui.politics.MessageActivity;
import com.project.education.wisdom.utils.DateUtil;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:我的
 */
public class MeFragment extends LazyFragment {
    @BindView(R.id.fg_me_img_xiaoxi)
    ImageView fgMeImgXiaoxi;
    @BindView(R.id.fg_me_tv_name)
    TextView fgMeTvName;
    @BindView(R.id.fg_me_cv_photo)
    CircleImageView fgMeCvPhoto;
    @BindView(R.id.fg_me_tv_phone)
    TextView fgMeTvPhone;
    @BindView(R.id.fg_me_tv_jifen)
    TextView fgMeTvJifen;
    @BindView(R.id.fg_me_tv_zhibi)
    TextView fgMeTvZhibi;
    @BindView(R.id.fg_me_rl_yonghuxieyi)
    TextView fgMeTvYonghuxieyi;

    /**
     * Passed as the "balance" extra when the fg_me_rl_fanxian entry opens FanXianActivity.
     */
    String balance = "";

    @BindView(R.id.fg_me_btn_qiaodao)
    LinearLayout fgMeBtnQiaodao;
    @BindView(R.id.fg_me_ll_info)
    LinearLayout fgMeLlInfo;
    @BindView(R.id.fg_me_rl_huiyuan)
    LinearLayout fgMeRlHuiyuan;
    @BindView(R.id.fg_me_rl_xinxi)
    LinearLayout fgMeRlXinxi;
    @BindView(R.id.fg_me_rl_yijian)
    RelativeLayout fgMeRlYijian;
    @BindView(R.id.fg_me_rl_fanxian)
    LinearLayout fgMeRlFanXian;
    @BindView(R.id.fg_me_rl_shezhi)
    LinearLayout fgMeRlShezhi;
    @BindView(R.id.fg_me_rl_yonghuyinsi)
    TextView fgMeTvYhys;

    /**
     * User id read from DefaultShared key "id". onViewClicked tests it with StringUtil.isNull to
     * pick the requested screen or LoginActivity, and both server requests send it as the user id.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String jifen = "";
    private String yue = "";
    private String image = "";
    /**
     * Read from DefaultShared key "join365" at creation. init365Activity overwrites it from the
     * server's result.flag and stores the new value back under the same key.
     */
    private boolean join365 = false;
    /**
     * Shared by all click branches; each branch assigns a fresh Intent to it before starting the
     * activity.
     */
    private Intent intent;

    public MeFragment() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView must come before binding, because ButterKnife looks the views up in the
        // root view that this layout creates, and binding must come before any setText below.
        setContentView(R.layout.fragment_me);
        ButterKnife.bind(this, getRootView());
        // Registered here and unregistered in onDestroyView; onReceiveMsg only receives EVENT_ME
        // messages while registered.
        EventBus.getDefault().register(this);

        // Values cached by the last refreshUserInfo let the header show data at once, before the
        // server answers.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        phone = DefaultShared.getStringValue(getActivity(), "phone", "");
        name = DefaultShared.getStringValue(getActivity(), "nickName", "");
        yue = DefaultShared.getStringValue(getActivity(), "money", "");
        jifen = DefaultShared.getStringValue(getActivity(), "integral", "");
        image = DefaultShared.getStringValue(getActivity(), "photo", "");
        join365 = DefaultShared.getBooleanValue(getActivity(), "join365", false);


        // With no cached photo path no image request is made, so the avatar keeps whatever the
        // layout shows.
        if (image != null && !image.isEmpty()) {
            GlidLoad.CircleImage(getActivity(), "http://files.example/" + image, fgMeCvPhoto);
        }

        fgMeTvName.setText(name);

        // 未登录时手机号可能为空，长度不足时不做遮挡
        String xinphone = phone.length() >= 7
                ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length())
                : phone;
        // The masked value is shown. For phone "12345678901" the code takes prefix "123", adds
        // four asterisks, then appends the tail from index 7 ("8901"), giving "123****8901";
        // characters 3 to 6 are hidden.
        fgMeTvPhone.setText(xinphone);
        fgMeTvZhibi.setText(yue);
        fgMeTvJifen.setText(jifen);


        // Both requests are asynchronous. The views keep the cached values until refreshUserInfo's
        // callback replaces them.
        refreshUserInfo();
        init365Activity();
    }

    /**
     * 刷新用户信息
     */

    private void refreshUserInfo() {
        // GET request for the record of userId. All five fields are read with getString before
        // anything is written, so a missing key throws JSONException and leaves both DefaultShared
        // and the views unchanged.
        OkHttpUtil httpUtil = new OkHttpUtil(getActivity());
        String url = "http://api.example:8888/app/user/refreshUserInfo?id=" + userId;
        httpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("MeFragment", "刷新用户信息==========" + data);
                JSONObject json = new JSONObject(data);
                JSONObject result = json.getJSONObject("result");

                String phone = result.getString("phone");
                String nickname = result.getString("nickName");
                String money = result.getString("money");
                String integral = result.getString("integral");
                String photo = result.getString("photo");
                // Once the fragment is detached, getActivity() returns null, so the callback stops
                // here instead of writing preferences or touching views.
                if (getActivity() == null) return;

                // Storing the fresh values keeps the cached display of the next onCreateViewLazy
                // in step with the server.
                DefaultShared.putStringValue(getActivity(), "phone", phone);
                DefaultShared.putStringValue(getContext(), "nickName", nickname);
                DefaultShared.putStringValue(getContext(), "money", money);
                DefaultShared.putStringValue(getContext(), "integral", integral);
                DefaultShared.putStringValue(getActivity(), "photo", photo);
                // Same masking as in onCreateViewLazy; a phone shorter than 7 characters is shown
                // unmasked.
                String xinphone = phone.length() >= 7
                        ? phone.substring(0, 3) + "****" + phone.substring(7, phone.length())
                        : phone;
                fgMeTvPhone.setText(xinphone);
                fgMeTvName.setText(nickname);
                fgMeTvZhibi.setText(money);
                fgMeTvJifen.setText(integral);

                // An empty photo resets the avatar to R.mipmap.default_photo, so a removed photo
                // does not leave the earlier image on screen.
                if (photo != null && !photo.isEmpty()) {
                    GlidLoad.CircleImage(getActivity(), "http://files.example/" + photo, fgMeCvPhoto);
                } else {
                    fgMeCvPhoto.setImageResource(R.mipmap.default_photo);
                }

            }


            // Failures leave the views and preferences as they were.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 获取活动信息
     */
    private void init365Activity() {
        // Posts the user id as "id" and reads the fastjson reply with JSONPath. State changes only
        // when errorCode is 0 and the fragment is still attached.
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        OkHttpUtil httpUtil = new OkHttpUtil(getActivity());
        String url = "http://api.example:8888/app/appActivityInfo/isEnjoy";
        httpUtil.post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                // The cast to int requires $.errorCode to be present in the reply as a number.
                int status = (int) JSONPath.eval(json, "$.errorCode");
                if (status == 0 && getActivity() != null) {
                    String startTime = (String) JSONPath.eval(json, "$.result.startTime"); // 开始时间
                    String endTime = (String) JSONPath.eval(json, "$.result.endTime");  //截止时间
                    // The cast requires $.result.flag to be a boolean. The value updates the field
                    // and the "join365" preference, which the next onCreateViewLazy reads as its
                    // starting value.
                    join365 = (boolean) JSONPath.eval(json, "$.result.flag");  //是否参与  true已参与  false未参与
                    DefaultShared.putBooleanValue(getActivity(), "join365", join365);

                    // An empty endTime skips the call. Otherwise the first 10 characters of
                    // endTime go to DateUtil.compare_date together with the current date, so
                    // endTime must have at least 10 characters or substring throws.
                    if (!TextUtils.isEmpty(endTime))
                        DateUtil.compare_date(DateUtil.getCurrentDate(), endTime.substring(0, 10));
                }

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onStartLazy() {
        super.onStartLazy();
        Log.e("MeFragment onStartLazy", "==========onStartLazy");
    }


    /**
     * Reloads userId and phone when the fragment becomes visible again, so a login or logout done
     * elsewhere while it was hidden changes how onViewClicked routes taps. The displayed texts are
     * not updated here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("onHiddenChanged", "==========" + hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            userId = DefaultShared.getStringValue(getActivity(), "id", "");
            phone = DefaultShared.getStringValue(getActivity(), "phone", "");
        }
    }

    @Override
    protected void onResumeLazy() {
        Log.e("MeFragment onResumeLazy", "==========onResumeLazy");
        super.onResumeLazy();
        // Same reload on every lazy resume, which covers coming back from a LoginActivity started
        // by onViewClicked.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        phone = DefaultShared.getStringValue(getActivity(), "phone", "");
    }

    /**
     * All twelve ids reach this method through MeFragment_ViewBinding, and every branch applies
     * one rule. If StringUtil.isNull does not flag userId, the branch's own screen opens;
     * otherwise LoginActivity opens with extra "Where" set to "me". fg_me_rl_xinxi and
     * fg_me_ll_info both open MyInfoActivity.
     */
    @OnClick({R.id.fg_me_img_xiaoxi,  R.id.fg_me_rl_xinxi,R.id.fg_me_rl_dati,
            R.id.fg_me_rl_fanxian, R.id.fg_me_rl_shezhi, R.id.fg_me_rl_yijian, R.id.fg_me_ll_info, R.id.fg_me_rl_huiyuan,
            R.id.fg_me_rl_yonghuyinsi, R.id.fg_me_rl_yonghuxieyi, R.id.fg_me_btn_qiaodao, R.id.fg_me_btn_shangcheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {



            case R.id.fg_me_img_xiaoxi:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;


            case R.id.fg_me_rl_xinxi:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_rl_huiyuan:
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getActivity(), MemberActivity.class));
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_rl_dati:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), DaTiActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_rl_fanxian:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), FanXianActivity.class);
                    // This is the only branch that passes data to its target screen: the balance
                    // field as "balance".
                    intent.putExtra("balance", balance);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_yijian:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), AdviceActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }


                break;
            case R.id.fg_me_rl_shezhi:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    Log.e("我的fg发出的的Where", "==========me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_ll_info:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }

                break;
            case R.id.fg_me_rl_yonghuyinsi:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), UserAgreementActivity2.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_btn_qiaodao:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), SignInActvity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_rl_yonghuxieyi:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), UserAgreementActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
            case R.id.fg_me_btn_shangcheng:
                if (!StringUtil.isNull(userId)) {
                    intent = new Intent(getActivity(), ShopActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("Where", "me");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. Only AppConstant.EVENT_ME is handled, and any poster of it
     * makes the header reload from the server; other what values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        switch (eventMessage.what) {
            case AppConstant.EVENT_ME:
                refreshUserInfo();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops EVENT_ME from starting refreshUserInfo
        // after the views are gone. It pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
