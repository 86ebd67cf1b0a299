/*
 * Shows the signed-in user's collected picture items (type "4") as a paged list with
 * pull-to-refresh and load-more. A tap records a browse and opens the image pager, and a long
 * press removes the item after a confirmation dialog. initView reads the user id, creates datas
 * and the adapter, and wires the listeners. Every reload path clears datas, sets page back to 1
 * and calls initData, whose callback appends the parsed rows. Removal goes through http_delete and
 * then reloads page 1.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectPictureFragment extends LazyFragment {
    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    /**
     * Same list instance the adapter is built over; click positions index into it.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Filled by initView from the stored "id" and sent as userInfo.id with both the list request
     * and the delete request.
     */
    private String userId = "";
    /**
     * Next page for load-more; each reload of page 1 resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        ButterKnife.bind(this, getRootView());
        initView();
    }

    /**
     * Rebuilds the list from page 1 on each lazy resume instead of appending onto the old rows; it
     * needs initView to have created datas and adapter.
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
     * The page parameter shadows the field and drives the page-1 empty check. A "-1" body shows
     * the error view; otherwise every "result" element is mapped and appended. Missing keys throw
     * JSONException out of onSuccess.
     */
    private void initData(final int page) {
        Map<String,Object> map=new HashMap<>();
        map.put("type","4");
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
                        JavaBean bean = new JavaBean();
                        // Picture rows nest one level deeper than the general list: the name and
                        // id come from homeEducationInfo, and the photo comes from its atlasInfo
                        // child.
                        JSONObject informationInfo=object.getJSONObject("homeEducationInfo");
                        String informationId=informationInfo.getString("id");
                        String name=informationInfo.getString("name");
                        JSONObject atlasInfo=informationInfo.getJSONObject("atlasInfo");
                        String photo=atlasInfo.getString("photo");
                        String itemId=object.getString("id");
                        bean.setJavabean1(informationId);
                        bean.setJavabean2(name);
                        bean.setJavabean3(photo);
                        // id of the collection record, used when removing it
                        bean.setJavabean4(itemId);
                        datas.add(bean);
                    }
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // the rows already loaded and the current view state unchanged.
                    if (array.length()==0){
                        if (page==1){
                            refreshClassLoadinglayout.showEmpty();
                        }
                    }else {
                        refreshClassLoadinglayout.showContent();
                    }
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
    private void initView(){
        // Read before the adapter is built, so every request made later carries this id.
        userId = DefaultShared.getStringValue(getActivity(), "id", "");
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshClassRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new AbsReAdapter<JavaBean>(refreshClassRecycleview, datas, R.layout.delay_item) {
            @Override
            public void showData(ViewHolder holder, JavaBean data, int pos, boolean isInitiative) {
                ImageView img = (ImageView) holder.getView(R.id.delay_item_img);
                TextView tv_name = (TextView) holder.getView(R.id.delay_item_tv_name);
                tv_name.setText(data.getJavabean2());
                // The whole photo string is appended to the media host prefix without splitting,
                // and the image is loaded through the _long variant.
                GlidLoad.SetImagView_long(getActivity(), "http://media.example/" + data.getJavabean3(), img);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        // Each tap records a browse with type "4" and opens the image pager with TYPE "4",
        // whatever the row holds.
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                intaddBrowseNumber(datas.get(pos).getJavabean1(),"4");
                Intent intent=new Intent(getActivity(),ImagePagerActivity.class);
                intent.putExtra("photo_id",datas.get(pos).getJavabean1());
                intent.putExtra("TYPE","4");
                startActivity(intent);
            }
        });
        adapter.setOnItemLongListener(new AbsReAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int pos) {
                // javabean4 holds the outer record id; it is captured now so that confirming
                // deletes this row's record.
                final String recordId = datas.get(pos).getJavabean4();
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
        // The rows are cleared and page is reset before the request; finishRefresh(2000) stops the
        // animation after a fixed delay.
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(1);
                refreshLayout.finishRefresh(2000);
            }
        });
        // Increments page before requesting; for example, after page 2 has loaded, the next
        // pull-up asks for page 3.
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        // Clears the rows, requests page 1 and then shows the loading view.
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.clear();
                page = 1;
                initData(1);
                refreshClassLoadinglayout.showLoading();
            }
        });
    }

    /**
     * Sends addType "2" with the record id in "ids" to the add endpoint. On success a toast is
     * shown and page 1 reloads; on error nothing changes.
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
     * Builds the query from the id and browse type and only logs the response.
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
