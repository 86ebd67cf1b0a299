/*
 * Builds the home tab when the lazy fragment is first created. It binds the views, wires the eight
 * library tiles and issues the banner and section requests. The banner response fills urls and
 * bannerTargets side by side, so a tapped banner can open its item. The section response is parsed
 * into JavaBean sections that HomeInfoAdapter renders from cardList. The loading layout stays on
 * loading until the section request answers with content, empty or error, and both pull-to-refresh
 * and the retry button repeat both requests.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.HomeInfoAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.staticsinfo.OneLibraryActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreVideoActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiCustomActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.politics.ScanActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.ui.quality.SearchClassQualityActivcity;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;
import com.project.education.wisdom.utils.banner.OnBannerListener;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：搜索栏、轮播图、八个分馆入口和素质教育栏目列表（由HomeInfoAdapter按栏目type分六种样式显示）
 */
public class HomeFragment extends LazyFragment {
    /**
     * Filled by ButterKnife.bind in onCreateViewLazy; every bound view is null before that call.
     */
    @BindView(R.id.fg_class_home_title_search)
    TextView fgClasshomeTitleSearch;
    @BindView(R.id.fg_class_home_banner)
    Banner fgClasshomeBanner;
    @BindView(R.id.fg_class_home_listviews)
    InnerListview fgClasshomeListviews;
    @BindView(R.id.fg_class_home_loadinglayout)
    LoadingLayout fgClasshomeLoadinglayout;
    @BindView(R.id.homefragment_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_dongman_tv)
    LinearLayout mDongManTv;
    @BindView(R.id.home_huiben_tv)
    LinearLayout mHuiBenTv;
    @BindView(R.id.home_yinyue_tv)
    LinearLayout mYinyueTv;
    @BindView(R.id.home_jiaocai_tv)
    LinearLayout mJiaoCaiTv;
    @BindView(R.id.home_dangshi_tv)
    LinearLayout mDangshiTv;
    @BindView(R.id.home_mingzhu_tv)
    LinearLayout mMingzhuTv;
    @BindView(R.id.home_audio_tv)
    LinearLayout mAudioTv;
    @BindView(R.id.home_shipin_tv)
    LinearLayout mShipinTv;

