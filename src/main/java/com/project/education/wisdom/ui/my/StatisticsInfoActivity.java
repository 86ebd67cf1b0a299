/*
 * Shows two tab-and-pager pairs of reading statistics: a read-time pair with three fixed pages and
 * a read-interest pair whose pages come from a server response. onCreate binds the views with
 * ButterKnife, locks portrait and styles the status bar, and reads the stored user id. It then
 * calls initView, which builds the fixed pages and attaches the listeners. Only then does it call
 * initData, whose callback adds the interest tabs and pages. Each pager is kept in step with its
 * tab layout by two listeners: selecting a page selects the tab at the same index, and selecting a
 * tab moves the pager.
 */
package com.project.education.wisdom.ui.my;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.staticsinfo.AppReadInterestFragment;
import com.project.education.wisdom.fragment.staticsinfo.AppReadTimeFragment;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsInfoActivity extends AppCompatActivity {
    @BindView(R.id.title_left)
    LinearLayout mPadInfoTitleBack;
    @BindView(R.id.padinfo_title_rl)
    RelativeLayout mPadInfoTitleRelative;
    @BindView(R.id.padinfo_readtime_tablayout)
    TabLayout mReadTimeTabLayout;
    @BindView(R.id.padinfo_interest_tablayout)
    TabLayout mReadInterestTabLayout;
    @BindView(R.id.padinfo_readtime_viewPage)
    ViewPager mReadTimeViewPage;
    @BindView(R.id.padinfo_interest_viewPage)
    ViewPager mReadInterestViewPage;

    /**
     * Both adapters use the support fragment manager. The bar adapter is only created inside the
     * network callback, so it stays null until a response succeeds.
     */
    private ViewPageAdapter pieViewPageAdapter;
    private ViewPageAdapter barViewPageAdapter;
    /**
     * In each list, the fragment at index i is the page for tab i. Both listener pairs rely on
     * that alignment.
     */
    private List<Fragment> fragmentsPie = new ArrayList<>();
    private List<Fragment> fragmentsBar = new ArrayList<>();

    /**
     * Stays empty when no "id" is stored, and is then sent as an empty query value.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statisticsinfo);
        // Must follow setContentView, because it fills the @BindView fields from the inflated
        // layout; every view field used below is null until then.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.setStatusBarColor(this, R.color.colorTheme);
        StatusBarUtils.marginStatus(this, mPadInfoTitleRelative);
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
        initData();
    }

    private void initData() {
        // The user id is concatenated into the query as is; timeInterval is fixed at 3 for the
        // interest categories.
        new OkHttpUtil(this).get("http://app-backend.example:8888/app/ReadingRecordInfo/findReadingRecordInfoByUserId?userInfo.id=" + userId + "&timeInterval=3",
                new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        // The body must be a JSON object with a "result" array whose items each
                        // have "name"; a missing key throws the JSONException this method
                        // declares.
                        JSONObject jsonObject = new JSONObject(data);
                        JSONArray dataJSONArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < dataJSONArray.length(); i++) {
                            JSONObject itemObj = dataJSONArray.getJSONObject(i);
                            String name = itemObj.getString("name");
                            // The fragment and its tab are added in the same iteration so their
                            // indexes match; for example, a result of [{"name":"A"},{"name":"B"}]
                            // gives tabs A and B over pages 0 and 1.
                            fragmentsBar.add(AppReadInterestFragment.newInstance(name));
                            mReadInterestTabLayout.addTab(mReadInterestTabLayout.newTab().setText(name));
                        }
                        // Built after the loop so the adapter sees the full list; an empty
                        // "result" array gives a pager with no pages and no tabs.
                        barViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsBar);
                        mReadInterestViewPage.setAdapter(barViewPageAdapter);
                        // Keeping as many offscreen pages as there are categories keeps every
                        // interest page alive while the user swipes.
                        mReadInterestViewPage.setOffscreenPageLimit(fragmentsBar.size());
                    }

                    @Override
                    public void onError(String err) {
                        // Only logged, so on failure the interest section stays empty.
                        Log.e("onError", "=============onError");
                    }
                });
    }

    private void initView() {
        mPadInfoTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsInfoActivity.this.finish();
            }
        });

        // The arguments 1, 2 and 3 pair with the three tab labels below, added in the same order.
        fragmentsPie.add(AppReadTimeFragment.newInstance(1));
        fragmentsPie.add(AppReadTimeFragment.newInstance(2));
        fragmentsPie.add(AppReadTimeFragment.newInstance(3));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每天"));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每周"));
        mReadTimeTabLayout.addTab(mReadTimeTabLayout.newTab().setText("每月"));
		/*
		 * 修改TabLayout的布局
		 */
        mReadTimeTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mReadInterestTabLayout.setTabMode(TabLayout.MODE_FIXED);
        pieViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentsPie);
        mReadTimeViewPage.setAdapter(pieViewPageAdapter);
        // A limit of 3 equals the page count, so none of the read-time fragments are destroyed
        // when off screen.
        mReadTimeViewPage.setOffscreenPageLimit(fragmentsPie.size());
        mReadTimeViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for an index with no tab; here the three tabs match the
                // three pages.
                mReadTimeTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mReadTimeTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting also sets the current item, so tapping the active tab keeps the
                // pager on that page.
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mReadTimeViewPage.setCurrentItem(tab.getPosition());
            }
        });

        mReadInterestViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This relies on the tab count equalling the page count, which holds because the
                // callback adds both together.
                mReadInterestTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mReadInterestTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mReadInterestViewPage.setCurrentItem(tab.getPosition());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
