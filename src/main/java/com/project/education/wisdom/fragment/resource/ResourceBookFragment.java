/*
 * Shows the signed-in user's saved books as a grid of covers, loaded from the server one page at a
 * time. onCreateViewLazy inflates and binds the views, then initView reads the user id from shared
 * preferences and wires the adapter, item click, pull-to-refresh, load-more and retry handlers.
 * onResumeLazy clears the list and asks for page 1. initData posts the page index and user id,
 * appends one JavaBean per usable result entry to the datas list that backs the adapter, and
 * switches the LoadingLayout between content, empty and error. The page field holds the last page
 * requested, so load-more and retry know where to go on.
 */
package com.project.education.wisdom.fragment.resource;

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
 * 资源目录 - 书籍列表
 */
public class ResourceBookFragment extends LazyFragment {

    /**
     * Backing list shared with the adapter. initData appends to it, and resume and refresh clear
     * it, so the grid shows every page fetched since the last clear.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * userId is filled from preferences in initView and sent as userInfo.id, so initView must run
     * before the first request.
     */
    private String userId = "", feedId = "";
    /**
     * Last page index requested. It starts at 1, load-more increments it, and initData sets it to
     * whatever page it is asked for.
     */
    private int page = 1;

    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;

    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;

    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;

    /**
     * Binding must follow setContentView so ButterKnife can find the views in the root view, and
     * initView must follow binding because it configures those views.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_collcet_book);
        ButterKnife.bind(this, getRootView());

        initView();
    }

    /**
     * Each time the fragment becomes visible, the list is rebuilt from page 1, so coming back from
     * the detail screen shows the current collection.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        initData(1);
    }

    /**
     * Fetches one page and appends its books to datas. The parameter shadows the field, so the
     * callback's page == 1 check reads the page that was requested, not any later value of the
     * field. Example: a load-more after page 2 calls initData(3), which sends pageIndex 3 with
     * pageSize from APPUrl.PAGESIZE.
     */
    private void initData(final int page) {
        this.page = page; // a reload from page 1 restarts the load-more count

        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("pageIndex", page);
        params.put("userInfo.id", userId);

        new OkHttpUtil(getActivity())
                .post("http://api.example:8888/app/UserBookInfo/listUserBookInfo", params, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) throws JSONException {
                        Log.e("data", "===========" + data);
                        // If the callback delivers the string "-1", the request is treated as
                        // failed and the error view is shown without any parsing.
                        if ("-1".equals(data)) {
                            fgCollectBookLoadinglayout.showError();
                        } else {
                            JSONObject js = new JSONObject(data);

                            // getJSONArray throws JSONException if result is missing or is not an
                            // array, and onSuccess passes that exception on to its caller.
                            JSONArray jsonArray = js.getJSONArray("result");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    JavaBean bean = new JavaBean();

                                    // getString returns the nested object as text. An empty string
                                    // skips the entry, and otherwise the value is read again as an
                                    // object below.
                                    String bookInfo = jsonObject.getString("bookInfo");

                                    if (bookInfo != null && !bookInfo.equals("")) {
                                        JSONObject bookInfoJson = jsonObject.getJSONObject("bookInfo");

                                        // Field mapping used by the adapter and the click handler:
                                        // javabean1 is the book id, javabean2 the name, javabean3
                                        // the photo path and javabean4 the creation time.
                                        bean.setJavabean1(bookInfoJson.getString("id"));
                                        Log.e("资源书籍的id", "===========" + bookInfoJson.getString("id"));

                                        bean.setJavabean2(bookInfoJson.getString("name"));
                                        Log.e("资源书籍的name", "===========" + bookInfoJson.getString("name"));

                                        bean.setJavabean3(bookInfoJson.getString("photo"));
                                        Log.e("资源书籍的photo", "===========" + bookInfoJson.getString("photo"));

                                        bean.setJavabean4(bookInfoJson.getString("createTime"));
                                        Log.e("资源书籍的createTime", "===========" + bookInfoJson.getString("createTime"));

                                        //资源收藏id  javabean6
                                        bean.setJavabean6(jsonObject.getString("id"));
                                        Log.e("资源id", "===========" + jsonObject.getString("id"));

                                        datas.add(bean);
                                    } else {
                                        Log.e("bookInfo", "===========为空或空串");
                                    }
                                }
                            }

                            Log.e("jsonArray.length()", "===========" + jsonArray.length());

                            // An empty result shows the empty view only for page 1. An empty later
                            // page leaves the rows already loaded and the current layout state as
                            // they are.
                            if (jsonArray.length() == 0) {
                                Log.e("page", "===========" + page);
                                if (page == 1) {
                                    fgCollectBookLoadinglayout.showEmpty();
                                }
                            } else {
                                fgCollectBookLoadinglayout.showContent();
                            }

                            // Runs for both empty and non-empty pages, so the grid also reflects a
                            // clear done before the request.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("onError", "===========" + error);
                        fgCollectBookLoadinglayout.showError();
                    }
                });

    }

    /**
     * Must run once before any initData call, because it sets userId and creates the adapter that
     * the response callback notifies.
     */
    private void initView() {

        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        Log.e("userId", "===========" + userId);

        //绑定适配器
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder viewHolder, JavaBean datas, int position) {

                ImageView iv = (ImageView) viewHolder.getView(R.id.fg_class_out_item_img);
                TextView tv = (TextView) viewHolder.getView(R.id.fg_class_out_item_tv_name);

                tv.setText(datas.getJavabean2());
                GlidLoad.loadPortraitBookCover(getActivity(), "http://files.example/" + datas.getJavabean3(), iv, 3f, 40);
            }
        };

        fgCollectBookGridview.setAdapter(adapter);

        // position indexes datas directly, which holds because the adapter is built on that same
        // list.
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(getActivity(), BookDetailsActivity.class);
                // bookId is the book's own id from javabean1, not the collection entry id kept in
                // javabean6.
                in.putExtra("bookId", datas.get(position).getJavabean1());
                in.putExtra("feedId", datas.get(position).getJavabean1());
                in.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(in);
            }
        });

        // Refresh clears the list before asking for page 1, so pages are not duplicated.
        // finishRefresh(2000) closes the indicator after 2000 ms, whether or not the response has
        // arrived.
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                page = 1;
                initData(1);
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more moves to the next page, and its results are appended after the rows already
        // shown.
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        // 加载失败点击重试
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            // Retry repeats the last requested page and shows the loading view while the request
            // runs.
            @Override
            public void onClick(View v) {
                initData(page);
                fgCollectBookLoadinglayout.showLoading();
            }
        });

    }

}
