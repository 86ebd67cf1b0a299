/*
 * Binds a phone number to a login. The user requests an SMS code for the typed number, enters it
 * and ticks the agreement, and the code is then posted together with the device token and any
 * third-party identity passed in by the caller. On success the returned profile is written field
 * by field into DefaultShared. The "Where" extra read in onCreate then decides which screen opens
 * next, and most detail routes forward the caller's extras unchanged. The "testRead" route adds a
 * second request that refreshes user info and picks between full and trial content by the VIP
 * flag.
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
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
import com.project.education.wisdom.ui.my.UserAgreementActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DaoJiShiUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingPhoneActivity extends AppCompatActivity {


    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_tv_code)
    TextView loginTvCode;
    @BindView(R.id.login_et_code)
    EditText loginEtCode;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_img_select)
    ImageView loginImgSelect;
    @BindView(R.id.login_ll_agree)
    LinearLayout loginLlAgree;
    /**
     * phone and code are copied from the inputs at click time and read later by http_code and
     * http_login, so each request uses what was typed when the button was pressed.
     */
    private String phone = "",code="";
    private Intent mIntent;
    /**
     * Read once in onCreate with "" as the default, so the login body always carries a deviceToken
     * key even if none was stored.
     */
    private String mDeviceToken = "";
    /**
     * Third-party account data taken from the launching intent; only mUid decides whether openId,
     * nickName and photo are added to the login body.
     */
    private String mUid = "", mName = "", mIconUrl = "";
    /**
     * Created once per login attempt and kept in a field because the login callbacks dismiss it
     * later; onDestroy dismisses it too if it is still set.
     */
    private Dialog dialog;
    private long exitTime = 0;
    /**
     * Agreement state: login is refused while this is false. The agree row toggles it, and it is
     * forced true when the agreement screen returns result 1002.
     */
    private boolean flag = false;
    /**
     * Route chosen after a successful login; "" leads to MainActivity.
     */
    private String where = "";
    private String price = "";
    /**
     * These fields are filled only on the testRead route and are then copied into the intent built
     * by initUserInfo.
     */
    private String onlyReadType = "";
    private String mBookId = "";
    private String bookName = "";
    private String videoId = "";
    private String videoName = "";
    private String mBookNumber="";
    private String discount="";
    private String feedId="";
    private String userId="";
    private String whereComeFrom="";
    private String isVip="";
    private String videoType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bindingphone);

        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        mUid = getIntent().getStringExtra("mUid");
        mName = getIntent().getStringExtra("mName");
        mIconUrl = getIntent().getStringExtra("mIconUrl");
        mDeviceToken = DefaultShared.getStringValue(getApplicationContext(), "deviceToken", "");
        // TextUtils.isEmpty covers both null and "", so where is never null; a switch on a null
        // String would throw a NullPointerException.
        String where2 = getIntent().getStringExtra("Where");
        where = TextUtils.isEmpty(where2) ? "" : where2;
    }

    @OnClick({R.id.login_btn_login, R.id.login_ll_agree, R.id.login_tv_agree,R.id.login_tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Checks run in a fixed order and stop at the first failure with a toast: empty
                // number, fewer than 11 characters, StringUtil.isMobile rejecting it, empty code,
                // then an unticked agreement. Only when every check passes is the loading dialog
                // shown and the request sent.
                phone = loginEtPhone.getText().toString();
                code=loginEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showSuccessToasty(this, "手机号不能为空");
                } else {
                    // The length comes from the EditText's text. For example, "1380013800" has 10
                    // characters, so it stops here with a toast and never reaches isMobile.
                    if (loginEtPhone.length() < 11) {
                        ToastUtils.showSuccessToasty(this, "请输入正确的手机号码");
                    } else {
                        if (StringUtil.isMobile(phone)) {
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.showSuccessToasty(this, "验证码不能为空");
                            } else {
                                if (!flag) {
                                    ToastUtils.showSuccessToasty(this, "请确认APP用户使用协议书");
                                } else {
                                    dialog = LoadingUtils.createLoadingDialog(this, "正在登录...");
                                    dialog.show();
                                    http_login();
                                }
                            }
                        } else {
                            ToastUtils.showSuccessToasty(this, "手机号格式不正确");
                        }
                    }
                }


                break;

            case R.id.login_ll_agree:
                // Each tap flips flag and swaps the checkbox image so that the picture matches the
                // state.
                if (!flag) {
                    flag = true;
                    loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
                } else {
                    flag = false;
                    loginImgSelect.setImageResource(R.drawable.checkbox_wxz);

                }
                break;

            case R.id.login_tv_agree:
                Intent intent = new Intent(BindingPhoneActivity.this, UserAgreementActivity.class);
                // Request code 1001 is matched in onActivityResult together with result 1002 to
                // tick the agreement automatically.
                startActivityForResult(intent, 1001);
                break;
            case R.id.login_tv_code:
                // Same number checks as for login, but without the code and agreement checks,
                // because the user asks for the code before having one.
                phone = loginEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showErrorToasty(this, "手机号不能为空");
                } else {
                    if (loginEtPhone.length() < 11) {
                        ToastUtils.showErrorToasty(this, "请输入正确的手机号码");
                    } else {
                        if (StringUtil.isMobile(phone)) {
                            http_code();
                        } else {
                            ToastUtils.showErrorToasty(this, "手机号格式不正确");
                        }
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (dialog!=null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the user backing out of the agreement screen, leaves flag
        // and the image unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            flag = true;
            loginImgSelect.setImageResource(R.mipmap.xuasnzhong_login);
        }

    }

    private void http_code(){
        // The phone number is appended to the query as typed; it has already passed the length and
        // isMobile checks in onClick.
        new OkHttpUtil(this).get("http://edu-api.example:8888/app/user/sendMsg?phone=" + phone, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                ToastUtils.showSuccessToasty(BindingPhoneActivity.this,"获取成功");
                // DaoJiShiUtils is given 60000, 1000 and the code label, and is started only after
                // a successful send; a failed send shows a toast and leaves the label as it was.
                DaoJiShiUtils daoJiShiUtils = new DaoJiShiUtils(60000, 1000, loginTvCode);
                daoJiShiUtils.start();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(BindingPhoneActivity.this, "验证码获取失败，请重试");
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void http_login() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("codeRandom", code);
            jsonObject.put("deviceToken", mDeviceToken);
            // deviceType is always sent as "1" from this screen.
            jsonObject.put("deviceType", "1");
            // With a non-empty mUid the third-party identity is sent along with the phone login;
            // with an empty mUid only phone, code and device fields go out.
            if (!mUid.equals("")) {
                jsonObject.put("openId", mUid);
                jsonObject.put("nickName", mName);
                jsonObject.put("photo",mIconUrl);
            }

            new OkHttpUtil(BindingPhoneActivity.this).postJson(
                    "http://edu-api.example:8888/app/user/login"
                    , jsonObject.toString(), new OkHttpUtil.HttpCallback() {
                        @Override
                        public void onSuccess(String response) throws JSONException {
                            // A bare "-1" body is treated as failure before any parsing, so new
                            // JSONObject is never called on it.
                            if (response.equals("-1")) {
                                dialog.dismiss();
                                ToastUtils.showErrorToasty(BindingPhoneActivity.this, "登录失败");
                            } else {
                                JSONObject outerObject = new JSONObject(response);
                                // errorCode is compared as the string "0"; any other value
                                // dismisses the dialog and shows a failure toast.
                                if (outerObject.getString("errorCode").equals("0")) {
                                    JSONObject innerObject = outerObject.getJSONObject("result");
                                    //用户ID
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "id", innerObject.getString("id"));
                                    // Kept in a field as well, because on the testRead route
                                    // initUserInfo sends it as the id in the refresh query.
                                    userId = innerObject.getString("id");
                                    //用户所在省份
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "province", innerObject.getString("province"));
                                    //用户详细地址
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "address", innerObject.getString("address"));
                                    //用户积分
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "integral", innerObject.getString("integral"));
                                    //认证状态
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "isAuthStatus", innerObject.getString("isAuthStatus"));
                                    //是否已经设置过支付密码
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "isPayPassword", innerObject.getString("isPayPassword"));
                                    //用户钱包余额
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "money", innerObject.getString("money"));
                                    //用户昵称
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "nickName", innerObject.getString("nickName"));
                                    //用户密码
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "password", innerObject.getString("password"));
                                    //用户支付密码
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "payPassword", innerObject.getString("payPassword"));
                                    //用户手机号码
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "phone", innerObject.getString("phone"));
                                    //用户头像
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "photo", innerObject.getString("photo"));
                                    //用户真实名称
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "realName", innerObject.getString("realName"));
                                    //用户性别
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "sex", innerObject.getString("sex"));
                                    //是否第一次
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "isFirst", innerObject.getString("phone"));
                                    //是否新用户
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "isNewUser", innerObject.getString("isNewUser"));
                                    //是否购买VIP
                                    DefaultShared.putStringValue(BindingPhoneActivity.this, "isBuyVip", innerObject.getString("isBuyVip"));
                                    // The profile values are stored before navigation, so the next
                                    // screen can read them from DefaultShared.
                                    ToastUtils.showSuccessToasty(BindingPhoneActivity.this, "登录成功");

                                    // For example, "me" opens MainActivity with fragmentIndex 4,
                                    // while "" or any unknown value opens MainActivity without it.
                                    // Detail routes copy every incoming extra with
                                    // putExtras(getIntent()), so the target receives the same ids
                                    // the caller passed here.
                                    switch (where) {
                                        case "me":
                                            mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                            mIntent.putExtra("fragmentIndex", 4);
                                            startActivity(mIntent);
                                            break;
                                        case "":
                                            mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "bookDetails":
                                            mIntent = new Intent(BindingPhoneActivity.this, BookDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "testRead":
                                          // onlyReadType selects which ids to read: "1" and "2"
                                          // read the book id and name, and "3" reads the video
                                          // fields. price, discount, feedId and whereComeFrom are
                                          // read for every type.
                                          onlyReadType=getIntent().getStringExtra("onlyReadType");
                                          if (onlyReadType.equals("1")){
                                              mBookId=getIntent().getStringExtra("mBookId");
                                              bookName=getIntent().getStringExtra("bookName");
                                          }
                                            if (onlyReadType.equals("2")){
                                                mBookId=getIntent().getStringExtra("mBookId");
                                                bookName=getIntent().getStringExtra("bookName");

                                            }
                                            if (onlyReadType.equals("3")){
                                              videoId=  getIntent().getStringExtra("videoId");
                                              videoName= getIntent().getStringExtra("videoName");
                                              mBookNumber= getIntent().getStringExtra("mBookNumber");
                                              videoType= getIntent().getStringExtra("videoType");

                                            }
                                            price=getIntent().getStringExtra("price");
                                            discount = getIntent().getStringExtra("discount");
                                            feedId=getIntent().getStringExtra("feedId");
                                            whereComeFrom=getIntent().getStringExtra("whereComeFrom");
                                            // No screen opens in this case; navigation waits for
                                            // the refresh request in initUserInfo.
                                            initUserInfo();
                                          break;
                                        case "audioDetails":
                                            mIntent = new Intent(BindingPhoneActivity.this, AudioDetailActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "buyVip":
                                            mIntent = new Intent(BindingPhoneActivity.this, MemberActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "newsDetails":
                                            mIntent = new Intent(BindingPhoneActivity.this, NewsDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "videoDetails":
                                            mIntent = new Intent(BindingPhoneActivity.this, VideoDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "shopDetails":
                                            mIntent = new Intent(BindingPhoneActivity.this, ShopDetailsActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        case "myResources":
                                            mIntent = new Intent(BindingPhoneActivity.this, MyResourcesActivity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "distribution":
                                            mIntent=new Intent(BindingPhoneActivity.this, Distribution2Activity.class);
                                            startActivity(mIntent);
                                            break;
                                        case "imagePager":
                                            mIntent = new Intent(BindingPhoneActivity.this, ImagePagerActivity.class);
                                            mIntent.putExtras(getIntent());
                                            startActivity(mIntent);
                                            break;
                                        default:
                                            mIntent = new Intent(BindingPhoneActivity.this, MainActivity.class);
                                            startActivity(mIntent);
                                            break;
                                    }
                                    // The dialog is dismissed after the next screen has been
                                    // started, for every route.
                                    dialog.dismiss();
                                    // The testRead route keeps this activity alive so that
                                    // initUserInfo's callback can start the chosen screen and then
                                    // finish it.
                                    if (!"testRead".equals(where)) {
                                        finish();
                                    }
                                } else {
                                    dialog.dismiss();
                                    ToastUtils.showErrorToasty(BindingPhoneActivity.this, "登录失败");
                                }
                            }
                        }


                        @Override
                        public void onError(String error) {
                            // A network failure only dismisses the dialog, with no toast; the
                            // typed number and code stay in place for another try.
                            dialog.dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        } catch (JSONException e) {
            // A failure while building the body is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to LoginActivity instead of the previous screen and finishes this one;
        // returning true consumes the event, so super is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(BindingPhoneActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initUserInfo(){
        // userId was set from the login response just before this is called.
        new OkHttpUtil(this).get("http://edu-api.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("个人信息返回", "========" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                isVip=jsonObject1.getString("isVip");
                // When isVip is "1", onlyReadType picks the full screen: "1" or "2" open
                // BookDetailsActivity with feedId, and "3" opens VideoDetailsActivity with feedId
                // under the key "Id". Any other isVip opens OnlyTwoChapterActivity. For example,
                // isVip "0" with onlyReadType "3" opens OnlyTwoChapterActivity.
                if (isVip.equals("1")){
                    if (onlyReadType.equals("1")){
                        mIntent = new Intent(BindingPhoneActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId", feedId);
                    }
                    if (onlyReadType.equals("2")){
                        mIntent = new Intent(BindingPhoneActivity.this, BookDetailsActivity.class);
                        mIntent.putExtra("feedId", feedId);
                    }
                    if (onlyReadType.equals("3")) {
                        mIntent = new Intent(BindingPhoneActivity.this, VideoDetailsActivity.class);
                        mIntent.putExtra("Id", feedId);
                    }

                }
                else {
                    mIntent = new Intent(BindingPhoneActivity.this, OnlyTwoChapterActivity.class);
                    mIntent.putExtra("feedId", feedId);
                }
                // These extras are added whatever the target is; the book id goes under both
                // "mBookId" and "bookId", and fields not read for the current type keep their ""
                // defaults.
                mIntent.putExtra("userId", userId);
                mIntent.putExtra("onlyReadType", onlyReadType);
                mIntent.putExtra("mBookId", mBookId);
                mIntent.putExtra("bookId", mBookId);
                // integral was written to DefaultShared by the login callback moments earlier; "0"
                // is returned only if it is missing.
                mIntent.putExtra("integral", DefaultShared.getStringValue(BindingPhoneActivity.this, "integral", "0"));
                mIntent.putExtra("bookName", bookName);
                mIntent.putExtra("videoId", videoId);
                mIntent.putExtra("videoName", videoName);
                mIntent.putExtra("videoType",videoType);
                mIntent.putExtra("bookNumber", mBookNumber);
                mIntent.putExtra("price", price);
                mIntent.putExtra("discount",discount);
                mIntent.putExtra("whereComeFrom",whereComeFrom);
                Log.e("登录传出的userId","==========="+userId);
                Log.e("登录传出的onlyReadType","==========="+onlyReadType);
                Log.e("登录传出的videoName","==========="+videoName);
                Log.e("登录传出的videoId","==========="+videoId);
                Log.e("登录传出的videoType","==========="+videoType);
                Log.e("登录传出的price","==========="+price);
                Log.e("登录传出的feedId","==========="+feedId);
                Log.e("登录传出的whereComeFrom","==========="+whereComeFrom);
                // Finishing here ends the testRead route, which http_login deliberately left open.
                startActivity(mIntent);
                finish();
            }

            @Override
            public void onError(String error) {
                // On failure only a toast is shown; the activity stays open and nothing is
                // started.
                ToastUtils.showErrorToasty(BindingPhoneActivity.this, "获取用户信息失败，请重试");
            }

            @Override
            public void onStart() {

            }
        });
    }
}
