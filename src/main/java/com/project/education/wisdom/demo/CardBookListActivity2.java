/*
 * Shows a paged grid of cards for one column, where each card is either a book (type "3") or an
 * atlas entry. onCreate reads the Intent extras, and initView then wires the views, builds the
 * adapter and starts the first request. initData posts a page request, and
 * parseCardBookListActivityJson appends the parsed items to the shared datas list that the adapter
 * renders. Each raw response is also saved under the name "CardBookListActivity" and read back on
 * the next start. The page counter and datas are shared by the refresh, load-more and retry
 * handlers.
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

/**
 * 描述: 卡片书籍列表2
 */

public class CardBookListActivity2 extends AppCompatActivity {

    /**
     * Header title, taken from the "title" extra and applied in initView.
     */
    private String mTitle;

    private RelativeLayout backIv;

    //卡片书籍列表标题
    private TextView mTitleTv;
    //卡片书籍列表表格
    private GridView mCardBookListGridView;
    /**
     * Renders datas; every handler that changes datas must notify it afterwards.
     */
    private AbsAdapter<JavaBean> bookListAdapter;
    /**
     * Switches between the loading, empty, error and content states; parse and error callbacks
     * decide which one shows.
     */
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    //声明变量
    private String mFeedId="";
    private String bookId="";

    private String education_id="";

    /**
     * Backing list of the adapter: parsing appends to it, while refresh and retry clear it first.
     */
    private List<JavaBean> datas;

    /**
     * One-based page index: refresh and retry reset it to 1, and load more increments it before
     * requesting.
     */
    private int page = 1;

    /**
     * Rounds prices to two decimals so that the grid can test for exactly "0.00" to mark free
     * books.
     */
    private DecimalFormat df   = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //设置布局
        setContentView(R.layout.activity_card_book_list2);

        // Extras are read before initView because initView shows the title and the first request
        // needs mFeedId.
        mTitle = getIntent().getStringExtra("title");
        Log.e("cardlistfeedid1","======="+mTitle);
        mFeedId = getIntent().getStringExtra("id");
        Log.e("cardlistfeedid2","======="+mFeedId);

        bookId = getIntent().getStringExtra("bookId");
        Log.e("cardlistfeedid3","======="+bookId);

