/*
 * Runs a paged remote search of outside-class book entries by name and shows each match as a card
 * in a RecyclerView. A search tap or a pull-to-refresh clears datas, raises searchGeneration and
 * requests page 1, while load-more raises page and appends the next page to the same list.
 * initData posts pageSize, pageIndex and name, then turns each result's bookInfo into a JavaBean
 * that the adapter renders. Tapping a row sends a browse-count request and opens
 * BookDetailsActivity with the book id and the row's feed id.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchClassOutActivcity extends AppCompatActivity {

    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;

    /**
     * Rows the adapter renders; cleared on each reset and appended to by initData.
     */
    private List<JavaBean> datas;

    private AbsReAdapter<JavaBean> adapter;

    /**
     * One-based index sent as pageIndex: set back to 1 by a new search or refresh and raised by
     * one on each load-more.
     */
    private int page = 1;
    /**
     * Trimmed text of the last search tap; refresh and load-more query this value rather than the
     * current edit text, so they keep searching the same term.
     */
    private String searchContent = "";
    /**
     * Raised each time the list is reset, so responses to requests made before the reset are
     * ignored.
     */
    private int searchGeneration;
    /**
     * Two decimals with US symbols so the output always uses '.' whatever the device locale and
     * the "0.00" check in showData holds; "0" formats as "0.00", "12.5" as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        initView();
    }

    /**
     * Requests one page and appends its rows, never replacing them, so callers clear datas before
     * asking for page 1. The current searchGeneration is captured now and compared when the
     * response arrives.
     */
    private void initData(int currentpage) {
        final int generation = searchGeneration;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", currentpage);
        map.put("name", searchContent);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/outside/listOutsideInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("读书搜索返回", "=======" + result);
                // Example: searching "a" raises the generation to 1 and its request captures 1;
                // searching "b" before it returns raises it to 2, so the late "a" response sees 1
                // != 2 and is dropped.
                if (generation != searchGeneration) {
                    return;
                }
                JSONObject jb = new JSONObject(result);
                // Each element needs an "id" and a "bookInfo" object with id, name, photo, content
                // and price; getString and getJSONObject throw JSONException on a missing key,
                // which stops the loop with the earlier rows already added.
                JSONArray jsonArray = jb.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("bookInfo");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean14(jsonObject.getString("id")); // the row's own feed id
                    javaBean.setJavabean1(jsonObject1.getString("id"));
                    javaBean.setJavabean2(jsonObject1.getString("name"));
                    javaBean.setJavabean3(jsonObject1.getString("photo"));
                    javaBean.setJavabean4(jsonObject1.getString("content"));
                    // Price stays a string here; showData parses it with BigDecimal when binding.
                    javaBean.setJavabean9(jsonObject1.getString("price"));
                    datas.add(javaBean);
                }
                // An empty page means there are no further matches, so the user is told and the
                // list is left as it is.
                if (jsonArray.length() == 0) {
                    ToastUtils.show(SearchClassOutActivcity.this, "没有更多的搜索结果");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {

            }
        });

    }

    /**
     * Wires the list, adapter, row click and refresh/load-more listeners; it makes no request, so
     * the list stays empty until the user searches.
     */
    private void initView() {
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        searchRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.fg_class_in_item) {

            @Override
            public void showData(ViewHolder holder, JavaBean data, int position, boolean isScrolling) {
                LinearLayout fg_class_in_item_01 = (LinearLayout) holder.getView(R.id.fg_class_in_item_01);
                RelativeLayout fg_class_in_item_02 = (RelativeLayout) holder.getView(R.id.fg_class_in_item_02);
                ImageView img = (ImageView) holder.getView(R.id.fg_class_in_item_02_img);
                TextView title = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView content = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_content);
                ImageView viplogo2 = (ImageView) holder.getView(R.id.fg_class_in_item_viplogo2);

                // Both sections are set on every bind because row views are recycled and may carry
                // visibility from another row.
                fg_class_in_item_01.setVisibility(View.GONE);
                fg_class_in_item_02.setVisibility(View.VISIBLE);

                // Free books (price 0.00) hide the VIP badge
                String format = df.format(new BigDecimal(data.getJavabean9()));
                // Example: price "0" formats as "0.00" and hides the badge; "9.9" formats as
                // "9.90" and shows it. Both branches set visibility because holders are reused.
                if (format.equals("0.00")) {
                    viplogo2.setVisibility(View.GONE);
                } else {
                    viplogo2.setVisibility(View.VISIBLE);
                }
                title.setText(data.getJavabean2());
                content.setText(data.getJavabean4());
                // The stored photo value is a path appended to a fixed image host.
                GlidLoad.SetImagView_book(SearchClassOutActivcity.this, "http://cdn.example/" + data.getJavabean3(), img);
            }
        };
        searchRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse-count call is not awaited; its result is only logged and the detail
                // screen opens at once.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");
                // bookId comes from the nested bookInfo id and feedId from the row's own id.
                startActivity(new Intent(SearchClassOutActivcity.this, BookDetailsActivity.class)
                        .putExtra("bookId", datas.get(position).getJavabean1())
                        .putExtra("feedId", datas.get(position).getJavabean14())
                        .putExtra("whereComeFrom", "SEARCHHOME")
                );
            }
        });

        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Order matters: the list is cleared and the generation raised before the new
                // request, so any response still pending from the old list is ignored.
                datas.clear();
                searchGeneration++;
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The indicator is closed after a fixed delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The generation is not raised here, so this page's rows are appended to the
                // current ones; after the first page, pageIndex 2 is sent.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:
                // Trimming makes whitespace-only input count as empty, which is rejected with a
                // toast and sends no request.
                searchContent = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    datas.clear();
                    searchGeneration++;
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.show(this, "搜索内容不能为空");
                }

                break;
        }
    }

    /**
     * Sends a GET with id and browseType as query parameters; success and error are only logged.
     */
    private void intaddBrowseNumber(String id, String browseType) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/information/addBrowseNumber?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("添加浏览量", "============"+result);
            }

            @Override
            public void onError(String message) {
                Log.e("添加浏览量错误", "=========="+message);
            }
        });
    }
}
