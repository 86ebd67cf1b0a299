/*
 * Shows a paged list of search results for a title the user types. Pressing the search text starts
 * a fresh query, pull-to-refresh reloads page one, and load-more fetches the next page. Each of
 * these goes through initData, which posts to the server and appends parsed items to datas, the
 * list the adapter draws. The page field tracks the last page requested. The generation counter is
 * bumped whenever the list is reset, so late replies to an earlier query are dropped. Tapping an
 * item records a browse and opens a detail screen chosen by the item's type.
 */
package com.project.education.wisdom.ui.politics;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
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

public class SearchActivcity extends AppCompatActivity {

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

    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Index of the last page requested. It starts at 1 and is rolled back when a later page
     * returns nothing or fails.
     */
    private int page = 1;
    /**
     * Title filter sent with every request. It is overwritten on each search press, even when the
     * input is empty.
     */
    private String searchContent = "";
    /**
     * Bumped on every list reset; each request remembers the value it started with.
     */
    private int generation = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        initView();
    }


    /**
     * The parameter is the requested index, kept apart from the field so the callbacks can compare
     * the two when the reply arrives.
     */
    private void initData(final int page) {
        // Captures the generation at send time. If the list is reset before the reply arrives, gen
        // no longer matches and the callback does nothing, so old results never mix into a new
        // list.
        final int gen = generation;
        Map<String, Object> map = new HashMap<>();
        // Column and recommend filters are always sent empty; only the page index and title vary
        // between requests.
        map.put("columnInfo.id", "");
        map.put("isRecommend", "");
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        map.put("title", searchContent);
        OkHttpUtil okhttp = new OkHttpUtil(SearchActivcity.this);
        okhttp.post("http://service.example:8888/app/information/listInformationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                if (gen != generation) {
                    return;
                }
                Log.e("搜索返回", "=======" + result);
                JSONObject json = new JSONObject(result);
                // Each item must carry id, title, photo, createTime and type as strings. A missing
                // key throws JSONException out of the callback, and items parsed before it stay in
                // datas.
                JSONArray jsonarray = json.getJSONArray("result");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    // The bean slots hold 1 id, 2 title, 3 comma-separated photo paths, 4 create
                    // time and 5 type; the adapter and the click handler read them by these slots.
                    bean.setJavabean1(jsonObject.getString("id"));
                    bean.setJavabean2(jsonObject.getString("title"));
                    bean.setJavabean3(jsonObject.getString("photo"));
                    bean.setJavabean4(jsonObject.getString("createTime"));
                    bean.setJavabean5(jsonObject.getString("type"));
                    datas.add(bean);
                }
                if (jsonarray.length() == 0) {
                    // An empty page means there is nothing more, so the counter steps back one and
                    // the next load-more asks for the same index again. For example, if page 3
                    // comes back empty, page is set to 2 and the next load-more requests 3. The
                    // equality check keeps a newer load-more from being undone, and page 1 is
                    // never lowered.
                    if (page > 1 && SearchActivcity.this.page == page) {
                        SearchActivcity.this.page = page - 1;
                    }
                    ToastUtils.showSuccessToasty(SearchActivcity.this, "没有更多的搜索结果");
                }
                // Runs even when the page is empty, so a list cleared by a reset is redrawn.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {
                if (gen != generation) {
                    return;
                }
                // A failed request rolls the counter back the same way, so a retry refetches that
                // page.
                if (page > 1 && SearchActivcity.this.page == page) {
                    SearchActivcity.this.page = page - 1;
                }
                ToastUtils.showErrorToasty(SearchActivcity.this, "搜索失败，请重试");
            }

        });

    }

    private void initView() {

        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        searchRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();

        // Binds each row from a JavaBean and hides the count label for search results.
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.home_local_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int posion, boolean isSelection) {
                ImageView imageView = (ImageView) holder.getView(R.id.home_loacl_item_img);
                TextView title = (TextView) holder.getView(R.id.home_loacl_item_tv_title);
                TextView time = (TextView) holder.getView(R.id.home_loacl_item_tv_time);
                TextView thumb = (TextView) holder.getView(R.id.home_loacl_item_tv_num);
                thumb.setVisibility(View.GONE);
                title.setText(javaBean.getJavabean2());
                // Only the first comma-separated photo path is shown, appended to a fixed image
                // host.
                String img[] = javaBean.getJavabean3().split(",");
                GlidLoad.SetImagView(SearchActivcity.this, "http://assets.service.example/" + img[0], imageView);
                time.setText(javaBean.getJavabean4());
            }

        };
        searchRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records a browse with type "1" for every tapped item before navigating, whatever
                // the item's own type.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "1");
                String videoType = datas.get(position).getJavabean5();

                // Type 1 opens the video detail screen, types 2 and 3 open the news detail screen,
                // and type 4 opens the image pager with the id as photo_id. Any other type only
                // records the browse.
                if ("1".equals(videoType)) {
                    Intent intent = new Intent(SearchActivcity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "1");
                    intent.putExtra("whereComeFrom", "InformationInfoDetail");
                    startActivity(intent);
                } else if ("2".equals(videoType)) {
                    Intent intent = new Intent(SearchActivcity.this, NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("3".equals(videoType)) {
                    Intent intent = new Intent(SearchActivcity.this, NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title", datas.get(position).getJavabean2());
                    startActivity(intent);
                } else if ("4".equals(videoType)) {
                    Intent intent = new Intent(SearchActivcity.this, ImagePagerActivity.class);
                    intent.putExtra("photo_id", datas.get(position).getJavabean1());
                    intent.putExtra("TYPE", "1");
                    startActivity(intent);
                }
            }
        });

        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Bumping generation before clearing makes any reply still in flight for the old
                // list be ignored.
                generation++;
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // The refresh animation is stopped after a fixed two seconds, independent of when
                // the reply arrives.
                initData(page);
                //-------------停止刷新动画---------------
                refreshlayout.finishRefresh(2000);
            }
        });
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Advances the counter before the request; initData's callbacks lower it again if
                // the page comes back empty or the request fails.
                page = page + 1;
                initData(page);
                //-------------停止刷新动画---------------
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
                String search = searchEdittext.getText().toString().trim();
                // The trimmed input is stored before the empty check, so after an empty attempt a
                // pull-to-refresh searches with an empty title.
                searchContent = search;
                if (!TextUtils.isEmpty(search)){
                    // Same reset as pull-to-refresh: drop late replies, clear the list, and start
                    // from page one.
                    generation++;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);
                }else {
                    ToastUtils.showErrorToasty(SearchActivcity.this,"搜索内容不能为空");
                }

                break;
        }
    }
    private void intaddBrowseNumber(String videoID, String type) {
        // Sends the id and browse type as query parameters in a GET; the reply is only logged and
        // errors are ignored.
        String httppath = "http://service.example:8888/app/information/addBrowseNumber?id=" + videoID + "&browseType=" + type;
        OkHttpUtil okhttp = new OkHttpUtil(SearchActivcity.this);
        okhttp.get(httppath, new OkHttpUtil.HttpCallback() {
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
}
