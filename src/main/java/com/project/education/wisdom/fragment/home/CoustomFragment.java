/*
 * Shows one column's information list in a recycler view, with the row layout and the click target
 * chosen by the type argument given to newInstance. onCreateViewLazy binds the views and calls
 * initView, which builds the adapter over the shared datas list and wires refresh, load-more and
 * retry. onResumeLazy then clears the list and requests page one. initData posts the column id and
 * page number and appends parsed rows to datas, so each caller that restarts at page one clears
 * datas first. page, datas and requestGeneration are shared between the listeners and the network
 * callbacks.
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

public class CoustomFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Page number of the latest list request, starting at 1; load-more increments it before
     * requesting and onError steps it back, so after a failed load of page 3 it returns to 2.
     */
    private int page = 1;
    /**
     * Bumped by every first-page request; responses from an older generation are ignored.
     */
    private int requestGeneration;
    /**
     * Filled from the arguments in initView; type picks the row layout and the click destination,
     * and only "1" to "4" are handled, while id is sent as the column id of each list request.
     */
    private String type = "";
    private String id = "";

    /**
     * Stores type and columnId in the arguments bundle under "type" and "id", which initView reads
     * back, so both survive the fragment being recreated.
     */
    public static CoustomFragment newInstance(String type, String columnId) {
        CoustomFragment fragment = new CoustomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("id", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        // The layout must be set and bound before initView, which touches all three bound fields.
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clears the shown rows and resets paging so that the page-one response replaces the list
        // instead of extending it.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);

    }

    /**
     * The page parameter shadows the field and is captured by the callbacks, so onError works from
     * the page that was requested, not from whatever the field holds when the reply arrives.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnInfo.id", id);
        map.put("isRecommend", 0);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        // Only first-page requests open a new generation; for example, a resume sends generation 1
        // and a refresh sends 2, so a late success for generation 1 returns without touching
        // datas.
        if (page == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        OkHttpUtil okHttpUtils = new OkHttpUtil(getActivity());
        okHttpUtils.post("http://api.example:8888/app/information/listInformationInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // A stale success is dropped before parsing, so it neither adds rows nor changes
                // the loading view.
                if (generation != requestGeneration) {
                    return;
                }
                JSONObject obj = new JSONObject(json);
                // A missing "result" key throws JSONException out of onSuccess, as does any field
                // read below with getString that is absent.
                JSONArray array = obj.getJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // The item's own type decides which fields are read; only type "1" also fills
                    // javabean6 with videoUrl, and an item of any other type adds no row.
                    String type = object.getString("type");
                    Log.e("type", "============" + type);
                    String id = object.getString("id");

                    // Slots used later by the adapters and the click handler: javabean1 id,
                    // javabean2 title, javabean3 createTime, javabean4 photo path (a
                    // comma-separated list for type "3" rows), javabean5 browseNumber.
                    JavaBean javaBean = new JavaBean();
                    if ("1".equals(type)) {
                        String title = object.getString("title");
                        String createTime = object.getString("createTime");
                        String photo = object.getString("photo");
                        String videoUrl = object.getString("videoUrl");
                        String browseNumber = object.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(browseNumber);
                        javaBean.setJavabean6(videoUrl);
                        datas.add(javaBean);
                    } else if ("2".equals(type)) {
                        String title = object.getString("title");
                        String createTime = object.getString("createTime");
                        String photo = object.getString("photo");
                        String browseNumber = object.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    } else if ("3".equals(type)) {
                        String title = object.getString("title");
                        String createTime = object.getString("createTime");
                        String photo = object.getString("photo");
                        String browseNumber = object.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    } else if ("4".equals(type)) {
                        String title = object.getString("title");
                        String createTime = object.getString("createTime");
                        String photo = object.getString("photo");
                        String browseNumber = object.getString("browseNumber");
                        javaBean.setJavabean1(id);
                        javaBean.setJavabean2(title);
                        javaBean.setJavabean3(createTime);
                        javaBean.setJavabean4(photo);
                        javaBean.setJavabean5(browseNumber);
                        datas.add(javaBean);
                    }
                }
                // An empty page shows the empty view only when it is page 1, so an empty later
                // page leaves the loaded rows on screen; a non-empty page shows content even if
                // none of its items had a handled type.
                if (array.length() == 0) {
                    if (page == 1) {
                        refreshClassLoadinglayout.showEmpty();
                    }
                } else {
                    refreshClassLoadinglayout.showContent();
                }

                // One notification after the whole page is parsed, instead of one per added row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // A failed later page steps the field back to one below the requested page, so the
                // next load-more asks for that page again; a failed first page shows the error
                // view, whose retry reloads page 1.
                if (page > 1) {
                    CoustomFragment.this.page = page - 1;
                } else {
                    refreshClassLoadinglayout.showError();
                }
            }
        });
    }



    /**
     * Reads the arguments, then creates one adapter over datas whose layout depends on type; the
     * listeners registered afterwards share datas and page with initData.
     */
    private void initView() {
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // Each type binds its own item layout, and every one prefixes javabean4 with the image
        // host; types "1" and "4" load through SetImagView_long, types "2" and "3" through
        // SetImagView.
        if ("1".equals(type)) {
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_video_item) {
                @Override
                public void showData(ViewHolder holder, JavaBean bean, int position, boolean isSelector) {
                    ImageView imageView = (ImageView) holder.getView(R.id.home_video_item_img_bg);
                    TextView titleText = (TextView) holder.getView(R.id.home_video_item_tv_title);
                    titleText.setText(bean.getJavabean2());
                    Log.e("图片地址","============" + "http://img.example/" + bean.getJavabean4());
                    GlidLoad.SetImagView_long(getActivity(), "http://img.example/" + bean.getJavabean4(),imageView);
                }
            };
        } else if ("2".equals(type)) {
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_local_item) {
                @Override
                public void showData(ViewHolder holder, JavaBean bean, int position, boolean isSelector) {
                    ImageView imageView = (ImageView) holder.getView(R.id.home_loacl_item_img);
                    TextView titleText = (TextView) holder.getView(R.id.home_loacl_item_tv_title);
                    TextView timeText = (TextView) holder.getView(R.id.home_loacl_item_tv_time);
                    TextView numText = (TextView) holder.getView(R.id.home_loacl_item_tv_num);
                    titleText.setText(bean.getJavabean2());
                    timeText.setText(bean.getJavabean3());
                    numText.setText(bean.getJavabean5() + "次");
                    GlidLoad.SetImagView(getActivity(), "http://img.example/" + bean.getJavabean4(),imageView);
                }
            };
        } else if ("3".equals(type)) {
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.item_home_hosport) {
                @Override
                public void showData(ViewHolder holder, JavaBean bean, int position, boolean isSelector) {
                    TextView titleText = (TextView) holder.getView(R.id.item_home_hosport_tv_title);
                    TextView timeText = (TextView) holder.getView(R.id.item_home_hosport_tv_time);
                    TextView numText = (TextView) holder.getView(R.id.item_home_hosport_tv_num);
                    GridView gridView = (GridView) holder.getView(R.id.item_home_hosport_gridview);
                    List<String> list = new ArrayList<>();
                    // For this type javabean4 holds comma-separated image paths, so "a.jpg,b.jpg"
                    // fills a two-cell grid and a value without a comma gives one cell.
                    String url=bean.getJavabean4();
                    String[] urlList = url.split(",");
                    for (String item:urlList){
                        list.add(item);
                    }
                    // clicking an image opens the news item this row belongs to
                    final String infoId = bean.getJavabean1();
                    final String infoTitle = bean.getJavabean2();

                    // A new grid adapter is set each time the row is bound, so a recycled row
                    // shows the current item's images and opens the current item's details.
                    gridView.setAdapter(new AbsAdapter<String>(getActivity(), list, R.layout.item_image) {
                        @Override
                        public void showData(ViewHolder holder, String bean, final int position) {
                            ImageView img=(ImageView)holder.getView(R.id.item_image);
                            GlidLoad.SetImagView(getActivity(), "http://img.example/" + bean,img);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                                    intent.putExtra("id", infoId);
                                    intent.putExtra("title", infoTitle);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                    titleText.setText(bean.getJavabean2());
                    timeText.setText(bean.getJavabean3());
                    numText.setText(bean.getJavabean5()+ "次");
                }
            };
        } else if ("4".equals(type)) {
            adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_picture_item) {
                @Override
                public void showData(ViewHolder holder, JavaBean bean, int position, boolean isSelector) {
                    ImageView imageView = (ImageView) holder.getView(R.id.home_picture_item_img);
                    TextView titleText = (TextView) holder.getView(R.id.home_picture_item_tv_title);
                    TextView timeText = (TextView) holder.getView(R.id.home_picture_item_tv_time);
                    titleText.setText(bean.getJavabean2());
                    timeText.setText(bean.getJavabean3());
                    GlidLoad.SetImagView_long(getActivity(), "http://img.example/" + bean.getJavabean4(),imageView);
                }
            };
        }
        refreshClassRecycleview.setAdapter(adapter);

        // position indexes datas directly, so datas must hold exactly the rows the adapter shows;
        // a type outside "1" to "4" opens nothing.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ("1".equals(type)) {
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    // Video rows pass the item id with fixed videoType and whereComeFrom extras.
                    intent.putExtra("videoId", datas.get(position).getJavabean1());
                    intent.putExtra("videoType","1");
                    intent.putExtra("whereComeFrom","InformationInfoDetail");
                    startActivity(intent);
                }
                if ("2".equals(type)) {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }
                if ("3".equals(type)) {
                    Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("title",datas.get(position).getJavabean2());
                    startActivity(intent);
                }
                if ("4".equals(type)){
                    // Picture rows open the image pager with the item id and a fixed TYPE of "1".
                    Intent intent=new Intent(getActivity(), ImagePagerActivity.class);
                    intent.putExtra("photo_id",datas.get(position).getJavabean1());
                    intent.putExtra("TYPE","1");
                    startActivity(intent);
                }

            }
        });

        // Pull-to-refresh restarts at page 1 with an emptied list; finishRefresh(2000) is called
        // without waiting for the response, so the header closes after 2000 ms whether or not the
        // page has arrived.
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the request and is stepped back when loading fails.
                page++;
                initData(page);
                // Like refresh, the footer is closed after a fixed 2000 ms delay rather than when
                // the page arrives.
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           // Shows the spinner again and reloads page 1 into an
                                                           // emptied list when the error view's retry is tapped.
                                                           refreshClassLoadinglayout.showLoading();
                                                           datas.clear();
                                                           page = 1;
                                                           initData(1);
                                                       }
                                                   }

        );
    }

    /**
     * 浏览量+1
     */
    private void intaddBrowseNumber(final String infoID, String type) {
        // Sends the item id and browse type as query parameters in a GET; the reply is only logged
        // and errors are ignored.
        final OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        String url = "http://api.example:8888/app/information/addBrowseNumber" + "?id=" + infoID + "&browseType=" + type;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) throws JSONException {
                Log.e("添加浏览量", "============" + json);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


}
