/*
 * Shows the stored user's collected books in a three-column grid and keeps it in step with the
 * server. onViewCreated reads the user id saved under "id", finds the three views, then runs
 * initView before initData, because initView creates datas and the adapter that the fetch callback
 * fills. initData posts one request for page 1 with up to 99 entries, rebuilds datas from the
 * reply and switches the loading layout between error, empty and content. Retry and
 * pull-to-refresh both rerun initData, and tapping a cell opens that book's details. The ids list
 * and the index counter feed the delete request and the delete dialog text.
 */
package com.project.education.wisdom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.MineRadioAdapter;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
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

public class BookrackFragment extends Fragment implements MineRadioAdapter.OnItemClickListener {

    /**
     * Books parsed from the last successful fetch; the adapter, the item click handler and the
     * delete callback all read this same list.
     */
    private List<MyLiveList> datas;
    private MineRadioAdapter mRadioAdapter = null;
    private GridLayoutManager gridLayoutManager;
    RecyclerView bookrackRecycleview;
    SmartRefreshLayout bookrackRefreshLayout;
    LoadingLayout bookrackLoadinglayout;
    /**
     * 编辑模式
     */

    private static final int MYLIVE_MODE_CHECK = 0;

    private static final int MYLIVE_MODE_EDIT = 1;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * 全选按钮是否全选
     */

    private boolean isSelectAll = false;
    /**
     * 正在编辑的状态
     */
    private boolean editorStatus = false;

    /**
     * 删除按钮
     */

    ImageView bookrackImgDelete;
    /**
     * 删除多少条选中记录
     */

    private int index = 0;
    /**
     * Collection ids gathered for deletion; http_delete logs this list and empties it once the
     * server accepts a delete.
     */
    private List<String> ids = new ArrayList<>();
    private String feedId = "";
    MyLiveList myLiveList = new MyLiveList();

    private List<Fragment> fragments;

    private LinearLayout ll_left;

    String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_bookrack, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When no id is stored the empty string is used, and that value is then sent as
        // userInfo.id in every request.
        userId = DefaultShared.getStringValue(getContext(), "id", "");

        bookrackRecycleview = view.findViewById(R.id.bookrack_recycleview);
        bookrackRefreshLayout = view.findViewById(R.id.bookrack_refreshLayout);
        bookrackLoadinglayout = view.findViewById(R.id.bookrack_loadinglayout);
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "99");
        map.put("userInfo.id",userId);
        // pageIndex 1 with pageSize 99 asks for everything in one page, so at most 99 books can be
        // shown and no later page is ever requested.
        new OkHttpUtil(getContext()).post("http://app.example:8888/app/userBookCollectionInfo/listUserBookCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A body of exactly "-1" shows the error state and leaves datas and the grid as
                // they were.
                if (data.equals("-1")) {
                    bookrackLoadinglayout.showError();
                } else {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Cleared before refilling so a refresh replaces the list instead of appending
                    // a second copy of every book.
                    datas.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        myLiveList = new MyLiveList();
                        // Entries whose bookInfo text is empty are skipped, so a result of three
                        // entries with one empty bookInfo yields two books. A missing bookInfo key
                        // makes getString throw, which ends this callback before the grid is
                        // updated.
                        String bookInfo = jsonObject1.getString("bookInfo");
                        if (bookInfo!=null && !bookInfo.equals("")){
                            JSONObject bookInfo1 = jsonObject1.getJSONObject("bookInfo");
                            myLiveList.setId(bookInfo1.getString("id"));
                            myLiveList.setName(bookInfo1.getString("name"));
                            myLiveList.setPrice(bookInfo1.getString("price"));
                            myLiveList.setUrl(bookInfo1.getString("photo"));
                            // The outer record's own id, kept apart from the book id set above.
                            myLiveList.setBookrackId(jsonObject1.getString("id"));
                            myLiveList.setClassType(jsonObject1.getString("classType"));
                            datas.add(myLiveList);
                        }

                    }
                    // Empty or content is chosen by how many entries were kept in datas.
                    if (datas.size() == 0) {
                        bookrackLoadinglayout.showEmpty();
                    } else {
                        bookrackLoadinglayout.showContent();
                    }
                    // Runs in both the empty and the filled case, so books no longer returned by
                    // the server also disappear from the grid.
                    mRadioAdapter.notifyAdapter(datas, false);
                }

            }

            @Override
            public void onError(String data) {
                // A network failure shows the error state; its retry button reruns initData.
                bookrackLoadinglayout.showError();
            }
        });
    }


    private void initView() {
        // Three cells per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        bookrackRecycleview.setLayoutManager(gridLayoutManager);
        datas = new ArrayList<>();
        mRadioAdapter = new MineRadioAdapter(getContext());
        bookrackRecycleview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(this);
        // Retry shows the spinner, drops the old list and fetches again; the fetch callback then
        // decides which state replaces the spinner.
        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });

        bookrackRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
                // The refresh indicator closes after a fixed 2000 ms delay, whether or not the
                // request has finished by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        bookrackRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches nothing and only closes its indicator after 2000 ms, because
                // initData already requests everything in one page.
                refreshLayout.finishLoadMore(2000);
            }
        });

        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });
    }

    @Override
    public void onItemClickListener(int position, List<MyLiveList> list) {
        Intent intent = new Intent(getContext(), BookDetailsActivity.class);
        intent.putExtra("bookId", datas.get(position).getId());
        intent.putExtra("feedId", datas.get(position).getId());
        intent.putExtra("whereComeFrom", "SEARCHHOME");
        startActivity(intent);
    }

    private void deleteVideo(int con) {
        // show() comes first so the dialog's window exists and its content can be replaced with
        // the pop_user layout. A null window ends the method with the dialog already showing.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.pop_user);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        // The message is set only when all three views were found. con 0 asks about a single
        // entry; any other value quotes index, so an index of 3 produces the three-entry wording.
        if (tv_msg != null && btn_cancle != null && btn_sure != null) {
            if (con == 0) {
                tv_msg.setText("删除后不可恢复，是否删除该条目？");
            } else {
                tv_msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
            }
        }
    }

    private void http_delete(String bookrackIds) {
        Log.e("ids.toString()","========"+ids.toString());
        Log.e("bookrackIds","========"+bookrackIds);
        // Nothing is sent when StringUtil.isNull accepts bookrackIds.
        if (StringUtil.isNull(bookrackIds)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", bookrackIds);
        params.put("userInfo.id",userId);
        Log.e("bookrackIds","========"+bookrackIds);
        new OkHttpUtil(getContext()).post("http://app.example:8888/app/userBookCollectionInfo/deleteUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // A successful reply clears the gathered ids and, when datas is already empty,
                // switches to the empty state before the success toast; datas itself is not
                // changed here.
                ids.clear();
                Log.e("gggg", "onSuccess: "+data );
                if (datas.size()==0){
                    bookrackLoadinglayout.showEmpty();
                }
                ToastUtils.showSuccessToasty(getContext(),"删除成功");
            }

            @Override
            public void onError(String data) {

            }
        });
    }
}
