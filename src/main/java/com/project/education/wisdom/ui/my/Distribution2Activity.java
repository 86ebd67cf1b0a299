/*
 * Invite screen with a back button and three share icons. onCreate binds the views, makes the
 * status bar translucent with light-mode (dark) text and reads the stored user id. All taps go to
 * onViewClicked, which picks the action by view id: back finishes the screen, and each share icon
 * sends a user with no stored id to LoginActivity with "Where" set to "distribution". When an id
 * is present, a share tap does nothing further in this class.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;

public class Distribution2Activity extends AppCompatActivity {
    @BindView(R.id.invite_ll_back)
    LinearLayout inviteLlBack;
    @BindView(R.id.invite_img_wx)
    ImageView inviteImgWx;
    @BindView(R.id.invite_img_wxpyq)
    ImageView inviteImgWxpyq;
    @BindView(R.id.invite_img_qq)
    ImageView inviteImgQq;
    /**
     * Read only in onCreate, so after returning from the login screen it keeps its old value until
     * the activity is created again.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution2);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        initData();
    }
    private void initData() {
        userId = DefaultShared.getStringValue(this, "id", "");
    }
    @OnClick({ R.id.invite_ll_back, R.id.invite_img_wx, R.id.invite_img_wxpyq, R.id.invite_img_qq})
    public void onViewClicked(View view) {
        // One Intent is created per click, but only the share cases fill it in and start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.invite_ll_back:
                finish();
                break;
            case R.id.invite_img_wx:
                // A null or empty id from StringUtil.isNull counts as no logged-in user, and the
                // login screen gets "distribution" under the key "Where".
                if (StringUtil.isNull(userId)) {
                    intent.setClass(Distribution2Activity.this,LoginActivity.class);
                    intent.putExtra("Where","distribution");
                    startActivity(intent);
                }
                break;
            case R.id.invite_img_wxpyq:
                if (StringUtil.isNull(userId)) {
                    intent.setClass(Distribution2Activity.this,LoginActivity.class);
                    intent.putExtra("Where","distribution");
                    startActivity(intent);
                }
                break;
            case R.id.invite_img_qq:
                if (StringUtil.isNull(userId)) {
                    intent.setClass(Distribution2Activity.this,LoginActivity.class);
                    intent.putExtra("Where","distribution");
                    startActivity(intent);
                }
                break;
        }
    }
}
