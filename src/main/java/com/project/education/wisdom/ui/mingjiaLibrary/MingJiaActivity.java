/*
 * Lists authors in a paged vertical list and opens an author's own list when a row is tapped.
 * onCreate forces portrait, styles the status bar, builds the list in initView and requests page
 * 1. initData parses each response into the shared datas list, then updates the adapter and
 * loading layout. Refresh, load-more and retry drive it through the page field. requestGeneration
 * lets a refresh discard responses to requests issued before it.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MingJiaActivity extends AppCompatActivity {
    private RelativeLayout mMingJiaTitleRl;
    private LinearLayout mBack;
    private RecyclerView mRecycleView;
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private RelativeLayout mSearchRl;
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingLayout loadingLayout;
    private int page = 1;
    /**
     * Only pull-to-refresh increments this; initData captures it per request and drops any reply
     * whose captured value no longer matches. Example: page 2 is requested at generation 0, a
     * refresh makes it 1, and the late page-2 reply is ignored instead of landing after the new
     * page 1.
     */
    private int requestGeneration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_jia);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        StatusBarUtils.setStatusBarTranslucent(this);//将状态栏设置为透明
        StatusBarUtils.StatusBarLightMode(this);//设置状态栏亮色模式
        StatusBarUtils.setStatusBarTextColor(this);//设置状态栏文本颜色
        StatusBarUtils.setStatusBarColor(this,R.color.read_start_btn_normal);
        mMingJiaTitleRl=(RelativeLayout)findViewById(R.id.mingjia_title_rl);
        StatusBarUtils.marginStatus(this,mMingJiaTitleRl);
        initView();
        // page is still 1 here, so this is the first-page load.
        initData(page);

    }

    private void initData(int page) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Requests pageSize 10 for the given one-based pageIndex.
        String url = "http://api.example:8888/app/consulateInfo/listAuthorColumnInfo?"+"&pageIndex=" + page + "&pageSize=10";
        // Captured before the request so the callback can tell whether a refresh happened while it
        // was in flight.
        final int generation = requestGeneration;
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
             }

            @Override
            public void onSuccess(String result) {
                // A stale reply returns before it touches datas, the loading layout or the
                // adapter.
                if (generation != requestGeneration) {
                    return;
                }
                // Starts empty so that a reply that cannot be parsed counts as an empty page
                // below.
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(jsonObject2.getString("id"));
                        javaBean.setJavabean2(jsonObject2.getString("authorName"));
                        javaBean.setJavabean3(jsonObject2.getString("photo"));
                        javaBean.setJavabean4(jsonObject2.getString("lifeCycle"));
                        javaBean.setJavabean5(jsonObject2.getString("introduction"));
                        javaBean.setJavabean6(jsonObject2.getString("representativeWorks"));
                        // ranking is read as an int and selects the rank badge in showData.
                        javaBean.setJavabean21(jsonObject2.getInt("ranking"));
                        datas.add(javaBean);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray.length() == 0) {
                    // page is the parameter captured by this request; an empty first page shows
                    // the empty view, while an empty later page changes nothing.
                    if (page == 1) {
                        loadingLayout.showEmpty();
                    }
                } else {
                    loadingLayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Errors are not checked against the generation, so a failure from a request
                // issued before a refresh still shows the error view.
                loadingLayout.showError();
            }
        });

    }

    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mingjialibrary_refreshLayout);
        loadingLayout = (LoadingLayout) findViewById(R.id.mingjialibrary_loadinglayout);
        mBack = (LinearLayout) findViewById(R.id.title_left);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecycleView = (RecyclerView) findViewById(R.id.mingjia_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));//垂直列表
        mRecycleView.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(mRecycleView, datas, R.layout.mingjia_recycleview_item) {

            @Override
            public void showData(ViewHolder viewholder, JavaBean javaBean, int position, boolean islastPosition) {

                ImageView circleImageView=(ImageView)viewholder.getView(R.id.mingjia_recycleview_item_photo);
                // The avatar URL is the media host plus the photo path (javabean3), drawn as a
                // circle.
                GlidLoad.CircleImageAuthor(MingJiaActivity.this,"http://media.example/"+ javaBean.getJavabean3(),circleImageView);
                TextView mName=(TextView)viewholder.getView(R.id.mingjia_recycleview_item_name);
                mName.setText(javaBean.getJavabean2());
                TextView mCycleLife=(TextView)viewholder.getView(R.id.mingjia_recycleview_item_life);
                // The life span is wrapped in parentheses, so "1900-1980" shows as "(1900-1980)".
                mCycleLife.setText("("+javaBean.getJavabean4()+")");
                ImageView mimageview=(ImageView) viewholder.getView(R.id.mingjia_recycleview_item_paiming);
                // Ranks 1 to 3 show their badge; any other rank sets GONE, which also hides a
                // badge left on a recycled row.
                switch (javaBean.getJavabean21()){
                    case 1:
                        mimageview.setVisibility(View.VISIBLE);
                        mimageview.setImageResource(R.mipmap.zuozhepaiming1);
                        break;
                    case 2:
                        mimageview.setVisibility(View.VISIBLE);
                        mimageview.setImageResource(R.mipmap.zuozhepaiming2);
                        break;
                    case 3:
                        mimageview.setVisibility(View.VISIBLE);
                        mimageview.setImageResource(R.mipmap.zuozhepaiming3);
                        break;
                    default:
                        mimageview.setVisibility(View.GONE);
                        break;

                }
                TextView introduction=(TextView)viewholder.getView(R.id.mingjia_recycleview_item_jianjie);
                introduction.setText(javaBean.getJavabean5());
                TextView mRepresentiveText=(TextView)viewholder.getView(R.id.mingjia_recycleview_item_daibiaozuo);
                mRepresentiveText.setText(javaBean.getJavabean6());
            }
        };
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped author's name and id go to MingJiaListActivity under the keys
                // authorName and id.
                Intent intent = new Intent(MingJiaActivity.this, MingJiaListActivity.class);
                intent.putExtra("authorName", datas.get(position).getJavabean2());
                intent.putExtra("id", datas.get(position).getJavabean1());
                startActivity(intent);

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Incremented before clearing, so replies still pending from earlier pages or
                // refreshes are dropped.
                requestGeneration++;
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current generation, so its reply is appended to the rows
                // already shown.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);

            }
        });
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike refresh, retry leaves requestGeneration unchanged, so replies already in
                // flight are still appended after the cleared list.
                loadingLayout.showLoading();
                datas.clear();
                // Retry always reloads page 1 and resets the page field, so a later load
                // more continues from page 2.
                page = 1;
                initData(1);
            }
        });

    }
}
