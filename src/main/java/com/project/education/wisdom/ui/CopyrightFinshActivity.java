/*
 * Confirmation screen after the details form. Its back action and its right-hand text button each
 * post a different EventBus event and then close the screen.
 */
package com.project.education.wisdom.ui;

import android.view.View;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.EventMessage;
import com.project.education.wisdom.consts.AppConstant;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写信息完成页
 */

public class CopyrightFinshActivity extends BaseActivity {

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.copy_finsh_title);

        rightTv.setText(R.string.copy_finsh_go);
        rightTv.setVisibility(View.VISIBLE);
    }

    @Override//返回
    protected void close() {
        // Back announces EVENT_PROOF_FINISH to subscribers before finishing.
        EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_PROOF_FINISH));
        finish();
    }

    @Override
    protected void menu() {
        // The right-hand button posts EVENT_PROOF instead. Which screen reacts depends on the
        // subscribers.
        EventBus.getDefault().post(new EventMessage(AppConstant.EVENT_PROOF));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_finish;
    }
}
