/*
 * Searches authors by name and lists the results page by page, with a portrait, name, life span,
 * rank badge, introduction and representative works for each. The search button, pull-to-refresh
 * and load-more each send a POST whose success handler appends the parsed authors to the shared
 * list. searchGeneration marks which search a response belongs to: a new search or refresh raises
 * it, and any response sent under an older value is dropped. Tapping an author opens
 * MingJiaListActivity with that author's name and id.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPeriodicalActivcity extends AppCompatActivity {

    private ImageView mBack;
    private EditText searchEdittext;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView searchRecycleview;
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    private int page = 1;//分页，起始页
    private String searchContent = "";
    private String feedId = "";
    /**
     * Raised on each new search and on each refresh. Load-more leaves it unchanged, so its pages
     * still match the current search.
     */
    private int searchGeneration;

    private DecimalFormat df = new DecimalFormat("#0.00"); //保留两位小数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ming_jia_search);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(SearchPeriodicalActivcity.this, ContextCompat.getColor(SearchPeriodicalActivcity.this, R.color.colorTheme));
        initView();

    }

    private void initData(int pageIndex) {
        // The value is captured when the request is sent, so onSuccess can tell whether a newer
        // search has started since then.
        final int generation = searchGeneration;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("pageIndex", pageIndex);
        // searchContent is empty until a search is made, so a refresh before any search sends an
        // empty authorName.
        params.put("authorName", searchContent);


        new OkHttpUtil(SearchPeriodicalActivcity.this).post("http://api.example:8888/app/consulateInfo/listAuthorColumnInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String errorInfo) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("读书搜索返回", "=======" + result);
                // The response belongs to an older search, so it is dropped. Otherwise its rows
                // would be appended to the new search's results.
                if (generation != searchGeneration) {
                    return;
                }
                // The array starts empty, so a parse failure also counts as an empty result and
                // shows the toast.
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray = (new JSONObject(result)).getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        JavaBean bean = new JavaBean();
                        bean.setJavabean1(object.getString("id"));
                        bean.setJavabean2(object.getString("authorName"));
                        bean.setJavabean3(object.getString("photo"));
                        bean.setJavabean4(object.getString("lifeCycle"));
                        bean.setJavabean5(object.getString("introduction"));
                        bean.setJavabean6(object.getString("representativeWorks"));

                        // getInt throws if ranking is missing or not a number, which ends the
                        // loop. Authors already added are kept.
                        bean.setJavabean21(object.getInt("ranking"));

                        datas.add(bean);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty result only shows a toast, even on page 1. The list stays empty, and
                // page is not stepped back.
                if (jsonArray.length() == 0) {
                    ToastUtils.show(SearchPeriodicalActivcity.this, "没有更多的搜索结果");
                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.search_img_back);
        searchEdittext = (EditText) findViewById(R.id.search_edittext);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mingjialibrary_refreshLayout);
        searchRecycleview = (RecyclerView) findViewById(R.id.mingjia_recycleview);

        searchRecycleview.setLayoutManager(new LinearLayoutManager(this));
        searchRecycleview.setHasFixedSize(true);

        datas = new ArrayList<JavaBean>();

        adapter = new AbsReAdapter<JavaBean>(searchRecycleview, datas, R.layout.mingjia_recycleview_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position, boolean isScrolling) {
                ImageView zuozhePhoto = (ImageView) holder.getView(R.id.mingjia_recycleview_item_photo);
                GlidLoad.CircleImageAuthor(SearchPeriodicalActivcity.this,
                        "http://files.example/"+bean.getJavabean3(),
                        zuozhePhoto);
                TextView zuozheName = (TextView) holder.getView(R.id.mingjia_recycleview_item_name);
                zuozheName.setText(bean.getJavabean2());
                TextView zuozhenLife = (TextView) holder.getView(R.id.mingjia_recycleview_item_life);
                // The life span is shown in parentheses, so an empty value shows as "()".
                zuozhenLife.setText("(" + bean.getJavabean4() + ")");

                ImageView zuozhePaiming = (ImageView) holder.getView(R.id.mingjia_recycleview_item_paiming);

                // Only ranks 1 to 3 get a badge. The default case must set GONE, because a
                // recycled holder that showed a badge would otherwise keep it.
                switch (bean.getJavabean21()) {
                    case 1:
                        zuozhePaiming.setVisibility(View.VISIBLE);
                        zuozhePaiming.setImageResource(R.mipmap.zuozhepaiming1);
                        break;
                    case 2:
                        zuozhePaiming.setVisibility(View.VISIBLE);
                        zuozhePaiming.setImageResource(R.mipmap.zuozhepaiming2);
                        break;
                    case 3:
                        zuozhePaiming.setVisibility(View.VISIBLE);
                        zuozhePaiming.setImageResource(R.mipmap.zuozhepaiming3);
                        break;
                    default:
                        zuozhePaiming.setVisibility(View.GONE);
                        break;
                }


                TextView zuozhenJianJie = (TextView) holder.getView(R.id.mingjia_recycleview_item_jianjie);
                zuozhenJianJie.setText(bean.getJavabean5());

                TextView zuozhenDaiBiao = (TextView) holder.getView(R.id.mingjia_recycleview_item_daibiaozuo);
                zuozhenDaiBiao.setText(bean.getJavabean6());


            }
        };
        searchRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(SearchPeriodicalActivcity.this, MingJiaListActivity.class);
                // These two extras are the "authorName" and "id" that MingJiaListActivity reads
                // for its title and request.
                intent.putExtra("authorName", datas.get(position).getJavabean2());
                intent.putExtra("id", datas.get(position).getJavabean1());
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();//清空集合
                // Raising the generation here makes any response still on its way for the old list
                // be ignored.
                searchGeneration++;
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);

                // The header closes after 2000 ms whether or not the response has arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {
                // page advances before the request and stays advanced whatever the response is.
                page++;
                initData(page);
                refreshLayout2.finishLoadMore(2000);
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
                // The text is trimmed, so a query of only spaces counts as empty. An empty query
                // shows a toast and leaves the current results in place.
                searchContent = searchEdittext.getText().toString().trim();

                if (!TextUtils.isEmpty(searchContent)) {
                    datas.clear();//清空集合
                    searchGeneration++;
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initData(page);

                } else {
                    ToastUtils.show(SearchPeriodicalActivcity.this, "搜索内容不能为空");
                }


                break;
        }
    }


}
