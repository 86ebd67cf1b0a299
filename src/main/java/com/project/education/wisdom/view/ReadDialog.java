/*
 * Shows a grid of reading columns loaded from the server and opens a column's list screen when a
 * cell is tapped. Everything happens in the constructor. initView creates the empty list and an
 * adapter bound to it. initData then sends a GET request whose success handler parses the "result"
 * array into JavaBean items, appends them to that list and refreshes the adapter. Each item holds
 * the column id, name and photo path in javabean1, javabean2 and javabean3.
 */
package com.project.education.wisdom.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.classout.ReadListActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadDialog extends Dialog {
    private Context mContext;
    private GridView gridView;
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    private Intent intent;

    public ReadDialog(Context context) {
        super(context, R.style.My_Dialog_Style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        // Runs when the dialog is built, so the request starts before the dialog is shown.
        initDialog();

    }

    private void initDialog() {
        View contentView = View.inflate(mContext, R.layout.dialog_read, null);
        setContentView(contentView);
        initView(contentView);
        // Must follow initView, because the request callback writes into datas and calls adapter,
        // and initView creates both.
        initData();
    }

    private void initData() {
        OkHttpUtil okhttpUtil = new OkHttpUtil(mContext);
        okhttpUtil.get("http://api-server.example:8888/app/outside/listOutsideColumnInfo", new OkHttpUtil
                .HttpCallback() {
            @Override
            public void onSuccess(String a) throws JSONException {
                Log.e("课外阅读栏目","============="+a);

                // new JSONObject, getJSONArray and getString throw JSONException if the body,
                // "result" or any of id, name or photo is missing. Items appended before that
                // point stay in datas without a refresh.
                JSONObject jsonObject= new JSONObject(a);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    JavaBean java = new JavaBean();
                    java.setJavabean1(jo.getString("id"));
                    java.setJavabean2(jo.getString("name"));
                    java.setJavabean3(jo.getString("photo"));
                    // The list is appended to and never cleared. initData runs once per dialog, so
                    // each instance loads the columns once.
                    datas.add(java);
                }
                adapter.notifyDataSetChanged();
            }

            // Both callbacks are empty, so a failed request leaves the grid empty with no message.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void initView(View contentView) {
        gridView = (GridView) contentView.findViewById(R.id.dialog_read_gridview);
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(mContext, datas, R.layout.dialog_read_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int i) {
                ImageView img = (ImageView) holder.getView(R.id.dialog_read_item_img);
                TextView tv = (TextView) holder.getView(R.id.dialog_read_item_tv);
                // The photo value is a relative path joined to the file host prefix; a photo of
                // "a.jpg" loads from the prefix followed by "a.jpg".
                GlidLoad.SetImagView_book(mContext, "http://app-files.example/" + data.getJavabean3(), img);
                tv.setText(data.getJavabean2());
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent = new Intent(mContext, ReadListActivity.class);
                // Position i indexes datas directly, since the adapter was built on this same
                // list. The column id goes under the extra key "id".
                intent.putExtra("id", datas.get(i).getJavabean1());
                mContext.startActivity(intent);
                // Closed after starting the activity so the dialog is gone when the user returns.
                dismiss();
            }
        });
    }
}
