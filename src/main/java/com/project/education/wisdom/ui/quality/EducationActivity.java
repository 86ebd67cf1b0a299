/*
 * Shows one quality-education column as a list of video and photo-album entries loaded page by
 * page from a server. onCreate binds the views and calls initView, which builds the adapter, wires
 * item clicks and the refresh, load-more and retry listeners, shows any JSON cached on storage,
 * then requests page 1 through initData. initData posts the page request and, on success, caches
 * the raw response, clears the list for page 1 and hands the response to
 * parseEducationActivityJson, which appends JavaBean rows to the shared datas list and switches
 * the loading layout state. refreshCount works as a generation counter: refresh and retry increase
 * it so responses to earlier requests are dropped.
 */
package com.project.education.wisdom.ui.quality;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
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

/**
 * 素质教育显示界面
 */
public class EducationActivity extends BaseActivity {

    @BindView(R.id.education_webview)
    WebView educationWebview;
    @BindView(R.id.education_gridview)
    InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.education_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView tv_title;
    /**
     * Backing list shared by the adapter, the parser and the click handler; parsing appends to it,
     * and refresh, retry and page-1 responses empty it.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private String title = "";
    private String education_id = "";
    /**
     * Page index for the next request: starts at 1, is reset to 1 by refresh and retry, and is
     * incremented by load-more.
     */
    private int page = 1;
    /**
     * Generation counter compared against the value captured when a request starts; increasing it
     * makes any response still in flight be ignored.
     */
    private int refreshCount = 0;
    /**
     * Formats prices to two decimals with US symbols, so the free check can compare against a
     * fixed "0.00" whatever the device locale.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        // Binding must come before initView, which uses the bound list, refresh and loading views.
        ButterKnife.bind(this);

        initView();

    }


    /**
     * 初始化数据
     */
    private void initData(int page) {
        // Captures the current generation; if refresh or retry runs before this response arrives,
        // the two values differ and onSuccess returns without touching datas.
        final int gen = refreshCount;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", page);
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("qualityEducationColumnInfo.id", education_id);
        new OkHttpUtil(this)
                .post("http://edu-api.example:8888/app/qualityEducationInfo/listQualityEducationInfo", params, new OkHttpUtil.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) throws JSONException {
                        if (gen != refreshCount) {
                            return;
                        }
                        /**
                         * 将json保存在内存卡中，然后需要进行解析才行
                         */
                            JsonSaveUtils.saveToSDCard(EducationActivity.this, "EducationActivity", result);
                            // Parsing appends to datas, so page 1 clears the list first.
                            if (page == 1) {
                                datas.clear();
                            }
                            // In this callback page is the argument captured when the request was
                            // made, not the field.
                            parseEducationActivityJson(result);
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {
                        // Any failure, including one on a later page, replaces the content with
                        // the error view; its retry listener restarts from page 1.
                        loadingLayout.showError();
                    }
                });
    }

    /**
     * 解析json数据
     *
     * @param result
     */
    private void parseEducationActivityJson(String result) {
        // Starts as an empty array, so if the response cannot be parsed before the result array is
        // read, the length check below treats it as empty.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject obj = new JSONObject(result);
            // Rows are appended in server order; a JSONException on any row ends the loop, and the
            // rows already added stay in the list.
            jsonArray = obj.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objJson = jsonArray.getJSONObject(i);

                String type = objJson.getString("type");
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(objJson.getString("id"));
                javaBean.setJavabean2(type);
                javaBean.setJavabean3(objJson.getString("name"));
                // Type "1" rows read a videoInfo object and every other type reads atlasInfo. For
                // albums setJavabean5 and setJavabean6 both receive the album id, and setJavabean9
                // (the price) is set only for videos.
                if ("1".equals(type)) {
                    JSONObject objSon = objJson.getJSONObject("videoInfo");
                    javaBean.setJavabean4(objSon.getString("photo"));
                    javaBean.setJavabean5(objSon.getString("videoUrl"));
                    javaBean.setJavabean6(objSon.getString("id"));
                    javaBean.setJavabean7(objSon.getString("name"));
                    javaBean.setJavabean9(objSon.getString("price"));
                } else {
                    JSONObject objSon = objJson.getJSONObject("atlasInfo");
                    javaBean.setJavabean4(objSon.getString("photo"));
                    javaBean.setJavabean5(objSon.getString("id"));
                    javaBean.setJavabean6(objSon.getString("id"));
                }

                datas.add(javaBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This check reads the page field; an empty page 1 shows the empty view, while an empty
        // later page leaves the list as it was.
        if (jsonArray.length() == 0) {
            if (page == 1) {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
        }
    }

    /**
     * 界面的布局初始化
     */
    private void initView() {
        /**
         * 初始化控件
         */
        tv_title = (TextView) findViewById(R.id.title_context);


        /**
         * 显示的标题以及栏目的ID
         */
        title = getIntent().getStringExtra("title");
        // Column id sent as qualityEducationColumnInfo.id with every page request.
        education_id = getIntent().getStringExtra("id");

        tv_title.setText(title);


        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.educaiton_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int position) {
                LinearLayout item_01_Layout = (LinearLayout) holder.getView(R.id.education_item_item_01);
                LinearLayout item_02_Layout = (LinearLayout) holder.getView(R.id.education_item_item_02);
                ImageView img_01 = (ImageView) holder.getView(R.id.education_item_item_01_img);
                TextView tv_item_01 = (TextView) holder.getView(R.id.education_item_item_01_tv_title);
                TextView tv_item_02 = (TextView) holder.getView(R.id.education_item_02_tv_title);
                ImageView img_item_02 = (ImageView) holder.getView(R.id.education_item_item_02_img);
                /**
                 * 如果是视频1则显示第二个布局，否则显示第一个布局
                 */
                if ("1".equals(javaBean.getJavabean2())) {
                    item_02_Layout.setVisibility(View.VISIBLE);
                    item_01_Layout.setVisibility(View.GONE);

                    // Videos show the video's own name from getJavabean7, while albums below show
                    // the row name from getJavabean3.
                    tv_item_02.setText(javaBean.getJavabean7());

                    // The stored photo path is appended to a fixed media host prefix.
                    GlidLoad.SetImagView_long(EducationActivity.this, "http://media.example/"+javaBean.getJavabean4(), img_item_02);



                    ImageView img_playLogo = (ImageView) holder.getView(R.id.education_item_viplogo_iv);
                    try {
                        /**
                         * 判断是不是需要显示会员或者是免费标志
                         */
                        String videoPrices = df.format(new BigDecimal(javaBean.getJavabean9()));
                        // Example: a price of "0" formats to "0.00" and hides the logo, while
                        // "9.9" formats to "9.90" and shows it. A price that cannot be parsed
                        // throws inside the try, and both branches are skipped.
                        if (videoPrices.equals("0.00")) {
                            img_playLogo.setVisibility(View.GONE);
                        } else {
                            /**
                             * 设置会员标志的大小
                             */
                            int screenWidth = DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, 40);
                            int sunWidth = screenWidth / 3;
                            int play_height = (int) (sunWidth / 3 * 0.4);
                            int paly_width = (sunWidth / 3);
                            ViewGroup.LayoutParams layoutParams = img_playLogo.getLayoutParams();
                            layoutParams.height = play_height;
                            layoutParams.width = paly_width;
                            img_playLogo.setLayoutParams(layoutParams);
                            img_playLogo.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    item_02_Layout.setVisibility(View.GONE);
                    item_01_Layout.setVisibility(View.VISIBLE);
                    tv_item_01.setText(javaBean.getJavabean3());

                    GlidLoad.SetImagView_long(EducationActivity.this, "http://media.example/"+javaBean.getJavabean4(), img_01);


                }


            }
        };
        educationGridview.setAdapter(adapter);

        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 传递过来type =4 无需区分圖集或者视频
                 */
                intaddBrowseNumber(datas.get(position).getJavabean6(), "4");

                // The browse count is reported first without waiting for it. Videos open
                // VideoDetailsActivity with the video id from getJavabean6 and the row id, and
                // albums open ImagePagerActivity with the row id.
                if ("1".equals(datas.get(position).getJavabean2())) {
                    Intent intent = new Intent(EducationActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean6());
                    intent.putExtra("videoType", "4");
                    intent.putExtra("whereComeFrom", "HOME");
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(EducationActivity.this, ImagePagerActivity.class);
                    intent.putExtra("photo_id", datas.get(position).getJavabean1());
                    intent.putExtra("TYPE", "4");
                    startActivity(intent);
                }
            }
        });



        /**
         * 判断有没有保存过的json，有的则进行解析，然后重新访问网络
         */
        if (JsonSaveUtils.fileIsExists(EducationActivity.this, "EducationActivity")) {
            //判断文件是否存在
            String fileJson = JsonSaveUtils.readTextFile(EducationActivity.this, "EducationActivity");
            Log.e("本地读取的json =======", "fileJson的值" + fileJson);
            // Cached rows appear at once; the following page-1 request clears them on success,
            // parses fresh data and overwrites the cache.
            parseEducationActivityJson(fileJson);
            initData(page);
        } else {
            //不存在文件
            initData(page);
        }

        /**
         * 上下刷新的监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and increasing refreshCount first means responses from before
                // the refresh cannot append to the new list.
                datas.clear();
                adapter.notifyDataSetChanged();
                refreshCount++;
                page = 1;
                initData(page);
                // The refresh indicator closes after a fixed 2000 ms delay, not when the response
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page field without changing refreshCount, so the new page
                // appends to the rows already shown.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        /**
         * 重试
         */
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                adapter.notifyDataSetChanged();
                refreshCount++;
                page=1;
                initData(page);
                // The loading view is shown after the request is started, and the response then
                // switches it to content, empty or error.
                loadingLayout.showLoading();
            }
        });

    }

    /**
     * 浏览自增1
     */
    private void intaddBrowseNumber(String id, String type) {

        // The response is only logged and errors are ignored, so the item click does not depend on
        // this request.
        new OkHttpUtil(EducationActivity.this)
                .get("http://edu-api.example:8888/app/information/addBrowseNumber?id="+ id + "&browseType="+ type, new OkHttpUtil.HttpCallback() {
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
