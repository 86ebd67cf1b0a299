/*
 * Shows an author ranking screen: a header with the stored user's rank figures and a paged,
 * pull-to-refresh list of ranked authors. onCreate reads the stored user id and sets up the list,
 * refresh and retry listeners in initView. It then fires initData for the header and initData2 for
 * the first list page. List replies append into datas2, which the adapter displays; page tracks
 * the last requested page, and refreshCount tags each request so replies from before a refresh are
 * dropped. Each list reply also switches the loading layout between its content, empty and error
 * states.
 */
package com.project.education.wisdom.yuanchuang;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.PaimingAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.view.CircleImageView;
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
 * 排名的Activity
 *
 */
public class PaimingActivity extends AppCompatActivity {
    @BindView(R.id.ranking_writer_name)
    TextView writer_name;
    @BindView(R.id.ranking_writer_ranking_number)
    TextView writer_ranking_number;
    @BindView(R.id.ranking_writer_like_number)
    TextView writer_like_number;
    @BindView(R.id.ranking_works_number)
    TextView works_number;
    @BindView(R.id.ranking_works_fans)
    TextView works_fans;
    @BindView(R.id.ranking_works_attention)
    TextView works_attention;
    @BindView(R.id.ranking_writer_ranking)
    ImageView writer_ranking;
    @BindView(R.id.ranking_return)
    ImageView fg_return;

    @BindView(R.id.ranking_writer_photo)
    CircleImageView writer_photo;
    @BindView(R.id.ranking_recycle)
    RecyclerView ranking_recycle;

    @BindView(R.id.ranking_loading_layout)
    LoadingLayout ranking_loading_layout;

    @BindView(R.id.ranking_refreshLayout)
    SmartRefreshLayout ranking_RefreshLayout;
    /**
     * Holds datas2 by reference, so every change to that list must be followed by
     * notifyDataSetChanged to show up.
     */
    private PaimingAdapter adapter;

    /**
     * Read from shared preferences under key "id" in onCreate, with an empty string when none is
     * stored; sent as-is to the header request.
     */
    private String userId = "";

    /**
     * List shared with the adapter; only a refresh clears it, otherwise each accepted reply
     * appends up to 20 entries.
     */
    private List<JavaBean> datas2 = new ArrayList<>();

    /**
     * Page index of the most recent list request, starting at 1; a refresh resets it to 1 and each
     * load-more raises it by one.
     */
    private int page = 1;

    /**
     * Refresh generation counter: each list request captures its value, and the reply is ignored
     * if a refresh happened since. Example: a page-3 request captures 0, the user pulls to refresh
     * and the counter becomes 1, so the page-3 reply is discarded and only the new page-1 reply
     * fills the list.
     */
    private int refreshCount = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuangchuang_paimingactivity);
        // setContentView has to run first so the views exist; binding then fills the @BindView
        // fields that initView and the callbacks read.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        userId = DefaultShared.getStringValue(PaimingActivity.this, "id", "");

        initView();

        // The header and the first list page are requested independently, so their replies may
        // arrive in either order.
        initData();
        initData2(page);

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//纵向LayoutManager
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ranking_recycle.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance, so later appends to datas2 appear after a
        // notify without handing it a new list.
        adapter = new PaimingAdapter(datas2, this);
        ranking_recycle.setAdapter(adapter);

        ranking_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Clearing and notifying before the new request keeps old rows from mixing with
                // the fresh first page.
                datas2.clear();
                adapter.notifyDataSetChanged();
                // Bumping the generation makes any in-flight load-more reply stale, so it cannot
                // append to the refreshed list.
                refreshCount++;
                page = 1;
                initData2(1);

                // The indicator closes after a fixed 2000 ms delay, independent of when the
                // request returns.
                refreshlayout.finishRefresh(2000);
            }
        });

        ranking_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first page, page becomes 2 and the request sends pageIndex 2
                // with pageSize 20.
                page = page+1;
                initData2(page);
                // As with refresh, the load-more indicator closes after 2000 ms whether or not the
                // reply has arrived.
                refreshlayout.finishLoadMore(2000);
            }
        });

        ranking_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the current page number, so a failed load-more is retried rather than
                // restarting from page 1; the loading view stays until the reply switches state.
                initData2(page);
                ranking_loading_layout.showLoading();
            }
        });
    }

    @OnClick(R.id.ranking_return)
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.ranking_return:
                PaimingActivity.this.finish();
                break;
        }
    }

    /**
     * Posts the user id and fills the header views from the object under "result", with the avatar
     * path appended to the file host base. A missing key makes getString throw JSONException out
     * of onSuccess; onError does nothing, so a failed header request leaves the header views
     * unchanged.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);

        new OkHttpUtil(this).post("http://api.example:8888/app/bookCircle/authorRankInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("课外阅读栏目2", "=============" +result);
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");

                writer_name.setText(jsonObject1.getString("nickname"));
                GlidLoad.CircleImage(PaimingActivity.this, "http://files.example/"+jsonObject1.getString("photo"), writer_photo);
                writer_ranking_number.setText(jsonObject1.getString("rank"));
                writer_like_number.setText(jsonObject1.getString("thumbs"));
                works_fans.setText(jsonObject1.getString("fans"));
                works_attention.setText(jsonObject1.getString("follow"));
                works_number.setText(jsonObject1.getString("articleNum"));

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    /**
     * 作者排行列表
     */
    private void initData2(int page1) {

        // Captured before the request so the reply can tell whether a refresh happened meanwhile.
        final int gen = refreshCount;
        Map<String, Object> par = new HashMap<>();
        par.put("pageIndex", page1);
        par.put("pageSize", 20);

        new OkHttpUtil(this).post("http://api.example:8888/app/bookCircle/authorRankListInfo", par, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("课外阅读栏目3", "=============" +result);
                // Stale reply from before a refresh: drop it without touching the list or the
                // loading state.
                if (gen != refreshCount) {
                    return;
                }

                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Each array element becomes a JavaBean holding positions, photo, nickName and
                // worksNum in setters 1 to 4, in that order, and is appended to datas2.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject applyJson = jsonArray.getJSONObject(i);

                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(applyJson.getString("positions"));
                        Log.e("阅读栏目1", "=============" +applyJson.getString("positions"));
                        javaBean.setJavabean2(applyJson.getString("photo"));
                        Log.e("阅读栏目2", "=============" +applyJson.getString("photo"));
                        javaBean.setJavabean3(applyJson.getString("nickName"));
                        Log.e("阅读栏目3", "=============" +applyJson.getString("nickName"));
                        javaBean.setJavabean4(applyJson.getString("worksNum"));
                        Log.e("阅读栏目4", "=============" +applyJson.getString("worksNum"));

                        datas2.add(javaBean);
                        Log.e("阅读栏目5", "=============" +datas2.size());
                    }
                }

                // An empty reply shows the empty state only for page 1; an empty later page leaves
                // existing rows and state as they are. Any non-empty reply switches to content.
                if (jsonArray.length() == 0) {
                    Log.e("page","==========="+page1);
                    if (page1 == 1){
                        ranking_loading_layout.showEmpty();
                    }
                } else {
                    ranking_loading_layout.showContent();
                }
                // Runs on every accepted reply, including empty ones.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String errMsg) {
                // A failure on any page replaces the view with the error state; its retry listener
                // re-requests the current page.
                ranking_loading_layout.showError();
            }
        });
    }

    /**
     * Spacing decoration: every item gets space pixels left, right and bottom, and only position 0
     * also gets top. Example: with space 10, item 0 has 10 on all sides and item 1 has 0 on top,
     * so the gap between them is 10, not 20.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

}
