/*
 * Shows one picture-book column as a paged grid, first from a cached JSON reply and then from the
 * server, and reports how long the screen stays open. onCreate reads the column id and title from
 * the intent, builds the grid and starts a timing record whose returned id is kept in recordId;
 * onDestroy sends that id back with a status update. Every page request goes through initData,
 * which writes the reply to the per-column cache and hands it to parsePanitListActivityJson. The
 * parser appends to the shared datas list and switches the loading layout between empty and
 * content.
 */
package com.project.education.wisdom.ui.panitLibrary;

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
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.MyTextView;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatisticsUtils;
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

public class PanitListActivity extends BaseActivity {
    private AbsAdapter<JavaBean> adapter;
    private GridView bookGrid;
    private LinearLayout backIv;
    private TextView titleTv;
    /**
     * The adapter is built on this same list object, so any change to it reaches the grid only
     * after adapter.notifyDataSetChanged().
     */
    private List<JavaBean> datas;
    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;

    String btnId = "";
    String title = "";
    String userId = "";
    /**
     * Stays empty until the request in addRecordTime succeeds; saveRecordTime sends whatever value
     * it holds at that moment.
     */
    String recordId = "";
    /**
     * The last page requested: load-more raises it before the request, a failed later page lowers
     * it again, and refresh sets it back to 1; the parser also reads it to decide whether an empty
     * reply means an empty column.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom);
        // Binding must come before initView, which sets listeners on the two bound layouts and
        // would find those fields null otherwise.
        ButterKnife.bind(this);

        // btnId selects the column: it goes into the list request, the cache file name and both
        // timing requests.
        btnId = getIntent().getStringExtra("paintBtnId");
        title = getIntent().getStringExtra("title");
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();

        addRecordTime();
    }

    private void addRecordTime() {
        // The reply is expected to carry result.id; that id is kept so the request sent from
        // onDestroy names the same record.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/addTimeOrderInfo?consulateId=" + btnId + "&userId=" + userId + "&type=7", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("记录时长：绘本", "=====" + json);
                JSONObject jsonObject = new JSONObject(json);
                jsonObject = jsonObject.getJSONObject("result");
                recordId = jsonObject.getString("id");
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        bookGrid = (GridView) findViewById(R.id.librarycustom_gridview);
        titleTv = (TextView) findViewById(R.id.title_context);
        backIv = (LinearLayout) findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText(title);

        datas = new ArrayList<>();
        // Each cell shows the name from javabean2, the text from javabean6 and the cover whose
        // path in javabean3 is appended to a fixed image host prefix; parsePanitListActivityJson
        // fills these slots.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.activity_animate_custom4) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                ImageView bookImg = (ImageView) holder.getView(R.id.fg_class_out_item_img4);
                TextView bookNameTv = (TextView) holder.getView(R.id.fg_class_out_item_tv_name4);
                MyTextView bookContentTv = (MyTextView) holder.getView(R.id.expandable_text4);
                bookNameTv.setText(data.getJavabean2());
                bookContentTv.setText(data.getJavabean6());
                GlidLoad.loadPortraitBookCover(context, "http://cdn.example/" + data.getJavabean3(), bookImg, 3, 40);

            }
        };
        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //************************************************************************************************************************************************************数据统计
                StatisticsUtils.addBrowseNumber(PanitListActivity.this, datas.get(position).getJavabean1(), "2");

                // javabean1 holds the book id from bookInfo and javabean14 the id of the list
                // entry itself, so the details screen receives both.
                startActivity(new Intent(PanitListActivity.this, BookDetailsActivity.class)
                        .putExtra("bookId", datas.get(position).getJavabean1())
                        .putExtra("feedId", datas.get(position).getJavabean14())
                        .putExtra("whereComeFrom", "PAINTLIBRARY")
                );
            }
        });
        // The cache file name ends with btnId, so each column has its own file. The cached JSON is
        // parsed first to show its items; the page-1 reply clears the list, so it replaces them
        // instead of being appended to them.
        if (JsonSaveUtils.fileIsExists(this, "PanitListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(this, "PanitListActivity" + btnId);//本地读取的json 转化成javabean以后显示到ui上
            parsePanitListActivityJson(fileJson);
            initData(btnId, page);
        } else {
            initData(btnId, page);
        }
        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and the grid told at once, so old items vanish while the
                // page-1 request runs; its reply clears the list again before parsing.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                refreshLayout.finishRefresh(2000);
            }
        });
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; if it fails, initData's error handler lowers
                // it again, so the next pull asks for the same page.
                page++;
                initData(btnId, page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgLibraryLoadinglayout.showLoading();
                //一些其他的操作，如重新获取数据等
                datas.clear();
                initData(btnId, 1);
            }
        });

    }

    /**
     * pageIndex is captured by the callback, so each reply knows which page it answers even if
     * page has moved on since the request went out.
     */
    private void initData(String btnId, int pageIndex) {
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/listPaintInfo?PaintColumnInfo.id=" + btnId + "&pageIndex=" + pageIndex + "&pageSize=" + 12, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // Every successful reply, whatever its page, overwrites the same cache file, so
                // the file holds the page fetched last.
                JsonSaveUtils.saveToSDCard(PanitListActivity.this, "PanitListActivity" + btnId, json);
                // Only page 1 replaces the list; later pages are appended below the items already
                // shown.
                if (pageIndex == 1) {
                    datas.clear();
                }
                parsePanitListActivityJson(json);
            }

            @Override
            public void onError(String errorMessage) {
                // Only the newest later page is rolled back: with page at 3, a failed request for
                // page 3 sets page to 2, while a late failure for page 2 leaves it at 3. Since
                // pageIndex must exceed 1, page never drops below 1.
                if (pageIndex > 1 && pageIndex == page) {
                    page--;
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Reads a reply of the form {result:[{id, bookInfo:{id,name,photo,price,content}}]}, appends
     * one JavaBean per entry to datas, then updates the loading layout and the grid.
     */
    private void parsePanitListActivityJson(String json) {

        //解析Json～～将数据转化成javabean显示到ui上

        JSONArray result = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getJSONArray("result");
            for (int j = 0; j < result.length(); j++) {
                jsonObject = result.getJSONObject(j);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean14(jsonObject.getString("id"));
                // A missing key throws and ends the loop; entries added before it stay in the list
                // and count as content.
                JSONObject bookInfo = jsonObject.getJSONObject("bookInfo");
                javaBean.setJavabean1(bookInfo.getString("id"));//绘本id
                javaBean.setJavabean2(bookInfo.getString("name"));
                javaBean.setJavabean3(bookInfo.getString("photo"));
                javaBean.setJavabean9(bookInfo.getString("price"));
                javaBean.setJavabean6(bookInfo.getString("content"));
                datas.add(javaBean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //根据加载期间获取请求体的来显示当前Ui
        if (result.length() == 0) {
            Log.e("page", "===========" + page);
            // The check uses the field page, not the reply's page, so an empty first page shows
            // the empty view while an empty later page leaves the current items shown.
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }

        //记得刷新 不然无效
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timing record is closed after the activity's own teardown, using recordId as it
        // stands at that moment.
        saveRecordTime();
    }

    private void saveRecordTime() {
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus?consulateId=" + btnId + "&id=" + recordId + "&orderStatus=2", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("完成记录：绘本", "=====" + json);

            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
