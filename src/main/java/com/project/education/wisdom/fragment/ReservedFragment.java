/*
 * Hosts a two-page pager of book and video resource fragments under a matching tab bar and keeps
 * the two in step. initView builds the pages and the tabs in the same order, so a tab index and a
 * page index refer to the same content. It then registers this fragment as the listener on both
 * sides: swiping selects the tab, and tapping a tab moves the pager.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.resource.ResourceBookFragment;
import com.project.education.wisdom.fragment.resource.ResourceVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class ReservedFragment extends Fragment implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {
    TabLayout myResourceTablayout;
    ViewPager myResourceViewPage;
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_resources, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myResourceTablayout = view.findViewById(R.id.my_resource_tablayout);
        myResourceViewPage = view.findViewById(R.id.my_resource_viewPage);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new ResourceBookFragment());
        fragments.add(new ResourceVideoFragment());
        // Tabs are added in the same order as the fragments, and onPageSelected relies on
        // getTabAt(i) existing for every page index.
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("书籍"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("视频"));

        // Uses this fragment's child fragment manager, so the pages are held as
        // children of this fragment.
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);

        myResourceViewPage.addOnPageChangeListener(this);
        myResourceTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selecting a tab that is already selected, or paging to the page already shown, does not
        // report a new selection, so this method and onTabSelected do not call each other in a
        // loop.
        myResourceTablayout.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position maps directly to page index; tapping the second tab shows
        // ResourceVideoFragment.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
