/*
 * Pairs a two-tab TabLayout with a ViewPager of two collection fragments, books then videos, and
 * keeps them in step. Swiping calls onPageSelected, which selects the tab at that index, and
 * tapping a tab calls onTabSelected, which moves the pager. The echo stops after one round because
 * selecting the already-selected tab counts as a reselect, and setting the current item to itself
 * fires no page change.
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
import com.project.education.wisdom.fragment.collect.CollectBookFragment;
import com.project.education.wisdom.fragment.collect.CollectVideoFragment;
import com.project.education.wisdom.ui.commonality.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.my_collect_tablayout)
    TabLayout myCollectTablayout;
    @BindView(R.id.my_collect_viewPage)
    ViewPager myCollectViewPage;
    /**
     * Found directly by id rather than through the ButterKnife binding.
     */
    private TextView tv_title;
    private ViewPageAdapter adapter;
    /**
     * Index order must match the tab order added below, since positions pass between the pager and
     * the tabs unchanged.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("我的收藏");

        fragments = new ArrayList<>();
        fragments.add(new CollectBookFragment());
        fragments.add(new CollectVideoFragment());
        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("书籍"));
        myCollectTablayout.addTab(myCollectTablayout.newTab().setText("视频"));
        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myCollectViewPage.setAdapter(adapter);
        // A limit of 2 keeps both pages built, so switching tabs does not recreate either
        // fragment.
        myCollectViewPage.setOffscreenPageLimit(fragments.size());
        myCollectViewPage.addOnPageChangeListener(this);

        myCollectTablayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position with no tab; equal tab and page counts keep every
        // position in range.
        myCollectTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Uses the tab index directly as the page index.
        myCollectViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
