/*
 * Lists a user's money records. onCreate reads the stored user id, builds the list, then fetches
 * page 1 of that user's records. Each returned item becomes a JavaBean appended to datas, the
 * adapter's list, and an error toast appears when nothing came back. An item's order type picks
 * between a withdrawal row and an income row.
 */
package com.project.education.wisdom.ui.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推广收益明细
 */
public class MingXiActivity extends BaseActivity {
    private LinearLayout backIv;
    private TextView titleTv;
    private String title = "推广明细";
    private RecyclerView recyclerView;
    private AbsReAdapter<JavaBean> absReAdapter;
    /**
     * Only the success callback fills this list, so it stays empty if the request fails.
     */
    private List datas = new ArrayList<JavaBean>();
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ming_xi);
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
        // Order matters: initData's callback calls absReAdapter, which initView creates.
        initData();
    }

    private void initData() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Requests page 1 with page size 15; no other page is fetched.
        okHttpUtil.get("http://api.example:8888/app/MoneyDetailInfo/listMoneyDetailInfo?userInfo.id="
                + userId + "&pageSize=15&pageIndex=1", new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String e) {
                ToastUtils.showErrorToasty(MingXiActivity.this, "推广明细加载失败，请稍后重试");
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                // A missing result key, or a missing or mistyped orderType, payMoney or
                // updateTime, throws JSONException. That ends the callback before the empty check
                // and the redraw.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    // Only javabean21 (order type), javabean1 (amount text) and javabean3 (time)
                    // are set; showData here never reads javabean2.
                    javaBean.setJavabean21(j.getInt("orderType"));
                    javaBean.setJavabean1(j.getString("payMoney"));
                    javaBean.setJavabean3(j.getString("updateTime"));
                    datas.add(javaBean);
                }
                // datas is filled only by this callback, so a size of 0 means the result array was
                // empty.
                if (datas.size() <= 0) {
                    ToastUtils.showErrorToasty(MingXiActivity.this, "未找到您的推广明细信息");
                }
                absReAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {

            }
        });
    }


    private void initView() {
        backIv = findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = findViewById(R.id.title_context);
        titleTv.setText(title);
        recyclerView = findViewById(R.id.mignxi_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        absReAdapter = new AbsReAdapter<JavaBean>(recyclerView, datas, R.layout.mingxi_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int position, boolean isScrolling) {
                TextView numTv = (TextView) holder.getView(R.id.mingxi_item_num_tv);
                TextView typeTv = (TextView) holder.getView(R.id.mingxi_item_yaoqingjiayi_tv);
                TextView resultTv = (TextView) holder.getView(R.id.mingxi_item_result_tv);
                TextView timeTv = (TextView) holder.getView(R.id.mingxi_item_creattime_tv);
                // Order type 1 is a withdrawal: a payMoney of "20.00" shows as -20.00 in
                // colorTheme with fixed withdrawal labels. Every other type, e.g. 0 or 2, shows
                // +20.00 in colorRed with fixed invite labels.
                if (data.getJavabean21() == 1) {
                    typeTv.setText("提现");
                    resultTv.setText("成功提现到支付宝");
                    numTv.setText("-" + data.getJavabean1());
                    // Context.getColor needs API 23; below that the amount keeps its layout color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        numTv.setTextColor(getColor(R.color.colorTheme));
                    }
                } else {
                    typeTv.setText("邀请好友+1");
                    resultTv.setText("收益到账");
                    numTv.setText("+" + data.getJavabean1());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        numTv.setTextColor(getColor(R.color.colorRed));
                    }
                }
                // Shows updateTime as received, with no formatting.
                timeTv.setText(data.getJavabean3());
            }
        };
        recyclerView.setAdapter(absReAdapter);
    }
}
