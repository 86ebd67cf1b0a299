/*
 * Shows a paged, pull-to-refresh list of books for one column and opens a book's detail screen
 * when a row is tapped. onCreate binds the views, then initView reads the column id from the
 * launching Intent and creates the list and adapter before the first initData call. initData posts
 * the column id and page number, appends each parsed entry to the shared datas list and tells the
 * adapter to redraw. Refresh and retry reset page to 1 and clear the list first, while load-more
 * increments page and appends. A tap also sends a separate browse-count request for that entry
 * before opening the details.
 */
package com.project.education.wisdom.ui.classout;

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
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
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

public class ReadListActivity extends BaseActivity {

    @BindView(R.id.refresh_class_recycleview)
    RecyclerView refreshClassRecycleview;
    @BindView(R.id.refresh_class_refreshLayout)
    SmartRefreshLayout refreshClassRefreshLayout;
    @BindView(R.id.refresh_class_loadinglayout)
    LoadingLayout refreshClassLoadinglayout;
    private TextView tv_title;
    /**
     * Backing list handed to the adapter by reference; initData appends to it and refresh/retry
     * clear it in place, so it must stay the same instance the adapter was built with.
     */
    private List<JavaBean> datas;
    private AbsReAdapter<JavaBean> adapter;
    /**
     * Page index of the next request: starts at 1, is set back to 1 by refresh and retry, and is
     * raised by one on each load-more.
     */
    private int page=1;
    /**
     * Column id sent as outsideColumnInfo.id; initView overwrites it with the launching Intent's
     * "id" extra, so it is null if that extra is absent.
     */
    private String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_class_recycleview);
        // Binding has to happen before initView, which calls methods on the bound views.
        ButterKnife.bind(this);
        initView();
        // initView must run first because it creates datas and adapter, which the success callback
        // writes to.
        initData(page);
    }

    /**
     * The parameter shadows the field, so the callback checks the page this request was made for
     * even if the field changes before the response arrives.
     */
    private void initData(final int page) {
        Map<String,Object>params=new HashMap<String, Object>();
        params.put("outsideColumnInfo.id",id);
        params.put("pageIndex",page);
        params.put("pageSize", APPUrl.PAGESIZE);
        new OkHttpUtil(ReadListActivity.this).post("http://api.example:8888/app/outside/listOutsideInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject=new JSONObject(response);
                // getJSONArray, getJSONObject and getString throw JSONException when a key is
                // missing; onSuccess declares it, so one bad entry aborts the rest of this page.
                JSONArray jsonArray=jsonObject.getJSONArray("result");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                    JSONObject jsonObject2=jsonObject1.getJSONObject("bookInfo");
                    JavaBean javaBean=new JavaBean();
                    // javabean1 keeps the list entry id (the feed id and the browse-count id);
                    // javabean4 the book's own id.
                    javaBean.setJavabean1(jsonObject1.getString("id"));//id
                    javaBean.setJavabean4(jsonObject2.getString("id"));
                    javaBean.setJavabean2(jsonObject2.getString("name"));//标题
                    javaBean.setJavabean3(jsonObject2.getString("photo"));//封面
                    // Entries are appended, never replaced, so page 2 rows follow page 1 rows in
                    // the same list.
                    datas.add(javaBean);
                }
                // An empty result switches to the empty view only on page 1; an empty later page,
                // e.g. page 3 returning [], leaves the loaded rows showing.
                if (jsonArray.length()==0){
                    if (page==1){
                        refreshClassLoadinglayout.showEmpty();
                    }
                }else {
                    refreshClassLoadinglayout.showContent();
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String s) {
                // Any request failure shows the error view, whose retry listener reloads from page
                // 1.
                refreshClassLoadinglayout.showError();
            }
            @Override
            public void onStart() {
            }
        });
    }

    private void initView() {
        tv_title=findViewById(R.id.title_context);
        tv_title.setText("读书列表");
        id=getIntent().getStringExtra("id");
        refreshClassLoadinglayout.showContent();
        refreshClassRecycleview.setLayoutManager(new LinearLayoutManager(ReadListActivity.this));
        refreshClassRecycleview.setHasFixedSize(true);
        datas=new ArrayList<>();
        // Each row shows the title from javabean2 and loads the cover from javabean3 appended to
        // the image host path.
        adapter=new AbsReAdapter<JavaBean>(refreshClassRecycleview,datas,R.layout.readlist_item) {
            @Override
            public void showData(AbsReAdapter.ViewHolder holder, JavaBean data, int position, boolean isOver) {
                TextView readlist_item_tv_title=holder.getView(R.id.readlist_item_tv_title);
                TextView readlist_item_tv_content=holder.getView(R.id.readlist_item_tv_content);
                ImageView readlist_item_img=holder.getView(R.id.readlist_item_img);
                readlist_item_tv_title.setText(data.getJavabean2());
                GlidLoad.SetImagView_book(ReadListActivity.this,"http://images.example/"+data.getJavabean3(),readlist_item_img);
            }
        };
        refreshClassRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new AbsReAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browse count uses the list entry id with type "3"; its response is not
                // awaited before the details screen starts.
                intaddBrowseNumber(datas.get(position).getJavabean1(),"3");
                Intent intent=new Intent(ReadListActivity.this, BookDetailsActivity.class);
                intent.putExtra("bookId",datas.get(position).getJavabean4());
                intent.putExtra("feedId",datas.get(position).getJavabean1());
                // The "READBOOK" tag tells BookDetailsActivity which list the book was opened
                // from.
                intent.putExtra("whereComeFrom","READBOOK");

                startActivity(intent);
            }
        });
        refreshClassRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before reloading removes the old rows at once, so page 1
                // results are not appended after them.
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);
               // The refresh indicator closes after a fixed 2000 ms delay, independent of when the
               // request finishes.
               refreshlayout.finishRefresh(2000);
            }
        });
        refreshClassRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter is raised before the request, so the new page's results append
                // after the existing rows.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });
        refreshClassLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state until the reload's callback switches to content, empty
                // or error.
                refreshClassLoadinglayout.showLoading();
                datas.clear();
                adapter.notifyDataSetChanged();
                page=1;
                initData(page);
            }
        });
    }


    //添加浏览量
    private void intaddBrowseNumber(String id,String browseType) {
        // Sends id and browseType as query parameters on a GET; the response is only logged and
        // errors are ignored, so a failed count never blocks navigation.
        new OkHttpUtil(ReadListActivity.this).get("http://api.example:8888/app/information/addBrowseNumber" + "?id=" + id + "&browseType=" + browseType, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("添加浏览量", "============" + response);
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
