/*
 * Shows quality-education sections under an image banner and opens a section when it is tapped.
 * onCreate inflates the layout, binds the views through ButterKnife, then runs initView,
 * initBanner and initData in that order. The two requests are independent, so either may finish
 * first. initData's reply goes to parseHomeFragmentJson, which turns each section into a JavaBean
 * row with its child articles in list1, appends the row to cardList and refreshes the adapter. The
 * click handler reads the same cardList and picks the target screen from each row's Javabean21
 * value, and the back view closes the activity.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.BoutiqueInfoAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.ui.quality.EducationActivity;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoutiqueActivity extends AppCompatActivity {

    @BindView(R.id.fg_boutique_listviews)
    InnerListview fgClasshomeListviews2;
    @BindView(R.id.fg_boutique_loadinglayout)
    LoadingLayout fgClasshomeLoadinglayout;
    @BindView(R.id.fg_boutique_banner)
    Banner banner;
    /**
     * Section rows shared by the parser, the adapter and the click handler; in this class they are
     * only ever appended, never cleared.
     */
    private List<JavaBean> cardList;
    private AbsAdapter<JavaBean> adapter;
    @BindView(R.id.boutique_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_boutique_banner_relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.fanhui)
    RelativeLayout mFanhui;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boutique_activity);
        // Must follow setContentView so the bound views exist, and must precede initView, which
        // uses the list view.
        ButterKnife.bind(this);
        initView();
        initBanner();
        initData();
    }

    /**
     * Filled in step by initBanner: position i in urls and position i in bannerNames describe the
     * same banner entry, with bannerNames holding its id.
     */
    private List<String> bannerNames = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    private void initView() {
        cardList = new ArrayList<>();
        // The adapter is given cardList; parseHomeFragmentJson appends to that list and then calls
        // notifyDataSetChanged.
        adapter = new BoutiqueInfoAdapter(this, cardList);
        fgClasshomeListviews2.setAdapter(adapter);
        fgClasshomeListviews2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent;
                // Javabean21 holds the section type set by the parser. Types 1 to 16 open
                // CardBookListActivity with the row's title and id, and 17 opens EducationActivity
                // with title and id only. The parser adds rows only for types 1 to 17, so every
                // row reaches one of these cases.
                switch (cardList.get(position).getJavabean21()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        intent = new Intent(BoutiqueActivity.this, CardBookListActivity.class);
                        intent.putExtra("title", cardList.get(position).getJavabean2());
                        intent.putExtra("id", cardList.get(position).getJavabean1());
                        intent.putExtra("bookId", cardList.get(position).getJavabean6());
                        Log.e("cardlistfeedid5","======="+cardList.get(position).getJavabean6());
                        intent.putExtra("bookType", cardList.get(position).getJavabean8());
                        startActivity(intent);
                        break;
                    case 17:
                        /**
                         * 质量教育
                         */
                        intent = new Intent(BoutiqueActivity.this, EducationActivity.class);
                        intent.putExtra("title", cardList.get(position).getJavabean2());
                        intent.putExtra("id", cardList.get(position).getJavabean1());
                        startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // A successful reply is handed to the parser, and a failure shows the error state.
        new OkHttpUtil(this).get("http://app.example:8888/app/articleInfo/qualityActicleHomePage", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                parseHomeFragmentJson(data);
            }

            @Override
            public void onError(String data) {
                Log.e("onError", "123");
                fgClasshomeLoadinglayout.showError();
            }
        });

    }

    private void initBanner() {
        // Banner images come from their own request, so a banner failure leaves the section list
        // untouched.
        new OkHttpUtil(this).get("http://app.example:8888/app/findAllBanner?type=6", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        //循坏得到图片的url
                        urls.add("http://media.example/" + jsonObject1.getString("photo"));
                        // The id goes into bannerNames at the same index as its image URL.
                        bannerNames.add(jsonObject1.getString("id"));
                    }
                    // The banner starts only after the loop, so it receives every URL at once. A
                    // parse error jumps to the catch and leaves the banner unstarted.
                    banner.setImages(urls)
                            .setBannerStyle(1)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {

            }
        });

    }

    private void parseHomeFragmentJson(String data) {
        Log.e("data =======", "" + data);
        // Starts as an empty array, so if the reply cannot be read as JSON or lacks "result", the
        // length check below shows the empty state instead of failing.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsonArray = jsonObject.getJSONArray("result");
            Log.d("ccc", "parseHomeFragmentJson: " + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                JavaBean javaBean = new JavaBean();
                javaBean.setJavabean1(jsonObject1.getString("id"));
                Log.d("ccc2", "parseHomeFragmentJson: " + jsonObject1.getString("id"));
                javaBean.setJavabean2(jsonObject1.getString("name"));
                // optInt yields 0 for a missing or non-numeric type, which falls into default and
                // drops the section.
                int type = jsonObject1.optInt("type");
                javaBean.setJavabean21(type);
                List<JavaBean> beanList = new ArrayList<>();
                // For example, a result of three sections typed 2, 17 and 20 adds two rows, the
                // second with an empty child list. The screen still shows content, because the
                // check below uses the raw array length of 3.
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        // A type 1 to 16 section without articleDTOList throws here. The catch
                        // stops parsing, but rows added before the error stay and the content
                        // state still follows.
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("articleDTOList");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                            JavaBean javaBean2 = new JavaBean();
                            javaBean2.setJavabean1(jsonObject2.getString("id"));
                            javaBean2.setJavabean2(jsonObject2.getString("name"));
                            javaBean2.setJavabean3(jsonObject2.getString("type"));
                            // The child's type picks its detail object: "3" reads bookInfo with
                            // firstPhoto and content, "1" reads videoInfo with its price in
                            // Javabean9, and any other value reads atlasInfo with no Javabean9.
                            if ("3".equals(jsonObject2.getString("type"))) {
                                JSONObject bookInfo = jsonObject2.getJSONObject("bookInfo");
                                javaBean2.setJavabean6(bookInfo.getString("id"));
                                Log.e("cardlistfeedid4","======="+bookInfo.getString("id"));
                                javaBean2.setJavabean5(bookInfo.getString("firstPhoto"));
                                javaBean2.setJavabean4(bookInfo.getString("name"));
                                javaBean2.setJavabean9(bookInfo.getString("content"));
                            } else if ("1".equals(jsonObject2.getString("type"))) {
                                JSONObject videoInfo = jsonObject2.getJSONObject("videoInfo");
                                javaBean2.setJavabean6(videoInfo.getString("id"));
                                javaBean2.setJavabean5(videoInfo.getString("photo"));
                                javaBean2.setJavabean4(videoInfo.getString("name"));
                                javaBean2.setJavabean9(videoInfo.getString("price"));
                            } else {
                                JSONObject atlasInfo = jsonObject2.getJSONObject("atlasInfo");
                                javaBean2.setJavabean6(atlasInfo.getString("id"));
                                javaBean2.setJavabean5(atlasInfo.getString("photo"));
                                javaBean2.setJavabean4(atlasInfo.getString("name"));
                            }
                            beanList.add(javaBean2);
                            Log.e("cardlistfeedid5","======="+javaBean2);
                        }
                        // The row is appended only after all its children have parsed, so a single
                        // failing child drops the whole section.
                        javaBean.setList1(beanList);
                        cardList.add(javaBean);
                        break;
                    // Type 17 sections keep an empty child list; tapping one opens
                    // EducationActivity instead.
                    case 17:
                        javaBean.setList1(beanList);
                        cardList.add(javaBean);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonArray.length() == 0) {
            fgClasshomeLoadinglayout.showEmpty();
        } else {
            fgClasshomeLoadinglayout.showContent();
        }
        // Runs on every path, including parse errors, so the list shows whatever rows were
        // appended.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fanhui)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
}
