/*
 * Shows purchased resources as two swipeable fragment pages, books and videos, under a tab strip.
 * onCreate inflates and binds the views before initView builds the tabs, pages and adapter. After
 * that, tab taps move the pager and swipes select the matching tab.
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
import com.project.education.wisdom.fragment.resource.ResourceBookFragment;
import com.project.education.wisdom.fragment.resource.ResourceVideoFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购资源
 */
public class MyResourcesActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.my_resource_tablayout)
    TabLayout myResourceTablayout;
    @BindView(R.id.my_resource_viewPage)
    ViewPager myResourceViewPage;
    /**
     * Index 0 holds the book page and index 1 the video page, matching the tab order; both
     * listeners rely on that one-to-one mapping.
     */
    private List<Fragment> fragments;
    private TextView tv_title;
    private ViewPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resources);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title=(TextView)findViewById(R.id.title_context);
        tv_title.setText("已购资源");
        fragments=new ArrayList<>();
        fragments.add(new ResourceBookFragment());
        fragments.add(new ResourceVideoFragment());
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("书籍"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("视频"));
        adapter=new ViewPageAdapter(getSupportFragmentManager(),fragments);
        myResourceViewPage.setAdapter(adapter);
        // A limit equal to the page count keeps both fragments alive, so switching pages does not
        // rebuild either one.
        myResourceViewPage.setOffscreenPageLimit(fragments.size());
        myResourceViewPage.addOnPageChangeListener(this);
        myResourceTablayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // setCurrentItem fires onPageSelected, which selects this tab again; since it is already
        // selected, that only reaches the empty onTabReselected, so the two listeners do not loop.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Two tabs and two pages are added, so position is 0 or 1 and getTabAt never returns null.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