        //初始化View
        initView();

    }

    /**
     * Requests the page given by mPage rather than reading the field, so callers set page before
     * calling.
     */
    private void initData(final int mPage) {
        Map<String, Object> tparam = new HashMap<>();
        tparam.put("pageIndex", mPage);
        tparam.put("pageSize", APPUrl.PAGESIZE);
        tparam.put("qualityEducationColumnInfo.id", mFeedId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/qualityEducationInfo/listQualityEducationInfo", tparam, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) throws JSONException {
                // A successful response is cached before parsing, so the saved copy is the raw
                // text of the latest page fetched.
                Log.e("书籍列表获得json", "===========" + result);
                JsonSaveUtils.saveToSDCard(CardBookListActivity2.this, "CardBookListActivity", result);
                parseCardBookListActivityJson(result);
            }
            @Override
            public void onError(String eString) {
                // On failure the error view is shown and datas is left unchanged.
                loadingLayout.showError();
            }
        });
    }

    private void parseCardBookListActivityJson(String result) {
        // Starts as an empty array, so a response without a "result" array leaves length 0 and
        // reaches the empty-state check below.
        JSONArray array = new JSONArray();
        try {
            JSONObject jsonObject_root = new JSONObject(result);
            array = jsonObject_root.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject_item = array.getJSONObject(i);
                String itemType = jsonObject_item.getString("type");
                JavaBean mJavaBean = new JavaBean();
                mJavaBean.setJavabean1(jsonObject_item.getString("id"));

                Log.e("cardlistfeedid","======="+jsonObject_item.getString("id"));

                mJavaBean.setJavabean2(itemType);
                mJavaBean.setJavabean3(jsonObject_item.getString("name"));

                // Type "3" fills javabean4 with the book name, javabean5 with the cover path,
                // javabean9 with the price and javabean6 with the book id; any other type reads
                // atlasInfo into javabean4 (photo path) and javabean5 (atlas id).
                if ("3".equals(itemType)) {
                    JSONObject jsonObject_book = jsonObject_item.getJSONObject("bookInfo");
                    mJavaBean.setJavabean4(jsonObject_book.getString("name"));
                    mJavaBean.setJavabean5(jsonObject_book.getString("firstPhoto"));
                    mJavaBean.setJavabean9(jsonObject_book.getString("price"));
                    mJavaBean.setJavabean6(jsonObject_book.getString("id"));

                    Log.e("cardlistbookid","======="+jsonObject_book.getString("id"));

                } else {
                    JSONObject jsonObject_atlas = jsonObject_item.getJSONObject("atlasInfo");
                    mJavaBean.setJavabean4(jsonObject_atlas.getString("photo"));
                    mJavaBean.setJavabean5(jsonObject_atlas.getString("id"));
                }
                // If a later item throws, the items already added stay in datas, and the catch
                // skips the rest of the page.
                datas.add(mJavaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty page shows the empty view only when page is 1, so a load-more that returns
        // nothing keeps the existing cards on screen.
        if (array.length()==0){
            Log.e("cardlistbookid2","======="+array.length());
            //为了第一次弹出
            if(page ==1){
                loadingLayout.showEmpty();
            }
        }else{
            loadingLayout.showContent();
        }
        bookListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the list before anything is parsed, because both the cached parse and the network
     * parse append to datas through the adapter.
     */
    private void initView() {

        loadingLayout = (LoadingLayout) findViewById(R.id.carbooklist_loadinglayout2);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.carbooklist_refreshLayout2);


        //返回
        backIv = (RelativeLayout) findViewById(R.id.card_book_list_back2);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleTv = (TextView) findViewById(R.id.cardbooklist_title_tv2);
        mTitleTv.setText(mTitle);

        mCardBookListGridView = (GridView) findViewById(R.id.carbooklist_gridview2);

        datas = new ArrayList<JavaBean>();
        bookListAdapter = new AbsAdapter<JavaBean>(this, datas, R.layout.card_book_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                ImageView image = (ImageView) holder.getView(R.id.card_book_list_item_image1);
                //vip标志
                ImageView mbook_list_viplogo_iv = (ImageView) holder.getView(R.id.book_list_viplogo_iv);
                try {
                    // A price of "0" or "0.001" formats to "0.00" and counts as free. A missing or
                    // non-numeric price throws here, and the catch hides the logo.
                    if(df.format(new BigDecimal(data.getJavabean9())).equals("0.00")){
                        //免费书籍
                        mbook_list_viplogo_iv.setVisibility(View.GONE);
                    }else{
                        //屏幕宽度减去40dp后三等分
                        int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, 40.0F)) / 3.0F);
                        // Example: a 1080 px screen at density 3 gives (1080 − 120) / 3 = 320 px
                        // per card; the logo is then 320 / 3 = 106 px wide and 106 × 0.40 = 42 px
                        // high.
                        int aboutAvgWidth = width / 3;
                        //占可用宽度的40%,动态调整高
                        int imageLogoHeight = (int) (aboutAvgWidth * 0.40);

                        ViewGroup.LayoutParams layoutParams = mbook_list_viplogo_iv.getLayoutParams();
                        layoutParams.height = imageLogoHeight;
                        layoutParams.width = aboutAvgWidth;
                        mbook_list_viplogo_iv.setLayoutParams(layoutParams);

                        mbook_list_viplogo_iv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mbook_list_viplogo_iv.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Books show their cover (javabean5) and book name (javabean4); atlas entries show
                // their photo (javabean4) and item name (javabean3), each prefixed with the file
                // host.
                boolean isBook = "3".equals(data.getJavabean2());
                GlidLoad.loadPortraitBookCover(CardBookListActivity2.this, "http://files.example/" + (isBook ? data.getJavabean5() : data.getJavabean4()), image, 3,40);
                TextView name = (TextView) holder.getView(R.id.card_book_list_item_name1);
                name.setText(isBook ? data.getJavabean4() : data.getJavabean3());
            }
        };
        //设置适配器
        mCardBookListGridView.setAdapter(bookListAdapter);
        //事件监听
        mCardBookListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports a view with browse type "2" for javabean6, then opens the details screen
                // with the item id as feedId, javabean6 as bookId, origin "HOME" and TYPE "4".
                String feedid  = datas.get(position).getJavabean1();
                intaddBrowseNumber(datas.get(position).getJavabean6(),"2");
                Intent intent3 = new Intent(CardBookListActivity2.this, BookDetailsActivity.class);
                Intent intent = intent3.putExtra("whereComeFrom", "HOME").putExtra("feedId", feedid)
                        .putExtra("bookId", datas.get(position).getJavabean6()).putExtra("TYPE", "4");
                startActivity(intent);
            }
        });

        // The cached JSON is parsed only to set the loading layout state; datas is then cleared
        // and page 1 is fetched from the network. Both branches request page 1.
        if(JsonSaveUtils.fileIsExists(CardBookListActivity2.this,"CardBookListActivity")){
            String fileJson = JsonSaveUtils.readTextFile(CardBookListActivity2.this, "CardBookListActivity");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseCardBookListActivityJson(fileJson);
            datas.clear();
            bookListAdapter.notifyDataSetChanged();
            initData(page);
        }else{
            initData(page);
        }


        //下拉刷新，上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old cards at once; parsing
                // then appends page 1.
                datas.clear();
                bookListAdapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Closes the refresh header after 2000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(page);
                // Closes the footer after 2000 ms; new items appear whenever parsing adds them.
                refreshLayout.finishLoadMore(2000);
            }
        });
        //断网重试
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the spinner and restarts from page 1; the parse step notifies the
                // adapter once data returns.
                loadingLayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });
    }

    //加浏览量
    private void intaddBrowseNumber(String lid, String id) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.example:8888/app/information/addBrowseNumber?id=" + lid + "&" + "browseType=" + id, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("添加浏览量", "============" + result);
            }

            @Override
            public void onError(String eString) {

            }
        });
    }

}
