/*
 * Shows a paged, pull-to-refresh list of book circle posts requested with the type from getType.
 * Each post, with its comments, photos and author, is parsed into JavaBean rows in datas, the list
 * handed to ShuyouquanAdapter. Refresh clears datas and restarts at page 1, and load-more advances
 * page and appends. refreshCount works as a generation counter so replies to requests made before
 * a refresh are dropped. LoadingLayout switches among loading, content, empty and error views, and
 * its retry re-requests the current page.
 */
package com.project.education.wisdom.yuanchuang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ShuyouquanAdapter;
import com.project.education.wisdom.bean.JavaBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeShuyouquanFragment extends Fragment {

    private SmartRefreshLayout original_RefreshLayout;
    private RecyclerView original_recycle;
    private ShuyouquanAdapter adapter;
    private LoadingLayout original_loading_layout;

    private String userId = "";
    /**
     * The same list object is given to the adapter in initView; rows are added here, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * One-based index of the last page requested.
     */
    private int page = 1;
    /**
     * Incremented on each pull-to-refresh; initData captures it so stale replies can be
     * recognised.
     */
    private int refreshCount = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        original_loading_layout = view.findViewById(R.id.me_shuyouquan_fragment_loading_layout);
        original_RefreshLayout =view.findViewById(R.id.me_shuyouquan_fragment_refreshLayout);
        original_recycle = view.findViewById(R.id.me_shuyouquan_fragment_recycle);
        // Fragment fields outlive a destroyed view, so a recreated view starts again from an empty
        // list and page 1.
        datas.clear();
        page = 1;
        initView();
        initData(page);
    }

    private void initView() {
        // userId must be loaded before initData runs, because each request sends it.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        original_recycle.setLayoutManager(manager);
        adapter = new ShuyouquanAdapter(datas, getActivity());
        original_recycle.setAdapter(adapter);
        //设置刷新和加载更多
        original_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                refreshCount++;
                page = 1;
                initData(1);
                // The refresh indicator ends after 2000 ms whether or not the reply has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        original_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                page++;
                // The page counter advances before the request is sent, so the retry listener
                // re-requests this newer page.
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
//        点击页面重试
        original_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新请求数据
                initData(page);
                original_loading_layout.showLoading();
            }
        });
    }
    /**
     * 加载数据
     *
     * @param page 页码
     */
    private void initData(int page) {
        // Example: a page-2 request captures gen 0; if the user refreshes before it returns,
        // refreshCount becomes 1 and the late reply is discarded instead of being appended to the
        // cleared list.
        final int gen = refreshCount;
        Map<String, Object> par = new HashMap<>();
        par.put("pageIndex", page);
        // The page size is fixed at 20 rows per request.
        par.put("pageSize", 20);
        par.put("type", getType());
        par.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://server.example:8888/app/bookCircle/bookCircleHomePage", par, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("书友圈", "=============" + response);
                if (gen != refreshCount) {
                    return;
                }
                JSONObject jo = new JSONObject(response);
                JSONArray ja = jo.getJSONArray("result");
                if (ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject j = ja.getJSONObject(i);
                        // Post fields go to setJavabean1/2/3/8/9, comment content and nickname go
                        // to setJavabean12/13 in list2, photos go to setJavabean4 in list1, and
                        // the author's photo, id and nickname go to setJavabean5/10/6.
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(j.getString("bookCircleContent"));
                        javaBean.setJavabean2(j.getString("createTime"));
                        javaBean.setJavabean3(j.getString("id"));
                        javaBean.setJavabean8(j.getString("isChoice"));
                        javaBean.setJavabean9(j.getString("isThumbs"));
                        List<JavaBean> dianzan = new ArrayList<>();
                        // Each comment takes its author name from its own userInfo.nickName.
                        JSONArray jas = j.getJSONArray("commentInfoList");
                        for (int s = 0; s < jas.length(); s++) {
                            JSONObject jss = jas.getJSONObject(s);
                            JavaBean bean = new JavaBean();
                            bean.setJavabean12(jss.getString("content"));
                            JSONObject js4 = jss.getJSONObject("userInfo");
                            String ni = js4.getString("nickName");
                            bean.setJavabean13(ni);
                            dianzan.add(bean);
                        }
                        javaBean.setList2(dianzan);
                        List<JavaBean> list = new ArrayList<>();
                        JSONArray ja1 = j.getJSONArray("photoList");
                        for (int a = 0; a < ja1.length(); a++) {
                            JSONObject j1 = ja1.getJSONObject(a);
                            JavaBean bean = new JavaBean();
                            bean.setJavabean4(j1.getString("photo"));
                            list.add(bean);
                        }
                        javaBean.setList1(list);
                        JSONObject js = j.getJSONObject("userInfo");
                        javaBean.setJavabean5(js.getString("photo"));
                        javaBean.setJavabean10(js.getString("id"));
                        String nickname = js.getString("nickName");
                        javaBean.setJavabean6(nickname);
                        datas.add(javaBean);
                    }
                }
                if (ja.length() == 0) {
                    Log.e("page", "===========" + page);
                    // Here page is initData's parameter, not the field, so only an empty first
                    // page shows the empty view; an empty later page keeps the rows already shown.
                    if (page == 1) {
                        original_loading_layout.showEmpty();
                    }
                } else {
                    original_loading_layout.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                    // The error view appears for any failed page; its retry listener then asks for
                    // the current page again.
                    original_loading_layout.showError();
            }
        });
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without a parent, and the views are looked up later in
        // onViewCreated.
        return inflater.inflate(R.layout.me_shuyouquan_fragment, null);
    }

    /**
     * The list type sent to bookCircleHomePage: 1 all, 2 the user's own, 3 followed users.
     */
    protected int getType() {
        // Subclasses can override this value to request another list type; this fragment always
        // sends 2.
        return 2;
    }
}
