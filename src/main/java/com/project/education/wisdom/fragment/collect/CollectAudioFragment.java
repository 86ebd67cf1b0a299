/*
 * Shows the current user's collected audio items in a grid and lets them open one or cancel its
 * collection. onCreateViewLazy inflates and binds the views, then initView builds the adapter and
 * wires the click, long-click, refresh, load-more and retry listeners. initData posts a paged list
 * request and copies each result's audioInfo into a JavaBean appended to datas. datas is the
 * single list that the adapter draws and that the click handlers index by position. Every full
 * reload (resume, pull-to-refresh, successful cancel) clears datas, sets the page field to 1 and
 * requests page 1, while load-more increments page and appends.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.LazyFragment;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CommomDialog;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 听书
 */
public class CollectAudioFragment extends LazyFragment {

    /**
     * Filled in by the generated binding class; a missing or wrongly typed view with this id makes
     * binding throw.
     */
    @BindView(R.id.fg_collect_book_gridview)
    GridView fgCollectBookGridview;
    @BindView(R.id.fg_collect_book_refreshLayout)
    SmartRefreshLayout fgCollectBookRefreshLayout;
    @BindView(R.id.fg_collect_book_loadinglayout)
    LoadingLayout fgCollectBookLoadinglayout;
    /**
     * Assigned in initView, so it stays null until onCreateViewLazy has run.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Reloads clear this list in place and never replace it, so the adapter built on it always
     * sees the current contents.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Read in initView from DefaultShared key "id" and sent as userInfo.id; empty until then.
     */
    private String userId = "";
    private String feedId = "";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_collcet_book);
        // Binding must come before initView, which uses the three bound views at once.
        ButterKnife.bind(this, getRootView());
        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clearing before the request empties the grid at once; without it the page-1 results
        // would be appended after the old rows.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }

    /**
     * The page parameter shadows the field, so the callbacks below see the requested page, not the
     * field. The field is not changed here; callers reset or increment it before calling.
     */
    private void initData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "6");
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex", page);
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("data", "===========" + data);
                // The literal response "-1" is treated as a load error and nothing is parsed.
                if ("-1".equals(data)) {
                    //加载错误
                    fgCollectBookLoadinglayout.showError();
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws JSONException if "result" is absent, and the callback is
                    // declared to let it propagate.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JavaBean javaBean = new JavaBean();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // A missing audioInfo or missing key throws and ends the loop; beans
                            // added earlier in this page remain in datas.
                            JSONObject audioInfo = jsonObject1.getJSONObject("audioInfo");
                            String id = audioInfo.getString("id");
                            javaBean.setJavabean1(id);

                            String name = audioInfo.getString("name");
                            javaBean.setJavabean2(name);

                            String audioURL = audioInfo.getString("audioURL");
                            javaBean.setJavabean3(audioURL);

                            String audioLrc = audioInfo.getString("audioLrc");
                            javaBean.setJavabean4(audioLrc);

                            // Slot 5 is left unset; the cover path goes to slot 6, which is what
                            // the adapter and the click handler read.
                            String photo = audioInfo.getString("photo");
                            javaBean.setJavabean6(photo);

                            String isCollection = audioInfo.getString("isCollection");
                            javaBean.setJavabean7(isCollection);

                            //收藏的id
                            String collectionId = audioInfo.getString("collectionId");
                            // Slot 8 holds the collection id that the long-press cancel sends,
                            // separate from the audio id in slot 1.
                            javaBean.setJavabean8(collectionId);
                            datas.add(javaBean);
                        }
                    }
                    Log.e("jsonArray.length()", "===========" + jsonArray.length());
                    // 没有数据的时候显示空
                    if (jsonArray.length() == 0) {
                        Log.e("page", "===========" + page);
                        // Here page is the requested page, so only an empty first page shows the
                        // empty view; an empty page 2 leaves the current rows and state in place.
                        if (page == 1)
                            fgCollectBookLoadinglayout.showEmpty();
                    } else {
                        fgCollectBookLoadinglayout.showContent();
                    }
                    // Notifying after every parse makes the newly appended rows appear.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                // 加载错误
                Log.e("onError", "===========" + error);
                // A failed request leaves datas as it was and switches the layout to its error
                // view.
                fgCollectBookLoadinglayout.showError();

            }
        });
    }

    private void initView() {
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        // Each cell shows the name from slot 2 and a cover built by joining the media base path
        // with the photo path in slot 6.
        adapter = new AbsAdapter<JavaBean>(getActivity(), datas, R.layout.fg_class_out_item) {
            @Override
            public void showData(ViewHolder vh, JavaBean javaBean, int position) {
                ImageView fg_class_out_item_img = vh.getView(R.id.fg_class_out_item_img);
                TextView name = vh.getView(R.id.fg_class_out_item_tv_name);
                name.setText(javaBean.getJavabean2());
                GlidLoad.loadPortraitBookCover(getActivity(), "http://media.example/" + javaBean.getJavabean6(), fg_class_out_item_img, 3.0F, 40);
            }
        };
        fgCollectBookGridview.setAdapter(adapter);
        fgCollectBookGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到听书详情
                Intent intent = new Intent(context, AudioCatalogDetailsActivity.class);
                intent.putExtra("from", "collectionAudio");
                // datas is an ArrayList, which implements Serializable, but writing it into the
                // Intent also requires every JavaBean element to be serializable.
                intent.putExtra("audios", (Serializable) datas);
                // Besides the whole list, the clicked item's slots go one by one under their field
                // names, with the collection id from slot 8.
                intent.putExtra("id", datas.get(position).getJavabean1());
                intent.putExtra("name", datas.get(position).getJavabean2());
                intent.putExtra("audioURL", datas.get(position).getJavabean3());
                intent.putExtra("audioLrc", datas.get(position).getJavabean4());
                intent.putExtra("photo", datas.get(position).getJavabean6());
                intent.putExtra("isCollection", datas.get(position).getJavabean7());
                intent.putExtra("collectionId", datas.get(position).getJavabean8());
                startActivity(intent);
            }
        });
        fgCollectBookGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final String collectionId = datas.get(position).getJavabean8();
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？",
                        "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // Cancels by the collection id in slot 8, not the audio id in slot 1.
                            // The id is captured at long-click time, so a reload before confirm
                            // does not change which record is cancelled.
                            http_delete(collectionId);
                        }
                    }
                }).setTitle("取消收藏");
                dialog.show();
                // Returning true consumes the long-press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        //刷新
        fgCollectBookRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Full reload: empty the list, restart at page 1, and close the header after 2000
                // ms whether or not the request has come back.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载
        fgCollectBookRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first load page is 1, so this requests pageIndex 2 and the
                // results are appended after the first page's rows.
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        //重新加载
        fgCollectBookLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests the page in the page field without clearing datas and shows the
                // loading view until a callback switches it.
                initData(page);
                fgCollectBookLoadinglayout.showLoading();
            }
        });
    }

    /**
     * Last requested page index; set to 1 by each full reload and incremented by load-more.
     */
    private int page = 1;

    /**
     * Cancels a collection by posting the given id under "ids" together with addType "2". The
     * parameter shadows the unused feedId field. On success it toasts and reloads from page 1; on
     * error nothing happens and the list stays as it is.
     */
    private void http_delete(String feedId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", feedId);
        map.put("addType", "2");
        map.put("userInfo.id", userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String error) {

            }
        });

    }


    /**
     * Sends a GET whose query string is built by joining the id and browse type onto the path; the
     * response is only logged.
     */
    private void initAddBrowseNumber(String college_id, String classType) {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/information/addBrowseNumber" + "?id=" + college_id + "&browseType=" + classType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("添加浏览量", "============" + data);

            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
