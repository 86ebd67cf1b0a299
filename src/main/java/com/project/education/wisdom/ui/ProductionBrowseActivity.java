/*
 * Lists items under a heading passed in by ProductionActivity. The item list is shared with
 * ProductionBrowseAdapter. refreshInfo refills it from the pract_test JSON 1.5 s after start and
 * on each pull-to-refresh or load-more. Every row tap opens PractiseEditorActivity. Unlike the
 * practice list, this screen never shows a create icon.
 */
package com.project.education.wisdom.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ProductionBrowseAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.Practise;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductionBrowseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private List<Practise> practises;

    private ProductionBrowseAdapter adapter;

    @BindView(R.id.loading)
    LoadingLayout loading;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.listview)
    ListView listview;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        Intent intent = getIntent();
        // Without a non-empty "title" extra, the heading keeps whatever text it had before
        // initView ran.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title.setText(intent.getStringExtra("title"));
        }
        practises = new ArrayList<>();
        adapter = new ProductionBrowseAdapter(this, practises);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The code value 1 is ignored by handleMessage, so the delayed message simply schedules
        // the first load.
        handler.sendEmptyMessageDelayed(1, 1500);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshInfo();
                // refreshInfo has already finished synchronously, so this only closes the header
                // 2000 ms later.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshInfo();
                // Load-more reloads the same full set rather than appending, so the row count does
                // not grow.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };

    private void refreshInfo() {
        Type listType = new TypeToken<ArrayList<Practise>>() {
        }.getType();
        Gson gson = new Gson();
        List<Practise> list = (ArrayList) gson.fromJson(getResources().getString(R.string.pract_test), listType);
        // The list is refilled in place, so the adapter, which holds this same list, shows the new
        // items after notifyDataSetChanged.
        practises.clear();
        practises.addAll(list);

        loading.showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_production_browse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same editor, and the tapped position is not passed on.
        startEditor();
    }

    private void startEditor() {
        Intent intent = new Intent(ProductionBrowseActivity.this, PractiseEditorActivity.class);
        startActivity(intent);
    }
}
