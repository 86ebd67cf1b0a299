/*
 * Shows the user's points history as a paged list. initData posts the user id, a page index and a
 * page size of 20. It turns each entry of the reply's result array into a JavaBean whose five
 * fields hold id, time, amount, type and resource type, and appends it to the list the adapter
 * displays. Pull-to-refresh empties the list and reloads page 1, load-more advances the page field
 * and fetches the next page, and the retry control asks for page 1 again. The LoadingLayout
 * switches between empty, error and content depending on the page and how many entries came back.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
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

/**
 * 查看积分界面
 */
public class IntegralActivity extends AppCompatActivity {

    @BindView(R.id.integral_ll_back)
    LinearLayout integralLlBack;
    @BindView(R.id.integral_recycleview)
    RecyclerView integralRecycleview;
    @BindView(R.id.integral_refreshLayout)
    SmartRefreshLayout integralRefreshLayout;
    @BindView(R.id.integral_loadinglayout)
    LoadingLayout integralLoadinglayout;
    /**
     * Read from preferences in initView, which onCreate calls before the first initData, so the
     * first request already carries it.
     */
    private String userId;
    /**
     * Last page requested; load-more raises it before fetching and a failed later page lowers it
     * again.
     */
    private int page = 1;
    /**
     * Grows across pages and is emptied only by pull-to-refresh.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        initView();
        initData(page);
    }

    /**
     * The page parameter shadows the field; onError compares the two to decide whether to roll the
     * field back.
     */
    private void initData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userInfo.id", userId);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        new OkHttpUtil(this).post("http://api.edu-app.example:8888/app/commodity/listIntegralOrderInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                // A reply without a result array throws JSONException here, before any entry is
                // added.
                JSONArray result1 = obj.getJSONArray("result");
                for (int i = 0; i < result1.length(); i++) {
                    JSONObject jsonObject = result1.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String createTime = jsonObject.getString("createTime");
                    String integral = jsonObject.getString("integral");
                    String type = jsonObject.getString("type");
                    String resourceType = jsonObject.getString("resourceType");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(id);
                    javaBean.setJavabean2(createTime);
                    javaBean.setJavabean3(integral);
                    javaBean.setJavabean4(type);
                    javaBean.setJavabean5(resourceType);
                    datas.add(javaBean);
                }
                // An empty first page shows the empty view; an empty later page changes nothing,
                // so the earlier rows stay visible.
                if (result1.length() == 0) {
                    if(page==1){
                        integralLoadinglayout.showEmpty();
                    }
                } else {
                    integralLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // The parameter is the page this request asked for. Example: load-more raised the
                // field to 3 and page 3 fails while the field is still 3, so it drops back to 2
                // and the next load-more asks for 3 again; if a refresh has meanwhile reset the
                // field to 1, no rollback happens.
                if (page == 1) {
                    integralLoadinglayout.showError();
                } else if (page == IntegralActivity.this.page) {
                    IntegralActivity.this.page--;
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(this, "id", "");
        integralRecycleview.setLayoutManager(new LinearLayoutManager(this));
        integralRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(integralRecycleview, datas, R.layout.integral_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position, boolean isScrolling) {
                TextView integral_item_tv_name = (TextView) holder.getView(R.id.integral_item_tv_name);
                TextView integral_item_tv_time = (TextView) holder.getView(R.id.integral_item_tv_time);
                TextView integral_item_tv_num = (TextView) holder.getView(R.id.integral_item_tv_num);
                integral_item_tv_time.setText(item.getJavabean2());
                String type = item.getJavabean4();
                String resourceType = item.getJavabean5();
                if ("1".equals(resourceType)) {
                    integral_item_tv_name.setText("充值智慧币");
                } else if ("2".equals(resourceType)) {
                    integral_item_tv_name.setText("签到");
                } else if ("3".equals(resourceType)) {
                    integral_item_tv_name.setText("购买商品");
                } else if ("4".equals(resourceType)) {
                    integral_item_tv_name.setText("邀请注册");
                } else if ("5".equals(resourceType)) {
                    integral_item_tv_name.setText("被邀请注册");
                }
                // Type 1 is a gain shown in red with a plus sign; any other type is shown in green
                // with a minus, so an integral of 10 reads +10 or -10.
                if ("1".equals(type)) {
                    integral_item_tv_num.setTextColor(Color.parseColor("#f00000"));
                    integral_item_tv_num.setText("+" + item.getJavabean3());
                } else {
                    integral_item_tv_num.setTextColor(Color.parseColor("#09bb07"));
                    integral_item_tv_num.setText("-" + item.getJavabean3());
                }

            }
        };
        integralRecycleview.setAdapter(adapter);

        //下拉刷新监听
        integralRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter told at once, so old rows vanish before page
                // 1 arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // The header closes after a fixed 2000 ms delay, not when the request finishes.
                refreshlayout.finishRefresh(2000);
            }
        });
        //上拉加载监听
        integralRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        integralLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for page 1 directly, leaving the page field and the current list as they
                // are.
                initData(1);
                integralLoadinglayout.showLoading();
            }
        });
    }

    @OnClick(R.id.integral_ll_back)
    public void onViewClicked() {
        finish();
    }
}
