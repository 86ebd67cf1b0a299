/*
 * Shows a two-page screen of watch records, books on page one and videos on page two, each a
 * NewWatchRecordFragment made with type "1" or "2". The tabs and pages are kept in step both ways:
 * swiping a page selects its tab, and selecting a tab moves the pager. Views are looked up in
 * onViewCreated before initView, which needs them.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近观看
 */
public class WatchRecordActivityFragment extends Fragment implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {


    private List<Fragment> fragments;
    private ViewPageAdapter adapter;
    TabLayout myCollectTablayout;
    ViewPager myCollectViewPage;
    private TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the container is not used to resolve the root's layout
        // parameters.
        View view = inflater.inflate(R.layout.activity_my_collect, null);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myCollectTablayout = (TabLayout) view.findViewById(R.id.my_collect_tablayout);
        myCollectViewPage = (ViewPager) view.findViewById(R.id.my_collect_viewPage);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        //两个tablayout（书籍和视频）
        fragments.add(NewWatchRecordFragment.newInstance("1"));
        fragments.add(NewWatchRecordFragment.newInstance("2"));
        // Tabs are added in the same order as the fragments, so a tab's position equals its page
        // index, which both listener methods rely on.
        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("书籍"));
        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("视频"));
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        myCollectViewPage.setAdapter(adapter);
        myCollectViewPage.addOnPageChangeListener(this);
        myCollectTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt is safe here only because there are as many tabs as pages, so the index always
        // exists.
        myCollectTablayout.getTabAt(position).select();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which selects the already-selected tab; TabLayout
        // reports that as a reselect, so the two listeners do not loop.
        myCollectViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
