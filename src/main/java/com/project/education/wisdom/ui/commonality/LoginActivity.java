/*
 * Runs a phone-number and SMS-code login screen that can send the user on to one of many screens
 * once login succeeds. Tapping the code button checks the number and requests a code. Tapping
 * login checks the number, the code and both agreement flags, shows a loading dialog and posts the
 * credentials with the stored device token. On success every returned user field is copied into
 * DefaultShared, and the "Where" extra read in onCreate picks the next screen. For the "testRead"
 * route, initUserInfo fetches the VIP state first and finishes the screen itself; every other
 * successful route finishes straight after starting its screen.
 */
package com.project.education.wisdom.ui.commonality;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioDetailActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.my.Distribution2Activity;
import com.project.education.wisdom.ui.my.JiFenDetailsActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity2;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.yuanchuang.CopyrightActivity;
import com.project.education.wisdom.yuanchuang.FabiaoActivity;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call and must not be touched earlier.
     */
    @BindView(R.id.login_img_select)
    ImageView loginImgSelect;        // 用户协议选择按钮
    @BindView(R.id.login_img_select2)
    ImageView loginImgSelect2;       // 保密协议选择按钮
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;           // 手机号码
    @BindView(R.id.login_tv_code)
    TextView loginTvCode;            // 验证码按钮
    @BindView(R.id.login_et_code)
    EditText loginEtCode;            // 验证码
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;            // 登陆按钮
    @BindView(R.id.login_ll_agree)
    LinearLayout loginLlAgree;       // 用户协议选择框
    @BindView(R.id.login_ll_agree2)
    LinearLayout loginLlAgree2;      // 保密协议选择框
    @BindView(R.id.login_back)
    LinearLayout mBackLinear;        // 返回

    /**
     * Read from the phone EditText when the code or login button is tapped; http_code and
     * http_login read it from this field rather than from the view.
     */
    private String phone = "";       // 手机号码
    /**
     * Read from the code EditText only on the login tap and sent as "codeRandom" by http_login.
     */
    private String code = "";        // 验证码

    /**
     * Shared by both routing switches and by initUserInfo, which builds the final intent for the
     * trial-read route after its own network response.
     */
    private Intent mIntent;
    /**
     * Created only when the login button passes validation. The login callbacks and onDestroy
     * dismiss it.
     */
    private Dialog dialog;
    /**
     * Loaded once in onCreate and sent with deviceType "1" in both the phone and WeChat login
     * bodies, so the server can link the session to this device.
     */
    private String mDeviceToken = "";

    /**
     * These start empty. While mUid stays empty, http_login sends only the phone, code and device
     * fields. The WeChat "-1" branch forwards all three to the phone-binding screen.
     */
    private String mUid = "";
    private String mName = "";
    private String mIconUrl = "";

    private long exitTime = 0;

    /**
     * Both flags must be true before the login request is sent. They change when their row is
     * tapped, and onActivityResult sets them to true when an agreement screen returns its confirm
     * result.
     */
    private boolean flag = false;   // 是否同意  true为勾选 false为未勾选
    private boolean flag2 = false;  // 是否同意  true为勾选 false为未勾选

    /**
     * Matched as a string in both routing switches after login. The empty string and any unmatched
     * value lead to MainActivity.
     */
    private String where = "";      // 从哪里进来的登录界面

    /**
     * These trial-read values are copied from the launching intent only in the "testRead" route,
     * then passed on unchanged by initUserInfo.
     */
    private String price = "";
    private String onlyReadType = "";
    private String mBookId = "";     // 一个章节阅读的时候传进来的---书籍编号
    private String bookName = "";    // 书籍名称
    private String videoId = "";     // 视频编号
    private String videoName = "";   // 视频名称
    private String mBookNumber = ""; // 章节编号
    private String discount = "";
    /**
     * Passed on under "feedId" to book and limited-chapter screens, and under "Id" to the video
     * details screen.
     */
    private String feedId = "";     // 跳转到详情界面的Id
    /**
     * Set from result.id on a successful login and used as the id query parameter in initUserInfo.
     */
    private String userId = "";
    private String whereComeFrom = "";

    /**
     * Set from result.isVip in initUserInfo. Only "1" sends the user to the full details screen;
     * any other value opens OnlyTwoChapterActivity.
     */
    private String isVip = "";      // 是否购买会员
    private String videoType = "";  // 视频类型

    /**
     * Inflates the layout, binds views, styles the status bar and loads the device token and the
     * caller's routing key. No network call starts here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because binding looks the
        // annotated ids up in the view tree.
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);

        //修建状态栏
        StatusBarCompat.translucentStatusBar(this, true);

        // An empty default keeps mDeviceToken non-null, so the login bodies always carry a string
        // even before a token has been stored.
        mDeviceToken = DefaultShared.getStringValue(getApplicationContext(), "deviceToken", "");
        Log.e("登录获取mDeviceToken", "===========" + mDeviceToken);

        // A missing or empty "Where" extra becomes "". A switch on a null String would throw
        // NullPointerException, so the routing switches depend on this.
        String where2 = getIntent().getStringExtra("Where");
        where = TextUtils.isEmpty(where2) ? "" : where2;
        Log.e("登录收到的Where", "==========" + where);

    }

    /**
     * One handler covers seven views: back, request code, login, two agreement checkbox rows and
     * two agreement text links.
     */
    @OnClick({R.id.login_back, R.id.login_tv_code, R.id.login_btn_login, R.id.login_ll_agree,
            R.id.login_ll_agree2, R.id.login_tv_agree, R.id.login_tv_agree2})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back row closes the screen without any result, so the caller sees the user as
            // still logged out.
            case R.id.login_back:
                finish();
                break;
            // 点击getCode，获取验证码
            case R.id.login_tv_code: {
                // Checks run in order and stop at the first failure. For example, "1381234" is not
                // empty but has 7 characters, which is under 11, so the "correct number" toast
                // shows and isMobile is never called.
                phone = loginEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "手机号不能为空");
                } else if (loginEtPhone.length() < 11) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "请输入正确的手机号码");
                } else if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showErrorToasty(LoginActivity.this, "手机号格式不正确");
                } else {
                    // Reached only when the number is non-empty, at least 11 characters and
                    // accepted by isMobile, so the query string always carries a checked number.
                    http_code();
                }
            }
            break;
            // 点击登陆
            case R.id.login_btn_login: {
               // Login validation runs in this order: phone empty, phone length, phone format,
               // code empty, user agreement, privacy agreement. Only when all six pass is the
               // dialog shown and the request sent.
               phone = loginEtPhone.getText().toString();
               code = loginEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号不能为空");
                } else if (loginEtPhone.length() < 11) {
                    ToastUtils.showSuccessToasty(this, "请输入正确的手机号码");
                } else if (!StringUtil.isMobile(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号格式不正确");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSuccessToasty(this, "验证码不能为空");
                } else if (!flag) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                } else if (!flag2) {
                    ToastUtils.showSuccessToasty(this, "请确认APP用户保密协议");
                } else {
                    // The dialog is created before http_login so that every success, failure and
                    // error callback has a non-null dialog to dismiss.
                    dialog = LoadingUtils.createLoadingDialog(this, "正在登录...");
                    dialog.show();
                    http_login();
                }
            }
            break;
            // 用户协议选择按钮
            case R.id.login_ll_agree:
                // Each tap flips the flag and swaps the icon to match, keeping the icon and the
                // flag in step for the login check.
                if (!flag) { // true时点击为同意协议
                    flag = true;
                    loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
                } else { // 点击不选中
                    flag = false;
                    loginImgSelect.setImageResource(R.drawable.checkbox_wxz);
                }
                break;
            // 保密协议选择按钮
            case R.id.login_ll_agree2:
                // Same toggle as the first agreement, applied to the privacy flag and its icon.
                if (!flag2) {
                    flag2 = true;
                    loginImgSelect2.setImageResource(R.mipmap.xuasnzhong_login);
                } else {
                    flag2 = false;
                    loginImgSelect2.setImageResource(R.drawable.checkbox_wxz);
                }
                break;
            // APP用户使用协议书
            case R.id.login_tv_agree:
                // Request code 1001 pairs with result code 1002 in onActivityResult. Only that
                // pair marks the user agreement as accepted.
                startActivityForResult(new Intent(LoginActivity.this, UserAgreementActivity.class), 1001);
                break;
            // APP用户保密协议
            case R.id.login_tv_agree2:
                // Request code 1003 pairs with result code 1004 in onActivityResult, which marks
                // the privacy agreement as accepted.
                startActivityForResult(new Intent(LoginActivity.this, UserAgreementActivity2.class), 1003);
                break;
            default:
                break;
        }
    }
    /**
     * Handles the hardware back press on key down by finishing, and returns true so the default
     * back handling does not run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Dismissing a dialog that may still be showing before the activity goes away avoids leaking
     * its window when the screen closes mid-request.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    // 微信登录
    private void http_wxLogin(final String openId, final String nickName, final String photo) {
        // Builds a JSON body from the WeChat openId, nickname and photo plus the device token and
        // deviceType "1", then posts it to the WeChat login endpoint. A JSONException from put is
        // caught below and nothing is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("openId", openId);
            json.put("nickName", nickName);
            json.put("photo", photo);
            json.put("deviceToken", mDeviceToken);
            json.put("deviceType", "1");
            new OkHttpUtil(LoginActivity.this).
                    postJson("http://edu-server.example:8888/app/user/weixinLogin", json.toString(), new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // 返回数据含密码等信息，不输出内容
                            Log.e("微信登录data", "==========");
                            // A body of exactly "-1" opens BindingPhoneActivity. That intent
                            // carries every extra of the launching intent, so "Where" and the
                            // trial-read values survive, plus the WeChat uid, name and icon.
                            if (data.equals("-1")) {
                                ToastUtils.showSuccessToasty(LoginActivity.this, "请绑定您的手机号");
                                Intent loginIntent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
                                loginIntent.putExtras(getIntent());
                                loginIntent.putExtra("mUid", mUid);
                                loginIntent.putExtra("mName", mName);
                                loginIntent.putExtra("mIconUrl", mIconUrl);
                                startActivity(loginIntent);
                                finish();
                                dialog.dismiss();
                            }
                            // Success is signalled by errorCode "0". Only then is result read and
                            // stored.
                            JSONObject json = new JSONObject(data);
                            if (json.getString("errorCode").equals("0")) {
                                JSONObject json2 = json.getJSONObject("result");
                                //保存用户id
                                DefaultShared.putStringValue(LoginActivity.this, "id", json2.getString("id"));
                                userId = json2.getString("id");
                                DefaultShared.putStringValue(LoginActivity.this, "province", json2.getString("province"));
                                DefaultShared.putStringValue(LoginActivity.this, "address", json2.getString("address"));
                                DefaultShared.putStringValue(LoginActivity.this, "integral", json2.getString("integral"));
                                DefaultShared.putStringValue(LoginActivity.this, "isAuthStatus", json2.getString("isAuthStatus"));
                                DefaultShared.putStringValue(LoginActivity.this, "isPayPassword", json2.getString("isPayPassword"));
                                DefaultShared.putStringValue(LoginActivity.this, "money", json2.getString("money"));
                                DefaultShared.putStringValue(LoginActivity.this, "nickName", json2.getString("nickName"));
                                DefaultShared.putStringValue(LoginActivity.this, "password", json2.getString("password"));
                                DefaultShared.putStringValue(LoginActivity.this, "payPassword", json2.getString("payPassword"));
                                DefaultShared.putStringValue(LoginActivity.this, "phone", json2.getString("phone"));
                                DefaultShared.putStringValue(LoginActivity.this, "photo", json2.getString("photo"));
                                DefaultShared.putStringValue(LoginActivity.this, "realName", json2.getString("realName"));
                                DefaultShared.putStringValue(LoginActivity.this, "sex", json2.getString("sex"));
                                //保存第一次登陆手机号
                                DefaultShared.putStringValue(LoginActivity.this, "isFirst", json2.getString("phone"));
                                DefaultShared.putStringValue(LoginActivity.this, "isNewUser", json2.getString("isNewUser"));
                                DefaultShared.putStringValue(LoginActivity.this, "isBuyVip", json2.getString("isBuyVip"));

                                ToastUtils.showSuccessToasty(LoginActivity.this, "微信授权成功，登录成功");

                                // 根据跳转页面的名称跳转到该页面
                                switch (where) {
                                    case "":
                                        mBackLinear.setVisibility(View.GONE);
                                        mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "distribution":
                                        mBackLinear.setVisibility(View.GONE);
                                        mIntent = new Intent(LoginActivity.this, Distribution2Activity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "bookDetails": // 书籍详情
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "videoDetails": // 视频详情
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, VideoDetailsActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    // 我的资源
                                    case "myResources":
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, MyResourcesActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    // Trial reading copies the extras its destination needs, then
                                    // hands off to initUserInfo instead of starting a screen here.
                                    case "testRead":  // 体验阅读
                                        onlyReadType = getIntent().getStringExtra("onlyReadType");

                                        // Types "1" and "2" both take a book id and name. Type "3"
                                        // takes the video id, name and type, and reads the chapter
                                        // number from the "bookNumber" extra.
                                        if (onlyReadType.equals("1")) {
                                            mBookId = getIntent().getStringExtra("mBookId");
                                            bookName = getIntent().getStringExtra("bookName");
                                        }
                                        if (onlyReadType.equals("2")) {
                                            mBookId = getIntent().getStringExtra("mBookId");
                                            bookName = getIntent().getStringExtra("bookName");
                                        }
                                        if (onlyReadType.equals("3")) {
                                            videoId = getIntent().getStringExtra("videoId");
                                            videoName = getIntent().getStringExtra("videoName");
                                            mBookNumber = getIntent().getStringExtra("bookNumber");
                                            videoType = getIntent().getStringExtra("videoType");
                                        }
                                        // Price, discount, feedId and whereComeFrom are read for
                                        // every trial type and are null when the caller did not
                                        // supply them.
                                        price = getIntent().getStringExtra("price");
                                        discount = getIntent().getStringExtra("discount");
                                        feedId = getIntent().getStringExtra("feedId");
                                        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        initUserInfo();
                                        break;
                                    // 购买会员界面
                                    case "buyVip":
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, MemberActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "audioDetails": // 音频详情界面
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, AudioDetailActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "shopDetails": // 商品详情界面
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, ShopDetailsActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "newsDetails":   // 时政详情界面
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, NewsDetailsActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "imagePager":   // 大图展示界面
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, ImagePagerActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "me":   // 我的界面
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        // Index 4 is passed so MainActivity can open with its "my"
                                        // page selected.
                                        mIntent.putExtra("fragmentIndex", 4); // 跳转到我的界面
                                        startActivity(mIntent);
                                        break;
                                    case "shuyouquan":   // 书友圈
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, ShuyouquanActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "paiming":   // 排名
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, PaimingActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "fabiao":   // 发表
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, FabiaoActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    case "banquan":   // 版权
                                        mBackLinear.setVisibility(View.VISIBLE);
                                        mIntent = new Intent(LoginActivity.this, CopyrightActivity.class);
                                        startActivity(mIntent);
                                        break;
                                    default:
                                        mBackLinear.setVisibility(View.GONE);
                                        mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        startActivity(mIntent);
                                        break;
                                }
                                dialog.dismiss();
                                // The trial-read route is not finished here, because initUserInfo
                                // finishes the screen only after its own response arrives.
                                if (!"testRead".equals(where)) {
                                    finish();
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            Log.e("微信登录onError", "==========" + error);
                            dialog.dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact request and result pairs 1001/1002 and 1003/1004 set a flag. For example,
     * returning 1002 for request 1003 changes nothing. These results only ever set a flag to true;
     * un-ticking happens only by tapping the row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            flag = true;
            loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
        } else if (requestCode == 1003 && resultCode == 1004) {
            flag2 = true;
            loginImgSelect2.setImageResource(R.mipmap.xuasnzhong_login);
        }
    }

    /**
     * 获取验证码
     */
    private void http_code() {
        // Sends a GET with the checked phone appended as the "phone" query value. On success it
        // toasts and starts a new countdown object on the code TextView; on error it only toasts.
        new OkHttpUtil(this).
                get("http://edu-server.example:8888/app/user/sendMsg?phone=" + phone, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        ToastUtils.showSuccessToasty(LoginActivity.this, "获取成功");
                        //countdown倒计时60s，interval间隔1s
                        DaoJiShiUtils daoJiShiUtils = new DaoJiShiUtils(60 * 1000L, 1000L, loginTvCode);
                        daoJiShiUtils.start();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(LoginActivity.this, "获取失败");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * 普通登陆
     */
    private void http_login() {
        // Builds the phone-login JSON body with the phone, the code under "codeRandom", the device
        // token and deviceType "1", then posts it. A JSONException from put is caught below, and
        // the dialog shown by onClick then stays up.
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("codeRandom", code);
            json.put("deviceToken", mDeviceToken);
            json.put("deviceType", "1");

            // The WeChat identity is attached only when mUid is non-empty, so the server can link
            // the WeChat account to this phone.
            if (!mUid.equals("")) {
                json.put("openId", mUid);
                json.put("nickName", mName);
                json.put("photo", mIconUrl);
            }

            new OkHttpUtil(LoginActivity.this).
                    postJson("http://edu-server.example:8888/app/user/login", json.toString(), new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String data) throws JSONException {
                            // 返回数据含密码等信息，不输出内容
                            Log.e("登录返回", "======");
                            if (LoginActivity.this == null)
                                return;
                            // A body of exactly "-1" is treated as a failed login: the dialog
                            // closes, an error toast shows and nothing is stored.
                            if (data.equals("-1")) {
                                dialog.dismiss();
                                ToastUtils.showErrorToasty(LoginActivity.this, "登录失败");
                            } else {
                                JSONObject json = new JSONObject(data);
                                // A parsed body whose errorCode is not "0" goes to the else branch
                                // below, which also shows the failure toast.
                                if (json.getString("errorCode").equals("0")) {
                                    JSONObject json2 = json.getJSONObject("result");
                                    //保存用户id
                                    DefaultShared.putStringValue(LoginActivity.this, "id", json2.getString("id"));
                                    userId = json2.getString("id");
                                    DefaultShared.putStringValue(LoginActivity.this, "province", json2.getString("province"));
                                    DefaultShared.putStringValue(LoginActivity.this, "address", json2.getString("address"));
                                    DefaultShared.putStringValue(LoginActivity.this, "integral", json2.getString("integral"));
                                    DefaultShared.putStringValue(LoginActivity.this, "isAuthStatus", json2.getString("isAuthStatus"));
                                    DefaultShared.putStringValue(LoginActivity.this, "isPayPassword", json2.getString("isPayPassword"));
                                    DefaultShared.putStringValue(LoginActivity.this, "money", json2.getString("money"));
                                    DefaultShared.putStringValue(LoginActivity.this, "nickName", json2.getString("nickName"));
                                    DefaultShared.putStringValue(LoginActivity.this, "password", json2.getString("password"));
                                    DefaultShared.putStringValue(LoginActivity.this, "payPassword", json2.getString("payPassword"));
                                    DefaultShared.putStringValue(LoginActivity.this, "phone", json2.getString("phone"));
                                    DefaultShared.putStringValue(LoginActivity.this, "photo", json2.getString("photo"));
                                    DefaultShared.putStringValue(LoginActivity.this, "realName", json2.getString("realName"));
                                    DefaultShared.putStringValue(LoginActivity.this, "sex", json2.getString("sex"));
                                    //保存第一次登陆手机号
                                    DefaultShared.putStringValue(LoginActivity.this, "isFirst", json2.getString("phone"));
                                    DefaultShared.putStringValue(LoginActivity.this, "isNewUser", json2.getString("isNewUser"));
                                    DefaultShared.putStringValue(LoginActivity.this, "isBuyVip", json2.getString("isBuyVip"));
                                    ToastUtils.showSuccessToasty(LoginActivity.this, "登录成功");
                                    // 根据跳转页面的名称跳转到该页面
                                    switch (where) {
                                        case "":
                                            mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "distribution":
                                            mBackLinear.setVisibility(View.GONE);
                                            mIntent = new Intent(LoginActivity.this, Distribution2Activity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "bookDetails": // 书籍详情
                                            mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "videoDetails": // 视频详情
                                            mIntent = new Intent(LoginActivity.this, VideoDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        // Types "1" and "2" read book id and name. Type "3" reads
                                        // video fields and takes the chapter number from the
                                        // "mBookNumber" extra.
                                        case "testRead":  // 体验阅读
                                            onlyReadType = getIntent().getStringExtra("onlyReadType");
                                            if (onlyReadType.equals("1")) {
                                                mBookId = getIntent().getStringExtra("mBookId");
                                                bookName = getIntent().getStringExtra("bookName");
                                            }

                                            if (onlyReadType.equals("2")) {
                                                mBookId = getIntent().getStringExtra("mBookId");
                                                bookName = getIntent().getStringExtra("bookName");
                                            }
                                            if (onlyReadType.equals("3")) {
                                                videoId = getIntent().getStringExtra("videoId");
                                                videoName = getIntent().getStringExtra("videoName");
                                                mBookNumber = getIntent().getStringExtra("mBookNumber");
                                                videoType = getIntent().getStringExtra("videoType");
                                            }
                                            price = getIntent().getStringExtra("price");
                                            discount = getIntent().getStringExtra("discount");
                                            feedId = getIntent().getStringExtra("feedId");
                                            whereComeFrom = getIntent().getStringExtra("whereComeFrom");
                                            mBackLinear.setVisibility(View.VISIBLE);
                                            // initUserInfo starts the trial-read destination and
                                            // finishes this screen once the VIP state is known.
                                            initUserInfo();
                                            break;
                                        // 购买会员界面
                                        case "buyVip":
                                            mIntent = new Intent(LoginActivity.this, MemberActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "audioDetails": // 音频详情界面
                                            mIntent = new Intent(LoginActivity.this, AudioDetailActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "shopDetails": // 商品详情界面
                                            mIntent = new Intent(LoginActivity.this, ShopDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "newsDetails":   // 时政详情界面
                                            mIntent = new Intent(LoginActivity.this, NewsDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "imagePager":   // 大图展示界面
                                            mIntent = new Intent(LoginActivity.this, ImagePagerActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "me":   // 我的界面
                                            mBackLinear.setVisibility(View.VISIBLE);
                                            mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                            // Index 4 is passed so MainActivity can open with its
                                            // "my" page selected.
                                            mIntent.putExtra("fragmentIndex", 4); // 跳转到我的界面
                                            startActivity(mIntent);
                                            break;
                                        case "shuyouquan":   // 书友圈
                                            mIntent = new Intent(LoginActivity.this, ShuyouquanActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "paiming":   // 排名
                                            mIntent = new Intent(LoginActivity.this, PaimingActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "fabiao":   // 发表
                                            mIntent = new Intent(LoginActivity.this, FabiaoActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "banquan":   // 版权
                                            mIntent = new Intent(LoginActivity.this, CopyrightActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        // Opens JiFenDetailsActivity with no extras.
                                        case "JiFenExchange":   // 积分明细
                                            mIntent = new Intent(LoginActivity.this, JiFenDetailsActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        // Any unmatched key, including one from a caller this
                                        // table does not list, lands on MainActivity.
                                        default:
                                            mIntent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(mIntent);
                                            break;
                                    }

                                    dialog.dismiss();
                                    // Every route except "testRead" closes the login screen now.
                                    // "testRead" waits for initUserInfo.
                                    if (!"testRead".equals(where)) {
                                        finish();
                                    }
                                } else {
                                    // A non-"0" errorCode stores nothing and keeps the user on
                                    // this screen to retry.
                                    dialog.dismiss();
                                    ToastUtils.showErrorToasty(LoginActivity.this, "登录失败");
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user record by userId and uses result.isVip to choose where a trial read goes.
     * With isVip "1", types "1" and "2" open BookDetailsActivity with "feedId" and type "3" opens
     * VideoDetailsActivity with "Id". Any other isVip value opens OnlyTwoChapterActivity with
     * "feedId". For example, isVip "0" with type "3" still opens OnlyTwoChapterActivity, carrying
     * the video extras.
     */
    private void initUserInfo() {
        new OkHttpUtil(this).
                get("http://edu-server.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("个人信息返回", "========" + data);
                        JSONObject json = new JSONObject(data);
                        JSONObject json2 = json.getJSONObject("result");
                        isVip = json2.getString("isVip");
                        if (isVip.equals("1")) {
                            if (onlyReadType.equals("1")) {
                                mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                                mIntent.putExtra("feedId", feedId);
                            }
                            if (onlyReadType.equals("2")) {
                                mIntent = new Intent(LoginActivity.this, BookDetailsActivity.class);
                                mIntent.putExtra("feedId", feedId);
                            }
                            if (onlyReadType.equals("3")) {
                                mIntent = new Intent(LoginActivity.this, VideoDetailsActivity.class);
                                mIntent.putExtra("Id", feedId);
                            }
                        } else {
                            mIntent = new Intent(LoginActivity.this, OnlyTwoChapterActivity.class);
                            mIntent.putExtra("feedId", feedId);
                        }
                        // The same trial-read extras are added whichever screen was chosen. The
                        // book id goes under both "mBookId" and "bookId", so a destination reading
                        // either key finds it.
                        mIntent.putExtra("userId", userId);
                        mIntent.putExtra("onlyReadType", onlyReadType);
                        mIntent.putExtra("mBookId", mBookId);
                        mIntent.putExtra("bookId", mBookId);
                        // The integral value was written to DefaultShared by the login callback
                        // just before this call; "0" is used only if it is absent.
                        mIntent.putExtra("integral", DefaultShared.getStringValue(LoginActivity.this, "integral", "0"));
                        mIntent.putExtra("bookName", bookName);
                        mIntent.putExtra("videoId", videoId);
                        mIntent.putExtra("videoName", videoName);
                        mIntent.putExtra("videoType", videoType);
                        mIntent.putExtra("bookNumber", mBookNumber);
                        mIntent.putExtra("price", price);
                        mIntent.putExtra("discount", discount);
                        mIntent.putExtra("whereComeFrom", whereComeFrom);
                        Log.e("登录传出的userId", "===========" + userId);
                        Log.e("登录传出的onlyReadType", "===========" + onlyReadType);
                        Log.e("登录传出的videoName", "===========" + videoName);
                        Log.e("登录传出的videoId", "===========" + videoId);
                        Log.e("登录传出的videoType", "===========" + videoType);
                        Log.e("登录传出的price", "===========" + price);
                        Log.e("登录传出的feedId", "===========" + feedId);
                        Log.e("登录传出的whereComeFrom", "===========" + whereComeFrom);
                        // The login screen closes only after the destination starts, so the
                        // trial-read route leaves no login screen behind on success.
                        startActivity(mIntent);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showErrorToasty(LoginActivity.this, "获取用户信息失败");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }
}
