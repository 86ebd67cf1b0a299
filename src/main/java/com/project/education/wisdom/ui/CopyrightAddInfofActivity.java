package com.project.education.wisdom.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;

/**
 *    新增信息
 */
public class CopyrightAddInfofActivity extends BaseActivity {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.producNameTv)
    TextView producNameTv;
    @BindView(R.id.producContentEt)
    EditText producContentEt;
    @BindView(R.id.explainEt)
    EditText explainEt;

    @Override
    protected void initView() {
        leftIv.setImageResource( R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.authen_add_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_addinfo;
    }

    @OnClick({ R.id.nextTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nextTv:
                // Opens the next step. No field values are put into the intent.
                Intent intent=new Intent(this,CopyrightGuaranteeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
