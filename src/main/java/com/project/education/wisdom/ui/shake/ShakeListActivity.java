/*
 * Hosts one course column on its own screen. It takes the title from the JavaBean passed as extra
 * "bean" and gives the same bean to a ShakeClassFragment through its arguments.
 */
package com.project.education.wisdom.ui.shake;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.fragment.ShakeClassFragment;

/**
 * 首页抖课栏目的"更多"：extra "bean" 为栏目（Javabean2标题，list1条目），交给ShakeClassFragment先行显示
 */
public class ShakeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_list);
        JavaBean bean = (JavaBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.title_context)).setText(bean.getJavabean2());
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // first creation prevents a second copy.
        if (savedInstanceState == null) {
            ShakeClassFragment fragment = new ShakeClassFragment();
            Bundle args = new Bundle();
            args.putSerializable("bean", bean);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.shake_list_container, fragment).commit();
        }
    }
}
