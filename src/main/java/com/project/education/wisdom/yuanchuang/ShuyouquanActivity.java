/*
 * Hosts a book-friend circle screen with three fragment pages under a tab strip, plus buttons to
 * close it or to publish. The fragment list and the tab list are built in the same order, so
 * indexes 0, 1 and 2 match in both. Page swipes select the matching tab, and tab taps set the
 * matching page. Close and publish clicks reach onViewClicked through ButterKnife binding; publish
 * opens the editor or the login screen depending on the stored user id.
 */
package com.project.education.wisdom.yuanchuang;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 书友圈
 *
 */
public class ShuyouquanActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {

    private TabLayout myResourceTablayout;
    private ViewPager myResourceViewPage;
    /**
     * Order must match the tabs added in initView, because pages and tabs are paired by index.
     */
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;
    /**
     * Only filled when publish is clicked; null until then.
     */
    private String userId;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuyouquan_activity);
        // Binding only wires the two click handlers; the tab strip and pager are looked up by hand
        // in initView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        myResourceTablayout = (TabLayout) findViewById(R.id.shuyouquan_tablayout);
        myResourceViewPage = (ViewPager) findViewById(R.id.shuyouquan_viewPage);

        fragments = new ArrayList<>();
        // Page 0, 1 and 2 here pair with the tabs 全部, 我的 and 关注 below.
        fragments.add(new EntireShuyouquanFragment());
        fragments.add(new MeShuyouquanFragment());
        fragments.add(new AttentionShuyouquanFragment());

        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("全部"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("我的"));
        myResourceTablayout.addTab(myResourceTablayout.newTab().setText("关注"));

        adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        myResourceViewPage.setAdapter(adapter);

        // Listening in both directions keeps swipes and tab taps in step.
        myResourceViewPage.addOnPageChangeListener(this);
        myResourceTablayout.setOnTabSelectedListener(this);

    }

    @OnClick({R.id.shuyouquan_cancel, R.id.shuyouquan_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shuyouquan_cancel://取消
                ShuyouquanActivity.this.finish();
                break;

            case R.id.shuyouquan_fabu://发布
                // Publishing needs a stored user id. Otherwise the login screen opens tagged with
                // the extra Where=fabiao. The id is read here, so a login made meanwhile counts.
                userId = DefaultShared.getStringValue(ShuyouquanActivity.this, "id", "");
                if(!StringUtil.isNull(userId)) {
                    startActivity(new Intent(ShuyouquanActivity.this, FabiaoActivity.class));
                }else {
                    Intent intent = new Intent(ShuyouquanActivity.this, LoginActivity.class);
                    intent.putExtra("Where","fabiao");
                    startActivity(intent);

                }
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for an index with no tab; three pages and three tabs keep
        // positions 0 to 2 valid.
        myResourceTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position doubles as the pager index, relying on the shared ordering.
        myResourceViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
