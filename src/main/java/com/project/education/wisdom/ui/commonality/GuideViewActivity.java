/*
 * Shows a three-page onboarding pager, then sends the user to the main screen or the login screen
 * once the finish button on the last page is tapped. initView inflates the pages into mList and
 * hands them to an inline PagerAdapter. The finish button calls initSkip, which reads the stored
 * id and phone and posts a delayed message to handler. The handler starts MainActivity for message
 * 200 or LoginActivity for 100, then finishes this activity, and onDestroy discards any message
 * still pending.
 */
package com.project.education.wisdom.ui.commonality;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.StringUtil;

import java.util.ArrayList;

public class GuideViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private View firstGuideView;
    private View secondGuideView;
    private View thirdGuideView;

    private ArrayList<View> mList;

    private String id = null;
    private String phone = null;

    /**
     * Created during field initialization, so it is bound to the thread that builds the activity,
     * the main thread. finish runs for any message, including one whose what matches neither code.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                startActivity(new Intent(GuideViewActivity.this, LoginActivity.class));
            } else if (msg.what == 200) {
                startActivity(new Intent(GuideViewActivity.this, MainActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guideview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION exist from API 19, so older
        // devices keep opaque system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();
        DefaultShared.putStringValue(GuideViewActivity.this,"isFirst","phone");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Without this, a message posted less than a second before the activity is destroyed would
        // still start the next screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initSkip() {
            id = DefaultShared.getStringValue(this, "id", "");
            phone = DefaultShared.getStringValue(this, "phone", "");
            Log.e("引导phone","========"+phone);
            // Tapping finish twice within a second cancels the first message, so only one
            // navigation happens: taps at 0 ms and 500 ms give a single start at 1500 ms.
            handler.removeCallbacksAndMessages(null);
            // - 已登录
            if (!StringUtil.isNull(id) && !StringUtil.isNull(phone)) {
                handler.sendEmptyMessageDelayed(200,1000);
                // - 未登录
            } else {
                handler.sendEmptyMessageDelayed(100,1000);
            }
    }
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem( ViewGroup container, int position) {
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem( ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject( View arg0,  Object arg1) {
            return arg0 == arg1;
        }

    };

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化引导页视图列表
        firstGuideView = inflater.inflate(R.layout.viewpage_guide01, null);
        secondGuideView = inflater.inflate(R.layout.viewpage_guide02, null);
        thirdGuideView = inflater.inflate(R.layout.viewpage_guide03, null);
        // The finish button is forced visible on the third page only, and its tap is the one path
        // in this activity into initSkip.
        thirdGuideView.findViewById(R.id.bt_finish).setVisibility(View.VISIBLE);
        thirdGuideView.findViewById(R.id.bt_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                initSkip();
			}
		});
        mList = new ArrayList<View>();
        mList.add(firstGuideView);
        mList.add(secondGuideView);
        mList.add(thirdGuideView);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2) {


    }

    @Override
    public void onPageSelected( int arg0) {

    }

}
