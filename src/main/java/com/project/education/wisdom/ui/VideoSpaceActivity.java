/*
 * Fills the ListView from a list owned by this activity and switches LoadingLayout between the
 * empty and content states. refreshInfo runs once at start and again on each pull.
 */
package com.project.education.wisdom.ui;

import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.VideoSpaceAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.Practise;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间：和练习册、漫画一样从pract_test字符串资源解析作品列表，下拉重新加载
 */
public class VideoSpaceActivity extends BaseActivity {
    private List<Practise> practises = new ArrayList<>();
    private VideoSpaceAdapter adapter;
    private LoadingLayout loading;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText("我的空间");
        loading = (LoadingLayout) findViewById(R.id.loading);
        adapter = new VideoSpaceAdapter(this, practises);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshInfo();
                // The refresh indicator closes after a 2000 ms delay; the reload before it runs
                // synchronously on this thread.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshInfo();
    }

    private void refreshInfo() {
        // The TypeToken carries the generic type ArrayList<Practise>, so Gson builds Practise
        // objects rather than maps.
        List<Practise> list = new Gson().fromJson(getResources().getString(R.string.pract_test),
                new TypeToken<ArrayList<Practise>>() {
                }.getType());
        // Clearing and refilling keeps the same list instance the adapter was given, so
        // notifyDataSetChanged shows the new items.
        practises.clear();
        practises.addAll(list);
        // An empty list shows the empty state of LoadingLayout; any item switches back to the
        // content.
        if (practises.isEmpty()) {
            loading.showEmpty();
        } else {
            loading.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_space;
    }
}
