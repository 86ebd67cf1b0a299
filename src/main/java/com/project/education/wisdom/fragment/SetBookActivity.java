/*
 * Loads a list of reading columns from the server and shows one tab and one page per column in a
 * pager, behind a loading overlay. onCreate binds the views, then initView wires the pager and tab
 * listeners, then initData starts the request. On success each column id goes to a new
 * ClassOutCoustomFragment and its name to a tab at the same index, and only then are the adapter
 * set and the content shown. On error the overlay shows its error state, and its retry button
 * reruns initData.
 */
package com.project.education.wisdom.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetBookActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    private ViewPageAdapter adapter;
    private List<Fragment> fragments;
    Unbinder unbinder;

    @BindView(R.id.fg_class_out_tablayout)
    TabLayout fgClassOutTablayout;
    @BindView(R.id.fg_class_out_viewPage)
    ViewPager fgClassOutViewPage;
    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    @BindView(R.id.library_back2)
    RelativeLayout back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_class_out2);
        // Binding must come before initView and initData, because both use the bound fields
        // straight away.
        ButterKnife.bind(this);
        initView();
        initData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetBookActivity.this.finish();
            }
        });
    }

    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.server.example:8888/app/outside/listOutsideColumnInfo", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("课外阅读栏目", "=============" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONArray result = jsonObject.getJSONArray("result");
                // The page list is rebuilt from scratch on each successful response rather than
                // added to.
                fragments = new ArrayList<>();

                for (int i = 0; i < result.length(); i++) {
                    JSONObject jsonObject1 = result.getJSONObject(i);
                    String columnId = jsonObject1.getString("id");
                    String name = jsonObject1.getString("name");

                    fragments.add(ClassOutCoustomFragment.newInstance(columnId));//给片段传参数

                    // Tab i and fragment i come from the same result entry, so tab and page
                    // positions line up for the two sync listeners.
                    fgClassOutTablayout.addTab(fgClassOutTablayout.newTab().setText(name));

                }
                // The adapter is created only after every page exists, so the pager has no adapter
                // until the response arrives.
                adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                fgClassOutViewPage.setAdapter(adapter);
                fgClassOutViewPage.setOffscreenPageLimit(fragments.size());//设置预加载页面的个数，加载多个fragment会消耗内存
                fgClassOutLoadinglayout.showContent();

            }

            @Override
            public void onError(String response) {
                fgClassOutLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
        //点击重试操作
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay returns to its loading state before the new request; success or
                // error then moves it on again.
                fgClassOutLoadinglayout.showLoading();
                initData();
            }
        });
    }

    private void initView() {
        fgClassOutViewPage.addOnPageChangeListener(this);
        fgClassOutTablayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab bar in step with swiping; the tab for index i exists because tabs and
        // pages were added together.
        fgClassOutTablayout.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position maps straight to page index, since both were filled in the same loop.
        fgClassOutViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
