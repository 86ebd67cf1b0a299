/*
 * Shows a screen with four entry tiles, an image banner and a paged feed of posts loaded from a
 * server into a RecyclerView. onViewCreated binds the views, then calls initView to set up the
 * list, refresh and retry handlers, initBanner to fetch the banner images, and initData to fetch
 * the first page. Each fetch appends posts to the datas list that the adapter also holds, so every
 * fetch ends with notifyDataSetChanged. The page field tracks the last requested page:
 * pull-to-refresh clears the list and resets it to 1, and load-more increments it. The stored user
 * id decides whether two of the tiles open their screens or the login screen.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ShuyouquanAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.view.LoadingLayout;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoliticsFragment extends Fragment implements View.OnClickListener {
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4;
    private Banner banner;
    private LoadingLayout original_loading_layout;
    private SmartRefreshLayout original_RefreshLayout;
    private RecyclerView original_recycle;
    private ShuyouquanAdapter adapter;
    /**
     * Empty until initView reads it from shared preferences. onClick treats an empty value as
     * logged out, and initData sends it as the user filter.
     */
    private String userId = "";
    /**
     * The same list instance is handed to the adapter in initView. It is only cleared or appended
     * to, never reassigned, so the adapter always sees the current contents.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * One-based index of the last page requested. Load-more increments it before fetching, and
     * refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Banner ids, kept in the same order as urls, so index i in both lists refers to the same
     * banner.
     */
    private List<String> bannerNames = new ArrayList<>();
    private List<String> urls = new ArrayList<>();//轮播图url

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_yuanchuang, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayout1 = view.findViewById(R.id.yuanchuang_paiming);
        linearLayout2 = view.findViewById(R.id.yuanchuang_xiezuo);
        linearLayout3 = view.findViewById(R.id.yuanchuang_shuyouquan);
        linearLayout4 = view.findViewById(R.id.yuanchuang_banquan);
        banner = view.findViewById(R.id.yuanchuang_banner);
        original_loading_layout = view.findViewById(R.id.original_loading_layout);
        original_RefreshLayout = view.findViewById(R.id.original_refreshLayout);
        original_recycle = view.findViewById(R.id.original_recycle);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        // initView must run before initData, because initData sends userId and its callback uses
        // the adapter that initView creates.
        initView();
        initBanner();
        initData(page);
    }

    private void initView() {
        // Read only here, so onClick and initData use this copy for the life of the view.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        original_recycle.setLayoutManager(manager);
        adapter = new ShuyouquanAdapter(datas, getActivity());
        original_recycle.setAdapter(adapter);
        original_RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before page 1 is fetched, so the new results replace the old
                // ones instead of being appended after them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                // Ends the refresh animation after a 2000 ms delay, whether or not the request has
                // finished.
                refreshlayout.finishRefresh(2000);
            }
        });
        original_RefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request. For example, after the first page has
                // loaded, page becomes 2 and the second page is requested and appended.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        original_loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests whatever page the counter currently holds, then shows the loading
                // state until the callback replaces it.
                initData(page);
                original_loading_layout.showLoading();
            }
        });
    }

    /**
     * The parameter shadows the page field, so the callback below checks the page that was
     * requested, not the counter's later value.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        // Requests 20 items per page. The user id is sent under the key "userInfo.id".
        map.put("pageIndex", page);
        map.put("pageSize", 20);
        map.put("type", 1);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://service.example:8888/app/bookCircle/bookCircleHomePage", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("书友圈", "=============" + response);
                JSONObject object = new JSONObject(response);
                // getJSONArray throws JSONException if "result" is missing. onSuccess passes that
                // exception on to its caller.
                JSONArray array = object.getJSONArray("result");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        JavaBean b = new JavaBean();
                        // getString throws when a key is absent. That stops the loop, but posts
                        // already added to datas from this page stay there.
                        b.setJavabean1(object1.getString("bookCircleContent"));
                        b.setJavabean2(object1.getString("createTime"));
                        b.setJavabean3(object1.getString("id"));
                        b.setJavabean8(object1.getString("isChoice"));
                        b.setJavabean9(object1.getString("isThumbs"));
                        // Each comment becomes its own JavaBean, holding the comment text in field
                        // 12 and the commenter's nickname in field 13. The list is attached to the
                        // post as list2.
                        List<JavaBean> list2 = new ArrayList<>();
                        JSONArray array2 = object1.getJSONArray("commentInfoList");
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject object2 = array2.getJSONObject(j);
                            JavaBean b2 = new JavaBean();
                            b2.setJavabean12(object2.getString("content"));
                            // The commenter's nickname comes from the comment's own userInfo.
                            JSONObject object4 = object2.getJSONObject("userInfo");
                            b2.setJavabean13(object4.getString("nickName"));
                            list2.add(b2);
                        }
                        b.setList2(list2);
                        // Each photo entry becomes a JavaBean with the photo value in field 4. The
                        // list is attached to the post as list1.
                        List<JavaBean> list1 = new ArrayList<>();
                        JSONArray array1 = object1.getJSONArray("photoList");
                        for (int j = 0; j < array1.length(); j++) {
                            JSONObject object2 = array1.getJSONObject(j);
                            JavaBean b1 = new JavaBean();
                            b1.setJavabean4(object2.getString("photo"));
                            list1.add(b1);
                        }
                        b.setList1(list1);
                        // The poster's photo, nickname and id come from the post's own userInfo
                        // object.
                        JSONObject object3 = object1.getJSONObject("userInfo");
                        b.setJavabean5(object3.getString("photo"));
                        b.setJavabean6(object3.getString("nickName"));
                        b.setJavabean10(object3.getString("id"));
                        datas.add(b);
                    }
                }
                // An empty page 1 shows the empty state. An empty later page leaves the current
                // view as it is, so earlier posts stay visible. Any non-empty page switches to the
                // content view.
                if (array.length() == 0) {
                    Log.e("page", "===========" + page);
                    if (page == 1) {
                        original_loading_layout.showEmpty();
                    }
                } else {
                    original_loading_layout.showContent();
                }
                // Runs even when nothing was added, which is harmless because the list is
                // unchanged in that case.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Shows the error view. Its retry listener from initView fetches the current page
                // again.
                original_loading_layout.showError();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This tile only shows a toast.
            case R.id.yuanchuang_banquan:
                ToastUtils.showSuccessToasty(getActivity(), "该功能正在开发中，敬请期待");
                // 版权
                break;
            case R.id.yuanchuang_paiming:
                // Opens the ranking screen when a user id is stored. Otherwise it opens login with
                // a "Where" extra naming the intended destination.
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getContext(), PaimingActivity.class));
                } else {
                    //前往登陆界面
                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                    intent3.putExtra("Where", "paiming");
                    startActivity(intent3);
                }
                break;
            case R.id.yuanchuang_shuyouquan:
                // Same login gate as the ranking tile, using a different "Where" value.
                if (!StringUtil.isNull(userId)) {
                    startActivity(new Intent(getActivity(), ShuyouquanActivity.class));
                } else {
                    //前往登陆界面
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    intent1.putExtra("Where", "shuyouquan");
                    startActivity(intent1);
                }
                break;
            case R.id.yuanchuang_xiezuo:
                // 写作
                ToastUtils.showSuccessToasty(getActivity(), "该功能正在开发中，敬请期待");
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the banner list once, with no paging. urls and bannerNames are appended to and never
     * cleared here.
     */
    private void initBanner() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(getActivity());
        okHttpUtil.get("http://service.example:8888/app/findAllBanner?type=7", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Each image URL is built by prefixing the media host to the item's photo
                        // value.
                        urls.add("http://media.example/" + object.getString("photo"));
                        bannerNames.add(object.getString("id"));
                    }
                    banner.setImages(urls)
                            .setBannerStyle(1)//设置指示器样式
                            .setImageLoader(new GlideImageLoader())//设置图片加载器
                            .start();//banner设置方法全部调用完毕时最后调用
                    //设置Banner点击事件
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
            public void onError(String error) {
            }
        });
    }

}
