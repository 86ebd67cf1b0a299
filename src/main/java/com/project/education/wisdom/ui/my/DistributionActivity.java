/*
 * Invite screen that shows how many friends the user has invited and how many points that earned.
 * onCreate binds the views and sets a white status bar. It then calls initView, which reads the
 * stored user id, before initData puts that id in the request URL; swapping the two calls would
 * send an empty id. A successful response's "result" object supplies the counts written into
 * inviteTvNum. Of the four click targets, only the back row does something here.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DistributionActivity extends AppCompatActivity {
    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    @BindView(R.id.invite_tv_num)
    TextView inviteTvNum;
    private String userId = "";
    private String refereeNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        initView();
        initData();
    }
    private void initData() {
        // Expects a body like
        // {"result":{"userIntegral":"30","userNumber":"3","refereeNumber":...}}, which shows
        // "已成功邀请3位好友   获得30积分". A missing key makes getJSONObject or getString throw
        // JSONException, which onSuccess declares and hands back to OkHttpUtil.
        new OkHttpUtil(this).get("http://edu-app.example:8888/app/user/findByReferee?userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                String userIntegral = jsonObject.getString("userIntegral");
                String userNumber = jsonObject.getString("userNumber");
                refereeNumber = jsonObject.getString("refereeNumber");
                inviteTvNum.setText("已成功邀请"+userNumber+"位好友   获得"+userIntegral+"积分");
            }
            @Override
            public void onError(String message) {
            }
            @Override
            public void onStart() {
            }
        });
    }
    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
    }
    @OnClick({ R.id.invite_ll_back, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_img_qq})
    public void onViewClicked(View view) {
        // Dispatches by view id; the three share icons have cases but no action.
        switch (view.getId()) {
            case R.id.invite_ll_back:
                finish();
                break;
            case R.id.invite_img_wx:
                break;
            case R.id.invite_img_wxpyq:
                break;
            case R.id.invite_img_qq:
                break;
        }
    }
}
