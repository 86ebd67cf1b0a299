/*
 * Review page with one agreement checkbox. Tapping the label toggles the box, the confirm button
 * opens the pay page only when the box is checked, and a link opens the rights protocol page. The
 * extras this page was started with go on to the pay page unchanged.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.utils.ToastUtils;

/**
 * 简介：确权审核页
 */
public class CopyrightReviewActivity extends BaseActivity {

    @BindView(R.id.protocolCb)
    CheckBox protocolCb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_review;
    }

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
    }

    @OnClick({R.id.protocolTv, R.id.sureTv, R.id.checkTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protocolTv:
                // Makes the label toggle the box, so a tap on the text works like a tap on the
                // checkbox.
                protocolCb.setChecked(!protocolCb.isChecked());
                break;
            case R.id.sureTv:
                // The pay page opens only when the box is checked, with what was handed in for
                // review: the work count ("data") and the record ids ("data1").
                if (protocolCb.isChecked()) {
                    startActivity(new Intent(this, CopyrightPayActivity.class).putExtras(getIntent()));
                } else {
                    // The pay page stays closed until the box is checked; this toast asks the user
                    // to check it.
                    ToastUtils.show(this, "请勾选协议");
                }
                break;
            case R.id.checkTv:
                startActivity(ProtocolActivity.rightProtocol(this));
                break;
        }
    }
}
