/*
 * Shows a question discussion screen with a translucent, light status bar and a back control that
 * closes it. onCreate binds the views, styles the status bar, and reads the "webType" intent extra
 * and the stored "id" value. initView then attaches the click listeners.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.StatusBarUtils;

/**
 * 问题讨论
 */
public class QandAActivity extends AppCompatActivity {
    @BindView(R.id.qanda_title_share)
    ImageView shareIv;
    @BindView(R.id.qanda_title_left)
    LinearLayout backRelative;

    private String webType = "";
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_and_a);
        // Binding must follow setContentView, since initView sets listeners on shareIv and
        // backRelative and would fail on null fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        webType = this.getIntent().getStringExtra("webType");
        // The default argument makes userId empty rather than null when no value is stored.
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    private void initView() {
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        backRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
