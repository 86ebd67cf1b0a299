/*
 * Shows a grid of paint columns fetched from a paged server endpoint, and opens a list screen for
 * a column when it is tapped. onCreate binds views and calls initView. initView wires the adapter,
 * the click handlers and the retry button, then requests page 1 through initData. On success the
 * raw response is saved through JsonSaveUtils and parsed into JavaBean items, which are appended
 * to the shared datas list behind the adapter. LoadingLayout switches between the loading, error,
 * empty and content states, and each item's name packs a title and an introduction separated by a
 * hyphen.
 */
package com.project.education.wisdom.ui.panitLibrary;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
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
import com.project.education.wisdom.utils.JsonSaveUtils;
import com.project.education.wisdom.utils.MyTextView;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaintCustomActivity extends AppCompatActivity {
    /**
     * Page sent on the first request; parsePaintCustomActivityJson compares this field with 1 to
     * decide whether an empty response shows the empty state.
     */
    private int page = 1;
    private GridView animateGrid;
    /**
     * Shared by the adapter, the item click handler (which indexes it by grid position) and the
     * parser; parsing only appends and retry clears it, so the adapter must be notified after each
     * change.
     */
    private List<JavaBean> datas;
    private AbsAdapter<JavaBean> adapter;
    @BindView(R.id.paint_paint_loadinglayout)
    LoadingLayout animLoadinglayout;

    @BindView(R.id.animate_paint_back_iv)
    RelativeLayout paintCustomTitleLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panit_custom);
        // Binding must happen before initView, which uses paintCustomTitleLL and animLoadinglayout
        // straight away.
        ButterKnife.bind(this);


        initView();
    }

    private void initView() {
        animateGrid = (GridView) findViewById(R.id.paint_paint_gridview);
        paintCustomTitleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        datas = new ArrayList<>();
        // Each cell is inflated from activity_animate_custom3 and filled from one JavaBean in
        // showData.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.activity_animate_custom3) {

            @Override
            public void showData(ViewHolder holder, JavaBean item, int position) {
                ImageView image = (ImageView) holder.getView(R.id.fg_class_out_item_img2);
                TextView textView = (TextView) holder.getView(R.id.fg_class_out_item_tv_name2);
                MyTextView mytext = (MyTextView) holder.getView(R.id.expandable_text2);

                // 名称格式为 "标题-简介"
                String javabean2 = item.getJavabean2();
                // Splits at the first hyphen: "Sunset-Watercolor basics" gives the title "Sunset"
                // and the intro "Watercolor basics", while "A-B-C" gives "A" and "B-C".
                textView.setText(javabean2.substring(0, javabean2.indexOf("-")));
                mytext.setText(javabean2.substring(javabean2.indexOf("-") + 1, javabean2.length()));

                // The photo field holds only a relative path, so it is appended to a fixed media
                // host before the image is loaded.
                GlidLoad.loadPortraitSquareCover(context, "http://media.example/" + item.getJavabean3(),
                        image, 3f, 65);
            }
        };
        animateGrid.setAdapter(adapter);
        animateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PaintCustomActivity.this, PanitListActivity.class);
                // Passes the column id under paintBtnId, and only the title part of the name, so
                // the next screen shows the same text as the cell.
                intent.putExtra("paintBtnId", datas.get(position).getJavabean1());
                Log.e("intent传出的paintBtnId", "===========" + datas.get(position).getJavabean1());
                String name = datas.get(position).getJavabean2();
                intent.putExtra("title", name.substring(0, name.indexOf("-")));
                startActivity(intent);
            }
        });

        initData(page);

        animLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading and empties the list so the reload does not append
                // duplicates; it always asks for page 1.
                animLoadinglayout.showLoading();
                datas.clear();
                initData(1);
            }
        });
    }

    //--------------联网请求接口-----------------------------
    private void initData(int page) {
        // The query asks for 34 entries of the given page.
        String getpanit = "http://api.example:8888/app/consulateInfo/findAllPaintColumnInfo?&pageIndex=" + page + "&pageSize=34";

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.get(getpanit, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // The raw response is stored under the key PaintCustomActivity before it is
                // parsed.
                JsonSaveUtils.saveToSDCard(PaintCustomActivity.this, "PaintCustomActivity", result);
                parsePaintCustomActivityJson(result);
            }

            @Override
            public void onError(String e) {
                // A failed request shows the error state, and the retry listener set in initView
                // reloads page 1 from there.
                animLoadinglayout.showError();
            }
        });
    }

    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Drawable d = getApplicationContext().getResources().getDrawable(rId);
            d.setState(new int[]{rId});
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

            return d;
        }
    };

    /**
     * 解析绘画栏目数据Json
     */
    private void parsePaintCustomActivityJson(String json) {
        // Starts as an empty array, so a malformed response or a missing result key still reaches
        // the length check below and is treated as empty.
        JSONArray array = new JSONArray();
        JSONObject object;
        try {
            object = new JSONObject(json);
            array = object.getJSONArray("result");
            // Maps id, name and photo to javabean1, javabean2 and javabean3. A missing key throws
            // inside the loop and stops it, but the entries added so far stay in datas.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JavaBean bean = new JavaBean();
                String id = obj.getString("id");
                bean.setJavabean1(id);
                String title = obj.getString("name");
                bean.setJavabean2(title);
                String url = obj.getString("photo");
                bean.setJavabean3(url);
                datas.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty state is shown only when the page field is 1; an empty later page leaves the
        // current state and items as they are. Any non-empty result shows the content.
        if (array.length() == 0) {
            if (page == 1) {
                animLoadinglayout.showEmpty();
            }
        } else {
            animLoadinglayout.showContent();
        }
        // Runs even after an empty or failed parse, so the grid reflects a list that retry has
        // just cleared.
        adapter.notifyDataSetChanged();
    }
}
