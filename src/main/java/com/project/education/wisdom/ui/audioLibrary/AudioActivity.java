/*
 * Shows a paged grid of audio columns. onCreate reads the title extra, wires the views in
 * initView, then fetches page 1 through initData. Each successful response is parsed into JavaBean
 * rows (id, name, photo) and appended to the shared datas list, which the grid adapter reads
 * directly, so the list must change before notifyDataSetChanged is called. Pull-to-refresh and the
 * loading layout's retry clear the list and restart at page 1, while load-more raises the page
 * counter and appends. Tapping a cell opens AudioDetailActivity with that row's name and id.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课页面
 */

public class AudioActivity extends BaseActivity {
    private GridView   audioGrid;
    private LinearLayout mBackLinear;
    private TextView    mTitleTv;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page index sent as pageIndex; only load-more increases it, while refresh and retry
     * reset it to 1.
     */
    private int page=1;
    /**
     * Backing list shared with the adapter by reference; rows from successive pages accumulate
     * here, so clearing it is what empties the grid.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    private String title = "";
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        title = getIntent().getStringExtra("title");
        initView();
        initData(page);
    }

    /**
     * The page parameter shadows the field, so the callback tests the page that was requested, not
     * whatever the field holds when the response arrives. Each request asks for 15 rows.
     */
    private void initData(final int page){
        String url = "http://api.learning-app.example:8888/app/consulateInfo/findAllAudioColumnInfo?&pageIndex=" + page + "&pageSize=15";
        new OkHttpUtil(this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject  = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(object.getString("id"));
                    javaBean.setJavabean2(object.getString("name"));
                    javaBean.setJavabean3(object.getString("photo"));
                    datas.add(javaBean);
                }
                // An empty array shows the empty state only for page 1; an empty later page, for
                // example page 3 after 30 rows, leaves the content already shown untouched.
                if (jsonArray.length() == 0){
                    if(page == 1){
                        loadingLayout.showEmpty();
                    }
                }else{
                    loadingLayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Any failure, including one on a later page, switches the whole layout to the
                // error view.
                loadingLayout.showError();
            }
        });
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.audiolibrary_refreshLayout);
        loadingLayout = findViewById(R.id.audiolibrary_loadinglayout);

        mBackLinear = findViewById(R.id.title_left);
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleTv = (TextView)findViewById(R.id.title_context);
        mTitleTv.setText(title);
        audioGrid = (GridView) findViewById(R.id.audio_custom_gridview);
        adapter = new AbsAdapter<JavaBean>(this,datas,R.layout.audio_grid_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int positon) {
                ImageView img = (ImageView) holder.getView(R.id.audio_grid_item_iv);
                // The stored photo value is a relative path, so the media host prefix is prepended
                // before loading.
                GlidLoad.loadPortraitBookCover(context,"http://media.learning-app.example/"+data.getJavabean3(),img,3,50);
            }
        };
        audioGrid.setAdapter(adapter);
        audioGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(AudioActivity.this,AudioDetailActivity.class);
                // position indexes datas directly, which matches the grid because the adapter
                // renders the same list.
                intent.putExtra("title",datas.get(position).getJavabean2());
                intent.putExtra("id",datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first stops the grid from showing old rows while page 1
                // reloads; rows return through initData's callback.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh spinner is closed after a fixed delay of 2000 ms, not when the
                // request completes.
                refreshlayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are loaded the counter becomes 3, and that
                // response's rows are appended after the existing 30.
                page = page+1;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets to page 1 like refresh but shows the loading state first; the grid
                // updates only when the response calls notifyDataSetChanged.
                loadingLayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }
}
