/*
 * Lists orders in five tabbed pages, each an OrderFragment built with its own argument string,
 * under a tab strip and pager kept in step. onCreate binds the views and colours the status bar.
 * initView then adds tabs and fragments in matching order and wires both listeners. The back
 * control finishes the activity.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.OrderFragment;
import com.project.education.wisdom.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面
 */
public class OrderActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.order_tablayout)
    TabLayout orderTablayout;
    @BindView(R.id.order_viewPage)
    ViewPager orderViewPage;
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding after setContentView fills orderTablayout and orderViewPage, which initView
        // dereferences straight away.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.read_start_btn_normal));
        initView();
    }

    private void initView() {
        fragments=new ArrayList<>();
        orderTablayout.addTab(orderTablayout.newTab().setText("全部订单"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待付款"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待发货"));
        orderTablayout.addTab(orderTablayout.newTab().setText("待收货"));
        orderTablayout.addTab(orderTablayout.newTab().setText("已完成"));
        // Fragment i receives the argument at the same index as tab i: the first page gets the
        // empty argument and the next four get "1" through "4" in tab order.
        fragments.add(OrderFragment.newInstance(""));
        fragments.add(OrderFragment.newInstance("1"));
        fragments.add(OrderFragment.newInstance("2"));
        fragments.add(OrderFragment.newInstance("3"));
        fragments.add(OrderFragment.newInstance("4"));
        adapter=new ViewPageAdapter(getSupportFragmentManager(),fragments);
        orderViewPage.setAdapter(adapter);
        // With a limit of 5, all five order pages stay alive, so switching tabs keeps each list
        // instead of recreating it.
        orderViewPage.setOffscreenPageLimit(fragments.size());
        orderViewPage.addOnPageChangeListener(this);
        orderTablayout.setOnTabSelectedListener(this);
    }

    @OnClick(R.id.order_ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Five tabs match five pages, so position stays in 0–4 and getTabAt never returns null.
        orderTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index maps straight to page index because both lists were filled in the same order.
        orderViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
