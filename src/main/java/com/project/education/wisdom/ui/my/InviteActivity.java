/*
 * Shows how many friends the user invited and the points earned, displays the user's own invite
 * code, and lets the user activate someone else's code. initView reads the stored user id before
 * initData puts it into the GET query, and the reply fills the two text views. The activate
 * control checks that the trimmed input is not empty and posts it with the user id. On success it
 * clears the input and calls initData again so the counts refresh.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请界面
 */
public class InviteActivity extends AppCompatActivity {

    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_tv_activate)
    TextView inviteTvActivate;
    @BindView(R.id.invite_tv_code)
    TextView inviteTvCode;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    @BindView(R.id.invite_tv_num)
    TextView inviteTvNum;
    @BindView(R.id.invite_fl_xl)
    FrameLayout inviteFlXl;
    @BindView(R.id.invite_et_code)
    EditText inviteEtCode;
    private String userId = "";
    /**
     * Set from each successful fetch and shown inside the code text.
     */
    private String refereeNumber="";   //邀请码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_invite);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorWhite));
        initView();
        initData();
    }

    private void initData() {
        // userId is appended to the query string as it is, so an empty stored id gives an empty
        // userId parameter.
        new OkHttpUtil(this).get("http://api.edu-app.example:8888/app/user/findByReferee?userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                // All three values are read before any text is set, so if one key is missing,
                // getString throws and neither text view changes.
                JSONObject result1 = obj.getJSONObject("result");
                String userIntegral = result1.getString("userIntegral"); //积分
                String userNumber = result1.getString("userNumber"); //用户数量
                refereeNumber=result1.getString("refereeNumber");
                // Example: userNumber 3 and userIntegral 30 give 本周已成功邀请3位好友   获得30积分.
                inviteTvNum.setText("本周已成功邀请"+userNumber+"位好友   获得"+userIntegral+"积分");
                inviteTvCode.setText("分享我的邀请码【"+refereeNumber+"】");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(InviteActivity.this,"获取邀请信息失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
    }

    /**
     * Every listed id reaches this one method, which branches on the clicked view's id.
     */
    @OnClick({R.id.invite_ll_back, R.id.invite_tv_activate, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_img_qq, R.id.invite_fl_xl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_ll_back:
                finish();
                break;
            case R.id.invite_tv_activate:
                // Trimming makes input of only spaces count as empty, so no request is sent for
                // it.
                String code = inviteEtCode.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showErrorToasty(this,"激活码不能为空");
                }else{
                    http_activate(code);
                }
                break;
            case R.id.invite_img_wx:
                break;
            case R.id.invite_img_wxpyq:
                break;
            case R.id.invite_img_qq:
                break;
            case R.id.invite_fl_xl:
                break;
        }
    }

    //激活别人邀请码
    private void http_activate(String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("id",userId);
        params.put("refereeNumber", code);
        new OkHttpUtil(this).post("http://api.edu-app.example:8888/app/user/refereeUser",params,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(InviteActivity.this,"激活成功");
                inviteEtCode.setText("");
                // Reloads the counts so the screen reflects the activation.
                initData();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(InviteActivity.this,"激活失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The same frame view is also routed to onViewClicked(View); the binding class calls that
     * first and then this method on each click.
     */
    @OnClick(R.id.invite_fl_xl)
    public void onViewClicked() {
    }
}
