/*
 * Lists one kind of the user's watch records, paged from the server, and lets the user open or
 * delete a record. The kind comes from the "type" argument set by newInstance: when parsing, "1"
 * means books and "2" means videos, while anything other than "1" is drawn and opened as a video.
 * initView binds the list, adapter and all listeners. Resume, pull-to-refresh, retry and a
 * finished delete each clear datas and call initData(1), while load more requests the next page
 * and appends it.
 */
package com.project.education.wisdom.fragment;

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

public class NewWatchRecordFragment extends LazyFragment {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private int page = 1;
    private String type = "";//视频还是书籍
    /**
     * Read once in initView from the stored "id" value; when nothing is stored, the empty string
     * is sent with each request.
     */
    private String userId = "";

    /**
     * The type goes into the arguments bundle, which is the only place initView reads it from; a
     * fragment built without this factory has no arguments, so initView would fail on
     * getArguments().
     */
    public static NewWatchRecordFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("type", s);
        NewWatchRecordFragment fragment = new NewWatchRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    /**
     * Runs on every resume, so returning from a details screen reloads from page 1; it relies on
     * initView having already created datas.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        initData(1);
    }

    private void initView() {

        userId = DefaultShared.getStringValue(getActivity(), "id", "");

        Log.e("userId", "===========" + userId);

        type = getArguments().getString("type");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();

        // Rows use javabean2 as the title, javabean3 as the time and javabean4 as an image path
        // appended to the media base address. Books show the image in the book-shaped view and
        // videos in the other one, and each row hides the other view because rows are recycled.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.watchrecord_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int pos, boolean isScrolling) {
                ImageView item_img = holder.getView(R.id.watch_record_item_img);
                ImageView item_img_book = holder.getView(R.id.watch_record_item_img_book);
                TextView watch_record_item_tv_title = holder.getView(R.id.watch_record_item_tv_title);
                TextView watch_record_item_tv_time = holder.getView(R.id.watch_record_item_tv_time);
                TextView watch_record_item_tv_num = holder.getView(R.id.watch_record_item_tv_num);

                if ("1".equals(type)) {
                    item_img.setVisibility(View.GONE);
                    item_img_book.setVisibility(View.VISIBLE);
                    GlidLoad.SetImagView(getActivity(), "http://media-store.example/" + item.getJavabean4(), item_img_book);
                } else {
                    item_img.setVisibility(View.VISIBLE);
                    item_img_book.setVisibility(View.GONE);
                    GlidLoad.SetImagView(getActivity(), "http://media-store.example/" + item.getJavabean4(), item_img);
                }

                watch_record_item_tv_num.setVisibility(View.GONE);
                watch_record_item_tv_title.setText(item.getJavabean2());
                watch_record_item_tv_time.setText(item.getJavabean3());
            }
        };

        refreshClassRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Books open with the book id and the record id as feedId; videos open with the
                // video id and the video's own type from javabean5. Both tag the origin as
                // "SEARCHHOME".
                if ("1".equals(type)) {
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(pos).getJavabean1());
                    intent.putExtra("feedId",datas.get(pos).getJavabean6());
                    intent.putExtra("whereComeFrom","SEARCHHOME");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(pos).getJavabean1());
                    intent.putExtra("videoType", datas.get(pos).getJavabean5());
                    intent.putExtra("whereComeFrom","SEARCHHOME");
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int pos) {
                // javabean6 holds the record's own id from the list response, not the book or
                // video id, so the delete targets the watch record itself.
                final String recordId = datas.get(pos).getJavabean6();
                new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要删除该记录吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed choice dismisses the dialog and sends the delete.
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
                // Clearing and notifying first makes the old rows vanish at once;
                // finishRefresh(2000) ends the spinner after two seconds whether or not the
                // response has arrived.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page counter advances before the request and stays advanced if the page
                // comes back empty; a failed request steps it back.
                page = page + 1;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view, then reloads the first page from scratch.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                initData(1);
            }
        });
    }

    /**
     * Posts the record id to the delete endpoint. On success it shows a toast and reloads from
     * page 1, so the deleted row disappears only once the fresh list arrives; on failure the list
     * is left as it is.
     */
    private void http_delete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        new OkHttpUtil(getActivity()).post("http://app-server.example:8888/app/UserRecordsInfo/deleteUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"删除成功");
                datas.clear();
                initData(1);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(getActivity(), "删除失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Posts the user id, record type, page size and page index, then appends each result item to
     * datas. Inside the callbacks, page is this parameter (the page requested), not the field,
     * which a later load more may already have moved on.
     */
    private void initData(int page) {
        this.page = page; // a reload from page 1 restarts the load-more count
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo.id", userId);
        map.put("recordType", type);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        new OkHttpUtil(getActivity()).post("http://app-server.example:8888/app/UserRecordsInfo/listUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // The response must hold a result array; each item needs createTime and id, plus a
                // bookInfo or videoInfo object with id, name, photo and price (videos also need
                // type), or getString or getJSONObject throws JSONException.
                JSONArray array = jsonObject.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Record-level fields are filled first; the nested object then fills the book
                    // or video fields. Price lands in javabean9, which the rows do not display.
                    javaBean.setJavabean3(item.getString("createTime"));
                    javaBean.setJavabean6(item.getString("id"));
                    if ("1".equals(type)) {
                        JSONObject item_book = item.getJSONObject("bookInfo");
                        javaBean.setJavabean1(item_book.getString("id"));
                        javaBean.setJavabean2(item_book.getString("name"));
                        javaBean.setJavabean4(item_book.getString("photo"));
                        javaBean.setJavabean9(item_book.getString("price"));
                    }
                    if ("2".equals(type)) {
                        JSONObject item_video = item.getJSONObject("videoInfo");
                        javaBean.setJavabean1(item_video.getString("id"));
                        javaBean.setJavabean2(item_video.getString("name"));
                        javaBean.setJavabean4(item_video.getString("photo"));
                        javaBean.setJavabean5(item_video.getString("type"));
                        javaBean.setJavabean9(item_video.getString("price"));

                    }
                    datas.add(javaBean);
                }
                // An empty first page shows the empty view. An empty later page changes nothing,
                // so rows from earlier pages stay on screen. Any rows at all switch to the content
                // view.
                if (array.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // A failure on the first page shows the error view. A failed load more keeps the
                // rows already shown and steps the page back.
                if (page > 1) {
                    // Example: load more moves page from 1 to 2, and initData(2) fails, so the
                    // field goes back to 1 and the next load more asks for page 2 again.
                    NewWatchRecordFragment.this.page = page - 1;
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
