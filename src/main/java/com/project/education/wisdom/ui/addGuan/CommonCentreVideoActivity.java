/*
 * Shows a paged list of mixed audio and video entries from the endpoint named by the "url" extra,
 * tracks how long the screen stays open, and opens an audio or video detail screen for the tapped
 * row. onCreate reads title, type and url; initView builds the adapter and requests page 1, and
 * addRecordTime then opens a time record that saveRecordTime closes in onDestroy. Each reply goes
 * through parseAnimateListActivityJson, which appends rows to the shared datas list and reads
 * audioBaseInfo or videoInfo depending on each row's type. No column id is read or sent, and no
 * cached JSON is read.
 */
package com.project.education.wisdom.ui.addGuan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class CommonCentreVideoActivity extends BaseActivity {
    @BindView(R.id.education_gridview)
    InnerListview educationGridview;
    @BindView(R.id.education_loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.education_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_context)
    TextView tv_title;
    private String title = "";//标题
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private String userId = "";//用户ID
    /**
     * Written only by addRecordTime's success callback and read by saveRecordTime; until then it
     * stays empty.
     */
    private String recordId = "";//时长记录ID
    private String type = "";//类型
    private String url = "";//请求路径
    /**
     * One-based page index: load more raises it, refresh and retry reset it to 1, and the parser
     * reads it to decide on the empty view.
     */
    private int page = 1;
    /**
     * US symbols fix the dot as the separator, so a zero price formats to "0.00" on every device
     * locale, and "12.5" gives "12.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        userId = DefaultShared.getStringValue(this, "id", "");
        tv_title.setText(title);
        // initView must come first, because it creates datas and the adapter that the parser
        // writes to and it sends the first request.
        initView();
        addRecordTime();
    }

    /**
     * 开始时长记录
     */
    private void addRecordTime() {
        // The query carries only userId and type, with no consulate id; both values are
        // concatenated as they are, so a null type becomes "null".
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/addTimeOrderInfo?&userId=" + userId + "&type=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("记录时长："+type,"====="+result);
                JSONObject objectJson = new JSONObject(result);
                // A reply without a result object or id throws JSONException here, and recordId
                // stays as it was.
                JSONObject jo = objectJson.getJSONObject("result");
                //记录ID
                recordId = jo.getString("id");
            }
            @Override
            public void onError(String error) {
            }
            @Override
            public void onStart() {
            }
        });
    }
    /**
     * 获取列表数据
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>(); // 通过map传参
        map.put("pageIndex", page);
        map.put("pageSize", APPUrl.PAGESIZE);
        new OkHttpUtil(this).post("http://api.example:8888/app/" + url, map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("url","======"+result);
                // Nothing is cleared here: refresh and retry clear datas before they request, and
                // the first load starts from the new empty list.
                parseAnimateListActivityJson(result);
            }

            @Override
            public void onError(String error) {
                // Any failed page, load more included, switches to the error state; rows already
                // loaded stay in datas.
                loadingLayout.showError();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Appends one JavaBean per element of "result". Every row stores 1 entry id, 2 row type and 3
     * entry name. Type "3" rows read audioBaseInfo for 4 photo, 5 audio url and 6 audio id, take 7
     * from the entry name and get price "0.00". Other rows read the photo, video url, video id,
     * video name and price from videoInfo.
     */
    private void parseAnimateListActivityJson(String fileJson) {
        // 解析列表数据
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject objectJson = new JSONObject(fileJson);
            jsonArray = objectJson.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject js = jsonArray.getJSONObject(i);
                String jsonType = js.getString("type");
                JavaBean be = new JavaBean();
                be.setJavabean1(js.getString("id"));
                be.setJavabean2(jsonType);
                be.setJavabean3(js.getString("name"));
                if ("3".equals(jsonType)){//音频
                    JSONObject videoJson = js.getJSONObject("audioBaseInfo");
                    be.setJavabean4(videoJson.getString("photo"));
                    be.setJavabean5(videoJson.getString("audioUrl"));
                    be.setJavabean6(videoJson.getString("id"));
                    be.setJavabean7(js.getString("name"));
                    // A fixed "0.00" price makes showData hide the VIP logo on every audio row.
                    be.setJavabean9("0.00");
                    datas.add(be);
                }else{
                    // A missing nested object or key throws out of the loop; earlier rows stay
                    // added and the rest are skipped.
                    JSONObject videoJson = js.getJSONObject("videoInfo");
                    be.setJavabean4(videoJson.getString("photo"));
                    be.setJavabean5(videoJson.getString("videoUrl"));
                    be.setJavabean6(videoJson.getString("id"));
                    be.setJavabean7(videoJson.getString("name"));
                    be.setJavabean9(videoJson.getString("price"));
                    datas.add(be);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Invalid JSON or a reply without "result" leaves the empty array created above, which
        // counts as empty. Only page 1 shows the empty view, and an empty later page leaves the
        // layout as it was.
        if (jsonArray.length() == 0){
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
        // The adapter holds this same list instance, so every add or clear on datas needs
        // notifyDataSetChanged.
        adapter = new AbsAdapter<JavaBean>(CommonCentreVideoActivity.this, datas, R.layout.animate_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position) {
                TextView txt_item = holder.getView(R.id.education_item_02_tv_title);
                txt_item.setText(bean.getJavabean7());
                ImageView icon = holder.getView(R.id.education_item_item_02_img);
                GlidLoad.SetImagView_long(CommonCentreVideoActivity.this,"http://media.example/" + bean.getJavabean4(), icon);
                ImageView logoImage = holder.getView(R.id.education_item_viplogo_iv);
                try {
                    // 判断是否隐藏vip
                    String phjg = df.format(new BigDecimal(bean.getJavabean9()));
                    if (phjg.equals("0.00")) {
                        logoImage.setVisibility(View.GONE);
                    } else {
                        // For example, a 720 px screen with dip2px giving 80: (720-80)/3 = 213,
                        // logo width 213/3 = 71, height (int)(71*0.4) = 28.
                        int with_base = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, 40.0F)) / 3.0F);
                        ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
                        int with1 = with_base / 3;
                        layoutParams.height = (int) (with1 * 0.4);
                        layoutParams.width = with1;
                        logoImage.setLayoutParams(layoutParams);
                        logoImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        educationGridview.setAdapter(adapter);
        educationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String itemType = datas.get(position).getJavabean2();
                // The row type chosen at parse time picks the target screen. Audio passes the
                // entry id, the audio id and this hall's list url; video passes the video id and
                // the entry id.
                if ("3".equals(itemType)){//音频
                    Intent intent = new Intent(CommonCentreVideoActivity.this, CommonCentreAudioDetailsActivity.class);
                    intent.putExtra("id", datas.get(position).getJavabean1());
                    intent.putExtra("columnId", datas.get(position).getJavabean6());
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CommonCentreVideoActivity.this, VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(position).getJavabean6());
                    intent.putExtra("videoType", "2");
                    intent.putExtra("Id", datas.get(position).getJavabean1());
                    intent.putExtra("whereComeFrom", "SEARCHHOME");
                    startActivity(intent);
                }
            }
        });
        initData(page);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first empties the list at once; it refills when the
                // page-1 reply is parsed.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request and not lowered on failure, so a failed page is
                // skipped by the next load more.
                page+=1;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears without notifying; the loading view hides the list until the reply's
                // parse notifies the adapter.
                datas.clear();
                page = 1;
                initData(page);
                loadingLayout.showLoading();
            }
        });
    }
    /**
     * 退出结束记录
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveRecordTime();
    }
    private void saveRecordTime() {
        // consulateId is sent empty, so the record is identified only by recordId, which is empty
        // if addRecordTime's reply never set it.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus?consulateId=&id=" + recordId + "&orderStatus=2" , new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("完成记录："+type,"====="+result);
            }
            @Override
            public void onError(String error) {
            }
            @Override
            public void onStart() {
            }
        });
    }
}
