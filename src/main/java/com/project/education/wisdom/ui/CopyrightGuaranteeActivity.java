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
 * 版权申请页面
 */
public class CopyrightGuaranteeActivity extends BaseActivity {

    @BindView(R.id.protocolCb)
    CheckBox protocolCb;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
    }

    @OnClick(R.id.sureTv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sureTv:
                // An unticked checkbox only shows a toast asking the user to tick it. Nothing is
                // started, so the flow cannot move on without agreement.
                if (!protocolCb.isChecked()) {
                    ToastUtils.show(this, "请勾选协议");
                } else {
                    Intent intent = new Intent(this, CopyrightUpLoadActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_guarantee;
    }
}
