/*
 * Shows one library column's books in a paged grid, backed by a local JSON cache and a network
 * list request. onCreate reads the column id and title from the intent and opens a reading-time
 * record on the server. initView wires the grid, shows any cached JSON at once and requests page
 * 1. initData and parseLibraryCustomActivityJson share datas, adapter and page: each response is
 * cached, appended to datas and reflected in the loading layout. Refresh, load-more and retry set
 * page before calling initData, and onDestroy closes the time record with the id that
 * addRecordTime stored.
 */
package com.project.education.wisdom.ui.library;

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
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryCustomActivity extends BaseActivity {
    private GridView bookGrid;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private LinearLayout backIv;
    private TextView titleTv;
    /**
     * Column id from the intent; it keys the list request, the cache file name and both
     * time-record requests.
     */
    String btnId = "";
    String title = "";
    String userId = "";
    /**
     * Set from the addTimeOrderInfo response and sent back by saveRecordTime in onDestroy, so both
     * requests refer to the same record.
     */
    String recordId = "";
    /**
     * One-based page index for the list request; refresh and retry reset it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    private DecimalFormat df = new DecimalFormat("#0.00");

    @BindView(R.id.fg_library_refreshLayout)
    SmartRefreshLayout fgLibraryRefreshLayout;
    @BindView(R.id.fg_library_loadinglayout)
    LoadingLayout fgLibraryLoadinglayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_custom2);
        // Binds fgLibraryRefreshLayout and fgLibraryLoadinglayout; it must run before initView,
        // which registers listeners on both.
        ButterKnife.bind(this);
        btnId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();

        addRecordTime();
    }

    private void addRecordTime() {
        // Opens a reading-time record of type 6 for this column and user; the server's result.id
        // is kept in recordId, and errors are ignored.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/addTimeOrderInfo?" + "consulateId=" + btnId
                + "&userId=" + userId + "&type=6", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("记录时长：图书", "=====" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                recordId = jsonObject2.getString("id");
            }

            @Override
            public void onError(String error) {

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
        // Each cell shows the book name (javabean2) and a cover loaded from the media host plus
        // the photo path (javabean3).
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position) {
                ImageView img = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                ImageView vipLogoImageView = (ImageView) holder.getView(R.id.fg_class_out_item_viplogo);
                TextView name = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);
                name.setText(javaBean.getJavabean2());
                GlidLoad.loadPortraitBookCover(context, "http://media.example/" + javaBean.getJavabean3(), img, 3, 40);
            }
        };
        bookGrid.setAdapter(adapter);
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports a browse of type "3" for the tapped book's id; the reply is only logged
                // and the screen opens without waiting for it.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "3");

                Log.e("intent传出的bookId", "===========" + datas.get(position).getJavabean1());
                Log.e("intent传出的feedid", "===========" + datas.get(position).getJavabean14());

                // The book id (javabean1) goes out as bookId and the list entry id (javabean14) as
                // feedId, with whereComeFrom fixed to LIBRARY.
                startActivity(new Intent(LibraryCustomActivity.this, BookDetailsActivity.class)
                        .putExtra("bookId", datas.get(position).getJavabean1()).putExtra("feedId",datas.get(position).getJavabean14()).
                                putExtra("whereComeFrom", "LIBRARY"));

            }
        });


        //判断文本文件是否存在
        if (JsonSaveUtils.fileIsExists(LibraryCustomActivity.this, "LibraryCustomActivity" + btnId)) {
            //读取本地缓存的json
            String fileJson = JsonSaveUtils.readTextFile(LibraryCustomActivity.this, "LibraryCustomActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);

            // Cached items appear before the network answers; when the page-1 response arrives it
            // clears datas first, so they are replaced rather than doubled.
            parseLibraryCustomActivityJson(fileJson);//执行解析json

            initData(btnId, page);//初始化加载

        } else {


            initData(btnId, page);//初始化加载
        }

        fgLibraryRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The grid is emptied and redrawn before the request, so it stays empty until page
                // 1 returns.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(btnId, page);
                // The spinner ends after a fixed 2000 ms delay whether or not the request has
                // finished; load-more below works the same way.
                refreshLayout.finishRefresh(2000);
            }
        });
        fgLibraryRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page advances before the request: after pages 1 and 2 have loaded, page becomes
                // 3 and pageIndex=3 is requested with pageSize 12.
                page++;
                initData(btnId, page);
                refreshLayout.finishLoadMore(2000);
            }
        });

//加载失败后重试
        fgLibraryLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state, empties datas without notifying the adapter, and
                // reloads from page 1.
                fgLibraryLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(btnId, page);

            }
        });

    }


    /**
     * The page parameter shadows the field; the callback's page == 1 check uses the value this
     * call was made with, while the parser reads the field.
     */
    private void initData(String btnId, int page) {
        new OkHttpUtil(this).get("http://api.example:8888/app/libraryInfo/listLibraryInfo?" +
                "libraryColumnInfo.id=" + btnId + "&pageIndex=" + page + "&pageSize=12", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                //保存json数据到文本文件中
                JsonSaveUtils.saveToSDCard(LibraryCustomActivity.this, "LibraryCustomActivity" + btnId, result);
                // The cache file written just above is overwritten by every successful response,
                // so it holds the last page fetched for this column. A page-1 response clears
                // datas so startup cache items are dropped.
                if (page == 1) {
                    datas.clear();
                }
                parseLibraryCustomActivityJson(result);

            }

            @Override
            public void onError(String error) {
                // Any failure switches to the error view, including a failed load-more while items
                // are already shown.
                fgLibraryLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }


    //解析json方法
    private void parseLibraryCustomActivityJson(String jsonStr) {
        // Starts as an empty array so that, if the JSON cannot be parsed, length() is 0 and the
        // empty-state branch below runs.
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            array = jsonObject.getJSONArray("result");
            // Each entry's own id goes to javabean14 and its nested bookInfo fields to javabean1,
            // 2, 3 and 9; a missing key throws, ending the loop but keeping beans already added.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JavaBean bean = new JavaBean();
                bean.setJavabean14(obj.getString("id"));

                JSONObject jsonObject2 = obj.getJSONObject("bookInfo");
                bean.setJavabean1(jsonObject2.getString("id"));
                bean.setJavabean2(jsonObject2.getString("name"));
                bean.setJavabean3(jsonObject2.getString("photo"));
                bean.setJavabean9(jsonObject2.getString("price"));


                datas.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //分页加载数据为空
        if (array.length() == 0) {
            // Only an empty first page (field page) shows the empty view; an empty later page
            // leaves the current items and view unchanged.
            Log.e("page", "===========" + page);
            if (page == 1) {
                fgLibraryLoadinglayout.showEmpty();
            }
        } else {
            fgLibraryLoadinglayout.showContent();
        }

        // Runs on every path, so the grid reflects any clear done before parsing even when nothing
        // was added.
        adapter.notifyDataSetChanged();

    }

    //添加浏览量
    private void intaddBrowseNumber(String feedId, String browseType) {

        // id and browseType are joined into the query as given, without URL encoding.
        new OkHttpUtil(this).get("http://api.example:8888/app/information/addBrowseNumber" +
                "?id=" + feedId + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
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

    //记录时长：图书
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the recordId from addRecordTime with orderStatus=2 to close the record; the
        // request starts as the activity is destroyed, and its reply is only logged.
        saveRecordTime();
    }

    private void saveRecordTime() {
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus?" + "consulateId=" + btnId
                + "&id=" + recordId + "&orderStatus=2", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("完成记录：图书", "=====" + result);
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
