/*
 * Shows two NewWatchRecordFragment pages, created with arguments "1" and "2", in a ViewPager under
 * a two-tab TabLayout. The two stay in sync both ways: a page selection selects the tab at the
 * same index, and a tab selection moves the pager to that index. Position is the only link between
 * them, so tab order must match fragment order.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.NewWatchRecordFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {


    @BindView(R.id.my_collect_tablayout)
    TabLayout myCollectTablayout;
    @BindView(R.id.my_collect_viewPage)
    ViewPager myCollectViewPage;

    /**
     * Looked up with findViewById rather than bound, so the layout must contain title_context.
     */
    private TextView tv_title;
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("浏览记录");
        fragments = new ArrayList<>();
        NewWatchRecordFragment newWatchRecordFragment = NewWatchRecordFragment.newInstance("1");
        NewWatchRecordFragment newWatchRecordFragment1 = NewWatchRecordFragment.newInstance("2");
        fragments.add(newWatchRecordFragment);
        fragments.add(newWatchRecordFragment1);

        TabLayout.Tab tab = myCollectTablayout.newTab();
        TabLayout.Tab tab1 = myCollectTablayout.newTab();
        tab.setText("书籍");
        tab1.setText("视频");
        myCollectTablayout.addTab(tab);
        myCollectTablayout.addTab(tab1);
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myCollectViewPage.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay alive while swiping instead
        // of being recreated.
        myCollectViewPage.setOffscreenPageLimit(fragments.size());
        myCollectViewPage.addOnPageChangeListener(this);
        // Registered after addTab, so the automatic selection of the first added tab does not call
        // onTabSelected during setup.
        myCollectTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both pager and tabs have two entries, so positions 0 and 1 always find a tab. Selecting
        // it fires onTabSelected, which sets the pager to the item it already shows, so the round
        // trip stops there.
        TabLayout.Tab Tiems = myCollectTablayout.getTabAt(position);
        Tiems.select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        myCollectViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
