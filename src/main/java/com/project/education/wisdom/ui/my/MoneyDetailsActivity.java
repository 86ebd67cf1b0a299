/*
 * Shows a paged list of money-order records for the user whose id is stored under "id", growing on
 * load-more and restarting on pull-to-refresh. onCreate binds views, then initView reads the user
 * id and wires the adapter and the refresh, load-more and retry listeners. Only after that does
 * initData request page 1, so the id is already set. Each response is parsed into JavaBean rows
 * appended to the datas list the adapter renders. The page and generation fields are shared
 * between the listeners and the asynchronous callbacks: refresh bumps generation so late replies
 * are dropped, and a failed load-more steps page back.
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
 * 智慧币明细
 */

public class MoneyDetailsActivity extends AppCompatActivity {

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
    /**
     * The same list instance is handed to the adapter in initView, so rows added here or cleared
     * on refresh show after notifyDataSetChanged; it stays null until initView runs.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Page number of the most recent paged request, starting at 1. Load-more increments it, a
     * failed load-more undoes that, and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Bumped on each pull-to-refresh; every request captures the value it started with, and its
     * callbacks ignore the reply once the two differ.
     */
    private int generation;
    /**
     * Read from DefaultShared in initView, defaulting to "" when no id is stored, and sent as
     * "userInfo.id" on every request.
     */
    private String userId;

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
     * The page parameter shadows the field, so the callbacks below read the field through
     * MoneyDetailsActivity.this.page when they must compare with the latest page.
     */
    private void initData(final int page) {
        final int gen = generation;
        Map<String, Object> params = new HashMap<>();
        params.put("userInfo.id", userId);
        params.put("pageIndex",page);
        // Pages are 1-based and ask for up to 20 rows each.
        params.put("pageSize",20);
        new OkHttpUtil(MoneyDetailsActivity.this).post("http://server.example:8888/app/commodity/listMoneyOrderInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) throws JSONException {
                // Example: page 3 is in flight with gen 0 when the user refreshes, so generation
                // becomes 1; page 3's late reply sees 0 != 1 and returns instead of appending old
                // rows to the refreshed list.
                if (gen != generation) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json);
                // A missing "result" array or a missing key in a row throws JSONException out of
                // this method; rows parsed before the failing one stay in datas, but the adapter
                // is not notified.
                JSONArray result = jsonObject.getJSONArray("result");
                for (int i =0;i<result.length();i++){
                    JSONObject obj = result.getJSONObject(i);
                    JavaBean javabean = new JavaBean();

                    // The adapter reads javabean2 as the time, javabean3 as the amount and
                    // javabean4 as the order type; javabean1 keeps the id.
                    javabean.setJavabean1(obj.getString("id"));
                    javabean.setJavabean2(obj.getString("createTime"));
                    javabean.setJavabean3(obj.getString("payMoney"));
                    javabean.setJavabean4(obj.getString("orderType"));

                    datas.add(javabean);
                }

                // An empty first page shows the empty view; an empty later page changes nothing,
                // leaving earlier rows on screen.
                if (result.length()==0) {
                    if (page==1) {
                        integralLoadinglayout.showEmpty();
                    }
                }else {
                    integralLoadinglayout.showContent();
                }

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String json) {
                // Undo the load-more increment only if no refresh happened, this was not page 1,
                // and no later load-more has moved page on. Example: page goes 2 to 3 and page 3
                // fails; page is still 3, so it returns to 2 and the next load-more asks for 3
                // again. Had page already reached 4, it stays 4.
                if (gen == generation && page > 1 && page == MoneyDetailsActivity.this.page) {
                    MoneyDetailsActivity.this.page--;
                }
            }
        });
    }

    private void initView() {
        integralTvTitle.setText("智慧币明细");
        // Must run before initData, which sends this value.
        userId = DefaultShared.getStringValue(this, "id","");
        integralRecycleview.setLayoutManager(new LinearLayoutManager(this));
        integralRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(integralRecycleview, datas, R.layout.integral_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean item, int position, boolean isScrolling) {
                TextView integral_item_tv_name = holder.getView(R.id.integral_item_tv_name);
                TextView integral_item_tv_time = holder.getView(R.id.integral_item_tv_time);
                TextView integral_item_tv_num = holder.getView(R.id.integral_item_tv_num);

                integral_item_tv_time.setText(item.getJavabean2());
                String javabean4 = item.getJavabean4();
                // Order type "1" is shown as a green minus amount and "2" as a red plus amount;
                // any other value sets neither the name nor the amount, so those views keep
                // whatever a recycled holder last showed.
                if ("1".equals(javabean4)) {
                    integral_item_tv_name.setText("购买商品");
                    integral_item_tv_num.setTextColor(Color.parseColor("#09bb07"));
                    integral_item_tv_num.setText("-" + item.getJavabean3());
                }else if ("2".equals(javabean4)) {
                    integral_item_tv_name.setText("充值");
                    integral_item_tv_num.setTextColor(Color.parseColor("#f00000"));
                    integral_item_tv_num.setText("+" + item.getJavabean3());
                }

            }
        };

        integralRecycleview.setAdapter(adapter);

        integralRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first removes the old rows at once; generation is bumped before
                // initData so the new request carries the new value and any older reply is
                // discarded.
                datas.clear();
                adapter.notifyDataSetChanged();
                generation++;
                page = 1;
                initData(page);
                // Ends the refresh animation after 2000 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(2000);
            }
        });

        integralRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError moves it back if this request
                // fails.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        integralLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page 1 again without clearing datas or touching page or generation, so
                // its rows are appended to whatever the list holds.
                initData(1);
                integralLoadinglayout.showLoading();
            }
        });
    }

    /**
     * Bound by the ViewBinding class to the back container; closes the screen.
     */
    @OnClick(R.id.integral_ll_back)
    public void onViewClicked() {
        finish();
    }
}
