/*
 * Shows the user's reading summary and a ranking list, and sends each of four tab taps to its own
 * activity. onViewCreated looks up the views, wires the clicks, then calls initView before
 * initData. initView reads the stored user id and attaches an adapter over the shared datas list.
 * initData sends that id to the ranking endpoint, fills the two summary texts and appends up to
 * ten rows to datas. The adapter draws the first three rows with medal images and every later row
 * with a numeric rank.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.my.BookrackActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.WatchRecordActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedFragment extends Fragment implements View.OnClickListener {

    private LinearLayout bookrackTab;
    private LinearLayout watchRecordTab;
    private LinearLayout collectTab;
    private LinearLayout reservedTab;
    private TextView tvZxsc;
    private TextView tvDkts;
    private ListView listView;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    /**
     * Filled by initView from the stored "id" value and appended to the ranking request, so it
     * must be read before initData builds the URL.
     */
    String userId = "";
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(getActivity());
        View view = inflater.inflate(R.layout.fragment_class_out, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookrackTab = view.findViewById(R.id.read_tab_class_book);
        watchRecordTab = view.findViewById(R.id.read_tab_class_record);
        collectTab = view.findViewById(R.id.read_tab_class_collect);
        reservedTab = view.findViewById(R.id.read_tab_class_reserved);
        tvZxsc = view.findViewById(R.id.read_tab_class_tv_zxsc);
        tvDkts = view.findViewById(R.id.read_tab_class_tv_dkts);
        listView = view.findViewById(R.id.read_tab_class_listview);

        bookrackTab.setOnClickListener(this);
        watchRecordTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        reservedTab.setOnClickListener(this);
        // Order matters: initView sets userId and creates datas and adapter, and initData's URL
        // and callback use all three, so datas would still be null if the response were handled
        // first.
        initView();
        initData();

    }


    /***
     * 排行榜 接口地址 (要传人id)
     */
    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getContext());
        okHttpUtil.get("http://api.server.example:8888/app/consulateInfo2023/findAllUserTimeOrderInfo?userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("排行榜", "=======" + response);
                // The response must hold a "result" object with "totalMinutes", "days" and a
                // "list" array; a missing key throws JSONException out of onSuccess before any row
                // is added.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                // Summary values are shown as the server sends them, with minute and day suffixes
                // appended.
                tvZxsc.setText(result.getString("totalMinutes") + "分钟");
                tvDkts.setText(result.getString("days") + "天");

                //排行榜数据
                JSONArray list = result.getJSONArray("list");
                // Takes at most ten entries: a list of 15 yields rows 0 to 9, and a list of 4
                // yields 4 rows.
                for (int i = 0; i < 10 && i < list.length(); i++) {
                    JSONObject object1 = list.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Row fields: Javabean1 holds the minutes string and Javabean2 holds the type
                    // string, which the adapter shows as the row name.
                    javaBean.setJavabean1(object1.getString("minutes"));
                    javaBean.setJavabean2(object1.getString("type"));
                    datas.add(javaBean);
                }
                // Rows go into the same list the adapter was built on, so notifying it is enough
                // to redraw.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String response) {
                Log.e("onError", "=============onError");
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        datas = new ArrayList<>();
        // Each row layout carries two alternative blocks, a top-three block and a plain block;
        // both are filled on every call and visibility decides which one shows.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.ranking_list_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean dataBean, int position) {
                LinearLayout item_01 = (LinearLayout) holder.getView(R.id.ranking_item_01);
                ImageView item_01_num = (ImageView) holder.getView(R.id.ranking_item_01_num);
                TextView item_01_name = (TextView) holder.getView(R.id.ranking_item_01_name);
                ProgressBar item_01_progress = (ProgressBar) holder.getView(R.id.ranking_item_01_progress);
                TextView item_01_time = (TextView) holder.getView(R.id.ranking_item_01_time);
                item_01_name.setText(dataBean.getJavabean2());
                item_01_time.setText(dataBean.getJavabean1());

                LinearLayout item_02 = (LinearLayout) holder.getView(R.id.ranking_item_02);
                TextView item_02_num = (TextView) holder.getView(R.id.ranking_item_02_num);
                TextView item_02_name = (TextView) holder.getView(R.id.ranking_item_02_name);
                ProgressBar item_02_progress = (ProgressBar) holder.getView(R.id.ranking_item_02_progress);
                TextView item_02_time = (TextView) holder.getView(R.id.ranking_item_02_time);

                // The minutes string must parse as an int; progress is minutes divided by ten with
                // integer division, so "125" gives 12 and "9" gives 0.
                int time = Integer.valueOf(dataBean.getJavabean1()) / 10;
                item_01_progress.setProgress(time);
                item_02_progress.setProgress(time);

                item_02_name.setText(dataBean.getJavabean2());
                item_02_time.setText(dataBean.getJavabean1());

                // Positions 0, 1 and 2 show the first, second and third medal image in the
                // top-three block; the switch covers exactly those three.
                if (position <= 2) {
                    item_01.setVisibility(View.VISIBLE);
                    item_02.setVisibility(View.GONE);
                    switch (position) {
                        case 0:
                            item_01_num.setImageResource(R.mipmap.ranking1);
                            break;
                        case 1:
                            item_01_num.setImageResource(R.mipmap.ranking2);
                            break;
                        case 2:
                            item_01_num.setImageResource(R.mipmap.ranking3);
                            break;
                    }
                } else {
                    item_01.setVisibility(View.GONE);
                    item_02.setVisibility(View.VISIBLE);
                    // The rank text is one-based, so position 3 shows "4".
                    item_02_num.setText((position + 1) + "");
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each of the four tab ids opens one activity; a click from any other view falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.read_tab_class_book:
                intent = new Intent(getActivity(), BookrackActivity.class);
                startActivity(intent);
                break;
            case R.id.read_tab_class_collect:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.read_tab_class_record:
                intent = new Intent(getActivity(), WatchRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.read_tab_class_reserved:
                intent = new Intent(getActivity(), MyResourcesActivity.class);
                startActivity(intent);
                break;

        }
    }
}
