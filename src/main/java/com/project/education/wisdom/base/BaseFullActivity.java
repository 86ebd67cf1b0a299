/*
 * Base for full-screen pages without the shared title bar. onCreate sets the subclass layout from
 * getLayoutId directly as the window content, locks portrait, calls
 * StatusBarUtils.setStatusBarTranslucent, binds views, then runs initView.
 */
package com.project.education.wisdom.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.project.education.wisdom.utils.StatusBarUtils;

public abstract class BaseFullActivity extends AppCompatActivity {
    private LinearLayout parentRootLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarTranslucent(this);
        // Binding runs after setContentView so that annotated views in the subclass layout can be
        // found.
        ButterKnife.bind(this);
        initView();
    }

    protected void close(){
        finish();
    }
    protected void menu(){

    }
    public int getLayoutId() {
        return 0;
    }

    protected abstract void initView();
}
