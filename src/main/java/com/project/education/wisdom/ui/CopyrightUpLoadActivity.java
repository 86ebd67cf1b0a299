/*
 * Upload page whose confirm button opens the finish page; it takes no input and sends nothing.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;

/**
 * 简介：作品上传页
 */
public class CopyrightUpLoadActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_upload;
    }

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);

    }

    @OnClick(R.id.sureTv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sureTv:
                // Each tap opens a new finish page; this page is not closed when it does.
                startActivity(new Intent(this, CopyrightFinshActivity.class));
                break;
        }
    }
}
