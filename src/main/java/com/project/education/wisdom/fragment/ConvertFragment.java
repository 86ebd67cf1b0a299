/*
 * A lazily created fragment that lists the goods for the class id passed to newInstance in a paged
 * grid, showing each item's name, image and points price. When the view is created, initView reads
 * the id, builds datas and the adapter, and wires the listeners, and then page 1 is requested.
 * Each response is parsed straight into datas and the grid is notified. Refresh and retry reset to
 * page 1, while load-more advances the page. Tapping an item passes its stored fields as extras to
 * ShopDetailsActivity.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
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

/**
 * 兑换商城中的商品列表
 */
public class ConvertFragment extends LazyFragment {

    @BindView(R.id.fg_class_out_gridview)
    GridView fgClassOutGridview;
    @BindView(R.id.fg_class_out_refreshLayout)
    SmartRefreshLayout fgClassOutRefreshLayout;
    @BindView(R.id.fg_class_out_loadinglayout)
    LoadingLayout fgClassOutLoadinglayout;
    private int page = 1;
    /**
     * Created in initView. It is null until onCreateViewLazy has run, and the response callback
     * relies on it.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    /**
     * Class id taken from the arguments in initView and sent as commodityClass.id.
     */
    private String id = "";

    public static ConvertFragment newInstance(String id) {
        ConvertFragment fragment = new ConvertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_classout_coustom);
        ButterKnife.bind(this, getRootView());
        // initView must come first because the response handler uses datas and adapter, which
        // initView creates.
        initView();
        initData(page);
    }

    /**
     * 请求列表
     */
    private void initData(int page) {
        // The page parameter hides the field. The POST sends the class id, the page index and a
        // fixed page size of 12.
        Map<String, Object> map = new HashMap<>();
        map.put("commodityClass.id", id);
        map.put("pageIndex", page);
        map.put("pageSize", 12);
        new OkHttpUtil(getActivity()).post("http://school-api.example:8888/app/commodity/listCommodityInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject obj = new JSONObject(data);
                JSONArray jsonArray = obj.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // All nine response fields are stored as text. The grid uses javabean2,
                    // javabean3 and javabean6, and the click handler sends javabean1 and javabean4
                    // to javabean9 as extras.
                    javaBean.setJavabean1(jsonObject.getString("id"));
                    javaBean.setJavabean2(jsonObject.getString("name"));
                    javaBean.setJavabean3(jsonObject.getString("photo"));
                    javaBean.setJavabean4(jsonObject.getString("bannerPhoto"));
                    javaBean.setJavabean5(jsonObject.getString("title"));
                    javaBean.setJavabean6(jsonObject.getString("integral"));
                    javaBean.setJavabean7(jsonObject.getString("commodityPrice"));
                    javaBean.setJavabean8(jsonObject.getString("specification"));
                    // A missing key throws out of onSuccess after the earlier items are added, so
                    // the view state and notify below are skipped.
                    javaBean.setJavabean9(jsonObject.getString("sendType"));
                    datas.add(javaBean);
                }
                if (jsonArray.length() == 0) {
                    // This is the request's own page number, not the field.
                    if (page == 1) {
                        fgClassOutLoadinglayout.showEmpty();
                    }
                } else {
                    fgClassOutLoadinglayout.showContent();
                }
                // The grid is notified even on an empty page, so that a list cleared by refresh
                // still redraws.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                fgClassOutLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView() {
        // Expects arguments from newInstance; without them this line throws.
        id = getArguments().getString("id");
        // A fresh list for each view creation. The adapter below holds this same instance.
        datas = new ArrayList<>();

        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.convert_item) {
            @Override
            public void showData(final ViewHolder holder, JavaBean javaBean, int position) {

                ImageView img = (ImageView) holder.getView(R.id.convert_item_img);
                TextView name = (TextView) holder.getView(R.id.convert_item_tv_name);
                TextView jifen = (TextView) holder.getView(R.id.convert_item_tv_jifen);
                name.setText(javaBean.getJavabean2());
                GlidLoad.SetImagView_book(getActivity(), "http://school-api.example:8585/" + javaBean.getJavabean3(), img);
                Log.e("zzzzzzz","===="+"http://school-api.example:8585/" + javaBean.getJavabean3());
                // For example, an integral of "500" is shown as "500积分".
                jifen.setText(javaBean.getJavabean6() + "积分");
            }
        };
        fgClassOutGridview.setAdapter(adapter);

        fgClassOutGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("进入商品详情","==========123");
                Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);

                // position indexes datas, the list the adapter draws, so the extras belong to the
                // tapped item.
                intent.putExtra("id", datas.get(position).getJavabean1());
                intent.putExtra("bannerPhoto", datas.get(position).getJavabean4());
                intent.putExtra("title", datas.get(position).getJavabean5());
                intent.putExtra("integral", datas.get(position).getJavabean6());
                intent.putExtra("commodityPrice", datas.get(position).getJavabean7());
                intent.putExtra("specification", datas.get(position).getJavabean8());
                intent.putExtra("sendType", datas.get(position).getJavabean9());

                startActivity(intent);
            }
        });
        // Blocks touches on the grid while a refresh or load-more is running.
        fgClassOutRefreshLayout.setDisableContentWhenLoading(true);
        fgClassOutRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears and redraws first so old goods disappear before page 1 returns.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                // Ends the refresh animation after 2000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });

        fgClassOutRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so each pull asks for the following page.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });

        fgClassOutLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view and reloads from page 1. The response handler then picks
                // the content or empty view.
                fgClassOutLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(page);
            }
        });

    }
}
