/*
 * Shows a grid of categories loaded from the server, each with a name, a description and a
 * circular image, and opens a list screen for the tapped category. onCreate reads the title, type
 * and url extras. initView then sets up the title bar, the adapter over the shared datas list, the
 * item click and the retry button, and starts initData. The HTTP callback passes the response body
 * to parseCustomActivityJson, which fills datas, sets the loading layout state and refreshes the
 * grid.
 */
package com.project.education.wisdom.ui.addGuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.MyTextView;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonCentreActivity extends AppCompatActivity {

    @BindView(R.id.animate_custom_titlelayout)
    RelativeLayout animCustomTitleLayout;

    @BindView(R.id.animate_custom_title_tv)
    TextView tvTitle;

    @BindView(R.id.animate_custom_loadinglayout)
    LoadingLayout animLoadinglayout;

    @BindView(R.id.animate_custom_gridview)
    GridView animateGrid;
    /**
     * datas is the same list object the adapter shows, so the grid changes by adding to or
     * clearing it and then calling notifyDataSetChanged.
     */
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;

    /**
     * url is a path fragment that initData puts between the base address and the paging query, so
     * it must end with a separator such as "?".
     */
    private String type = "";
    private String url = "";
    private String title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animate_custom2);
        ButterKnife.bind(this);
        // The extras are read before initView because the title bar text and the request path both
        // come from them.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        tvTitle.setText(title);
        animCustomTitleLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        datas = new ArrayList<>();
        // Each cell maps javabean2 to the name, javabean3 to the expandable description and
        // javabean4 to an image path appended to the media host.
        adapter = new AbsAdapter<JavaBean>(CommonCentreActivity.this, datas,
                R.layout.activity_animate_custom) {
            @Override
            public void showData(AbsAdapter.ViewHolder holder, JavaBean data, int position) {
                ImageView imgView;
                imgView = holder.getView(R.id.fg_class_out_item_img);

                TextView textView = holder.getView(R.id.fg_class_out_item_tv_name);
                MyTextView myTextView = holder.getView(R.id.expandable_text);
                textView.setText(data.getJavabean2());
                myTextView.setText(data.getJavabean3());
                //图片
                GlidLoad.loadPortraitCircleCover(context,
                        "http://media.example/" + data.getJavabean4(),
                        imgView, 3f, 80);
            }
        };
        animateGrid.setAdapter(adapter);

        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonCentreActivity.this, CommonCentreListActivity.class);
                // The item is looked up by position in datas, which has the same order as the
                // adapter's cells.
                intent.putExtra("animBtnId", datas.get(position).getJavabean1());
                intent.putExtra("title", datas.get(position).getJavabean2());
                intent.putExtra("type", type);
                // The art hall (type "3") lists art items, the family hall family items.
                intent.putExtra("url", "3".equals(type) ? "consulateInfo2023/listAppArtInfo?" : "consulateInfo2023/listAppFamilyInfo?");
                startActivity(intent);
            }
        });

        initData();

        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before reloading stops a retry from appending a second copy of items
                // parsed earlier.
                animLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
    }

    private void initData() {
        // Requests page 1 with a page size of 99, so at most 99 items are fetched and no later
        // pages are loaded.
        new OkHttpUtil(CommonCentreActivity.this).get("http://api.example:8888/app/" + url + "pageIndex=1&pageSize=99", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                parseCustomActivityJson(result);
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the error view is shown, and its retry button runs the request again.
                animLoadinglayout.showError();
            }
        });
    }

    private void parseCustomActivityJson(String result) {
        // The array starts empty so that a parse failure before "result" is read still reaches the
        // empty view below.
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("result");

            // getString throws when an entry lacks id, name, columnDesc or photo, which ends the
            // loop but keeps the items already added.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(item.getString("id"));
                javaBean.setJavabean2(item.getString("name"));
                javaBean.setJavabean3(item.getString("columnDesc"));
                javaBean.setJavabean4(item.getString("photo"));

                datas.add(javaBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, a "result" array of 3 entries shows the content view with 3 cells, while an
        // empty array or an unparsable body shows the empty view.
        if (jsonArray.length() == 0) {
            animLoadinglayout.showEmpty();
        } else {
            animLoadinglayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

}
