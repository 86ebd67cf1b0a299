/*
 * Searches a course-material list by name and shows the matches as a paged list of book and video
 * rows, each opening its own details screen when tapped. Tapping the search button stores the
 * trimmed text, clears the list and requests page 1. Pull-to-refresh repeats that with the stored
 * text, and load-more asks for the next page. Every reset raises searchGeneration, and initData
 * captures it so that a response arriving after a reset is dropped instead of being mixed into the
 * new list. Responses append parsed JavaBean items to the shared datas list, which the adapter
 * reads directly.
 */
package com.project.education.wisdom.ui.classin;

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
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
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

/**
 * 搜索
 */
public class SearchClassInActivcity extends AppCompatActivity {

    @BindView(R.id.search_img_back)
    ImageView searchImgBack;
    @BindView(R.id.search_tv_search)
    TextView searchTvSearch;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_recycleview)
    RecyclerView searchRecycleview;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    /**
     * Next page to request, starting at 1; load-more raises it before asking, and initData's error
     * path lowers it again when that request fails.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is cleared and appended to in place, so each change
     * needs an adapter notify.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Last submitted search text, trimmed; refresh and load-more reuse it rather than reading the
     * edit box again.
     */
    private String searchContent = "";
    /**
     * Raised each time the list is reset, so responses to requests made before the reset are
     * ignored.
     */
    private int searchGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //查找控件
        ButterKnife.bind(this);
        //设置状态栏的颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorAccent));
        // Runs after ButterKnife.bind because initView dereferences the bound RecyclerView and
        // refresh layout.
        initView();

    }


    private void initView() {

        //列表
        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));

        searchRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each row holds both a video layout and a book layout, and showData picks one by the type
        // stored in javabean2.
        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(AbsReAdapter.ViewHolder holder, JavaBean itemData, int position, boolean isScrolling) {

                //视频布局
                LinearLayout fgFindBookLayout = (LinearLayout) holder.getView(R.id.fg_class_in_item_01);
                //视频图片
                ImageView fgFindBookIMG = (ImageView) holder.getView(R.id.fg_class_in_item_img);
                //视频标题
                TextView fgFindBookTvTitle = (TextView) holder.getView(R.id.fg_class_in_item_tv_title);
                //图书布局
                RelativeLayout fgFindStoryLayout = (RelativeLayout) holder.getView(R.id.fg_class_in_item_02);
                //图书图片
                ImageView fgFindStoryIMG = (ImageView) holder.getView(R.id.fg_class_in_item_02_img);
                //图书标题
                TextView fgFindStoryTvTitle = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_title);
                //图书简介
                TextView fgFindStoryTvContent = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_content);


                // Type "2" shows the video layout with the name and a wide image; type "1" shows
                // the book layout with name, summary and a book-style image. In both cases the
                // image path in javabean5 is appended to a fixed host prefix. Any other type
                // leaves the row's visibility as it was.
                if ("2".equals(itemData.getJavabean2())) {
                    //视频
                    fgFindBookLayout.setVisibility(View.VISIBLE);
                    fgFindStoryLayout.setVisibility(View.GONE);

                    fgFindBookTvTitle.setText(itemData.getJavabean3());
                    //展示图片
                    GlidLoad.SetImagView_long(SearchClassInActivcity.this, "http://assets.example/" + itemData.getJavabean5(), fgFindBookIMG);

                } else if ("1".equals(itemData.getJavabean2())) {
                    //图书
                    fgFindBookLayout.setVisibility(View.GONE);
                    fgFindStoryLayout.setVisibility(View.VISIBLE);

                    fgFindStoryTvTitle.setText(itemData.getJavabean3());
                    fgFindStoryTvContent.setText(itemData.getJavabean4());

                    //展示图片
                    GlidLoad.SetImagView_book(SearchClassInActivcity.this, "http://assets.example/" + itemData.getJavabean5(), fgFindStoryIMG);

                }


            }
        };
        searchRecycleview.setAdapter(adapter);
        //点击事件的监听
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tap first records a view through intaddBrowseNumber with the outer id and
                // browse type "2", whatever the item type.
                Log.e("没有实体类id", "=======" + datas.get(position).getJavabean1());
                intaddBrowseNumber(datas.get(position).getJavabean1(), "2");

                //图书
                if ("1".equals(datas.get(position).getJavabean2())) {
                    Intent intent = new Intent(SearchClassInActivcity.this, BookDetailsActivity.class);//跳转到图书详情
                    intent.putExtra("bookId", datas.get(position).getJavabean6());//资源id
                    intent.putExtra("feedId", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "JFLIBRARY");//页面返回条件

                    startActivity(intent);
                    //视频
                } else {
                    Intent intent = new Intent(SearchClassInActivcity.this, VideoDetailsActivity.class);//跳转到播放界面
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent);
                }

            }
        });

        //下拉刷新
        searchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // The list is emptied here and the adapter is told at once.
                datas.clear();
                // Raising the generation makes any response still in flight for the old list be
                // ignored; a reply tagged 3 that arrives after this bump to 4 is dropped.
                searchGeneration++;
                adapter.notifyDataSetChanged();
                // Refresh reuses the stored searchContent, so it repeats the last submitted
                // search, not whatever is in the edit box now.
                page = 1;
                initData(page);

                // Ends the refresh indicator after a fixed two seconds, independent of when the
                // request returns.
                refreshlayout.finishRefresh(2000);

            }
        });
        //滑动加载
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, and stepped back if that request fails.
                page++;

                // Example: after page 1 the first load-more requests page 2; if that fails while
                // page is still 2, onError sets it back to 1 so the next load-more asks for 2
                // again.
                initData(page);

                // Like refresh, the load-more indicator stops after two seconds regardless of the
                // response.
                refreshlayout.finishLoadMore(2000);
            }

        });


    }

    /**
     * 数据的请求
     *
     * @param page 页码
     */
    private void initData(final int page) {
        // Captured before sending so that both callbacks can tell whether a reset happened
        // meanwhile.
        final int generation = searchGeneration;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", APPUrl.PAGESIZE);
        // This is the parameter, not the field, so the requested page is fixed when the call is
        // made.
        map.put("pageIndex", page);
        map.put("name", searchContent);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.example:8888/app/readClass/listCoursewareInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {

                Log.e("学习搜索返回", "=======" + response);
                // Stale replies are dropped before parsing, so an old page never lands in a list
                // cleared by a new search or refresh.
                if (generation != searchGeneration) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(response);
                // getJSONArray and each getString below throw JSONException if the key is missing,
                // which leaves onSuccess at that point.
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    String type = object.getString("type");

                    //实例化数据
                    JavaBean bean = new JavaBean();
                    // javabean1 holds the outer id, javabean2 the type, javabean3 the name and
                    // javabean4 the summary. javabean5 (image path) and javabean6 (inner id) come
                    // from bookInfo or videoInfo, and javabean7 holds the video URL for videos
                    // only.
                    bean.setJavabean1(object.getString("id"));//外层id
                    Log.e("外层id", "=======" + object.getString("id"));
                    bean.setJavabean2(type);   //类型
                    bean.setJavabean3(object.getString("name"));//名字
                    bean.setJavabean4(object.getString("content"));//简介

                    //判断是什么类型
                    if ("1".equals(type)) {   //图书
                        JSONObject obj = object.getJSONObject("bookInfo");

                        bean.setJavabean5(obj.getString("photo"));
                        bean.setJavabean6(obj.getString("id"));


                    } else if ("2".equals(type)) {//视频
                        JSONObject obj = object.getJSONObject("videoInfo");

                        bean.setJavabean5(obj.getString("photo"));
                        bean.setJavabean6(obj.getString("id"));
                        Log.e("内层id", "=======" + obj.getString("id"));
                        bean.setJavabean7(obj.getString("videoUrl"));//视频地址

                    }

                    // Items are appended, so successive pages accumulate in order; a type other
                    // than "1" or "2" is still added, with no image or inner id.
                    datas.add(bean);

                }
                // An empty page, whether a search with no matches or a load-more past the end,
                // only shows a toast; page is not stepped back here.
                if (jsonArray.length() == 0) {
                    ToastUtils.show(SearchClassInActivcity.this, "没有更多的搜索结果");
                }

                // One notify after the whole page is parsed redraws every row the adapter shows.
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onError(String error) {
                Log.e("学习搜索错误", "=======" + error);
                if (generation != searchGeneration) {
                    return;
                }
                // Rolls page back only for load-more requests (page above 1) and only if no later
                // load-more has moved the field since. For example, a failed page 3 with the field
                // still at 3 resets it to 2, but if the field is already 4 nothing changes.
                if (page > 1 && SearchClassInActivcity.this.page == page) {
                    SearchClassInActivcity.this.page = page - 1;
                }
                ToastUtils.showErrorToasty(SearchClassInActivcity.this, "搜索失败，请重试");
            }

            @Override
            public void onStart() {

            }

        });

    }

    /**
     * Handles both the back view, which just finishes the activity, and the search view.
     */
    @OnClick({R.id.search_img_back, R.id.search_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_img_back:
                finish();
                break;
            case R.id.search_tv_search:

                // Trimmed so that whitespace-only input counts as empty and is rejected below.
                searchContent = searchEdittext.getText().toString().trim();

                // A valid search resets in the same order as refresh: clear, bump the generation,
                // notify, then request page 1.
                if (!TextUtils.isEmpty(searchContent)) {
                    datas.clear();
                    searchGeneration++;
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(1);
                } else {
                    ToastUtils.show(this, "搜索内容不能为空");
                }

                break;
        }
    }


    /**
     * 添加浏览量
     *
     * @param id 条目id
     * @param type 浏览类型
     */
    private void intaddBrowseNumber(String id, String type) {

        // The id and type go into the query string as given, and both outcomes are only logged,
        // with no effect on the list or on navigation.
        OkHttpUtil okHttpUtil1 = new OkHttpUtil(this);
        okHttpUtil1.get("http://api.example:8888/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("添加浏览量", "============" + response);
            }

            @Override
            public void onError(String error) {
                Log.e("添加浏览量错误", "==========" + error);
            }

            @Override
            public void onStart() {

            }
        });

    }


}
