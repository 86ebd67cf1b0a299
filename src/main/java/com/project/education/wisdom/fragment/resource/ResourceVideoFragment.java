/*
 * Shows the signed-in user's saved videos as a vertical list, loaded from the server one page at a
 * time. onCreateViewLazy inflates and binds the views, then initView reads the user id, creates
 * the datas list and the RecyclerView adapter over it, and wires the item click, refresh,
 * load-more and retry handlers. onResumeLazy clears the list, redraws it, and asks for page 1.
 * initData posts the page index and user id, appends one JavaBean per entry with a video object,
 * and switches the LoadingLayout between content, empty and error.
 */
package com.project.education.wisdom.fragment.resource;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源目录 - 视频列表
 */
public class ResourceVideoFragment extends LazyFragment {

    /**
     * datas is created in initView rather than at declaration, so onResumeLazy and initData depend
     * on initView having run first.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private String userId = "";
    /**
     * Last page index requested. Load-more increments it, and initData sets it to whatever page it
     * is asked for.
     */
    private int page = 1;

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;

    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;

    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * Binding must come after setContentView, and initView after binding, because initView
     * configures the bound views.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());

        initView();
    }

    /**
     * Clearing and notifying right away removes the old rows before page 1 is fetched again.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        adapter.notifyDataSetChanged();
        initData(1);
    }

    /**
     * Fetches one page and appends its videos to datas. The parameter shadows the field, so the
     * page == 1 check in the callback uses the requested page. Example: initData(2) sends
     * pageIndex 2.
     */
    private void initData(final int page) {
        this.page = page; // a reload from page 1 restarts the load-more count

        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("pageIndex", page);
        params.put("userInfo.id", userId);

        new OkHttpUtil(getActivity())
                .post("http://api.example:8888/app/UserVideoInfo/listUserVideoInfo", params, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("data", "===========" + data);
                        // The string "-1" from the callback is treated as a failed request, so the
                        // error view is shown without parsing.
                        if ("-1".equals(data)) {
                            refreshClassLoadinglayout.showError();
                        } else {
                            JSONObject js = new JSONObject(data);

                            // getJSONArray throws JSONException if result is missing or is not an
                            // array, and onSuccess passes that exception on.
                            JSONArray jsonArray = js.getJSONArray("result");
                            Log.e("jsonArray.length()", "===========" + jsonArray.length());
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    JavaBean bean = new JavaBean();

                                    // getString throws JSONException if "videoInfo" is absent. An
                                    // empty or null value skips the entry.
                                    String videoInfo = jsonObject.getString("videoInfo");

                                    // isNull also catches a JSON null value, which getString turns
                                    // into non-empty text, so only an actual object reaches
                                    // getJSONObject.
                                    if (videoInfo != null && !videoInfo.equals("") && !jsonObject.isNull("videoInfo")) {
                                        JSONObject videoInfoJson = jsonObject.getJSONObject("videoInfo");

                                        // Mapping: javabean1 is the video id, javabean2 the name,
                                        // javabean3 the photo path, javabean4 the creation time,
                                        // javabean5 the type and javabean6 the resource entry id.
                                        bean.setJavabean1(videoInfoJson.getString("id"));
                                        Log.e("资源视频的id", "===========" + videoInfoJson.getString("id"));

                                        bean.setJavabean2(videoInfoJson.getString("name"));
                                        Log.e("资源视频的name", "===========" + videoInfoJson.getString("name"));

                                        bean.setJavabean3(videoInfoJson.getString("photo"));
                                        Log.e("资源视频的photo", "===========" + videoInfoJson.getString("photo"));

                                        bean.setJavabean4(videoInfoJson.getString("createTime"));
                                        Log.e("资源视频的createTime", "===========" + videoInfoJson.getString("createTime"));

                                        //用来储存资源id
                                        bean.setJavabean6(jsonObject.getString("id"));
                                        // optString gives an empty string when type is absent,
                                        // while the getString calls above throw in that case.
                                        bean.setJavabean5(videoInfoJson.optString("type"));
                                        Log.e("资源id", "===========" + jsonObject.getString("id"));

                                        datas.add(bean);
                                    }
                                }
                            }

                            // An empty result shows the empty view only for page 1. An empty later
                            // page leaves the loaded rows on screen.
                            if (jsonArray.length() == 0) {
                                Log.e("page", "===========" + page);
                                if (page == 1) {
                                    refreshClassLoadinglayout.showEmpty();
                                    Log.e("page", "===========showEmpty");
                                }
                            } else {
                                refreshClassLoadinglayout.showContent();
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        refreshClassLoadinglayout.showError();
                    }
                });
    }

    /**
     * Must run before any initData call, because it sets userId and creates datas and the adapter
     * that the callback uses.
     */
    private void initView() {

        userId = DefaultShared.getStringValue(getActivity(), "id", "");

        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setHasFixedSize tells the RecyclerView that its own size does not change with the
        // adapter contents.
        refreshClassRecycleview.setHasFixedSize(true);

        datas = new ArrayList<>();

        // Each row shows javabean2 as the title and loads the background image by putting the file
        // host in front of javabean3.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {
            @Override
            public void showData(ViewHolder viewHolder, JavaBean datas, int position, boolean isScrolling) {

                ImageView iv = (ImageView) viewHolder.getView(R.id.home_video_item_img_bg);
                TextView tv = (TextView) viewHolder.getView(R.id.home_video_item_tv_title);

                tv.setText(datas.getJavabean2());
                GlidLoad.SetImagView_long(getActivity(), "http://files.example/" + datas.getJavabean3(), iv);

            }
        };
        refreshClassRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas directly, which holds because the adapter is built on
                // that same list. videoType may be empty when the server sent no type.
                Intent in = new Intent(getActivity(), VideoDetailsActivity.class);
                in.putExtra("videoId", datas.get(position).getJavabean1());

                in.putExtra("videoType", datas.get(position).getJavabean5());
                in.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(in);
            }
        });

        // Refresh clears and redraws before asking for page 1. finishRefresh(2000) closes the
        // indicator after 2000 ms, independent of the response.
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more moves to the next page, and its rows are appended after the ones already
        // shown.
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        // 加载失败点击重试
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            // Retry always restarts from page 1. The list is cleared, initData resets page, and
            // the response's notifyDataSetChanged redraws the list.
            @Override
            public void onClick(View v) {
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                initData(1);
            }
        });

    }

}
