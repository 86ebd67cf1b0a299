/*
 * Wraps every subclass screen in a shared title bar. onCreate clears the window's content frame,
 * puts a vertical LinearLayout there, inflates activity_base into it, and then appends the
 * subclass layout from getLayoutId below it. After locking portrait and binding title, it wires
 * the left image to close and both the right image and the right text to menu, then calls
 * initView.
 */
package com.project.education.wisdom.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;

public abstract class BaseActivity extends AppCompatActivity {
    @BindView(R.id.title_context)
    protected TextView title;
    private LinearLayout parentRootLayout;
    protected ImageView leftIv;
    protected ImageView rightIv;
    protected TextView rightTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because the overridden setContentView inflates
        // into parentRootLayout, which stays null until this call.
        initContentView(R.layout.activity_base);
        // The default return of 0 leaves only the title bar.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding needs the title view already inflated.
        ButterKnife.bind(this);
        initBaseView();
        initView();
    }

    private void initBaseView() {
        leftIv = (ImageView) findViewById(R.id.img_left);
        rightIv = (ImageView) findViewById(R.id.title_right_image);
        rightTv = (TextView) findViewById(R.id.tv_right);
        // Each lookup above needs the inflated layouts to contain that id. If one is missing,
        // findViewById gives null and the setOnClickListener call throws.
        leftIv.setOnClickListener(onClick);
        rightIv.setOnClickListener(onClick);
        rightTv.setOnClickListener(onClick);
    }

    protected void close(){
        finish();
    }
    protected void menu(){

    }
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             switch (v.getId()){
                 case R.id.img_left:close();
                     break;
                 case R.id.title_right_image:
                 case R.id.tv_right:menu();
                     break;
             }
        }
    };

    /**
     * 创建项目最外层布局和内容布局框架
     * @param layoutID 内容布局
     */
    private void initContentView(final int layoutID) {
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        root.removeAllViews();

        //外层布局，线性垂直布局
        parentRootLayout = new LinearLayout(this);
        parentRootLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(parentRootLayout);

        //添加内容布局
        LayoutInflater.from(this).inflate(layoutID, parentRootLayout, true);
    }

    /**
     * 内容布局资源id
     *
     * @param layoutResID 内容布局
     */
    @Override
    public void setContentView(final int layoutResID) {
        // Appends to parentRootLayout instead of replacing the window content, so the title bar
        // stays on top.
        LayoutInflater.from(this).inflate(layoutResID, parentRootLayout, true);
    }

    public int getLayoutId() {
        return 0;
    }


    protected abstract void initView();
}
