/*
 * Lists course material for one id, passed in through newInstance, as a paged RecyclerView of
 * video and book rows. initView sets up the list and requests page 1 from the listCoursewareInfo
 * endpoint; each response is parsed into JavaBean entries appended to the shared datas list, which
 * the adapter renders by type, "2" for video and "1" for book. Pull-to-refresh clears datas and
 * starts again at page 1, load-more asks for the next page, and a failed load-more rolls the page
 * counter back. Tapping a row reports a browse and opens a detail screen.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;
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
 * 课堂资源：延课加载布局都一样，唯一不同的就是id
 */
public class DelayFragment extends LazyFragment {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;

    /**
     * Built over datas itself; parsing appends to datas and then calls notifyDataSetChanged, so
     * both must stay the same list object.
     */
    private AbsReAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    /**
     * Locale.US fixes the decimal separator as a dot, so the result can be compared with "0.00" on
     * any device locale; "0" and "0.001" both give "0.00", while "12.5" gives "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Sent as gradeSubjectInfo.id and used in the saved response name; set from the arguments in
     * initView.
     */
    private String id = "";
    /**
     * Last page requested: raised by load-more, reset to 1 by refresh, lowered again when a
     * load-more fails.
     */
    private int page = 1;

    /**
     * The id goes into the arguments bundle, where initView reads it back, so it is still there
     * when the system recreates the fragment.
     */
    public static DelayFragment newInstance(String id) {
        DelayFragment df = new DelayFragment();
        Bundle bdl = new Bundle();
        bdl.putString("id", id);
        df.setArguments(bdl);
        return df;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    private void initView() {
        id = getArguments().getString("id");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();

        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, (ArrayList<JavaBean>) datas, R.layout.fg_class_in_item) {
            @Override
            public void showData(AbsReAdapter.ViewHolder holder, JavaBean bean, int position, boolean isSelect) {
                LinearLayout videoRl = holder.getView(R.id.fg_class_in_item_01);
                ImageView videoImg = holder.getView(R.id.fg_class_in_item_img);
                TextView videoTitle = holder.getView(R.id.fg_class_in_item_tv_title);
                ImageView videoLogo = holder.getView(R.id.fg_class_in_item_viplogo1);

                RelativeLayout bookRlTitle = holder.getView(R.id.fg_class_in_item_02);
                ImageView bookImg = holder.getView(R.id.fg_class_in_item_02_img);
                TextView bookTitle = holder.getView(R.id.fg_class_in_item_02_tv_title);
                TextView bookContent = holder.getView(R.id.fg_class_in_item_02_tv_content);
                ImageView bookLogo = holder.getView(R.id.fg_class_in_item_viplogo2);

                try {
                    // If Javabean9 is not a number, the BigDecimal constructor throws. The catch
                    // then hides both logos on the reused holder.
                    if (df.format(new BigDecimal(bean.getJavabean9())).equals("0.00")) {
                        videoLogo.setVisibility(View.GONE);
                        bookLogo.setVisibility(View.GONE);
                    } else {
                        videoLogo.setVisibility(View.VISIBLE);
                        bookLogo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    videoLogo.setVisibility(View.GONE);
                    bookLogo.setVisibility(View.GONE);
                }
                // A type other than "1" or "2" changes neither block, so a reused holder keeps the
                // visibility and text it showed last.
                if ("2".equals(bean.getJavabean2())) {
                    videoRl.setVisibility(View.VISIBLE);
                    bookRlTitle.setVisibility(View.GONE);
                    videoTitle.setText(bean.getJavabean3());
                    // The video cover comes from Javabean7 and the book cover below from
                    // Javabean5; parseDelayFragmentJson fills them from videoInfo.photo and
                    // bookInfo.photo.
                    GlidLoad.SetImagView_long(DelayFragment.this, "http://images.example/" + bean.getJavabean7(), videoImg);
                } else if ("1".equals(bean.getJavabean2())) {
                    videoRl.setVisibility(View.GONE);
                    bookRlTitle.setVisibility(View.VISIBLE);
                    bookTitle.setText(bean.getJavabean3());
                    bookContent.setText(bean.getJavabean4());
                    GlidLoad.SetImagView_book(DelayFragment.this, "http://images.example/" + bean.getJavabean5(), bookImg);
                }
            }

        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // Javabean6 holds videoInfo.videoUrl for type 2 and bookInfo.id for type 1; the
                // browse is reported before the detail screen opens.
                intaddBrowseNumber(datas.get(pos).getJavabean6(), "2");

                if ("1".equals(datas.get(pos).getJavabean2())) {//书籍
                    Intent intent_book = new Intent(getActivity(), BookDetailsActivity.class);
                    intent_book.putExtra("bookId", datas.get(pos).getJavabean6());
                    intent_book.putExtra("feedId", datas.get(pos).getJavabean1());
                    intent_book.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent_book);
                } else {//视频
                    Intent intent_video = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent_video.putExtra("videoId", datas.get(pos).getJavabean1());
                    intent_video.putExtra("videoType", "2");
                    intent_video.putExtra("whereComeFrom", "JFLIBRARY");
                    startActivity(intent_video);
                }
            }
        });


        initData(page);
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request means rows from older pages are gone even if the new
                // request fails.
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
                // page is raised before the request; onError lowers it again on failure, so the
                // next load-more asks for the same page.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries page 1 without resetting page or clearing datas.
                refreshClassLoadinglayout.showLoading();
                initData(1);
            }
        });
    }

    //老师资源：课件
    private void initData(final int mPage) {
        Map<String, Object> inParam = new HashMap<>();
        inParam.put("pageSize", APPUrl.PAGESIZE);
        inParam.put("pageIndex", mPage);
        inParam.put("gradeSubjectInfo.id", id);
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.post("http://api.example:8888/app/readClass/listCoursewareInfo", inParam, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) throws JSONException {
                // The raw response is saved before parsing, under a name that includes the id, so
                // each id gets its own name.
                JsonSaveUtils.saveToSDCard(getContext(), "DelayFragment" + id, str);
                parseDelayFragmentJson(str);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String errorMsg) {
                // The error view appears only for a failed first page with nothing listed; since
                // refresh clears datas first, a failed refresh does show it.
                if (mPage == 1 && datas.isEmpty()) {
                    refreshClassLoadinglayout.showError();
                }
                // Rolls back a failed load-more only if no later request changed page. Example:
                // page 3 fails while page is still 3, so page becomes 2 and the next load-more
                // asks for 3 again; if a refresh had set page to 1, it is left alone.
                if (mPage > 1 && page == mPage) {
                    page = mPage - 1;
                }
            }

        });
    }

    //解析课件的数据
    private void parseDelayFragmentJson(String str) {
        // 创建一个空的JsonArray对象
        JSONArray jsonArray = new JSONArray();
        // A missing key or malformed entry throws JSONException, which ends the loop; entries
        // added before it stay in datas.
        try {
            // 把结果转换成json对象
            JSONObject jsonObject1 = new JSONObject(str);
            // 获取json数组中的数据
            jsonArray = jsonObject1.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {// 遍历JSONArray
                JSONObject object = jsonArray.getJSONObject(i);
                String type = object.getString("type");
                JavaBean carouselbean = new JavaBean();// 往javabean放置数据
                carouselbean.setJavabean1(object.getString("id"));//id
                carouselbean.setJavabean2(type);//视频还是课件
                carouselbean.setJavabean3(object.getString("name"));//标题
                carouselbean.setJavabean4(object.getString("content"));//内容
                // Videos fill Javabean6 and Javabean7, books fill Javabean5, Javabean6 and
                // Javabean9; other types keep only the four common fields.
                if ("2".equals(type)) {//视频
                    JSONObject videoInfoJson = object.getJSONObject("videoInfo");
                    carouselbean.setJavabean6(videoInfoJson.getString("videoUrl"));//videoUrl
                    carouselbean.setJavabean7(videoInfoJson.getString("photo"));//图片
                } else if ("1".equals(type)) {//书籍
                    JSONObject bookInfoJson = object.getJSONObject("bookInfo");
                    carouselbean.setJavabean5(bookInfoJson.getString("photo"));//图片
                    carouselbean.setJavabean6(bookInfoJson.getString("id"));//id
                    carouselbean.setJavabean9(bookInfoJson.getString("price"));//价格
                }
                datas.add(carouselbean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //展示UI
        if (jsonArray.length() == 0) {
            // jsonArray is still empty if parsing failed before the result array was read, so a
            // bad response lands here too; only when page is 1 does the empty view appear, and an
            // empty later page leaves the list unchanged.
            if (page == 1) {
                refreshClassLoadinglayout.showEmpty();
            }
        } else {
            refreshClassLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    //添加浏览量
    private void intaddBrowseNumber(String id, String type) {
        //图书id  类型：2
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        // The id and type are appended to the query string; the response is only logged and
        // failures are ignored.
        okHttpUtil.get("http://api.example:8888/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String str) throws JSONException {
                Log.e("添加浏览量", "============" + str);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }
}
