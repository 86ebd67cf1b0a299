/*
 * Shows a paged grid of entries for the series id passed in the launching Intent and opens a
 * detail screen for a tapped entry. onCreate reads the extras and calls initView, which builds the
 * adapter over the shared datas list, replays any cached JSON, then requests page 1. Every
 * successful response is saved under the name "CardBookListActivity" and parsed by
 * parseCardBookListActivityJson, which appends JavaBean rows to datas and switches loadingLayout
 * between content and empty. Refresh and retry clear datas and reload page 1; load-more increments
 * page and appends the next page.
 */
package com.project.education.wisdom.demo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardBookListActivity extends AppCompatActivity {

    private String mTitle;
    private RelativeLayout backIv;
    private TextView mTitleTv;
    private String mFeedId = "";
    private String bookId = "";
    private GridView mCardBookListGridView;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> bookListAdapter;
    private String education_id = "";
    /**
     * 1-based page index shared by the paging listeners and by the empty-state check in
     * parseCardBookListActivityJson.
     */
    private int page = 1;
    private LoadingLayout loadingLayout;

    //刷新
    private SmartRefreshLayout refreshLayout;
    /**
     * Two-decimal pattern used only to decide whether a price counts as zero for the VIP badge.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_book_list);

        // The extras are read before initView because initView writes mTitle into the title view
        // and its first request sends mFeedId; a missing extra leaves the field null.
        mTitle = getIntent().getStringExtra("title");
        Log.e("cardlistfeedid1", "=======" + mTitle);
        mFeedId = getIntent().getStringExtra("id");
        Log.e("cardlistfeedid2", "=======" + mFeedId);
        bookId = getIntent().getStringExtra("bookId");
        Log.e("cardlistfeedid3", "=======" + bookId);
        initView();
    }

    /**
     * Posts pageIndex, pageSize and the series id. A failure shows the error view; a success
     * caches the raw response and then parses it, appending to whatever datas already holds.
     */
    private void initData(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageIndex", page);
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("qualityArticleSeries.id", mFeedId);
        String url = "http://api.example:8888/app/articleInfo/moreArticleInfo";
        OkHttpUtil util = new OkHttpUtil(this);
        util.post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String error) {
                loadingLayout.showError();
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("书籍列表获得json", "===========" + json);
                //本地保存json
                JsonSaveUtils.saveToSDCard(CardBookListActivity.this, "CardBookListActivity", json);
                parseCardBookListActivityJson(json);
            }
        });
    }

    private void parseCardBookListActivityJson(String json) {
        // Starts as an empty array so that if the body lacks "result" or is not JSON, the length
        // check below still runs and sees 0.
        JSONArray songArray = new JSONArray();
        try {
            songArray = new JSONObject(json).getJSONArray("result");
            for (int i = 0; i < songArray.length(); i++) {
                JSONObject object = songArray.getJSONObject(i);
                String block_type = object.getString("type");
                JavaBean bean = new JavaBean();
                bean.setJavabean1(object.getString("id"));
                Log.e("cardlistfeedid", "=======" + object.getString("id"));
                bean.setJavabean2(block_type);
                bean.setJavabean3(object.getString("name"));
                // Book rows fill javabean4 with the book name, javabean5 with the cover path,
                // javabean9 with the price and javabean6 with the book id. Other rows put the
                // photo path in javabean4 and the atlas id in javabean5, and leave javabean6 and
                // javabean9 unset.
                if ("3".equals(block_type)) {
                    JSONObject bookInfoObject = object.getJSONObject("bookInfo");
                    bean.setJavabean4(bookInfoObject.getString("name"));
                    bean.setJavabean5(bookInfoObject.getString("firstPhoto"));
                    bean.setJavabean9(bookInfoObject.getString("price"));

                    bean.setJavabean6(bookInfoObject.getString("id"));
                    Log.e("cardlistbookid", "=======" + bookInfoObject.getString("id"));
                } else {
                    JSONObject atlasInfo = object.getJSONObject("atlasInfo");
                    bean.setJavabean4(atlasInfo.getString("photo"));
                    bean.setJavabean5(atlasInfo.getString("id"));
                }
                datas.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (songArray.length() == 0) {
            Log.e("cardlistbookid2", "=======" + songArray.length());
            // An empty later page keeps the existing rows visible; only an empty first page shows
            // the empty view.
            if (page == 1) {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
        }

        bookListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        loadingLayout = findViewById(R.id.carbooklist_loadinglayout);
        refreshLayout = findViewById(R.id.carbooklist_refreshLayout);
        backIv = findViewById(R.id.card_book_list_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv = findViewById(R.id.cardbooklist_title_tv);
        mTitleTv.setText(mTitle);
        mCardBookListGridView = findViewById(R.id.carbooklist_gridview);
        datas = new ArrayList<>();
        // showData sets the VIP badge from the price in javabean9, then the cover and caption from
        // the slots the parser fills according to the row type.
        bookListAdapter = new AbsAdapter<JavaBean>(this, datas, R.layout.card_book_list_item) {
            @Override
            public void showData(ViewHolder holder, final JavaBean data, int position) {
                ImageView view = (ImageView) holder.getView(R.id.card_book_list_item_image1);
                final ImageView bookListViplogo = (ImageView) holder.getView(R.id.book_list_viplogo_iv);
                //动态调整
                //（width-dp2px(40)）/3/3 设置图片大小
                //logo =0.4 图片
                try {
                    // Formatting to two decimals makes "0", "0.0" and "0.00" all hide the VIP
                    // badge. A null or non-numeric price throws here and is caught, which hides
                    // the badge.
                    if(df.format(new BigDecimal(data.getJavabean9())).equals("0.00")){
                        bookListViplogo.setVisibility(View.GONE);
                    }else{
                        // Badge width is a third of a third of the width left after 40dp of
                        // padding. For example, at 1080px wide with 40dp = 120px: (1080-120)/3 =
                        // 320, 320/3 = 106, and the height is (int)(106*0.4) = 42.
                        int w = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, 40)) / 3.0F) / 3;
                        ViewGroup.LayoutParams para = bookListViplogo.getLayoutParams();
                        para.height = (int) (w*0.4);
                        para.width = w;
                        bookListViplogo.setLayoutParams(para);
                        // 显示为vip图片
                        bookListViplogo.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    bookListViplogo.setVisibility(View.GONE);
                }
                // Type "3" loads the cover from javabean5 and uses the book name in javabean4 as
                // the caption. Other types load javabean4 as the photo and use the row name in
                // javabean3, matching the parser's mapping. The stored paths are relative, so the
                // image host is prefixed here.
                if ("3".equals(data.getJavabean2())) {
                    GlidLoad.loadPortraitBookCover(CardBookListActivity.this, "http://oss.example/" + data.getJavabean5(), view, 3, 40);
                    ((TextView) holder.getView(R.id.card_book_list_item_name1)).setText(data.getJavabean4());
                } else {
                    GlidLoad.loadPortraitBookCover(CardBookListActivity.this, "http://oss.example/" + data.getJavabean4(), view, 3, 40);
                    ((TextView) holder.getView(R.id.card_book_list_item_name1)).setText(data.getJavabean3());
                }
            }
        };
        mCardBookListGridView.setAdapter(bookListAdapter);
        //item 点击跳转到书籍详情
        mCardBookListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> ad, View v, int position, long id) {
                // javabean1 is the row id sent as feedId. The parser fills javabean6 only for type
                // "3" rows, so for other rows the browse hit and the bookId extra carry whatever
                // JavaBean holds by default.
                String feedid = datas.get(position).getJavabean1();
                //添加书籍点击量+1
                intaddBrowseNumber(datas.get(position).getJavabean6(), "2");
                Intent intent = new Intent(CardBookListActivity.this, BookDetailsActivity.class);
                intent.putExtra("whereComeFrom", "BOUTIQUE");
                intent.putExtra("feedId", feedid);
                Log.e("cardbooklist传出的feedid", "=======" + feedid);
                intent.putExtra("bookId", datas.get(position).getJavabean6());
                Log.e("cardbooklist传出的bookId", "=======" + datas.get(position).getJavabean6());
                intent.putExtra("TYPE", "4");
                startActivity(intent);
            }
        });
        //如果本地保存文件存在，先读取文件数据
        if (JsonSaveUtils.fileIsExists(CardBookListActivity.this, "CardBookListActivity")) {
            String fileJson = JsonSaveUtils.readTextFile(CardBookListActivity.this, "CardBookListActivity");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseCardBookListActivityJson(fileJson);
            //先清除再刷新
            datas.clear();
            bookListAdapter.notifyDataSetChanged();
            //加载更新数据
            initData(page);
        } else {
            //获取数据
            initData(page);
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first makes page 1 replace the list instead of being appended to it.
                // finishRefresh(2000) closes the indicator after 2000 ms whether or not the
                // response has arrived.
                datas.clear();
                bookListAdapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so page already holds the new index when the
                // parser checks for an empty first page. finishLoadMore(2000) likewise closes on a
                // timer, not on the response.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        //点击重新加载
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets the page field to 1 and requests page 1.
                loadingLayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }

    //添加书籍点击量
    private void intaddBrowseNumber(String feedId, String browseType) {
        // Fire-and-forget GET: id and browseType go straight into the query string, and the
        // callbacks only log a success and ignore errors. The click handler always passes
        // browseType "2".
        String url = "http://api.example:8888/app/information/addBrowseNumber?id=" + feedId + "&browseType=" + browseType;
        OkHttpUtil util = new OkHttpUtil(this);
        util.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("添加浏览量", "============" + json);
            }
        });
    }
}
