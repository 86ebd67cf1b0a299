/*
 * Shows book sections in a WebView, loaded by section id. Previous and next buttons ask the server
 * for the adjacent section's id, and a left slide-out catalog lists every section. section_id
 * tracks the current section; a catalog tap and a successful previous or next response each
 * replace it and reload the page. The catalog list is cleared and fetched again each time it is
 * opened. One loading dialog is shown before previous or next requests and dismissed when a
 * request returns or a page finishes loading.
 */
package com.project.education.wisdom.ui.classout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.view.XCSlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:读书界面
 */
public class ReadWordActivity extends BaseActivity {

    @BindView(R.id.read_word_webview)
    WebView readWordWebview;
    @BindView(R.id.study_fl_pre)
    FrameLayout studyFlPre;
    @BindView(R.id.study_tv_catalog)
    TextView studyTvCatalog;
    @BindView(R.id.study_fl_next)
    FrameLayout studyFlNext;
    private TextView tv_title;
    /**
     * Created in initView. The previous and next clicks show it; onPageFinished and every
     * http_last callback dismiss it.
     */
    private Dialog dialog = null;

    //左滑菜单栏
    private ListView listView;
    private XCSlideView mSlideViewLeft;
    private int mScreenWidth = 0;
    private Context mContext;
    private AbsAdapter<JavaBean> adapter;
    /**
     * Backing list for the catalog adapter. Each entry's javabean1 holds the section id, javabean2
     * its sortName and javabean3 its name.
     */
    private List<JavaBean> datas;
    /**
     * section_id is the section currently loaded in the WebView and the starting point for
     * previous and next requests.
     */
    private String bookinfoId = "", section_id = "", bookInfoName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_word);
        ButterKnife.bind(this);
        initView();
        initSlideLeft();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        tv_title = findViewById(R.id.title_context);

        section_id = getIntent().getStringExtra("section_id");
        bookinfoId = getIntent().getStringExtra("bookInfoId");
        bookInfoName = getIntent().getStringExtra("bookInfoName");
        tv_title.setText(bookInfoName);


        dialog = LoadingUtils.createLoadingDialog(ReadWordActivity.this, "正在加载...");

        readWordWebview.getSettings().setUseWideViewPort(true);
        readWordWebview.getSettings().setLoadWithOverviewMode(true);
        readWordWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Enables JavaScript and exposes this activity to the page's scripts under the name
        // "Android".
        readWordWebview.getSettings().setJavaScriptEnabled(true);
        readWordWebview.addJavascriptInterface(this, "Android");

        //读课文对应的章节id传过来
        readWordWebview.setWebViewClient(new WebViewClient());
        readWordWebview.loadUrl("http://reading-server.example:8888/app/readClass/findBookCatalogInfo?id=" + section_id);
        Log.e("课外阅读H5", "===========http://reading-server.example:8888/app/readClass/findBookCatalogInfo?id=" + section_id);

        // This client dismisses the loading dialog when any page finishes: the first load, catalog
        // picks and previous or next navigation.
        readWordWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs whether or not the dialog was shown; dismissing a dialog that is not
                // showing has no effect.
                dialog.dismiss();
            }
        });

    }

    private void initSlideLeft() {
        mContext = ReadWordActivity.this;
        //获取屏幕的宽
        mScreenWidth = DensityUtil.getScreenWidthAndHeight(ReadWordActivity.this)[0];
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_slideview, null);
        mSlideViewLeft = XCSlideView.create(ReadWordActivity.this, XCSlideView.Positon.LEFT);
        mSlideViewLeft.setMenuView(ReadWordActivity.this, contentView);
        // The menu is 7/9 of the screen width in integer arithmetic. For example, 1080 px gives
        // 1080 * 7 = 7560, and 7560 / 9 = 840 px.
        mSlideViewLeft.setMenuWidth(mScreenWidth * 7 / 9);

        listView = contentView.findViewById(R.id.slideview_listview);

        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(mContext, datas, R.layout.item_read_details) {
            @Override
            public void showData(ViewHolder vh, JavaBean javaBean, int index) {
                TextView tv_left = vh.getView(R.id.item_read_details_tv);
                // Each row shows the sortName, then the section name.
                tv_left.setText(javaBean.getJavabean2() + "： " + javaBean.getJavabean3());
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the menu before switching sections, so the new page is visible.
                if (mSlideViewLeft.isShow()) {
                    mSlideViewLeft.dismiss();
                }
                // position indexes datas directly, which matches the adapter's order because both
                // use the same list.
                section_id = datas.get(position).getJavabean1();
                readWordWebview.loadUrl("http://reading-server.example:8888/app/readClass/findBookCatalogInfo?id=" + section_id);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back closes an open catalog first; only with the catalog closed does it leave the
        // screen.
        if (mSlideViewLeft.isShow()) {
            mSlideViewLeft.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Fetches the section next to the current one from the given URL. A body of exactly "-1" only
     * closes the dialog and leaves the current section in place.
     */
    private void http_last(String url) {
        //请求上一章或下一章
        new OkHttpUtil(this).get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("上下一章", "=============" + result);
                if ("-1".equals(result)) {
                    dialog.dismiss();
                } else {
                    // Otherwise the "id" inside "result" becomes the new section_id and the page
                    // reloads. If "result" is absent, getJSONObject throws before the dismiss on
                    // the next line runs.
                    JSONObject object = new JSONObject(result).getJSONObject("result");
                    dialog.dismiss();
                    section_id = object.getString("id");
                    Log.e("section_id", "============" + section_id);
                    readWordWebview.loadUrl("http://reading-server.example:8888/app/readClass/findBookCatalogInfo?id=" + section_id);
                }
            }

            @Override
            public void onError(String error) {
                // On failure only the dialog closes; section_id is unchanged.
                dialog.dismiss();

            }
        });
    }

    @OnClick({R.id.study_fl_pre, R.id.study_fl_next, R.id.study_tv_catalog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_fl_pre:
                // Both buttons send the current section_id; the endpoint path alone decides
                // whether the server returns the previous or the next section.
                dialog.show();
                http_last("http://reading-server.example:8888/app/readClass/findBookCatalogInfoLast?id=" + section_id);
                break;
            case R.id.study_fl_next:
                dialog.show();
                http_last("http://reading-server.example:8888/app/readClass/findBookCatalogInfoNext?id=" + section_id);
                break;
            case R.id.study_tv_catalog:
                if (!mSlideViewLeft.isShow()) {
                    mSlideViewLeft.show();
                }
                // The list is emptied before the request. It stays empty if initSection fails, and
                // re-opening never duplicates entries.
                datas.clear();
                initSection();
                break;
        }
    }

    /**
     * Posts the book id with page 1 and size 999, so the whole catalog is requested as one page of
     * at most 999 sections.
     */
    private void initSection() {
        //获取书籍每一章的名称
        Map<String, Object> params = new HashMap<>();
        params.put("bookInfo.id", bookinfoId);
        params.put("pageIndex", 1);
        params.put("pageSize", 999);

        new OkHttpUtil(this).post("http://reading-server.example:8888/app/readClass/listBookCatalogInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("所有章节返回", "========" + result);
                JSONArray result1 = new JSONObject(result).getJSONArray("result");

                for (int i = 0; i < result1.length(); i++) {
                    JSONObject jsonObject = result1.getJSONObject(i);
                    JavaBean sectionBean = new JavaBean();
                    sectionBean.setJavabean1(jsonObject.getString("id"));
                    sectionBean.setJavabean2(jsonObject.getString("sortName"));
                    sectionBean.setJavabean3(jsonObject.getString("name"));
                    // Entries are appended in response order, which becomes the catalog's display
                    // order.
                    datas.add(sectionBean);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
