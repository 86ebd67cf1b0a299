/*
 * Lists periodical columns in a paged grid and opens the chosen column's list screen. initView
 * wires the grid, shows the cached reply if one exists and requests page 1. Pull-to-refresh,
 * load-more and the retry button all go through initData, whose successful replies are cached and
 * passed to parseJiaoCaiCustomActivityJson. That parser appends to datas, the list the adapter
 * reads, and picks the empty or content view of the loading layout.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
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

public class PeriodicalCustomActivity extends BaseActivity {

    private LinearLayout backIv;
    private GridView animateGrid;
    private AbsAdapter<JavaBean> adapter;
    @BindView(R.id.paint_custom_refreshLayout)
    SmartRefreshLayout animRefreshLayout;
    @BindView(R.id.paint_custom_loadinglayout)
    LoadingLayout animLoadinglayout;
    /**
     * Raised by load-more and reset to 1 by refresh and retry; a failed request leaves it
     * unchanged.
     */
    private int page = 1;
    /**
     * The adapter is built on this exact list, so changes reach the grid only after
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocai_custom);
        // Must run before initView, which attaches listeners to the two bound layouts.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_context);
        String title2 = getIntent().getStringExtra("title");
        title.setText(title2);
        backIv = (LinearLayout) findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        animateGrid = (GridView) findViewById(R.id.jiaocai_custom_gridview);
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                TextView textView = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                ImageView imageView1 = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);
                // Set on every bind, so the badge stays hidden whatever state a reused cell view
                // was left in.
                imageView1.setVisibility(View.GONE);
                textView.setText(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://cdn.example/" + data.getJavabean3(), imageView,3, 40);

            }
        };
        datas.clear();
        animateGrid.setAdapter(adapter);
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("intent传出的paintBtnId", "===========" + datas.get(position).getJavabean1());
                // The column's id from javabean1 and its name from javabean2 become the next
                // screen's id and title extras.
                startActivity(new Intent(PeriodicalCustomActivity.this, PeriodicalListActivity.class)
                        .putExtra("PeriodicalBtnId",datas.get(position).getJavabean1())
                        .putExtra("title",datas.get(position).getJavabean2())
                );
            }
        });

        // There is one cache file for every page, and each successful reply overwrites it. The
        // cached JSON is parsed to show its items; the page-1 reply clears them, so its items are
        // not appended to them.
        if (JsonSaveUtils.fileIsExists(this, "PeriodicalCustomActivity")) {
            String fileJson = JsonSaveUtils.readTextFile(this, "PeriodicalCustomActivity");//本地读取的json 转化成javabean以后显示到ui上
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseJiaoCaiCustomActivityJson(fileJson);
            initData(page);
        } else {
            initData(page);
        }

        animRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        animRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The raised page number stays even if the request fails, because onError here
                // only switches to the error view.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does not call notifyDataSetChanged itself; the grid updates when the
                // parser runs on the reply.
                animLoadinglayout.showLoading();
                //一些其他的操作，如重新获取数据等
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }

    private void initData(int pageIndex) {


        // No column id is sent, so every caller gets the same listing, twelve entries per page.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/findAllPeriodicalColumnInfo?" +
                "&pageIndex=" + pageIndex + "&pageSize=" + 12, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // Because a later page overwrites page 1 here, the next launch first shows
                // whichever page was fetched last.
                JsonSaveUtils.saveToSDCard(PeriodicalCustomActivity.this, "PeriodicalCustomActivity", json);
                // Only page 1 replaces the list; other pages append to it.
                if (pageIndex == 1) {
                    datas.clear();
                }
                parseJiaoCaiCustomActivityJson(json);
            }

            // Any failed request, including a load-more, switches the whole screen to the error
            // view, whose retry button starts again at page 1.
            @Override
            public void onError(String errorMessage) {
                //一些其他的操作，如无请求体等
                animLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });


    }

    /**
     * Reads a reply of the form {result:[{id,name,photo}]} into javabean1 to javabean3, appends
     * each entry to datas and updates the views.
     */
    private void parseJiaoCaiCustomActivityJson(String json) {
        //解析Json～～将数据转化成javabean显示到ui上

        JSONArray result = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getJSONArray("result");
            for (int j = 0; j < result.length(); j++) {
                jsonObject = result.getJSONObject(j);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(jsonObject.getString("id"));
                javaBean.setJavabean2(jsonObject.getString("name"));
                javaBean.setJavabean3(jsonObject.getString("photo"));
                datas.add(javaBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //根据加载期间获取请求体的来显示当前Ui
        if (result.length() == 0) {
            Log.e("page", "===========" + page);
            // Only the first page may show the empty view; an empty later page leaves the current
            // items in place.
            if (page == 1) {
                animLoadinglayout.showEmpty();
            }
        } else {
            animLoadinglayout.showContent();
        }

        //记得刷新 不然无效
        adapter.notifyDataSetChanged();
    }

}
