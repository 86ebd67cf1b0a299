/*
 * Shows a grid of short-video classes, each with its own list of videos, under pull-to-refresh and
 * a loading overlay. onCreateView binds the views, then initview seeds the grid from a "bean"
 * argument when one is given and wires the listeners, then initData fetches the class list and
 * replaces the grid contents. Tapping a cell opens ShakePlayActivity with the whole class list and
 * the tapped position. Pull-to-refresh and the overlay's retry button both rerun initData.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ShakeClassAdapter;
import com.project.education.wisdom.base.BaseFragment;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;
import com.project.education.wisdom.utils.OkHttpUtil;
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

public class ShakeClassFragment extends BaseFragment {
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * The adapter's backing list; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<JavaBean> beans;
    private ShakeClassAdapter adapter;
    /**
     * Optional argument whose list1 seeds the grid before the network response arrives.
     */
    private JavaBean rootBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shake_class, container, false);
        ButterKnife.bind(this, view);
        initview();
        initData();
        return view;
    }

    private void initview() {
        if (getArguments() != null && getArguments().containsKey("bean")) {
            rootBean = (JavaBean) getArguments().getSerializable("bean");
        }
        beans = new ArrayList<>();
        // When seeded, the content is shown at once; otherwise the overlay keeps its state until a
        // request returns data.
        if (rootBean != null && rootBean.getList1() != null) {
            beans.addAll(rootBean.getList1());
            loading.showContent();
        }
        adapter = new ShakeClassAdapter(getContext(), beans);
        gridview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshInfo();
                // Ends the refresh indicator after two seconds, however long the request takes.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShakePlayActivity.class);
                // Wraps the full list in a new bean so it travels as one extra; the receiver picks
                // the tapped item by "position".
                JavaBean bean = new JavaBean();
                bean.setList1(beans);
                intent.putExtra("bean", bean);
                intent.putExtra("position", position);

                getActivity().startActivity(intent);
            }
        });
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://api.server.example:8888/app/shakingVideoInfo/queryList", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("抖课onSuccess", "" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONArray result = jsonObject.getJSONArray("result");
                List<JavaBean> javaBeans = new ArrayList<>();
                ArrayList<JavaBean> shakeClass;
                for (int i = 0; i < result.length(); i++) {
                    JSONObject jsonObject1 = result.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Class fields: Javabean1 is the id, Javabean3 totalCount as a string,
                    // Javabean4 the name, Javabean5 the photo, and list1 its videos.
                    javaBean.setJavabean1(jsonObject1.getString("id"));
                    javaBean.setJavabean3(String.valueOf(jsonObject1.getInt("totalCount")));
                    javaBean.setJavabean4(jsonObject1.getString("name"));
                    javaBean.setJavabean5(jsonObject1.getString("photo"));
                    JSONArray shakingVideoInfoList = jsonObject1.getJSONArray("shakingVideoInfoList");
                    int length = shakingVideoInfoList.length();
                    // With three classes holding 2, 0 and 1 videos, javaBeans ends with two
                    // entries.
                    if (length != 0) {//去掉id没有视频的item项
                        // A fresh list per class, so classes never share video lists.
                        shakeClass = new ArrayList<>();
                        for (int j = 0; j < length; j++) {
                            JSONObject jsonObject2 = shakingVideoInfoList.getJSONObject(j);
                            JavaBean javaBean1 = new JavaBean();
                            // Video fields: Javabean1 is the id, Javabean3 videoPhoto, Javabean4
                            // videoUrl, Javabean5 browseNumber, and Javabean6 to Javabean9 the
                            // type info's id, name, photo and type.
                            javaBean1.setJavabean1(jsonObject2.getString("id"));
                            javaBean1.setJavabean3(jsonObject2.getString("videoPhoto"));
                            javaBean1.setJavabean4(jsonObject2.getString("videoUrl"));
                            javaBean1.setJavabean5(jsonObject2.getString("browseNumber"));
                            // Every video must carry a "shakingTypeInfo" object; a missing key
                            // throws before beans is touched, so the grid keeps its old contents.
                            JSONObject shakingTypeInfo = jsonObject2.getJSONObject("shakingTypeInfo");
                            javaBean1.setJavabean6(shakingTypeInfo.getString("id"));
                            javaBean1.setJavabean7(shakingTypeInfo.getString("name"));
                            javaBean1.setJavabean8(shakingTypeInfo.getString("photo"));
                            javaBean1.setJavabean9(shakingTypeInfo.getString("type"));
                            shakeClass.add(javaBean1);
                        }
                        javaBean.setList1(shakeClass);
                        javaBeans.add(javaBean);
                    }

                }
                // Replacement happens only after the whole response parsed, in one clear and
                // refill.
                beans.clear();
                beans.addAll(javaBeans);
                adapter.notifyDataSetChanged();
                // An empty result clears the grid but does not call showContent, so the overlay
                // stays as it was.
                if (beans.size() > 0) {
                    loading.showContent();
                }
            }

            @Override
            public void onError(String response) {
                Log.e("onError", "123");
                loading.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void refreshInfo() {
        // Hides the overlay first so the current grid stays visible while fresh data loads.
        loading.showContent();
        initData();
    }

    /**
     * Any message delivered here triggers refreshInfo, whatever its what or payload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshInfo();
        }
    };

}
