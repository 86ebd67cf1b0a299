/*
 * Shows a courseware screen with a horizontal grid of ten category buttons and a paged list of
 * book and video items loaded from a server. onCreateViewLazy binds the views and then calls
 * initView, which builds both adapters and wires every listener, before initData requests the
 * first page. initData posts a page request and appends the parsed items to the shared datas list,
 * which the list adapter and the item click handler both read. Pull-to-refresh and the retry
 * button clear datas and reload page 1, while load-more advances the page field and appends.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.bean.MenuBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;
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

public class ClassInFragment extends LazyFragment {
    @BindView(R.id.fg_class_in_recycleview)
    InnerListview fgClassInRecycleview;
    @BindView(R.id.fg_class_in_refreshLayout)
    SmartRefreshLayout fgClassInRefreshLayout;
    @BindView(R.id.fg_class_in_loadinglayout)
    LoadingLayout fgClassInLoadinglayout;
    @BindView(R.id.fg_class_in_menu_recycleview)
    RecyclerView fgClassInMenuRecycleview;
    @BindView(R.id.fg_class_in_title_shop)
    TextView fgClassInTitleShop;
    @BindView(R.id.class_in_back_iv)
    ImageView classInBackIv;
    private AbsAdapter<JavaBean> adapter;
    private List<String> urls;
    /**
     * Shared list behind the item adapter; onSuccess appends to it, refresh and retry clear it,
     * and clicks read it by position.
     */
    private List<JavaBean> datas;
    /**
     * The order of these labels matches the positions handled in the menu click switch, so
     * reordering one requires reordering the other.
     */
    private String[] menu_names = {"幼儿园", "幼小衔接", "小学", "小考", "初中", "中考", "高中", "高考", "职高", "就业指导"};
    /**
     * One-based page index: it starts at 1, is incremented on load-more and reset to 1 on refresh
     * and retry.
     */
    private int page = 1;
    private String userId = "";
    /**
     * Holds the videoInfo id of the most recently parsed item, because each pass of the parsing
     * loop overwrites it.
     */
    private String bookId = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_class_in);
        ButterKnife.bind(this, getRootView());

        // initView must run first because it creates datas and adapter; without it onSuccess would
        // call add on a null list.
        initView();
        initData(page);

    }


    /**
     * Sends pageSize, pageIndex and type "2" as a POST. The parameter shadows the page field, so
     * the callback sees the page value this request was sent with.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        map.put("type", "2");
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/readClass/listCoursewareInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            /**
             * 课件id
             课件类型，1图书，2直播/点播
             标题
             内容
             图片地址
             直播/点播的id
             视频跳转地址
             */
            @Override
            public void onSuccess(String result) throws JSONException {
                // The response must hold a "result" array, and each element needs type, id, name,
                // content and a videoInfo object with id and photo; a missing key makes a getter
                // throw JSONException out of onSuccess.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject job = jsonArray.getJSONObject(i);
                    String type = job.getString("type");
                    String id = job.getString("id");

                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(id);//id
                    javaBean.setJavabean2(type);//类型
                    // The videoInfo id goes into javabean6, which the click handler later sends as
                    // bookId.
                    JSONObject videoInfoJob = job.getJSONObject("videoInfo");
                    bookId = videoInfoJob.getString("id");
                    javaBean.setJavabean6(bookId);//videoInfo的id
                    javaBean.setJavabean3(job.getString("name"));//标题
                    javaBean.setJavabean4(job.getString("content"));//内容

                    JSONObject infoJsob = job.getJSONObject("videoInfo");
                    javaBean.setJavabean5(infoJsob.getString("photo"));//图片文件名称

                    // Items are appended, never replaced, so later pages accumulate below earlier
                    // ones.
                    datas.add(javaBean);
                }
                // An empty first page shows the empty view. An empty later page changes nothing,
                // so after pulling up to page 3 and receiving [], the items already shown stay
                // visible.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        fgClassInLoadinglayout.showEmpty();
                    }
                } else {
                    fgClassInLoadinglayout.showContent();
                }
                // Notifying once after the loop redraws the list a single time for the whole page.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Any failure switches to the error view, whatever page was requested; its retry
                // listener then reloads from page 1.
                fgClassInLoadinglayout.showError();
            }
        });

    }

    private void initView() {
        classInBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //设置列表样式
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        fgClassInMenuRecycleview.setHasFixedSize(true);
        fgClassInMenuRecycleview.setLayoutManager(layoutManager);
        List<MenuBean> menus = new ArrayList<>();
        for (String name : menu_names) {
            MenuBean bean = new MenuBean();
            bean.setName(name);
            menus.add(bean);
        }
        AbsReAdapter<MenuBean> absReAdapter = new AbsReAdapter<MenuBean>(fgClassInMenuRecycleview, menus, R.layout.classin_menu_item) {
            @Override
            public void showData(ViewHolder holder, MenuBean menuBean, int postions, boolean next) {
                ImageView image = (ImageView) holder.getView(R.id.classin_menu_item_image);
                TextView textView = (TextView) holder.getView(R.id.classin_menu_item_text);
                image.setImageResource(menuBean.getIcon());
                textView.setText(menuBean.getName());
            }
        };
        fgClassInMenuRecycleview.setAdapter(absReAdapter);

        // Each position sends its label as "title" plus a type code to DelayActivity; positions
        // outside 0–9 fall to default and start nothing.
        absReAdapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                Intent intent = new Intent(getActivity(), DelayActivity.class);
                switch (postion) {
                    case 0:
                        intent.putExtra("title", "幼儿园");
                        intent.putExtra("type","4");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("title", "幼小衔接");
                        intent.putExtra("type","6");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("title", "小学");
                        intent.putExtra("type","1");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("title", "小考");
                        intent.putExtra("type","7");
                        startActivity(intent);
                        break;
                    case 4:
                        intent.putExtra("title", "初中");
                        intent.putExtra("type","2");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("title", "中考");
                        intent.putExtra("type","8");
                        startActivity(intent);
                        break;
                    case 6:
                        intent.putExtra("title", "高中");
                        intent.putExtra("type","3");
                        startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("title", "高考");
                        intent.putExtra("type","9");
                        startActivity(intent);
                        break;
                    case 8:
                        intent.putExtra("title", "职高");
                        intent.putExtra("type","5");
                        startActivity(intent);
                        break;
                    case 9:
                        intent.putExtra("title", "就业指导");
                        intent.putExtra("type","10");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
           /*
        接下来就可以给列表加载数据和设置布局了
        */
        datas = new ArrayList<>();
        // Each row layout holds two alternative sub-layouts. Type "2" shows the first, with a
        // title and an image, and type "1" shows the second, with a title, content and a book
        // image.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int postions) {
                LinearLayout fgClassInItem01 = (LinearLayout) holder.getView(R.id.fg_class_in_item_01);
                ImageView fgClassInItemImg = (ImageView) holder.getView(R.id.fg_class_in_item_img);
                TextView fgClassInItemTvTitle = (TextView) holder.getView(R.id.fg_class_in_item_tv_title);

                RelativeLayout fgClassInItem02 = (RelativeLayout) holder.getView(R.id.fg_class_in_item_02);
                ImageView fgClassInItem02Img = (ImageView) holder.getView(R.id.fg_class_in_item_02_img);
                TextView fgClassInItem02TvTitle = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView fgClassInItem02TvContent = (TextView) holder.getView(R.id.fg_class_in_item_02_tv_content);
                if ("2".equals(javaBean.getJavabean2())) {
                    fgClassInItem01.setVisibility(View.VISIBLE);
                    fgClassInItem02.setVisibility(View.GONE);
                    fgClassInItemTvTitle.setText(javaBean.getJavabean3());
                    // The image URL is the fixed file host followed by the photo file name stored
                    // in javabean5.
                    GlidLoad.SetImagView_long(getActivity(), "http://files.example/"+javaBean.getJavabean5(), fgClassInItemImg);
                }
                else if ("1".equals(javaBean.getJavabean2())) {
                    fgClassInItem01.setVisibility(View.GONE);
                    fgClassInItem02.setVisibility(View.VISIBLE);
                    fgClassInItem02TvTitle.setText(javaBean.getJavabean3());
                    fgClassInItem02TvContent.setText(javaBean.getJavabean4());
                    GlidLoad.SetImagView_book(getActivity(), "http://files.example/"+javaBean.getJavabean5(), fgClassInItem02Img);
                }
            }
        };
        /*绑定列表和数据*/
        fgClassInRecycleview.setAdapter(adapter);
        // A click first sends a browse-count request with browseType "2" and then opens a screen
        // chosen by javabean2. Type "1" opens book details with bookId from javabean6 and feedId
        // from javabean1, and any other type opens video details with videoId from javabean1.
        fgClassInRecycleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The browse request runs asynchronously, so navigation does not wait for its
                // reply.
                intaddBrowseNumber(datas.get(position).getJavabean1(), "2");
                if ("1".equals(datas.get(position).getJavabean2())) {//1为图书
                    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                    intent.putExtra("bookId", datas.get(position).getJavabean6());
                    intent.putExtra("bookType", datas.get(position).getJavabean1());
                    intent.putExtra("feedId", datas.get(position).getJavabean1());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("whereComeFrom", "JFLIBRARY");//课件
                    startActivity(intent);
                }
            }
        });
        /*下拉刷新*/
        fgClassInRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified immediately, before the page-1
                // request is sent.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The refresh indicator is closed after a 2000 ms delay, whether or not the page
                // request has answered by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        //上拉加载
        fgClassInRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so after the first load a pull-up asks
                // for page 2, then 3, and so on.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        fgClassInLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view stays until onSuccess shows content or empty, or onError shows
                // the error view again.
                fgClassInLoadinglayout.showLoading();
                // This clears datas, resets the page field and requests page 1 again.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
            }
        });
    }

    /*
    添加浏览量
    */
    private void intaddBrowseNumber(String feedId,String type) {
        // feedId and type are appended as raw query parameters to a GET URL.
        String url = "http://api.example:8888/app/information/addBrowseNumber" + "?id=" + feedId + "&browseType=" + type;
        // The reply is only logged; neither success nor failure changes the UI.
        new OkHttpUtil(getActivity()).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("添加浏览量","============"+result);
            }

            @Override
            public void onError(String error) {
                Log.e("添加浏览量错误","=========="+error);
            }

        });
    }

    /**
     * Tapping the shop title opens ShopActivity; the click listener itself is attached by the
     * binding class.
     */
    @OnClick(R.id.fg_class_in_title_shop)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }
}
