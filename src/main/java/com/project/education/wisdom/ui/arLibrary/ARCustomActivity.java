/*
 * Shows a grid of comic columns loaded from a paged HTTP endpoint, and tapping a cell opens
 * AnimateListActivity with that column's id and name. onCreate finds the views, then initView
 * wires the back button, the shared list, the adapter and the click handler, and only then does
 * initData request page 1. That order matters: the response callback appends to datas and notifies
 * the adapter, so both must already exist.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动漫绘本
 */
public class ARCustomActivity extends AppCompatActivity {

    private ImageView backIv;

    private GridView animateGrid;

    /**
     * Starts at 1 and is passed to initData once; nothing here changes it.
     */
    private int page = 1;
    /**
     * The single list behind both the adapter's rows and the click handler's position lookups.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_custom);
        ButterKnife.bind(this);
        backIv = (ImageView) findViewById(R.id.ar_custom_back_iv);
        animateGrid = (GridView) findViewById(R.id.ar_custom_gridview);

        initView();
        initData(page);

    }

    private void initView() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        datas = new ArrayList<JavaBean>();
        // The adapter gets this same list instance, so appending to datas and calling
        // notifyDataSetChanged is how new cells appear.
        adapter = new AbsAdapter<JavaBean>(ARCustomActivity.this,datas,R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean javaBean, int pos) {
                ImageView imageView = (ImageView) holder.getView(R.id.fg_class_out_item_img);
                TextView textView = (TextView) holder.getView(R.id.fg_class_out_item_tv_name);

                // javabean2 holds the name, javabean3 the photo path and javabean1 the id, as
                // filled in by onSuccess.
                textView.setText(javaBean.getJavabean2());


                // The photo value is appended to a fixed host prefix, so a photo of "a/b.jpg"
                // loads from that host's "a/b.jpg".
                GlidLoad.loadPortraitSquareCover(context,"http://app-media.example/" + javaBean.getJavabean3(),imageView,3.0f,40);

            }
        };
        animateGrid.setAdapter(adapter);

        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ARCustomActivity.this,AnimateListActivity.class);
                // The grid position indexes datas directly because the adapter shows the list in
                // order.
                intent.putExtra("animBtnId",datas.get(position).getJavabean1());
                Log.e("intent传出的animBtnId","==========="+datas.get(position).getJavabean1());
                intent.putExtra("title",datas.get(position).getJavabean2());
                startActivity(intent);
            }
        });

    }
    /**
     * 请求动漫数据
     */
    private void initData(final int page) {

        // Asks for ten entries per page, so page 1 returns the first ten.
        new OkHttpUtil(ARCustomActivity.this).get("http://app-server.example:8888/app/consulateInfo/findAllComicColumnInfo?&pageIndex="+page+"&pageSize=10", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // A missing "result", "id", "name" or "photo" key throws JSONException. Entries
                // added before the failure stay in the list, but the notify call is skipped.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(jsonObject1.getString("id"));
                    javaBean.setJavabean2(jsonObject1.getString("name"));
                    javaBean.setJavabean3(jsonObject1.getString("photo"));
                    // Entries are appended rather than replaced, so a second request would add to
                    // the existing cells.
                    datas.add(javaBean);
                }
                // An empty page only logs the page number.
                if (jsonArray.length() == 0){
                    Log.e("page","==========="+page);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
