/*
 * Lists the user's sign-in records page by page, with each row showing the record time and the
 * points gained. initView reads the stored user id, creates the list and adapter, and installs the
 * refresh, load-more and retry handlers, and then onCreate loads page 1. Every load posts the user
 * id, page and a page size of 20, appends the returned rows to the shared list and redraws.
 * Refresh and retry clear the list and restart at page 1, while load-more advances the page field
 * first. An empty first page shows the empty state, and request errors show the error state.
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

//签到详情
public class SignInDetailsActivity extends AppCompatActivity {
    @BindView(R.id.integral_ll_back)
    LinearLayout integralLlBack;
    @BindView(R.id.integral_recycleview)
    RecyclerView integralRecycleview;
    @BindView(R.id.integral_refreshLayout)
    SmartRefreshLayout integralRefreshLayout;
    @BindView(R.id.integral_loadinglayout)
    LoadingLayout integralLoadinglayout;
    @BindView(R.id.integral_tv_title)
    TextView integralTvTitle;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Shared by the adapter and every load. Loads only append, so pages accumulate until refresh
     * or retry clears the list.
     */
    private List<JavaBean> datas;
    /**
     * Next page to request. It starts at 1 and is changed only by the three handlers set in
     * initView.
     */
    private int page = 1;
    private String userId;//用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorWhite));
        // initView must run before the first load, because it sets userId and creates the datas
        // list and adapter that onSuccess uses.
        initView();
        initData(page);
    }

    /**
     * The parameter shadows the field, so the callback checks the page this request was sent for
     * even if the field changes before the response arrives.
     */
    private void initData(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("userInfo.id", userId);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        OkHttpUtil okHttpUtil = new OkHttpUtil(SignInDetailsActivity.this);
        final String url = "http://api.example:8888/app/order/findAllUserSignInfo";
        okHttpUtil.post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    JavaBean integralBean = new JavaBean();
                    integralBean.setJavabean1(object.getString("id"));//id
                    integralBean.setJavabean2(object.getString("createTime"));//时间
                    integralBean.setJavabean3(object.getString("integral"));//积分
                    datas.add(integralBean);
                }

                // An empty array on page 1 shows the empty state, while on a later page it leaves
                // the screen as it is. For example, loading page 3 past the end keeps the rows
                // already shown.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        integralLoadinglayout.showEmpty();
                    }
                } else {
                    integralLoadinglayout.showContent();
                }
                // Also runs for empty pages, which redraws the list after a refresh or retry
                // emptied it.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String error) {
                integralLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        integralTvTitle.setText("签到详情");
        userId = DefaultShared.getStringValue(SignInDetailsActivity.this, "id", "");
        integralRecycleview.setLayoutManager(new LinearLayoutManager(this));
        integralRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(integralRecycleview, datas, R.layout.integral_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position, boolean isLastUpAnim) {
                TextView tvName = (TextView) holder.getView(R.id.integral_item_tv_name);
                TextView tvTime = (TextView) holder.getView(R.id.integral_item_tv_time);
                TextView tvNum = (TextView) holder.getView(R.id.integral_item_tv_num);
                // Each row shows createTime unchanged and the integral prefixed with "+" in red,
                // so an integral of 5 reads "+5". The id kept in Javabean1 is not displayed.
                tvTime.setText(data.getJavabean2());
                tvName.setText("签到");
                tvNum.setTextColor(Color.parseColor("#f00000"));
                tvNum.setText("+"+data.getJavabean3());
            }
        };
        integralRecycleview.setAdapter(adapter);
        integralRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and redrawing first keeps rows from earlier pages from staying above
                // the new page 1.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Closes the refresh indicator after 2000 ms whether or not the request has
                // answered.
                refreshlayout.finishRefresh(2000);
            }
        });

        integralRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request, so after pages 1 and 2 the next pull asks
                // for page 3. A failed load does not step it back.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        integralLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Loading is shown after the request is sent, and the callback later switches to
                // content, empty or error.
                integralLoadinglayout.showLoading();
            }
        });
    }

    @OnClick(R.id.integral_ll_back)
    public void onViewClicked() {
        finish();
    }
}