    /**
     * Shared with the adapter. The parser refills it in place with clear and addAll, so the
     * adapter keeps reading the same list object.
     */
    private List<JavaBean> cardList;
    private AbsAdapter<JavaBean> adapter;
    private List<String> urls = new ArrayList<>();//轮播图url
    /**
     * In step with urls: the item a banner opens, or null when its data names none.
     */
    private List<JavaBean> bannerTargets = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view has to exist before ButterKnife.bind looks up the ids under
        // getRootView.
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, getRootView());
        // initView creates cardList and the adapter, so it must run before initData, whose
        // response writes into both.
        initView();
        // Only the section request's callbacks move this state on; the banner request never
        // changes it.
        fgClasshomeLoadinglayout.showLoading();
        initBanner();
        initData();
    }

    private void initView() {
        cardList = new ArrayList<>();
        adapter = new HomeInfoAdapter(getActivity(), cardList);
        fgClasshomeListviews.setAdapter(adapter);
        // The binding wires only the search and scan views, so the tiles are wired here.
        View.OnClickListener tileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // All eight tiles share one listener and are told apart by id in onViewClicked's switch.
        for (View tile : new View[]{mDongManTv, mHuiBenTv, mYinyueTv, mJiaoCaiTv, mDangshiTv, mMingzhuTv, mAudioTv, mShipinTv}) {
            tile.setOnClickListener(tileListener);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both requests run again. finishRefresh(2000) closes the indicator after 2000 ms
                // without waiting for either request.
                initBanner();
                initData();
                refreshlayout.finishRefresh(2000);
            }
        });
        fgClasshomeLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set back to loading first, because only the section callbacks switch the view to
                // content, empty or error.
                fgClasshomeLoadinglayout.showLoading();
                initBanner();
                initData();
            }
        });
        fgClasshomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is used as an index into bannerTargets, which lines up with urls. A
                // null entry means the banner names no item, so the tap does nothing.
                if (bannerTargets.get(position) != null) {
                    openItem(bannerTargets.get(position));
                }
            }
        });
    }

    private void initBanner() {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/findAllBanner?type=1", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                // A missing result array throws here, before the lists are cleared, so the old
                // banner and its targets stay.
                JSONArray array = new JSONObject(response).getJSONArray("result");
                // Both lists are cleared together and get one entry per array element, so they
                // keep the same length. For example, three banners where only the second is linked
                // give targets [null, item, null].
                urls.clear();
                bannerTargets.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // The stored photo name is joined to the fixed media prefix to form the image
                    // address.
                    urls.add("http://media.example/" + object.getString("photo"));
                    JSONObject target = object.optJSONObject("qualityEducationInfo");
                    // Parsed as a regular item (shake is false), so openItem later picks a video,
                    // book or atlas screen from its type.
                    bannerTargets.add(target == null ? null : itemJsonToJavaBean(target, false));
                }
                // The banner is set up again with the new list on every successful response.
                fgClasshomeBanner.setImages(urls)
                        .setBannerStyle(1)
                        .setImageLoader(new GlideImageLoader())
                        .start();
            }

            // A failed banner request leaves the previous images and targets in place.
            @Override
            public void onError(String error) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initData() {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/qualityEducationInfo/qualityEducationHomePage", new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("首页栏目", "===========" + response);
                parseHomeFragmentJson(response);
            }

            @Override
            public void onError(String error) {
                // Only the section request drives the error view; retry then restarts both
                // requests.
                fgClasshomeLoadinglayout.showError();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * A parse error is thrown to OkHttpUtil, which reports it through onError, so the list is
     * only replaced by a fully parsed response.
     */
    private void parseHomeFragmentJson(String json) throws JSONException {
        JSONArray result = new JSONObject(json).getJSONArray("result");
        List<JavaBean> sections = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            JSONObject object = result.getJSONObject(i);
            // HomeInfoAdapter knows the row types 1 to 6; any other section is dropped.
            int type = object.optInt("type");
            if (type < 1 || type > 6) {
                continue;
            }
            // Section slots: 1 is the id, 2 the name, 21 the row type, and list1 the parsed items.
            JavaBean section = new JavaBean();
            section.setJavabean1(object.getString("id"));
            section.setJavabean2(object.getString("name"));
            section.setJavabean21(type);
            JSONArray array = object.getJSONArray("qualityEducationInfoList");
            List<JavaBean> items = new ArrayList<>();
            for (int j = 0; j < array.length(); j++) {
                // Only type 6 sections hold shake items, which are parsed with id, name and photo
                // alone.
                items.add(itemJsonToJavaBean(array.getJSONObject(j), type == 6));
            }
            section.setList1(items);
            sections.add(section);
        }
        cardList.clear();
        cardList.addAll(sections);
        adapter.notifyDataSetChanged();
        // Empty covers both a result array with no sections and one in which every section had an
        // unknown type.
        if (cardList.isEmpty()) {
            fgClasshomeLoadinglayout.showEmpty();
        } else {
            fgClasshomeLoadinglayout.showContent();
        }
    }

    /**
     * Slots: 1 item id (feedId), 3 item type ("1" video, "3" book, else atlas), 4 name, 5 cover,
     * 6 content id, 7 intro, 9 price, 10 author. A shake item is a series: only id, name and photo.
     */
    private JavaBean itemJsonToJavaBean(JSONObject object, boolean shake) throws JSONException {
        JavaBean bean = new JavaBean();
        bean.setJavabean1(object.getString("id"));
        // Shake items return early and leave slot 3 null.
        if (shake) {
            bean.setJavabean4(object.getString("name"));
            bean.setJavabean5(object.getString("photo"));
            return bean;
        }
        // getString throws when id, type, the nested info object, or that object's id, name or
        // photo is missing, and that fails the whole response being parsed.
        String type = object.getString("type");
        bean.setJavabean3(type);
        // The nested key depends on the type: "1" reads videoInfo, "3" reads bookInfo and anything
        // else reads atlasInfo. A book's cover comes from firstPhoto instead of photo.
        JSONObject info = object.getJSONObject("1".equals(type) ? "videoInfo" : "3".equals(type) ? "bookInfo" : "atlasInfo");
        bean.setJavabean6(info.getString("id"));
        bean.setJavabean4(info.getString("name"));
        bean.setJavabean5(info.getString("3".equals(type) ? "firstPhoto" : "photo"));
        // Optional fields: content and author become null when absent, and price becomes "0".
        bean.setJavabean7(info.optString("content", null));
        bean.setJavabean9(info.optString("price", "0"));
        bean.setJavabean10(info.optString("author", null));
        return bean;
    }

    /**
     * Opens an item the way the home grid does: a video, a book, or else an atlas.
     */
    private void openItem(JavaBean item) {
        Intent intent;
        // Slot 6 is the content id and slot 1 the feed id, and each screen receives them under its
        // own extra names. For example, a book gets the content id as both bookId and bookInfoId.
        if ("1".equals(item.getJavabean3())) {
            intent = new Intent(getActivity(), VideoDetailsActivity.class);
            intent.putExtra("videoId", item.getJavabean6());
            intent.putExtra("Id", item.getJavabean1());
            intent.putExtra("videoType", "4");
        } else if ("3".equals(item.getJavabean3())) {
            intent = new Intent(getActivity(), BookDetailsActivity.class);
            intent.putExtra("bookId", item.getJavabean6());
            intent.putExtra("feedId", item.getJavabean1());
            intent.putExtra("bookInfoId", item.getJavabean6());
            intent.putExtra("TYPE", "4");
        } else {
            intent = new Intent(getActivity(), ImagePagerActivity.class);
            intent.putExtra("Id", item.getJavabean1());
            intent.putExtra("photo_id", item.getJavabean6());
            intent.putExtra("TYPE", "4");
        }
        // Every branch adds the same origin extra before the screen is started.
        intent.putExtra("whereComeFrom", "HOME");
        startActivity(intent);
    }

    @OnClick({R.id.fg_class_home_title_search, R.id.fg_class_home_title_sao})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fg_class_home_title_search:
                startActivity(new Intent(getActivity(), SearchClassQualityActivcity.class));
                break;
            case R.id.fg_class_home_title_sao:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.home_dongman_tv:
                startActivity(new Intent(getActivity(), AnimateCustomActivity.class));
                break;
            case R.id.home_huiben_tv:
                startActivity(new Intent(getActivity(), PaintCustomActivity.class));
                break;
            case R.id.home_yinyue_tv:
                // The music tile reuses the shared video list screen, passing a title, type "5"
                // and a partial request path as extras.
                intent = new Intent(getActivity(), CommonCentreVideoActivity.class);
                intent.putExtra("title", "音乐馆");
                intent.putExtra("type", "5");
                intent.putExtra("url", "consulateInfo2023/listAppMusicInfo?");
                startActivity(intent);
                break;
            case R.id.home_jiaocai_tv:
                intent = new Intent(getActivity(), JiaoCaiCustomActivity.class);
                intent.putExtra("title", "教材");
                startActivity(intent);
                break;
            case R.id.home_dangshi_tv:
                // The party history tile opens the card book list with a fixed id extra.
                intent = new Intent(getActivity(), CardBookListActivity2.class);
                intent.putExtra("title", "党史教育");
                intent.putExtra("id", "2c913a796fb148b2016fb79f03ea08a5");
                startActivity(intent);
                break;
            case R.id.home_mingzhu_tv:
                startActivity(new Intent(getActivity(), MasterworkActivity.class));
                break;
            case R.id.home_audio_tv:
                intent = new Intent(getActivity(), AudioActivity.class);
                intent.putExtra("title", "音频");
                startActivity(intent);
                break;
            case R.id.home_shipin_tv:
                startActivity(new Intent(getActivity(), OneLibraryActivity.class));
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
