package com.project.education.wisdom.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    private static final String TAG = ProtocolActivity.class.getSimpleName();

    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.content2)
    TextView content2;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        // This is the default heading, replaced below only when the caller passes a title id.
        title.setText(R.string.authen_pro_title);
        Intent intent = getIntent();
        if (intent != null) {
            int titles = intent.getIntExtra("title", 0);
            // 0 is both the missing-extra default and never a valid resource id, so it means keep
            // what is shown. A nonzero value goes to setText(int) as a string resource.
            if (titles != 0) {
                title.setText(titles);
            }
            int data = intent.getIntExtra("data", 0);
            if (data != 0) {
                content1.setText(data);
            }
            int data1 = intent.getIntExtra("data1", 0);
            if (data1 != 0) {
                content2.setText(data1);
            }
        }
    }

    /**
     * The copyright agreement, as the proof and review pages show it.
     */
    public static Intent rightProtocol(Context context) {
        // The extras hold int resource ids rather than text, so initView must read them with
        // getIntExtra.
        return new Intent(context, ProtocolActivity.class)
                .putExtra("title", R.string.protocol_right_title)
                .putExtra("data", R.string.protocol_right_content1)
                .putExtra("data1", R.string.protocol_right_content2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }
}
