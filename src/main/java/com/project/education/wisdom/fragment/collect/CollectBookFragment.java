/*
 * Shows the current user's collected books in a grid; tapping a book records a browse count and
 * opens its details, and a long press offers to cancel the collection. onCreateViewLazy binds
 * views and runs initView, which sets up the adapter and listeners. initData posts a paged list
 * request and appends one JavaBean per result with a usable bookInfo to datas, the list the
 * adapter draws and the click handlers index. Resume, refresh, retry and a successful cancel all
 * clear datas and call initData(1), which itself resets the page field; load-more increments page
 * and appends.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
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
 * 图书
 */
public class CollectBookFragment extends LazyFragment {
    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;
    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;
    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;

    /**
     * Created in initView, so it is null until onCreateViewLazy has run.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Cleared in place on reload and never replaced, so the adapter built on it always sees
     * current data.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Read in initView from DefaultShared key "id"; sent as userInfo.id in the list and cancel
     * requests.
     */
    private String userId = "";
    private String feedId = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_collcet_book);
        // Must come before initView, which uses the bound grid, refresh layout and loading layout.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clearing first empties the grid before the page-1 response arrives; initData resets the
        // page field itself.
        datas.clear();
        adapter.notifyDataSetChanged();
        initData(1);
    }

    private void initData(int page) {
        this.page = page; // a reload from page 1 restarts the load-more count
        Map<String, Object> map = new HashMap<>();
        map.put("type", "3");
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("data", "===========" + data);
                // The literal response "-1" is shown as a load error without parsing.
                if ("-1".equals(data)) {
                    //加载错误
                    fgCollectBookLoadinglayout.showError();
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Declared outside the loop and reassigned for each item.
                    JSONObject jsonObject1 = null;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject1 = jsonArray.getJSONObject(i);
                            JavaBean javaBean = new JavaBean();
                            // An empty-string or null bookInfo skips the item without adding a
                            // row. A missing key throws JSONException instead and ends parsing of
                            // the page.
                            String bookInfo = jsonObject1.getString("bookInfo");
                            if (bookInfo == null || bookInfo.equals("") || jsonObject1.isNull("bookInfo")) {
                                Log.e("bookInfo", "===========为空或空串");
                            } else {
                                // getJSONObject throws if bookInfo holds something other than a
                                // JSON object, ending parsing of the page.
                                JSONObject bookInfoJson = jsonObject1.getJSONObject("bookInfo");
                                // Slots 1 to 4 come from the nested bookInfo; slots 5 and 6 come
                                // from the outer collection item itself.
                                javaBean.setJavabean1(bookInfoJson.getString("id"));
                                Log.e("收藏书籍的id", "===========" + bookInfoJson.getString("id"));

                                javaBean.setJavabean2(bookInfoJson.getString("name"));
                                Log.e("收藏书籍的name", "===========" + bookInfoJson.getString("name"));

                                javaBean.setJavabean3(bookInfoJson.getString("photo"));
                                Log.e("收藏书籍的photo", "===========" + bookInfoJson.getString("photo"));

                                javaBean.setJavabean4(bookInfoJson.getString("createTime"));
                                Log.e("收藏书籍的createTime", "===========" + bookInfoJson.getString("createTime"));

                                //收藏的id
                                javaBean.setJavabean6(jsonObject1.getString("id"));
                                Log.e("收藏id", "===========" + jsonObject1.getString("id"));

                                //class_type
                                javaBean.setJavabean5(jsonObject1.getString("classType"));
                                Log.e("收藏classType", "===========" + jsonObject1.getString("classType"));
                                // Only items that reach this branch are added, so datas can grow
                                // by fewer rows than the page returned.
                                datas.add(javaBean);
                            }
                        }
                    }
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    // 没有数据的时候显示空
                    if (jsonArray.length() == 0) {
                        // The check uses the raw array length, not the rows added. Example: a page
                        // of two items that both have empty bookInfo calls showContent and adds no
                        // rows. Here page is the requested page, so only an empty first page shows
                        // the empty view.
                        Log.e("page", "===========" + page);
                        if (page == 1)
                            fgCollectBookLoadinglayout.showEmpty();
                    } else {
                        fgCollectBookLoadinglayout.showContent();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                // 加载错误
                Log.e("onError", "===========" + error);
                // A failed request keeps datas unchanged and switches to the error view.
                fgCollectBookLoadinglayout.showError();

            }
        });
    }


    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vh, JavaBean javaBean, int position) {
                ImageView fg_class_out_item_img = vh.getView(R.id.fg_class_out_item_img);
                TextView name = vh.getView(R.id.fg_class_out_item_tv_name);
                name.setText(javaBean.getJavabean2());
                // Cover path comes from slot 3 here, with the name from slot 2.
                GlidLoad.loadPortraitBookCover(getActivity(), "http://media.example/" + javaBean.getJavabean3(), fg_class_out_item_img, 3.0F, 40);
            }
        };
        fgCollectBookGridview.setAdapter(adapter);
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The browse-count request is sent before opening details, using the book id and
                // the collection's classType; its result is not awaited.
                String classType = datas.get(position).getJavabean5();
                initAddBrowseNumber(datas.get(position).getJavabean1(), classType);
                //图书
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                // Both the bookId and feedId extras get the book id from slot 1.
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                intent.putExtra("feedId", datas.get(position).getJavabean1());
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });
        fgCollectBookGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final String collectionId = datas.get(position).getJavabean6();
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？",
                        "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // Cancels by the collection record id in slot 6, not the book id.
                            // The id is captured at long-click time, so a reload before confirm
                            // does not change which record is cancelled.
                            http_delete(collectionId);
                        }
                    }
                }).setTitle("取消收藏");
                dialog.show();
                // Returning true consumes the long-press so the item click does not also fire.
                return true;
            }
        });
        //刷新
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(1);
                // Closes the refresh header after 2000 ms regardless of when the request
                // completes.
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page++ sets the next index, and initData then stores that same value again.
                // Example: from page 2 this requests page 3 and appends.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        //重新加载
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts from page 1 with an emptied list.
                fgCollectBookLoadinglayout.showLoading();
                datas.clear();
                initData(1);
            }
        });
    }


    /**
     * Last requested page; kept in step by initData, which assigns it on every call.
     */
    private int page = 1;

    /**
     * Cancels one collection record by posting its id under "ids" with addType "2"; the parameter
     * shadows the unused feedId field. Success toasts and reloads from page 1; failure is ignored
     * and leaves the list as it is.
     */
    private void http_delete(String feedId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", feedId);
        map.put("addType", "2");
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                initData(1);
            }

            @Override
            public void onError(String error) {

            }
        });

    }


    /**
     * Fire-and-forget GET with the id and browse type appended to the query string; the response
     * is only logged.
     */
    private void initAddBrowseNumber(String college_id, String classType) {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/information/addBrowseNumber" + "?id=" + college_id + "&browseType=" + classType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
