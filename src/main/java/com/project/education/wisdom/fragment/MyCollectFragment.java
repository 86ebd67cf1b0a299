/*
 * Hosts a two-page swipe view of collected items, with a tab strip kept in step with the pager.
 * onViewCreated finds the tab strip and pager in the inflated layout, then initView builds the
 * child fragment list, adds the tabs in the same order and registers this class as listener on
 * both widgets. A swipe selects the matching tab through onPageSelected, and a tab tap moves the
 * pager through onTabSelected.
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
import com.project.education.wisdom.fragment.collect.CollectBookFragment;
import com.project.education.wisdom.fragment.collect.CollectVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends Fragment implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {

    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    TabLayout myCollectTablayout;
    ViewPager myCollectViewPage;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_collect,null);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myCollectTablayout = (TabLayout) view.findViewById(R.id.my_collect_tablayout);
        myCollectViewPage = (ViewPager) view.findViewById(R.id.my_collect_viewPage);
        initView();
    }

    /**
     * Tab index and page index must line up, because both listeners pass positions across
     * unchanged: position 0 is CollectVideoFragment under the first tab and position 1 is
     * CollectBookFragment under the second.
     */
    private void initView(){
        fragments = new ArrayList<>();
        fragments.add(new CollectVideoFragment());
        fragments.add(new CollectBookFragment());

        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("视频"));
        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("书籍"));

        // The child fragment manager places the pages inside this fragment rather than in the host
        // activity.
        adapter = new ViewPageAdapter(getChildFragmentManager(),fragments);
        myCollectViewPage.setAdapter(adapter);
        myCollectViewPage.addOnPageChangeListener(this);
        myCollectTablayout.setOnTabSelectedListener(this);
    }

    public void onPageSelected(int position) {
        // getTabAt returns null for an index with no tab, so the pager must never hold more pages
        // than there are tabs.
        myCollectTablayout.getTabAt(position).select();
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onTabSelected(TabLayout.Tab tab) {
        myCollectViewPage.setCurrentItem(tab.getPosition());
    }

    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void onTabReselected(TabLayout.Tab tab) {

    }
}
