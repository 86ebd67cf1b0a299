/*
 * Shows a paged, pull-to-refresh list of recommended items in a lazily created fragment. initData
 * posts a page request, turns each result row into a JavaBean by its type code and appends it to
 * datas, then switches the loading layout between empty, error and content. The adapter built in
 * initView uses that same type code to pick one of four item layouts per row. Its click handler
 * reports a view and then opens the matching detail screen. Resume, pull-to-refresh and retry all
 * clear datas and restart at page 1, while load-more advances the page field.
 */
package com.project.education.wisdom.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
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

public class RecomendFragment extends LazyFragment {


    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    private AbsReAdapter<JavaBean> adapter;
    /**
     * Rows shown by the adapter and read by position in the click handler; javabean5 holds the
     * type code that both the layout choice and the navigation branch on.
     */
    private List<JavaBean> datas;
    /**
     * Last page requested; load-more increments it before requesting, and onError steps it back
     * one when a later page fails, so a failed page 3 is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Bumped by every first-page request; responses from an older generation are ignored.
     */
    private int requestGeneration;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding needs the root view produced by setContentView, and initView needs the bound
        // fields, so these three steps must stay in this order.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every resume discards the loaded pages and refetches page 1, so returning from a detail
        // screen shows fresh data; this dereferences datas and adapter, which only initView
        // creates.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshClassLoadinglayout.showLoading();
        initData(1);
    }

    /**
     * The parameter shadows the page field: the callbacks below use this captured value, while
     * onError writes the field through RecomendFragment.this.
     */
    private void initData(final int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("columnInfo.id","");
        map.put("isRecommend",1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex",page);
        // Only page 1 starts a new generation. Example: at generation 3 a load-more sends page 2;
        // a pull-to-refresh then bumps it to 4 and clears datas, so when the page-2 response
        // arrives it is dropped instead of being appended to the fresh list.
        if (page == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;

        OkHttpUtil mOkHttpUtil = new OkHttpUtil(getActivity());
        mOkHttpUtil.post("http://api.example:8888/app/information/listInformationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                if (generation != requestGeneration) {
                    return;
                }
                // getJSONArray and getString throw JSONException when a key is missing, which
                // propagates out of onSuccess partway through; rows added before that stay in
                // datas.
                JSONObject mJSONObject = new JSONObject(response);
                JSONArray jsonArray = mJSONObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    // type: 1 video, 2 and 3 news, 4 photo gallery
                    String type = jo.getString("type");
                    Log.e("photo","========"+jo.getString("photo"));

                    // Rows whose type is not 1 to 4 match no branch and are skipped, yet they
                    // still count toward the empty check after the loop.
                    String id = jo.getString("id");
                    JavaBean javaBean = new JavaBean();
                    // Video rows alone also keep videoUrl, in javabean7; all four branches
                    // otherwise fill javabean1 to javabean6 the same way, with the raw type string
                    // in javabean5.
                    if ("1".equals(type)) {
                        javaBean.setJavabean1(id);
                        String title = jo.getString("title");
                        String createTime = jo.getString("createTime");
                        String photo = jo.getString("photo");
                        String videoUrl = jo.getString("videoUrl");
                        String browseNumber = jo.getString("browseNumber");
                        Log.e("推荐视频地址", "===========" + "http://media.example/" + videoUrl);
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        javaBean.setJavabean7(videoUrl);
                        datas.add(javaBean);
                    } else if ("2".equals(type)) {
                        String title = jo.getString("title");
                        String createTime = jo.getString("createTime");
                        String photo = jo.getString("photo");
                        String browseNumber = jo.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    } else if ("3".equals(type)) {
                        String title = jo.getString("title");
                        String createTime = jo.getString("createTime");
                        String photo = jo.getString("photo");
                        String browseNumber = jo.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    } else if ("4".equals(type)) {
                        String title = jo.getString("title");
                        String createTime = jo.getString("createTime");
                        String photo = jo.getString("photo");
                        String browseNumber = jo.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(type);
                        javaBean.setJavabean6(browseNumber);
                        datas.add(javaBean);
                    }
                }
                // The empty view is shown only for an empty first page; an empty later page leaves
                // the current list in place. A non-empty array switches to content even if every
                // row was skipped.
                if(jsonArray.length()==0){
                    if(page==1){
                        refreshClassLoadinglayout.showEmpty();
                    }
                }else{
                    refreshClassLoadinglayout.showContent();
                }
                // Runs after the state switch whether or not any rows were added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                // A failed later page only undoes the page increment and the list stays visible; a
                // failed first page replaces it with the error view, whose retry listener reloads
                // page 1.
                if (page > 1) {
                    RecomendFragment.this.page = page - 1;
                } else {
                    refreshClassLoadinglayout.showError();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Sets up the list, adapter, item clicks and the three reload paths; datas is created here, so
     * nothing may touch it before this runs.
     */
    private void initView() {
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each row layout holds all four item variants; showData hides three and fills one by type
        // code, and because holders are recycled every branch sets the visibility of all four.
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_recomend_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position, boolean isOpen) {

                LinearLayout home_recomend_item_01 = holder.getView(R.id.home_recomend_item_01);
                TextView home_recomend_item_01_tv_title = holder.getView(R.id.home_recomend_item_01_tv_title);
                ImageView home_recomend_item_01_img = holder.getView(R.id.home_recomend_item_01_img);

                LinearLayout home_recomend_item_02 = holder.getView(R.id.home_recomend_item_02);
                TextView home_recomend_item_02_tv_title = holder.getView(R.id.home_recomend_item_02_tv_title);
                ImageView home_recomend_item_02_img = holder.getView(R.id.home_recomend_item_02_img);

                LinearLayout home_recomend_item_03 = holder.getView(R.id.home_recomend_item_03);
                TextView home_recomend_item_03_tv_title = holder.getView(R.id.home_recomend_item_03_tv_title);
                GridView mGridView = holder.getView(R.id.home_recomend_item_03_gridview);

                LinearLayout home_recomend_item_04 = holder.getView(R.id.home_recomend_item_04);
                TextView home_recomend_item_04_tv_title = holder.getView(R.id.home_recomend_item_04_tv_title);
                TextView home_recomend_item_04_tv_time = holder.getView(R.id.home_recomend_item_04_tv_time);
                TextView home_recomend_item_04_tv_num = holder.getView(R.id.home_recomend_item_04_tv_num);
                ImageView home_recomend_item_04_img = holder.getView(R.id.home_recomend_item_04_img);

                String javabean5 = data.getJavabean5();
                if ("1".equals(javabean5)) {
                    home_recomend_item_01.setVisibility(View.GONE);
                    home_recomend_item_02.setVisibility(View.VISIBLE);
                    home_recomend_item_03.setVisibility(View.GONE);
                    home_recomend_item_04.setVisibility(View.GONE);

                    home_recomend_item_02_tv_title.setText(data.getJavabean2());

                    // Image fields hold relative paths that get the media host prefix here; video
                    // and type-4 covers use the long loader, while news rows and grid cells use
                    // the plain one.
                    GlidLoad.SetImagView_long(getActivity(), "http://media.example/" + data.getJavabean4(), home_recomend_item_02_img);

                } else if ("2".equals(javabean5)) {
                    home_recomend_item_01.setVisibility(View.GONE);
                    home_recomend_item_02.setVisibility(View.GONE);
                    home_recomend_item_03.setVisibility(View.GONE);
                    home_recomend_item_04.setVisibility(View.VISIBLE);

                    home_recomend_item_04_tv_num.setText(data.getJavabean6()+"次");
                    home_recomend_item_04_tv_title.setText(data.getJavabean2());
                    home_recomend_item_04_tv_time.setText(data.getJavabean3());
                    GlidLoad.SetImagView(getActivity(), "http://media.example/" + data.getJavabean4(), home_recomend_item_04_img);

                } else if ("3".equals(javabean5)) {
                    home_recomend_item_01.setVisibility(View.GONE);
                    home_recomend_item_02.setVisibility(View.GONE);
                    home_recomend_item_03.setVisibility(View.VISIBLE);
                    home_recomend_item_04.setVisibility(View.GONE);
                    home_recomend_item_03_tv_title.setText(data.getJavabean2());
                    List<String> mPhotoList = new ArrayList<>();
                    String photo = data.getJavabean4();
                    // A type-3 row's photo field is a comma-separated path list: for "a.jpg,b.jpg"
                    // the grid gets two cells, each loading its path behind the media host prefix.
                    // A new grid adapter is built on every bind.
                    String[] split = photo.split(",");
                    for (String aSplit : split) {
                        mPhotoList.add(aSplit);
                    }
                    mGridView.setAdapter(new AbsAdapter<String>(getActivity(), mPhotoList, R.layout.item_image) {
                        @Override
                        public void showData(ViewHolder holder, String d, int position) {
                            ImageView item_image = holder.getView(R.id.item_image);
                            GlidLoad.SetImagView(getActivity(), "http://media.example/" + d, item_image);
                        }
                    });
                } else if ("4".equals(javabean5)){
                    home_recomend_item_01.setVisibility(View.VISIBLE);
                    home_recomend_item_02.setVisibility(View.GONE);
                    home_recomend_item_03.setVisibility(View.GONE);
                    home_recomend_item_04.setVisibility(View.GONE);
                    home_recomend_item_01_tv_title.setText(data.getJavabean2());
                    GlidLoad.SetImagView_long(getActivity(),"http://media.example/"+data.getJavabean4(),home_recomend_item_01_img);
                }
            }
        };
        refreshClassRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Every click reports a view with browseType "1" whatever the item type, before
                // navigating; navigation goes ahead without waiting for that report.
                intaddBrowseNumber(datas.get(position).getJavabean1(),"1");

                String javabean5 = datas.get(position).getJavabean5();
                // Types 2 and 3 open the same news screen with id and title; video passes its id
                // with HOME as origin, and type 4 opens the photo pager by id.
                if("1".equals(javabean5)){
                    Intent intent = new Intent(getActivity(),VideoDetailsActivity.class);
                    intent.putExtra("videoId",datas.get(position).getJavabean1());
                    intent.putExtra("videoType","1");
                    intent.putExtra("whereComeFrom","HOME");
                    startActivity(intent);
                }else if("2".equals(javabean5)){
                    Intent intent = new Intent(getActivity(),NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }else if("3".equals(javabean5)){
                    Intent intent = new Intent(getActivity(),NewsDetailsActivity.class);
                    intent.putExtra("id",datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }else if("4".equals(javabean5)){
                    Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                    intent.putExtra("photo_id",datas.get(position).getJavabean1());
                    intent.putExtra("TYPE", "1");
                    startActivity(intent);
                }
            }
        });


        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same page-1 reset as onResumeLazy but without the loading view; the header is
                // closed after the fixed 2000 delay passed below, not from the response callback.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so initData gets the next index; onError
                // steps it back if that request fails.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });


        // Retry from the error view repeats the page-1 reset and shows the loading view again
        // until the response or another error arrives.
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                refreshClassLoadinglayout.showLoading();
                initData(1);
            }
        });
    }

    /**
     * Reports one view of an item: builds the query string from id and browseType, logs any
     * response and ignores errors, so the caller's navigation goes ahead either way.
     */
    private void intaddBrowseNumber(String id, String browseType) {
        OkHttpUtil mOkHttpUtil = new OkHttpUtil(getActivity());
        mOkHttpUtil.get("http://api.example:8888/app/information/addBrowseNumber"+"?id="+id+"&browseType="+browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("添加浏览量","============"+response);
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
