/*
 * Shows the signed-in user's collected items of type "1" as a paged list that supports
 * pull-to-refresh and load-more. A tap opens a detail screen chosen by the item's type, and a long
 * press removes the item from the collection after a confirmation dialog. onCreateViewLazy binds
 * the views and calls initView, which reads the user id, builds the adapter over the datas list
 * and wires every listener. Each reload path clears datas, sets page back to 1 and calls initData,
 * whose callback appends the parsed rows. onResumeLazy and the listeners depend on initView having
 * already created datas and adapter.
 */
package com.project.education.wisdom.fragment.collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Backing list for the adapter, which is built over this same list, so adding or clearing rows
     * and then calling notifyDataSetChanged updates the screen; the pos values passed to the click
     * callbacks index into it.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Next page for load more. Every reload of page 1 resets it to 1.
     */
    private int page = 1;
    /**
     * Empty until initView reads the stored "id"; it is sent as userInfo.id in both the list
     * request and the delete request.
     */
    private String userId = "";
    private ArrayList<String> imgMList;
    private ArrayList<String> imgUrlList;

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * uses the bound views.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    /**
     * Clears the rows and requests page 1 again on each lazy resume, so the list is rebuilt
     * instead of a second copy of page 1 being appended to the old rows.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData(1);
    }
    /**
     * The page parameter shadows the field, and the callback's page-1 check reads this parameter.
     * A "-1" body shows the error view; otherwise each element of "result" is mapped to a JavaBean
     * and appended. A missing key makes getJSONArray, getJSONObject or getString throw
     * JSONException out of onSuccess.
     */
    private void initData(final int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("type","1");
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("pageIndex",page);
        map.put("userInfo.id",userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/listUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String str) throws JSONException {
                if ("-1".equals(str)){
                    refreshClassLoadinglayout.showError();
                }else {
                    JSONObject json=new JSONObject(str);
                    JSONArray array=json.getJSONArray("result");
                    for (int i=0;i<array.length();i++){
                        JSONObject object=array.getJSONObject(i);
                        // Fields javabean1 to javabean5 come from the nested informationInfo
                        // object: its id, title, photo, createTime and type.
                        JSONObject informationInfo=object.getJSONObject("informationInfo");
                        String id=informationInfo.getString("id");
                        String title=informationInfo.getString("title");
                        String photo=informationInfo.getString("photo");
                        String createTime=informationInfo.getString("createTime");
                        String type=informationInfo.getString("type");
                        // This is the outer record's own id, which differs from informationInfo's
                        // id; only this id can remove the collection entry.
                        String itemId=object.getString("id");
                        JavaBean bean = new JavaBean();
                        bean.setJavabean1(id);
                        bean.setJavabean2(title);
                        bean.setJavabean3(photo);
                        bean.setJavabean4(createTime);
                        bean.setJavabean5(type);
                        // id of the collection record, used when removing it
                        bean.setJavabean6(itemId);
                        datas.add(bean);
                    }
                    // An empty result shows the empty view only for page 1; for example, if page 3
                    // returns no rows, the rows from pages 1 and 2 and the current view state stay
                    // as they are.
                    if (array.length()==0){
                        if (page==1){
                            refreshClassLoadinglayout.showEmpty();
                        }
                    }else {
                        refreshClassLoadinglayout.showContent();
                    }
                    // Called once after the loop, so all appended rows reach the adapter together.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String str) {
                refreshClassLoadinglayout.showError();
            }

            @Override
            public void onStart() {

            }
        });
    }
    private void initView() {
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        // requireNonNull throws NullPointerException if the fragment has no activity at this
        // point.
        userId = DefaultShared.getStringValue(Objects.requireNonNull(getActivity()), "id", "");
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.home_local_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int pos, boolean isInitiative) {
                ImageView img = (ImageView) holder.getView(R.id.home_loacl_item_img);
                TextView tvTitle = (TextView) holder.getView(R.id.home_loacl_item_tv_title);
                TextView tvTime = (TextView) holder.getView(R.id.home_loacl_item_tv_time);
                TextView tvNum = (TextView) holder.getView(R.id.home_loacl_item_tv_num);
                // The count view in this shared item layout is hidden for collected items.
                tvNum.setVisibility(View.GONE);
                tvTitle.setText(data.getJavabean2());

                // photo holds a comma-separated list; the first one is shown
                String[] split = data.getJavabean3().split(",");
                // The media host prefix is joined with the first comma-separated entry; for
                // example, "a.jpg,b.jpg" loads only a.jpg.
                GlidLoad.SetImagView(getActivity(), "http://media.example/" + split[0], img);
                tvTime.setText(data.getJavabean4());
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        // The browse count is recorded first. Navigation then branches on javabean5: "1" opens
        // video details, "2" and "3" open news details with the id and title, and "4" opens the
        // image pager with TYPE "1". Any other type only records the browse.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                intaddBrowseNumber(datas.get(pos).getJavabean1(),"1");
                String javabean5 = datas.get(pos).getJavabean5();
                if ("1".equals(javabean5)){
                    Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                    intent.putExtra("videoId", datas.get(pos).getJavabean1());
                    intent.putExtra("videoType", "1");
                    intent.putExtra("whereComeFrom", "InformationInfoDetail");
                    startActivity(intent);
                }else if ("2".equals(javabean5)){
                    Intent intent=new Intent(getActivity(),NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(pos).getJavabean1());
                    intent.putExtra("title", datas.get(pos).getJavabean2());
                    startActivity(intent);
                }else if ("3".equals(javabean5)){
                    Intent intent=new Intent(getActivity(),NewsDetailsActivity.class);
                    intent.putExtra("id", datas.get(pos).getJavabean1());
                    intent.putExtra("title", datas.get(pos).getJavabean2());
                    startActivity(intent);
                }else if ("4".equals(javabean5)){
                    Intent intent=new Intent(getActivity(),ImagePagerActivity.class);
                    intent.putExtra("photo_id",datas.get(pos).getJavabean1());
                    intent.putExtra("TYPE","1");
                    startActivity(intent);
                }
            }
        });
        // The record id (javabean6) is read when the long press happens. Confirming dismisses the
        // dialog and deletes that record; cancelling does nothing here.
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int pos) {
                final String recordId = datas.get(pos).getJavabean6();
                Dialog tipDialog = new CommomDialog(getActivity(), R.style.My_Dialog_Style, "确定要取消收藏吗？", "0", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm){
                            dialog.dismiss();
                            http_delete(recordId);
                        }
                    }
                })
                        .setTitle("取消收藏");
                tipDialog.show();
            }
        });
        // finishRefresh(2000) ends the refresh animation after a fixed delay, whether or not the
        // request has completed.
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshLayout.finishRefresh(2000);
            }
        });
        // page is incremented before the request; after page 1 has loaded, the first pull-up asks
        // for page 2.
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        // Shows the loading view, clears the rows and requests page 1 again.
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                page = 1;
                initData(1);
            }
        });
    }

    /**
     * Removal is sent to the add endpoint with addType "2" and the record id in "ids". On success
     * a toast is shown and the list reloads from page 1. On error nothing is done, so the rows
     * stay as they were.
     */
    private void http_delete(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("ids",id);
        map.put("addType","2");
        map.put("userInfo.id",userId);
        new OkHttpUtil(getActivity()).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String str) throws JSONException {
                ToastUtils.showSuccessToasty(getActivity(),"取消成功");
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
            }

            @Override
            public void onError(String str) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The id and type are concatenated straight into the query string, and the response is only
     * logged.
     */
    private void intaddBrowseNumber(String id, String type) {
        new OkHttpUtil(getActivity()).get("http://api.example:8888/app/information/addBrowseNumber?id=" + id + "&browseType=" + type, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String str) throws JSONException {
                Log.e("添加浏览量","============"+str);
            }

            @Override
            public void onError(String str) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
