/*
 * Shows a paged list of animation videos for one column, whose id arrives as the "animBtnId"
 * extra, and tracks viewing time with the server. onCreate binds the views, reads the extras and
 * the stored user id, then initView builds the adapter over datas, shows any cached JSON for this
 * column and requests page 1. Each network response is cached to storage and parsed by
 * parseAnimateListActivityJson into JavaBean rows appended to datas. Pull-to-refresh resets page
 * to 1, load-more increments it, and retry reloads page 1. addRecordTime opens a time record whose
 * returned id goes into recordId, and saveRecordTime sends that id again from onDestroy.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.InnerListview;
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

public class AnimateListActivity extends BaseActivity {

    @BindView(R.id.title_context)
    TextView tv_title;
    @BindView(R.id.education_webview)
    WebView educationWebview;
    @BindView(R.id.education_gridview)
    InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.education_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter renders the same datas list instance, so every change to datas must be followed
     * by notifyDataSetChanged.
     */
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    private String title = "";
    private String btnId = "";
    private String userId = "";
    /**
     * Stays empty until the addRecordTime response arrives; saveRecordTime sends whatever value it
     * holds at destroy time.
     */
    private String recordId = "";
    /**
     * Current page index, starting at 1; refresh, load-more and retry change it, and the parser
     * reads it to decide whether an empty result shows the empty state.
     */
    private int page = 1;
    /**
     * US symbols make a zero price format as "0.00" with a dot whatever the device locale is; for
     * example "0" becomes "0.00" and "12.5" becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);

        // btnId selects the column, forms part of the cache file name and is sent with every
        // request.
        btnId = getIntent().getStringExtra("animBtnId");
        title = getIntent().getStringExtra("title");
        userId = DefaultShared.getStringValue(this, "id", "");

        tv_title.setText(title);

        // Must run after ButterKnife.bind, because initView uses the bound list, loading layout
        // and refresh layout.
        initView();
        addRecordTime();
    }

    /*添加记录时间*/
    private void addRecordTime() {
        // Opens the time record for this column and user; the response's result.id is kept in
        // recordId for saveRecordTime.
        new OkHttpUtil(this).get("http://api.edu-app.example:8888/app/consulateInfo2023/addTimeOrderInfo?" +
                "consulateId=" + btnId +
                "&userId=" + userId +
                "&type=8", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("记录时长：动漫", "=====" + result);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject resultData = jsonObject.getJSONObject("result");
                recordId = resultData.getString("id");
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /*联网获取数据*/
    private void initData(int page) {
        // Despite its name, this map carries the POST parameters: page index, page size and column
        // id.
        Map<String, Object> header = new HashMap<>();
        header.put("pageIndex", page);
        header.put("pageSize", APPUrl.PAGESIZE);
        header.put("ComicColumnInfo.id", btnId);
        new OkHttpUtil(this).post("http://api.edu-app.example:8888/app/consulateInfo/listComicInfo?", header, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The raw response overwrites the column's cache file for every page, so the cache
                // holds the most recently fetched page, not necessarily page 1.
                JsonSaveUtils.saveToSDCard(AnimateListActivity.this, "AnimateListActivity" + btnId, result);
                // Here page is the method parameter captured by the callback, not the field; a
                // page-1 response replaces the list, including any cached rows shown earlier,
                // while later pages append.
                if (page == 1) {
                    datas.clear();
                }
                parseAnimateListActivityJson(result);
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /*解析Json*/
    private void parseAnimateListActivityJson(String result) {
        // Starts as an empty array so that, if parsing fails before the result array is read, the
        // length check below treats the response as empty.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonChildObject = jsonArray.getJSONObject(i);
                // Every item needs type, id, name and a nested videoInfo object; a missing key
                // throws and ends the loop, so rows already added stay and the rest of the page is
                // skipped.
                String typeId = jsonChildObject.getString("type");
                JavaBean javaBean = new JavaBean();
                // Slot mapping: 1 item id, 2 type, 3 item name, 4 photo path, 5 video URL, 6 video
                // id, 7 video name, 9 price; slot 8 is not set here.
                javaBean.setJavabean1(jsonChildObject.getString("id"));
                javaBean.setJavabean2(typeId);
                javaBean.setJavabean3(jsonChildObject.getString("name"));

                JSONObject jsonChildObjectInfo = jsonChildObject.getJSONObject("videoInfo");
                javaBean.setJavabean4(jsonChildObjectInfo.getString("photo"));
                javaBean.setJavabean5(jsonChildObjectInfo.getString("videoUrl"));
                javaBean.setJavabean6(jsonChildObjectInfo.getString("id"));
                javaBean.setJavabean7(jsonChildObjectInfo.getString("name"));
                javaBean.setJavabean9(jsonChildObjectInfo.getString("price"));
                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here page is the field: an empty first page shows the empty state, while an empty later
        // page leaves the current content as it is.
        if (jsonArray.length() == 0) {
            if (page == 1) {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(AnimateListActivity.this, datas, R.layout.animate_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position) {
                TextView childTitle = (TextView) holder.getView(R.id.education_item_02_tv_title);
                // The row title shows the video's name from videoInfo, not the item's own name.
                childTitle.setText(data.getJavabean7());
                ImageView childImage = (ImageView) holder.getView(R.id.education_item_item_02_img);
                //图片加载
                GlidLoad.SetImagView_long(AnimateListActivity.this, "http://media.edu-app.example/" + data.getJavabean4(), childImage);

                ImageView vipIv = (ImageView) holder.getView(R.id.education_item_viplogo_iv);
                try {
                    // The price is normalized to two decimals and a zero price hides the VIP
                    // badge; a non-numeric or null price makes BigDecimal throw, which the catch
                    // turns into a hidden badge.
                    if (df.format(new BigDecimal(data.getJavabean9())).equals("0.00")) {
                        vipIv.setVisibility(View.GONE);
                    } else {
                        int[] width = DensityUtil.getScreenWidthAndHeight(context);
                        // The badge is a third of one column's width: if width[0] is 1080 and
                        // dip2px returns 120, (1080 - 120) / 3 = 320, 320 / 3 = 106, and the
                        // height is 106 * 0.4 = 42.
                        int slideWidth = (int) ((width[0] - DensityUtil.dip2px(context, 40.0F)) / 3.0F);
                        slideWidth = slideWidth / 3; //缩小3倍得到VIP图片的宽度
                        ViewGroup.LayoutParams layoutParams = vipIv.getLayoutParams();
                        layoutParams.height = (int) (slideWidth * 0.4);
                        layoutParams.width = slideWidth;
                        vipIv.setLayoutParams(layoutParams);
                        vipIv.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    vipIv.setVisibility(View.GONE);
                }
            }
        };
        educationGridview.setAdapter(adapter);
        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转视频详情页，传入视频Id、类型和对应的Id
                Intent intent = new Intent(AnimateListActivity.this, VideoDetailsActivity.class);
                // Passes the video id from slot 6 and the item id from slot 1, with a fixed video
                // type and source tag for VideoDetailsActivity.
                intent.putExtra("videoId", datas.get(position).getJavabean6());
                intent.putExtra("videoType", "5");
                intent.putExtra("Id", datas.get(position).getJavabean1());
                intent.putExtra("whereComeFrom", "ANIMATELIBRARY");
                startActivity(intent);
            }
        });
        //判断本地是否有保存好的json数据，没有就直接联网加载，否则在获取本地数据之后再加载网络数据保存替换
        if (JsonSaveUtils.fileIsExists(this, "AnimateListActivity" + btnId)) {
            String fileJson = JsonSaveUtils.readTextFile(this, "AnimateListActivity" + btnId);
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            parseAnimateListActivityJson(fileJson);
            initData(page);
        } else {
            initData(page);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied at once, before the new page 1 arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The argument is a delay in milliseconds after which the refresh animation ends,
                // whether or not the request has finished.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and because it is no longer 1 the
                // response is appended.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                initData(page);
                // The loading state stays until the parser switches to content or to the empty
                // state.
                loadingLayout.showLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the time record here makes the record span the activity's lifetime.
        saveRecordTime();
    }

    private void saveRecordTime() {
        // Sends the recordId obtained in addRecordTime, together with the column id, to mark that
        // record's status.
        new OkHttpUtil(this).get("http://api.edu-app.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus?" + "consulateId=" + btnId
                + "&id=" + recordId
                + "&orderStatus=2", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("完成记录：动漫", "=====" + result);
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
