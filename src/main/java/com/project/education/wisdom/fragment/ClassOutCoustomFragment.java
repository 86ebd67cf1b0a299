/*
 * A lazily created fragment that shows a paged grid of books for the column id passed to
 * newInstance and records how long the page is open. When its view is first created it reads that
 * id and the stored user id, then sends a start-of-visit request whose returned id is kept in
 * recordId. When it is destroyed, saveRecordTime sends that recordId back with status 2. On every
 * lazy resume initView builds a new adapter over the shared datas list and reloads page 1.
 * Refresh, load-more and retry all go through initData, whose response parseClassOutCoustomJson
 * appends to datas.
 */
package com.project.education.wisdom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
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
 * 必读书籍
 */
public class ClassOutCoustomFragment extends LazyFragment {

    /**
     * The three view fields are filled by ClassOutCoustomFragment_ViewBinding when
     * ButterKnife.bind runs in onCreateViewLazy, so they are null before that.
     */
    @BindView(R.id.fg_class_out_gridview)
    GridView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    /**
     * Current page of the list. Resume, refresh and retry set it back to 1, and load-more
     * increments it. parseClassOutCoustomJson reads it to decide whether an empty response means
     * an empty list.
     */
    private int page = 1;
    /**
     * This single list is handed to every adapter that initView creates. Parsing appends to it,
     * and each reload clears it first.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * Column id from the arguments. It is used both in the list request and in the two time-record
     * requests.
     */
    private String id = "";
    private Activity activity;
    /**
     * Read from DefaultShared under the key "id". It is an empty string when nothing is stored.
     */
    private String userId = "";
    /**
     * Set from result.id of the start-of-visit response. It stays "" until that response arrives.
     */
    private String recordId = "";

    /**
     * Puts the id into the arguments bundle under "id", which onCreateViewLazy reads back.
     */
    public static ClassOutCoustomFragment newInstance(String id) {
        ClassOutCoustomFragment fragment = new ClassOutCoustomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        Log.e("onCreateViewLazy bidu", "===========onCreateViewLazy bidu");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom);
        // Binding has to come after setContentView so that getRootView already holds the views
        // being looked up.
        ButterKnife.bind(this, getRootView());
        activity = getActivity();
        // Expects the fragment to have been built by newInstance. Otherwise getArguments() returns
        // null and this line throws.
        id = getArguments().getString("id");
        userId = DefaultShared.getStringValue(getActivity(), "id", "");

