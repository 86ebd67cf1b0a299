/*
 * Shows one user's watch records of a single type as a paged list, loaded lazily when the fragment
 * is first shown. onCreateViewLazy binds the views and sets up the adapter and listeners;
 * onResumeLazy, pull to refresh, retry and a successful delete all clear the shared datas list,
 * set page to 1 and call initData, while load more raises page and appends. initData posts the
 * user id, type and page to the server and turns each record into a JavaBean: field 1 is the item
 * id, 2 the name, 3 the time, 4 the photo path, 5 a category code, 6 a book id and 7 the record's
 * own id. A long press asks for confirmation, then deletes that record and reloads page 1.
 */
package com.project.education.wisdom.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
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

/**
 * 我的观看记录
 */
public class WatchRecordFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Highest page requested so far; load more raises it, and a failed load more steps it back.
     */
    private int page = 1;//页数
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Shared with the adapter, so rows appear only after adapter.notifyDataSetChanged.
     */
    private List<JavaBean> datas;//数据
    /**
     * Taken from the arguments; "1" picks the book image and the book click path, any other value
     * the video ones, and it is sent as recordType.
     */
    private String type = "";
    private String userId = "";

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static WatchRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        WatchRecordFragment fragment = new WatchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before binding, since the bindings look up views in the root
        // view.
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloading on every resume refreshes the list after returning from a detail screen; the
        // list is cleared first because initData only appends.
        datas.clear();
        page = 1;
        initData(1);
    }

    private void initView() {
        // Read from stored preferences under "id"; an empty string is sent when nothing is stored.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        type = getArguments().getString("type");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring.
        refreshClassRecycleview.setHasFixedSize(true);

        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.watchrecord_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position, boolean isScrolling) {
                // The layout has two image views; only one is shown per row, chosen by type, and
                // both load the same base address plus the photo path in field 4.
                ImageView img = (ImageView) holder.getView(R.id.watch_record_item_img);
                ImageView img_book = (ImageView) holder.getView(R.id.watch_record_item_img_book);
                TextView tv_title = (TextView) holder.getView(R.id.watch_record_item_tv_title);
                TextView tv_time = (TextView) holder.getView(R.id.watch_record_item_tv_time);
                TextView tv_num = (TextView) holder.getView(R.id.watch_record_item_tv_num);
                //显示图片
                if ("1".equals(type)) {
                    //课件
                    img.setVisibility(View.GONE);
                    img_book.setVisibility(View.VISIBLE);
                    GlidLoad.SetImagView(getActivity(), "http://app-files.example/" + javaBean.getJavabean4(), img_book);
                } else {
                    //视频
                    img.setVisibility(View.VISIBLE);
                    img_book.setVisibility(View.GONE);
                    GlidLoad.SetImagView(getActivity(), "http://app-files.example/" + javaBean.getJavabean4(), img);
                }

                // The count view is always hidden in this list.
                tv_num.setVisibility(View.GONE);
                //显示标题
                tv_title.setText(javaBean.getJavabean2());
                //显示时间
                tv_time.setText(javaBean.getJavabean3());
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //这边需要判断下 点击的是课件 还是视频 如果是课件 点击需要判断当前传过来的课件是哪种自习类型
                if ("1".equals(type)) {
                    //课件
                    if ("2".equals(datas.get(position).getJavabean5())) {
                        // Codes "2" and "3" both open book details with the book id from field 6
                        // and the item id from field 1; any other code, such as "4", opens
                        // nothing.
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", datas.get(position).getJavabean6());
                        intent.putExtra("feedId", datas.get(position).getJavabean1());
                        intent.putExtra("whereComeFrom", "whereComeFrom");
                        startActivity(intent);
                    } else if ("3".equals(datas.get(position).getJavabean5())) {
                        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                        intent.putExtra("bookId", datas.get(position).getJavabean6());
                        intent.putExtra("feedId", datas.get(position).getJavabean1());
                        intent.putExtra("whereComeFrom", "whereComeFrom");
                        startActivity(intent);
                    }

                } else {
                    //视频
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    // Videos open the video screen with the item id and pass the category code
                    // from field 5 as videoType.
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", datas.get(position).getJavabean5());
                    intent.putExtra("whereComeFrom", "HOME");
                    startActivity(intent);
                }


            }


        });
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The record id is captured when pressed, so the confirmed delete targets that row
                // even if datas changes while the dialog is open.
                final String recordId = datas.get(position).getJavabean7();
                CommomDialog commomDialog = new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要删除该记录吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmation deletes; declining sends no request.
                        if (confirm) {
                            dialog.dismiss();
                            // javabean7 holds the record's own id, which the delete endpoint
                            // takes.
                            http_delete(recordId);
                        }
                    }
                });
                commomDialog.setTitle("取消收藏").show();
            }


        });
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified at once, so old rows vanish while
                // page 1 loads.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh header is closed after a fixed 2000 ms delay, whether or not the
                // request has answered.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request and is rolled back if the request
                // fails.
                page++;
                initData(page);
                // Like refresh, the footer is closed after 2000 ms regardless of the response.
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view again before the request, replacing the error view.
                refreshClassLoadinglayout.showLoading();
                // Retry clears the list, resets page and asks for page 1.
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }


    /**
     * 删除观看记录
     *
     * @param id 记录id
     */
    private void http_delete(String id) {
        // The server is given only the record id from field 7, not the item id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        new OkHttpUtil(getActivity()).post("http://app-server.example:8888/app/UserRecordsInfo/deleteUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(), "删除成功");
                // Only the first page is reloaded, so later pages that were loaded are dropped
                // from the list. The page counter is reset.
                datas.clear();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String isNetConnect) {
                ToastUtils.showErrorToasty(getActivity(), "删除失败");
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 数据请求
     */
    private void initData(final int page) {
        // The parameter shadows the field; it is the page this request asks for, used for
        // pageIndex and for the step back on failure.
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        map.put("recordType", type);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        new OkHttpUtil(getActivity()).post("http://app-server.example:8888/app/UserRecordsInfo/listUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Each record's type picks the nested object to read: "1" coursewareInfo, "2"
                // outsideInfo, "3" homeEducationInfo; other types get only the time and record id.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String itemType = object.getString("type");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean3(object.getString("createTime"));//设置时间
                    if ("1".equals(itemType)) {
                        JSONObject json1 = object.getJSONObject("coursewareInfo");
                        javaBean.setJavabean1(json1.getString("id"));
                        javaBean.setJavabean2(json1.getString("name"));
                        // A courseware item of type "1" is a book and takes its photo and id from
                        // bookInfo; any other type reads the photo from videoInfo and sets no book
                        // id.
                        if ("1".equals(json1.getString("type"))) {
                            //书籍
                            JSONObject json1_book = json1.getJSONObject("bookInfo");
                            javaBean.setJavabean4(json1_book.getString("photo"));//设置图片
                            javaBean.setJavabean6(json1_book.getString("id"));//设置图书id
                            javaBean.setJavabean5("2");//设置二级分类id
                        } else {
                            //视频
                            JSONObject json1_video = json1.getJSONObject("videoInfo");
                            javaBean.setJavabean4(json1_video.getString("photo"));//设置图片
                            // Courseware videos get the same category code "2" as courseware
                            // books.
                            javaBean.setJavabean5("2");//设置二级分类id
                        }

                    } else if ("2".equals(itemType)) {
                        JSONObject json1 = object.getJSONObject("outsideInfo");
                        javaBean.setJavabean1(json1.getString("id"));
                        javaBean.setJavabean2(json1.getString("name"));

                        JSONObject json1_book = json1.getJSONObject("bookInfo");
                        javaBean.setJavabean4(json1_book.getString("photo"));//设置图片
                        javaBean.setJavabean6(json1_book.getString("id"));//设置图书id
                        // Outside items always carry a book, so they get a book id and code "3".
                        javaBean.setJavabean5("3");//设置二级分类id
                    } else if ("3".equals(itemType)) {
                        //家教
                        JSONObject json1 = object.getJSONObject("homeEducationInfo");
                        javaBean.setJavabean1(json1.getString("id"));
                        javaBean.setJavabean2(json1.getString("name"));

                        JSONObject json1_video = json1.getJSONObject("videoInfo");
                        javaBean.setJavabean4(json1_video.getString("photo"));//设置图片
                        // Home-education items get code "4", which the book click path does not
                        // handle.
                        javaBean.setJavabean5("4");//设置二级分类id
                    }
                    javaBean.setJavabean7(object.getString("id"));//数据库的id
                    // Rows are appended, so page 2 with ten records after a ten-row page 1 gives
                    // twenty rows.
                    datas.add(javaBean);
                }
                // An empty page 1 shows the empty view; an empty later page just means no more
                // rows and leaves the current view as it is.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String isNetConnect) {
                // A failure on the first page shows the error view. A failed load more keeps the
                // rows already shown and steps the page back.
                if (page > 1) {
                    // The field must be named through the outer instance because the parameter
                    // hides it; a failed page 3 sets it back to 2, so the next load more asks for
                    // 3 again.
                    WatchRecordFragment.this.page = page - 1;
                } else {
                    refreshClassLoadinglayout.showError();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

}
