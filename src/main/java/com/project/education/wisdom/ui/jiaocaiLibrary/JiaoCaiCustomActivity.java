/*
 * Shows a grid of teaching-material columns fetched from a web endpoint, with a loading layout
 * that switches between loading, content, empty and error states. onCreate builds the views and an
 * adapter over the shared datas list, then requests page 1. The parser appends the response into
 * that same list and notifies the adapter. Tapping a cell opens JiaoCaiListActivity with that
 * column's id and name, and the retry button clears the list and requests page 1 again.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.HomeBiduAdapter2;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoCaiCustomActivity extends BaseActivity {

    private LinearLayout backIv;
    private GridView animateGrid;
    private HomeBiduAdapter2 adapter;
    /**
     * Page number for the first request; nothing here changes it from 1, and the parser's
     * empty-state check reads this field, not the page that was actually requested.
     */
    private int page = 1;
    /**
     * Owned by the activity and handed to the adapter, so additions show in the grid only after
     * notifyDataSetChanged.
     */
    private List<JavaBean> datas = new ArrayList<>();
    LoadingLayout animLoadinglayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaocai_custom);
        initView();
        initData(page);


    }

    private void initView() {
        animateGrid = (GridView) findViewById(R.id.jiaocai_custom_gridview);
        animLoadinglayout = (LoadingLayout) findViewById(R.id.paint_custom_loadinglayout);
        TextView tv = (TextView) findViewById(R.id.title_context);
        // The header text is the "title" extra from the launching Intent.
        tv.setText(getIntent().getStringExtra("title"));

        backIv = (LinearLayout) findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter = new HomeBiduAdapter2(datas, this);
        Log.e("intent传出的paintBtnId1", "===========" + datas);
        animateGrid.setAdapter(adapter);
        Log.e("intent传出的paintBtnId5", "===========" + "11111");
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JiaoCaiCustomActivity.this, JiaoCaiListActivity.class);
                // Sends javabean1 (the item's "id") and javabean2 (its "name") to the list screen.
                // The position indexes datas directly, so datas must hold exactly what the adapter
                // shows.
                intent.putExtra("jiaoCaiBtnId", datas.get(position).getJavabean1());
                Log.e("intent传出的paintBtnId", "===========" + datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });
        //重试按钮监听点击事件
        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试方法
                animLoadinglayout.showLoading();
                // Clearing before the new request stops a retry from appending the same columns a
                // second time.
                datas.clear();
                initData(1);
            }
        });
    }

    private void initData(int page) {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Requests 15 items per page. onStart does nothing; a failed request shows the error view
        // so the user can retry.
        okHttpUtil.get("http://education-app.example:8888/app/consulateInfo/findAllTeachMaterialColumnInfo?"
                + "&pageIndex=" + page
                + "&pageSize=15", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // Each successful response goes straight to the parser, which appends to datas
                // rather than replacing it.
                parseJiaoCaiCustomActivityJson(json);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {
                // On failure datas is left untouched and only the error view is shown.
                animLoadinglayout.showError();
            }
        });
    }

    private void parseJiaoCaiCustomActivityJson(String s) {
        // Starts as an empty array. If the response cannot be parsed, the error view is shown
        // instead of the empty-state check below. An error partway through the loop keeps the
        // items already added.
        JSONArray teacheInfo_array = new JSONArray();
        Log.e("intent传出的paintBtnId6", "===========" + datas.size());
        try {
            JSONObject object = new JSONObject(s);
            // A missing or non-array "result" throws here, leaving teacheInfo_array as the initial
            // empty array, which the catch treats as a total failure.
            teacheInfo_array = object.getJSONArray("result");
            for (int i = 0; i < teacheInfo_array.length(); i++) {
                JSONObject teacheInfo_object = teacheInfo_array.getJSONObject(i);
                JavaBean data = new JavaBean();

                // A missing "id", "name" or "photo" key throws and ends the loop at that item.
                data.setJavabean1(teacheInfo_object.getString("id"));
                Log.e("intent传出的paintBtnId8", "===========" + teacheInfo_object.getString("id"));
                data.setJavabean2(teacheInfo_object.getString("name"));
                Log.e("intent传出的paintBtnId7", "===========" + teacheInfo_object.getString("name"));
                data.setJavabean3(teacheInfo_object.getString("photo"));
                Log.e("intent传出的paintBtnId9", "===========" + teacheInfo_object.getString("photo"));
                datas.add(data);

            }
            Log.e("intent传出的paintBtnId6", "===========" + datas.size());
        } catch (JSONException e) {
            e.printStackTrace();
            // After a mid-loop failure the array is non-empty, so control falls through to the
            // checks below and shows the content.
            if (teacheInfo_array.length() == 0) {
                animLoadinglayout.showError();
                adapter.notifyDataSetChanged();
                return;
            }
        }


        // A response with "result": [] shows the empty view only while the page field is 1; any
        // non-empty array shows the content, even if a later item failed to parse.
        if (teacheInfo_array.length() == 0) { //为空
            Log.e("page", "===========" + page);
            if (page == 1) {
                animLoadinglayout.showEmpty();
            }
        } else {
            animLoadinglayout.showContent();
        }

        // Also done in the catch above when nothing could be parsed, so the grid always reflects
        // the current contents of datas.
        adapter.notifyDataSetChanged();
    }


}
