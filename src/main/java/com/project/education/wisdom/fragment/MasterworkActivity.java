/*
 * Builds one tab and one page per column returned by the server and keeps the tab strip and the
 * pager in step. initData fills both in the same loop, so tab positions and page positions match.
 * The two listeners copy a selection made on either side to the other. A LoadingLayout shows the
 * content after success, or an error view whose retry tap shows the loading state and repeats the
 * request.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterworkActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.fg_mastrwork_tablayout)
    TabLayout fgClassOutTablayout;
    @BindView(R.id.fg_mastrwork_viewPage)
    ViewPager fgClassOutViewPage;
    @BindView(R.id.fg_mastrwork_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    @BindView(R.id.master_image)
    ImageView master_image;

    /**
     * Rebuilt on each successful reply, with one ClassOutCoustomFragment per column, given that
     * column's id.
     */
    private List<Fragment> fragments;
    private ViewPageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.masterwork_activity);
        ButterKnife.bind(this);
        initView();
        initData();

    }
    /**
     *  请求网络数据接口
     **/
    private void initData() {
        new OkHttpUtil(MasterworkActivity.this).get("http://edu-server.example:8888/app/masterworkInfo/listOutMasterworkColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String string) throws JSONException {
                Log.e("课外阅读栏目", "=============" + string);
                JSONObject jsonObject = new JSONObject(string);
                JSONArray array = jsonObject.getJSONArray("result");
                fragments = new ArrayList<>();
                // Tabs and fragments are added in one pass, so index i in the tab strip is index i
                // in the pager.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String id = object.getString("id");
                    String name = object.getString("name");
                    fragments.add(ClassOutCoustomFragment.newInstance(id));
                    TabLayout.Tab tab = fgClassOutTablayout.newTab().setText(name);
                    fgClassOutTablayout.addTab(tab);
                }
                adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                fgClassOutViewPage.setAdapter(adapter);
                // The limit equals the page count, so every column page stays alive once created
                // instead of being rebuilt when scrolled away.
                fgClassOutViewPage.setOffscreenPageLimit(fragments.size());
                fgClassOutLoadinglayout.showContent();

            }

            @Override
            public void onError(String msg) {
                fgClassOutLoadinglayout.showError();
            }
        });
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgClassOutLoadinglayout.showLoading();
                initData();
            }
        });
    }

    /**
     *  初始化view
     */
    private void initView() {
        fgClassOutViewPage.addOnPageChangeListener(this);
        fgClassOutTablayout.setOnTabSelectedListener(this);
        master_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the tab that is already selected only reaches the empty onTabReselected, so
        // this does not bounce back into the pager.
        fgClassOutTablayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab. The pager's onPageSelected then selects the same tab
        // again, which ends the exchange.
        fgClassOutViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
