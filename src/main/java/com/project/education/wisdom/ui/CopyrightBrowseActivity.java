package com.project.education.wisdom.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.CopyrightBrowseAdapter;
import com.project.education.wisdom.base.BaseActivity;
import com.project.education.wisdom.bean.CopyrightBrowse;
import com.project.education.wisdom.utils.DefaultShared;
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

import org.json.JSONException;

/**
 * 原创浏览
 */
public class CopyrightBrowseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "CopyrightBrowseActivity";
    /**
     * Records asked for per request, and also the divisor that turns the server's total count into
     * totalPager.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private String userId;
    /**
     * Backing list shared with the adapter. getData changes it in place and refreshInfo tells the
     * adapter, so it must not be replaced by a new list.
     */
    private List<CopyrightBrowse> beans;
    private CopyrightBrowseAdapter adapter;
    /**
     * Page count from the last successful response. Starting at 1 blocks load-more until a
     * response arrives.
     */
    private int totalPager = 1;
    /**
     * Page most recently requested. Load-more raises it before the request, and onError may step
     * it back.
     */
    private int currentPager = 1;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.copy_browse_title);

        // Empty when no id has been stored, in which case getData sends nothing and the list stays
        // empty.
        userId = DefaultShared.getStringValue(this, "id", "");

        beans = new ArrayList<>();
        adapter = new CopyrightBrowseAdapter(this, beans);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // Shows content after 1.5 seconds whatever the request outcome, so the screen does not
        // stay on the loading view when getData returns early or the request fails.
        handler.sendEmptyMessageDelayed(1, 1500);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPager = 1;
                getData(currentPager);

                // Ends the refresh animation after 2000 ms whatever state the request is in. The
                // list updates separately when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Paging is skipped during a refresh so a page-1 reload and a later-page append do
                // not interleave. Example: with 45 records totalPager is 3, so load-more requests
                // pages 2 and 3 and after that only closes the footer.
                if (!refreshLayout.isRefreshing()) {
                    if (currentPager < totalPager) {
                        ++currentPager;
                        getData(currentPager);
                    }
                }
                refreshlayout.finishLoadMore(2000);
            }
        });

        loading.showLoading();
        getData(currentPager);
    }

    /**
     * Created on the main thread, so refreshInfo runs there and may touch views. Every message,
     * whatever its what, triggers it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };

    private void refreshInfo() {
        loading.showContent();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items whose status equals the completed-review text open the details screen; other
        // taps do nothing. The bean is passed whole as the extra named bean.
        String status = beans.get(position).getStatus();
        if ("审核完成".equals(status)) {
            Intent intent = new Intent(this, CopyrightDetailsActivity.class);
            intent.putExtra("bean", beans.get(position));
            startActivity(intent);
        }
    }

    private void getData(int currentPage) {
        // No user id means nothing to query, and loading stays until the delayed handler message
        // shows the empty list.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        String url = "http://api.example:8888/core/rightWorks/list";
        Map<String, Object> params = new HashMap<>();
        // Name, number, certificate and time filters are sent empty, and the paging values are
        // sent as strings.
        params.put("name", "");
        params.put("number", "");
        params.put("isDownCert", "");
        params.put("userId", userId);
        params.put("startTime", "");
        params.put("endTime", "");
        params.put("pageIndex", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        new OkHttpUtil(this).post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result)
                    throws JSONException {
                if (CopyrightBrowseActivity.this == null) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                JSONObject json = JSON.parseObject(result);

                //总的数据条数，并计算页数
                int total = (int) JSONPath.eval(json, "$.result.total");
                // Rounds up. Total 45 gives 45/20 = 2 plus 1 for the remainder 5, so 3 pages.
                // Total 40 gives exactly 2. Total 0 gives 0, which keeps load-more from firing.
                totalPager = total / PAGE_SIZE + (total % PAGE_SIZE > 0 ? 1 : 0);
                // Number of records in this page, used to walk each record by index through
                // JSONPath.
                int size = JSONPath.size(json, "$.result.records");
                Log.e(TAG, "认证证书列表" + "__" + JSONPath.eval(json, "$.result.records"));

                List<CopyrightBrowse> tempList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String name = (String) JSONPath.eval(json, "$.result.records[" + i + "].name");
                    String time = (String) JSONPath.eval(json, "$.result.records[" + i + "].createTime");
                    String imagePath = (String) JSONPath.eval(json, "$.result.records[" + i + "].filePath");
                    String copyrightPath = (String) JSONPath.eval(json, "$.result.records[" + i + "].zipCertPath");
                    String preservationId = (String) JSONPath.eval(json, "$.result.records[" + i + "].preservationId");
                    String status = (String) JSONPath.eval(json, "$.result.records[" + i + "].checkStatus");

                    CopyrightBrowse bean = new CopyrightBrowse(preservationId, name, time, imagePath, copyrightPath, status);
                    tempList.add(bean);
                }
                // Page 1 replaces the list, which covers both the first load and pull-to-refresh.
                // Later pages append after the existing rows.
                if (currentPage == 1) {//刷新
                    beans.clear();
                }
                beans.addAll(tempList);
                // Also hides the loading view, so a response shows the list even before the
                // delayed handler message fires.
                refreshInfo();

            }

            @Override
            public void onError(String result) {
                Log.e(TAG, "认证证书列表" + "__" + result);
                // A failed later page is stepped back so the next load-more requests it again.
                if (currentPage > 1 && currentPager == currentPage) {
                    currentPager = currentPage - 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_copyright_browse;
    }
}
