/*
 * Shows the user's collected videos as a paged list with pull-to-refresh, load-more, retry,
 * tap-to-open and long-press-to-remove. initView builds the list, adapter and listeners, and
 * onResumeLazy then clears the list and reloads page 1 each time the fragment resumes. initData
 * posts a page request and appends parsed entries to the shared datas list that the adapter
 * renders. Removing an entry posts to the collection endpoint and then reloads from page 1.
 * onResumeLazy depends on datas and adapter, which only exist after initView has run from
 * onCreateViewLazy.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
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
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CommomDialog;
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

public class CollectVideoFragment extends LazyFragment {

    /**
     * These view fields are filled by CollectVideoFragment_ViewBinding through ButterKnife.bind in
     * onCreateViewLazy and are set back to null when that binding is unbound.
     */
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Read once in initView from shared preferences under the key "id", with empty as the default;
     * it is sent as userInfo.id on both the list and the removal requests.
     */
    private String userId = "";
    /**
     * The last page index requested; load-more increments it, while pull-to-refresh and every
     * initData call overwrite it.
     */
    private int page = 1;
    /**
     * The backing list shared with the adapter; initData only appends to it, so every reload path
     * clears it first.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the root view and fails if any is absent.
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clearing before the page-1 reload keeps a resumed fragment from appending a second copy
        // of entries it already shows.
        datas.clear();
        adapter.notifyDataSetChanged();
        initData(1);
    }

    /**
     * Each entry becomes a JavaBean holding javabean1 video id, javabean2 name, javabean3 photo
     * path, javabean4 createTime, javabean5 classType and javabean6 the collection record id.
     * Parsed entries are appended, so callers loading page 1 clear datas beforehand.
     */
    private void initData(final int page) {
        this.page = page; // a reload from page 1 restarts the load-more count
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("type", "2");
        stringMap.put("pageSize", APPUrl.PAGESIZE);
        stringMap.put("pageIndex", page);
        stringMap.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/listUserCollectionInfo", stringMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("data", "===========" + result);
                // This code treats a literal "-1" response body as a failure and shows the error
                // view without parsing anything.
                if ("-1".equals(result)) {
                    refreshClassLoadinglayout.showError();
                } else {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            // The videoInfo value is read as text only to test it; an entry whose
                            // text is empty is skipped, and the object itself is read below.
                            String className = data.getString("videoInfo");
                            if (className != null && !className.equals("")) {
                                // If any field is missing from one entry, the catch logs it and
                                // drops only that entry; the loop continues with the next one.
                                try {
                                    JSONObject jsonObject1 = data.getJSONObject("videoInfo");
                                    javaBean.setJavabean1(jsonObject1.getString("id").toString());
                                    Log.e("收藏视频的id", "===========" + jsonObject1.getString("id").toString());
                                    javaBean.setJavabean2(jsonObject1.getString("name").toString());
                                    Log.e("收藏视频的name", "===========" + jsonObject1.getString("name").toString());
                                    javaBean.setJavabean3(jsonObject1.getString("photo").toString());
                                    Log.e("收藏视频的photo", "===========" + jsonObject1.getString("photo").toString());
                                    javaBean.setJavabean4(jsonObject1.getString("createTime").toString());
                                    Log.e("收藏视频的createTime", "===========" + jsonObject1.getString("createTime").toString());
                                    javaBean.setJavabean6(data.getString("id").toString());
                                    Log.e("收藏id", "===========" + data.getString("id").toString());
                                    javaBean.setJavabean5(data.getString("classType").toString());
                                    Log.e("收藏classType", "===========" + data.getString("classType").toString());
                                    datas.add(javaBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // An empty page 1 shows the empty view. An empty later page changes nothing,
                    // so a load-more past the end (for example page 3 returning 0 items) keeps
                    // pages 1–2 on screen. Any non-empty page switches to the content view.
                    if (jsonArray.length() == 0) {
                        Log.e("page", "===========" + page);
                        if (page == 1) {
                            refreshClassLoadinglayout.showEmpty();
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

            @Override
            public void onStart() {
            }
        });

    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<JavaBean>();
        // Each row shows javabean2 as its title and loads its image from the media host joined
        // with the javabean3 photo path.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position, boolean isScrolling) {
                ImageView picture = (ImageView) holder.getView(R.id.home_video_item_img_bg);
                TextView title = (TextView) holder.getView(R.id.home_video_item_tv_title);

                title.setText(item.getJavabean2());
                GlidLoad.SetImagView_long(getActivity(), "http://media.example/" + item.getJavabean3(), picture);
            }
        };

        refreshClassRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The browse-count request is sent without waiting for it, using type "4" and the
                // video id. The details screen then receives the same id together with the entry's
                // classType.
                intaddBrowseNumber(datas.get(pos).getJavabean1(), "4");

                Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                intent.putExtra("videoId", datas.get(pos).getJavabean1());
                intent.putExtra("videoType", datas.get(pos).getJavabean5());
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });

        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {
                // The collection record id (javabean6) is captured now, not the video id, because
                // removal needs the record id and datas may be cleared before the dialog is
                // answered.
                final String recordId = datas.get(pos).getJavabean6();
                new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed choice dismisses the dialog here and sends the removal.
                        if (confirm) {
                            dialog.dismiss();
                            http_delete(recordId);
                        }
                    }
                }).setTitle("取消收藏").show();
            }
        });

        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                // This reset is redundant with initData setting page, but it keeps the later
                // load-more count correct. finishRefresh(2000) ends the indicator after a fixed
                // 2000 ms, whether or not the request has finished.
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After the initial page-1 load, the first load-more requests page 2, and its
                // entries are appended below page 1.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view, empties the list and restarts from page 1.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(1);
            }
        });
    }

    /**
     * Sends the record id as "ids" with addType "2" to the add endpoint. Any success response
     * shows a toast and reloads the list from page 1. onError does nothing, so on failure the list
     * stays as it is.
     */
    private void http_delete(String id) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("ids", id);
        stringMap.put("addType", "2");
        stringMap.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", stringMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(), "取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(1);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Builds the query by concatenating id and browseType into the URL; the response is only
     * logged.
     */
    private void intaddBrowseNumber(String id, String browseType) {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/information/addBrowseNumber?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("添加浏览量", "============" + result);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
