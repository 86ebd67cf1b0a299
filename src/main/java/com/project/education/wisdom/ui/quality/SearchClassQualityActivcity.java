/*
 * Searches quality-education videos and books by a typed keyword and shows each kind in its own
 * list inside a pull-to-refresh layout. A search click or a pull-down refresh raises the
 * generation counter, empties both lists and asks both endpoints for page 1, while load-more
 * raises the page and appends to what is shown. Each reply callback compares the generation it
 * captured at send time with the live one, so replies to a superseded search are dropped.
 * Surviving replies are parsed into JavaBean rows and toggle the section headers. Tapping a row
 * sends a browse-count request and opens the matching detail screen.
 */
package com.project.education.wisdom.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.FullyLinearLayoutManager;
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

/**
 * 素质教育搜索页
 */
public class SearchClassQualityActivcity extends AppCompatActivity {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreate, so nothing may read them
     * before that call.
     */
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_recycleview_video)
    RecyclerView searchRecycleviewVideo;
    @BindView(R.id.search_recycleview_book)
    RecyclerView searchRecycleviewBook;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_video_tv)
    TextView videoText;
    @BindView(R.id.search_video_view)
    View videoLine;
    @BindView(R.id.search_book_tv)
    TextView bookText;
    @BindView(R.id.search_book_view)
    View bookLine;

    /**
     * Created in initView and handed to the adapters; reply callbacks append to them, and a new
     * search or refresh clears them.
     */
    private List<JavaBean> videoDatas, bookDatas;// 教育列表集合数据
    private AbsReAdapter<JavaBean> videoAdapter, bookAdapter;// 适配器
    /**
     * Sent as pageIndex to both endpoints; reset to 1 by a new search or refresh and raised by one
     * on each load-more.
     */
    private int page = 1; //页码
    /**
     * Sent as name; only the search click sets it, so refresh and load-more reuse the last
     * submitted text.
     */
    private String searchContent = ""; // 搜索内容
    /**
     * Raised whenever the lists are cleared. Example: search A sends with 3, then search B raises
     * it to 4 before A's reply arrives; A's callbacks see 3 != 4 and return without adding rows.
     */
    private int searchGeneration = 0; // 当前搜索批次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_homefragment);
        // Binding has to run before initView, which configures the bound RecyclerViews and refresh
        // layout.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        initView();
    }

    /**
     * 获取网络数据
     *
     * @param pageIndex
     */
    private void initData(int pageIndex) {
        // Snapshot of the batch this call belongs to; both callbacks below compare it with the
        // live field.
        final int generation = searchGeneration;
        // OKhttp网络请求
        Map<String, Object> videoMap = new HashMap<>();
        // Both requests use page size 12 and the same page index, so videos and books advance page
        // by page together.
        videoMap.put("pageSize", 12);
        videoMap.put("pageIndex", pageIndex);
        videoMap.put("name", searchContent);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.education.example:8888/app/qualityEducationInfo/listVideoInfo", videoMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("素质教育搜索Video返回", "=======" + result);
                // Replies from an older search or refresh stop here, so their rows never mix into
                // the current lists.
                if (generation != searchGeneration) return;
                // 返回数据打包成JSONObject对象,根据name和值，得到对应值 JSONObject对象
                JSONObject jsonObject = new JSONObject(result);
                // 获取JSONArray对象
                JSONArray modulesArray = jsonObject.getJSONArray("result");
                // Each entry fills the generic slots 1, 2, 3, 5 and 9 with id, name, photo,
                // videoUrl and price; getString throws JSONException when a key is missing, which
                // ends this callback partway.
                for (int i = 0; i < modulesArray.length(); i++) {
                    // 通过循环,读取JSONArray对象中保护的对象,并封装到JavaBean中
                    JSONObject d = modulesArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(d.getString("id"));
                    javaBean.setJavabean2(d.getString("name"));
                    javaBean.setJavabean3(d.getString("photo"));
                    javaBean.setJavabean5(d.getString("videoUrl"));
                    javaBean.setJavabean9(d.getString("price"));
                    // 将JavaBaen对象存放到对应的集合中
                    videoDatas.add(javaBean);
                }
                Log.e("Video length", "=======" + modulesArray.length());
                // An empty page, whether on the first search or on a load-more past the end, only
                // shows a toast; rows already shown stay.
                if (modulesArray.length() == 0) {
                    // 没有数据
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "没有更多的视频搜索结果");
                }
                // 刷新recyclerview
                videoAdapter.notifyDataSetChanged();
                if (videoDatas.size() > 0) { // the book reply may have come first
                    videoText.setVisibility(View.VISIBLE);
                    videoLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        // OKhttp网络请求
        Map<String, Object> bookMap = new HashMap<>();
        bookMap.put("pageSize", 12);
        bookMap.put("pageIndex", pageIndex);
        bookMap.put("name", searchContent);
        OkHttpUtil okHttpUtil2 = new OkHttpUtil(this);
        okHttpUtil2.post("http://api.education.example:8888/app/qualityEducationInfo/listBookInfo", bookMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("素质教育搜索Book返回", "=======" + result);
                if (generation != searchGeneration) return;
                // 返回数据打包成JSONObject对象,根据name和值，得到对应值 JSONObject对象
                JSONObject jsonObject = new JSONObject(result);
                // 获取JSONArray对象
                JSONArray modulesArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < modulesArray.length(); i++) {
                    // 通过循环,读取JSONArray对象中保护的对象,并封装到JavaBean中
                    JSONObject d = modulesArray.getJSONObject(i);
                    // Books fill slot 4 with their content text, where videos use slot 5 for the
                    // video URL.
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(d.getString("id"));
                    javaBean.setJavabean2(d.getString("name"));
                    javaBean.setJavabean3(d.getString("photo"));
                    javaBean.setJavabean4(d.getString("content"));
                    javaBean.setJavabean9(d.getString("price"));
                    // 将JavaBaen对象存放到对应的集合中
                    bookDatas.add(javaBean);
                }
                Log.e("Book length", "=======" + modulesArray.length());
                if (modulesArray.length() == 0) {
                    // 没有数据
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "没有更多的书籍搜索结果");
                }
                // 刷新recyclerview
                bookAdapter.notifyDataSetChanged();
                // Both section headers are set from the current list sizes, each shown only when
                // its list holds rows and hidden otherwise.
                if (bookDatas.size() > 0) {
                    bookText.setVisibility(View.VISIBLE);
                    bookLine.setVisibility(View.VISIBLE);
                } else {
                    bookText.setVisibility(View.GONE);
                    bookLine.setVisibility(View.GONE);
                }
                if (videoDatas.size() > 0) {
                    videoText.setVisibility(View.VISIBLE);
                    videoLine.setVisibility(View.VISIBLE);
                } else {
                    videoText.setVisibility(View.GONE);
                    videoLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Formats prices with two decimals and a dot separator whatever the device locale, so the
     * "0.00" checks in the adapters hold; "0" and "0.00" count as free, while "0.01" formats to
     * "0.01" and shows the badge.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)); // 保留两位小数

    /**
     * Sets up both lists, their row click handlers and the refresh and load-more listeners; no
     * search request is sent until one of those fires.
     */
    private void initView() {
        // 布局管理器
        searchRecycleviewVideo.setLayoutManager(new FullyLinearLayoutManager(this));
        searchRecycleviewVideo.setNestedScrollingEnabled(false);
        // 数据源
        videoDatas = new ArrayList<>();
        // 适配器
        videoAdapter = new AbsReAdapter<JavaBean>(searchRecycleviewVideo, videoDatas, R.layout.search_homefragment_recycle_video) {
            @Override
            public void showData(ViewHolder holder, JavaBean items, int position, boolean isScrolling) {
                // 初始化控件
                TextView itemTvTitle = (TextView) holder.getView(R.id.education_item_02_tv_title);
                ImageView itemImg = (ImageView) holder.getView(R.id.education_item_item_02_img);
                ImageView itemVipIcon = (ImageView) holder.getView(R.id.education_item_viplogo_iv);
                LinearLayout llquality = (LinearLayout) holder.getView(R.id.education_item_ll);
                llquality.setBackgroundResource(R.color.white);
                itemTvTitle.setTextColor(ContextCompat.getColor(SearchClassQualityActivcity.this, R.color.colorText));
                itemTvTitle.setText(items.getJavabean2());
                GlidLoad.SetImagView_long(SearchClassQualityActivcity.this, "http://img.education.example/" + items.getJavabean3(), itemImg);
                try {
                    // A price formatting to "0.00" hides the VIP badge and any other number shows
                    // it; a price BigDecimal cannot parse throws into the catch below, which also
                    // hides it.
                    if (df.format(new BigDecimal(items.getJavabean9())).equals("0.00")) {
                        itemVipIcon.setVisibility(View.GONE);
                    } else {
                        // 判断vip对象的宽高
                        int screenwid = DensityUtil.getScreenWidthAndHeight(SearchClassQualityActivcity.this)[0];
                        // Three cards share the screen width minus 40dp, and the badge is a third
                        // of a card wide and 0.4 of that tall. Example: with a 1080px screen and
                        // dip2px giving 120, cardwid is (1080 - 120) / 3 = 320, vipwid 106 and the
                        // height (int) 42.4 = 42.
                        int cardwid = (int) ((screenwid - DensityUtil.dip2px(SearchClassQualityActivcity.this, 40)) / 3.0F);
                        int vipwid = cardwid / 3;
                        ViewGroup.LayoutParams layoutParams = itemVipIcon.getLayoutParams();
                        layoutParams.height = (int) (vipwid * 0.4);
                        layoutParams.width = vipwid;
                        itemVipIcon.setLayoutParams(layoutParams);
                        itemVipIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    itemVipIcon.setVisibility(View.GONE);
                }
            }
        };
        searchRecycleviewVideo.setAdapter(videoAdapter);
        // 设置Item点击事件
        videoAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 浏览量加1
                intaddBrowseNumber(videoDatas.get(position).getJavabean1(), "4");
                // 页面跳转（带传参）
                Intent intent = new Intent(SearchClassQualityActivcity.this, VideoDetailsActivity.class);
                // 视频id
                intent.putExtra("videoId", videoDatas.get(position).getJavabean1());
                // 视频类型
                intent.putExtra("videoType", "4");
                // 从搜索页进入
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });

        // 布局管理器
        searchRecycleviewBook.setLayoutManager(new FullyLinearLayoutManager(this));
        searchRecycleviewBook.setNestedScrollingEnabled(false);
        // 数据源
        bookDatas = new ArrayList<>();
        // 适配器
        bookAdapter = new AbsReAdapter<JavaBean>(searchRecycleviewVideo, bookDatas, R.layout.search_homefragment_recycle_book) {
            @Override
            public void showData(ViewHolder holder, JavaBean items, int position, boolean isScrolling) {
                // 初始化控件
                TextView itemTvName = (TextView) holder.getView(R.id.homefragment_recycle_book_name);
                TextView itemTvContent = (TextView) holder.getView(R.id.homefragment_recycle_book_content);
                ImageView itemImg = (ImageView) holder.getView(R.id.homefragment_recycle_book_iv);
                ImageView itemVipIcon = (ImageView) holder.getView(R.id.homefragment_recycle_book_vip_logo);
                itemTvName.setText(items.getJavabean2());
                itemTvContent.setText(items.getJavabean4());
                GlidLoad.SetImagView_book(SearchClassQualityActivcity.this, "http://img.education.example/" + items.getJavabean3(), itemImg);
                try {
                    // Same price rule as the video rows, but the badge keeps its layout size.
                    if (df.format(new BigDecimal(items.getJavabean9())).equals("0.00")) {
                        itemVipIcon.setVisibility(View.GONE);
                    } else {
                        itemVipIcon.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    itemVipIcon.setVisibility(View.GONE);
                }
            }
        };
        searchRecycleviewBook.setAdapter(bookAdapter);
        // 设置Item点击事件
        bookAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 浏览量加1
                intaddBrowseNumber(bookDatas.get(position).getJavabean1(), "3");
                // 页面跳转（带传参）
                Intent intent = new Intent(SearchClassQualityActivcity.this, BookDetailsActivity.class);
                intent.putExtra("bookId", bookDatas.get(position).getJavabean1());
                intent.putExtra("feedId", bookDatas.get(position).getJavabean1());
                // 从搜索页进入
                intent.putExtra("whereComeFrom", "SEARCHHOME");
                startActivity(intent);
            }
        });

        // 刷新监听
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 清空集合中数据，再从新加载
                searchGeneration++;
                videoDatas.clear();
                bookDatas.clear();
                videoAdapter.notifyDataSetChanged();
                bookAdapter.notifyDataSetChanged();
                // 数据还原
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        // 加载更多监听
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                try {
                    Log.e("sleep", "=======停1000millis");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The lists are not cleared here, so the next page's rows are appended below the
                // existing ones.
                page = page + 1;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 浏览量+1
     */
    private void intaddBrowseNumber(String id, String type) {
        // OKhttp网络请求
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get("http://api.education.example:8888/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("添加浏览量", "============" + result);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:// 搜索
                // The trimmed text is stored as the keyword before the empty check, so a refused
                // empty search still sets what later refreshes send.
                searchContent = searchEdittext.getText().toString().trim();
                if (!TextUtils.isEmpty(searchContent)) {
                    // Same reset as refresh: replies in flight are invalidated, rows cleared and
                    // paging restarted at 1.
                    searchGeneration++;
                    videoDatas.clear();
                    bookDatas.clear();
                    videoAdapter.notifyDataSetChanged();
                    bookAdapter.notifyDataSetChanged();
                    // 新的搜索从第一页开始
                    page = 1;
                    initData(page);
                } else {
                    ToastUtils.showSuccessToasty(SearchClassQualityActivcity.this, "搜索内容不能为空");
                }
                break;
        }
    }
}
