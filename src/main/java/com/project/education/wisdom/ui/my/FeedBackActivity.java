/*
 * Feedback screen that only inflates its layout, so any behaviour comes from the layout and
 * BaseActivity.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }
}