        // Runs once per view creation, while the list itself loads in onResumeLazy.
        addRecordTime();

    }

    /**
     * Sends a GET with consulateId, userId and type=9. Only the success callback does anything,
     * and it stores the new record's id. If the request fails, recordId stays "".
     */
    private void addRecordTime() {
        new OkHttpUtil(getActivity()).get("http://school-api.example:8888/app/consulateInfo2023/addTimeOrderInfo" + "?consulateId=" + id + "&userId=" + userId + "&type=9", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("记录时长：必读", "====="+data);
                JSONObject obj = new JSONObject(data);
                JSONObject jsonObject = obj.getJSONObject("result");
                // Kept so that saveRecordTime can close this same record when the fragment is
                // destroyed.
                recordId = jsonObject.getString("id");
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
     * The list is built and loaded on every lazy resume, not once at creation. Each call makes a
     * new adapter over the same datas list, emptied, and requests page 1 again.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        initView();
    }

    /**
     * 请求列表
     */
    private void initData(int page) {
        // The page parameter hides the field of the same name. The POST carries the column id, the
        // page index and a fixed page size of 12, so each load-more asks for the next 12 items.
        Map<String, Object> map = new HashMap<>();
        map.put("outsideColumnInfo.id", id);
        map.put("pageIndex", page);
        map.put("pageSize", 12);
        new OkHttpUtil(getActivity()).post("http://school-api.example:8888/app/outside/listOutsideInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                // Every successful response goes through the parser, which appends to datas and
                // never replaces it.
                parseClassOutCoustomJson(data);
            }

            @Override
            public void onError(String error) {
                // The error view offers the retry listener set up in initView.
                fgClassOutLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 解析列表json
     */
    private void parseClassOutCoustomJson(String data) {
        // Starts as an empty array so that a parse failure still reaches the length check below,
        // which treats it as an empty response.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject obj = new JSONObject(data);
            jsonArray = obj.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean4(jsonObject.getString("id"));

                // Each entry must contain a bookInfo object. A missing key throws and stops the
                // loop, but entries already added stay in datas.
                JSONObject jsonObject1 = jsonObject.getJSONObject("bookInfo");
                // javabean1 holds the book id and javabean4 holds the entry's own id. The click
                // handler sends them as bookId and feedId.
                javaBean.setJavabean1(jsonObject1.getString("id"));
                javaBean.setJavabean2(jsonObject1.getString("name"));
                javaBean.setJavabean3(jsonObject1.getString("photo"));
                // The price is kept as text because showData compares it as a string.
                javaBean.setJavabean9(jsonObject1.getString("price"));
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here page is the field. An empty first page shows the empty view, while an empty later
        // page keeps what is already shown.
        if (jsonArray.length() == 0) {
            if (page == 1) {
                fgClassOutLoadinglayout.showEmpty();
            }
        } else {
            fgClassOutLoadinglayout.showContent();
        }
        // The adapter is notified even when nothing was added, so that a list cleared before the
        // request still redraws.
        adapter.notifyDataSetChanged();
    }

    private void initView() {

        // A new adapter is made on each resume, but it always wraps the same datas list.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(final ViewHolder holder, JavaBean javaBean, int position) {

                ImageView img = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                TextView name = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                ImageView vipLogo = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);

                // Only the exact strings "0.00" and "0.0" hide the badge. Any other value, even
                // "0", shows it.
                if (javaBean.getJavabean9().equals("0.00") || javaBean.getJavabean9().equals("0.0")) {
                    vipLogo.setVisibility(View.GONE);
                } else {
                    int[] mm = DensityUtil.getScreenWidthAndHeight(getActivity());
                    // Example: on a 1080 px wide screen where 40 dp is 120 px, (1080 − 120) / 3 =
                    // 320 and 320 / 3 = 106. The badge is then 106 px wide and (int)(106 × 0.4) =
                    // 42 px tall.
                    int maxWH = (int) ((mm[0] - DensityUtil.dip2px(getContext(), 40.0F)) / 3.0F) / 3;

                    ViewGroup.LayoutParams layoutParams = vipLogo.getLayoutParams();
                    layoutParams.height = (int) (maxWH * 0.4);
                    layoutParams.width = maxWH;
                    vipLogo.setLayoutParams(layoutParams);

                    vipLogo.setVisibility(View.VISIBLE);
                }
                name.setText(javaBean.getJavabean2());
                // The cover is loaded only while the host activity exists and is not destroyed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.loadPortraitBookCover(context, "http://book-covers.example/" + javaBean.getJavabean3(), img, 3f, 40);
                }
            }
        };
        fgClassOutGridview.setAdapter(adapter);

        // The list is cleared after the new adapter is attached, so the grid starts empty and then
        // fills from the page 1 request.
        datas.clear();
        page = 1;
        initData(page);

        // position indexes datas, the same list the adapter draws, so it points at the item that
        // was tapped.
        fgClassOutGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports a view of the book with browse type "3" and opens the details screen
                // without waiting for the reply.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");

                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                intent.putExtra("bookId", datas.get(position).getJavabean1());
                intent.putExtra("feedId", datas.get(position).getJavabean4());
                intent.putExtra("whereComeFrom", "READBOOK");
                startActivity(intent);
            }
        });
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old items are cleared and redrawn away first, so the grid is empty until page 1
                // comes back.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Ends the refresh animation after 2000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent, so each pull asks for the page
                // after the last one requested.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        // Shows the loading view and reloads from page 1. The parser then switches to the content
        // or empty view.
        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }

    /**
     * 添加书籍浏览量
     */
    private void intaddBrowseNumber(String id, String browseType) {
        // Sends a GET with the item id and browse type. The reply is only logged, and errors are
        // ignored.
        new OkHttpUtil(getActivity()).get("http://school-api.example:8888/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    protected void onDestroyLazy() {
        super.onDestroyLazy();
        // Closes the visit record that was opened in onCreateViewLazy.
        saveRecordTime();
    }

    private void saveRecordTime() {
        // Sends the column id, the stored recordId and orderStatus 2. If the start response never
        // arrived, the id sent is "".
        new OkHttpUtil(getActivity()).get("http://school-api.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus" + "?consulateId=" + id + "&id=" + recordId + "&orderStatus=" + "2", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("完成记录：必读", "====="+data);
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
