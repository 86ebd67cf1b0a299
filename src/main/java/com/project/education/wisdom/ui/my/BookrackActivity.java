/*
 * Shows the signed-in user's book shelf as a three-column grid and lets the user delete shelf
 * entries. initData posts the user id read from shared preferences, turns each result's bookInfo
 * into a MyLiveList appended to datas, and hands datas to the adapter. The title bar's right text
 * toggles between browse mode, where a tap opens BookDetailsActivity, and edit mode, where taps
 * toggle selection and the running count index drives the delete bar. On confirmation, deletion
 * collects the selected shelf ids into ids, removes those items from the adapter's list, and then
 * posts all the ids in one request.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.MineRadioAdapter;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.ui.commonality.BaseActivity;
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

/**
 * The adapter reports each tap through this callback, passing the position and its own list.
 */
public class BookrackActivity extends BaseActivity implements MineRadioAdapter.OnItemClickListener {
    @BindView(R.id.bookrack_recycleview)
    RecyclerView bookrackRecycleview;
    @BindView(R.id.bookrack_refreshLayout)
    SmartRefreshLayout bookrackRefreshLayout;
    @BindView(R.id.bookrack_loadinglayout)
    LoadingLayout bookrackLoadinglayout;
    @BindView(R.id.bookrack_img_delete)
    ImageView bookrackImgDelete;
    @BindView(R.id.bookrack_tv_delete)
    TextView bookrackTvDelete;
    @BindView(R.id.bookrack_ll_delete)
    LinearLayout bookrackLlDelete;
    @BindView(R.id.bookrack_tv_num)
    TextView bookrackTvNum;
    /**
     * These title bar views are looked up by id in initView rather than bound by ButterKnife, so
     * they are null until initView runs.
     */
    private TextView tv_title, tv_right,tv_left;
    private LinearLayout ll_left;
    private GridLayoutManager gridLayoutManager;

    /**
     * Created in initView before initData runs, so the network callback can always reach it.
     */
    private MineRadioAdapter mRadioAdapter = null;
    /**
     * Filled by the success callback of initData, which only appends, so every reload path clears
     * it first to avoid duplicate entries.
     */
    private List<MyLiveList> datas;
    private List<Fragment> fragments;
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    /**
     * Starts in browse mode; updataEditMode flips it and passes the new value to the adapter.
     */
    private int mEditMode = MYLIVE_MODE_CHECK;
    private boolean isSelectAll = false;
    /**
     * Set together with mEditMode; onItemClickListener checks this flag to choose between toggling
     * a selection and opening details.
     */
    private boolean editorStatus = false;     //编辑的状态
    /**
     * Count of selected items, kept in step by item taps, select-all and deletion, and shown both
     * on the delete bar and in the confirm dialog.
     */
    private int index = 0; //选中数目

    /**
     * Shelf record ids queued by the dialog's confirm button; http_delete joins them into one
     * request and clears the list afterwards.
     */
    private List<String> ids = new ArrayList<>(); //要删除字段
    private String feedId = "";
    /**
     * Replaced by a new object for each parsed result, so each list entry is its own instance.
     */
    MyLiveList myLiveList = new MyLiveList();
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookrack);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        // initView must run first because it creates datas and mRadioAdapter, which the request
        // callback uses.
        initData();

    }

    private void initData() {
        // If no user id was saved under "id", an empty string is sent.
        userId = DefaultShared.getStringValue(this, "id", "");
        Map<String, Object> params = new HashMap<>();
        // Asks for the first page with up to 99 entries in a single call, and no later page is
        // ever requested.
        params.put("pageIndex", "1");
        params.put("pageSize", "99");
        params.put("userInfo.id", userId);
        Log.e("vvvvv", "initData: " + userId);

        new OkHttpUtil(this).post("http://api.example:8888/app/userBookCollectionInfo/listUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // A response of "-1" counts as a failure: the error view is shown and the edit
                // button is hidden.
                if (response.equals("-1")) {
                    bookrackLoadinglayout.showError();
                    tv_right.setVisibility(View.GONE);
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        myLiveList = new MyLiveList();
                        String bookInfo = obj.getString("bookInfo");
                        // Results with an empty bookInfo string are skipped, so datas can hold
                        // fewer items than the result array.
                        if (bookInfo == null || bookInfo.equals("")) {
                        } else {
                            JSONObject object = obj.getJSONObject("bookInfo");

                            // id holds the book's id, used for details; bookrackId holds the
                            // shelf record's own id, used for deletion.
                            myLiveList.setId(object.getString("id"));
                            myLiveList.setName(object.getString("name"));
                            myLiveList.setPrice(object.getString("price"));
                            myLiveList.setUrl(object.getString("photo"));
                            myLiveList.setBookrackId(obj.getString("id"));
                            myLiveList.setClassType(obj.getString("classType"));
                            datas.add(myLiveList);
                        }
                    }
                    // Emptiness is judged on the raw array length, not on how many entries were
                    // added to datas.
                    if (array.length() == 0) {
                        bookrackLoadinglayout.showEmpty();
                        tv_right.setVisibility(View.GONE);
                    } else {
                        bookrackLoadinglayout.showContent();
                    }
                    // The adapter is refreshed once, after all results are parsed.
                    mRadioAdapter.notifyAdapter(datas, false);
                }
            }

            @Override
            public void onError(String message) {
                // A network failure gets the same error view and hidden edit button as a "-1"
                // response.
                bookrackLoadinglayout.showError();
                tv_right.setVisibility(View.GONE);
            }
        });
    }




    private void initView() {

        tv_title = (TextView) findViewById(R.id.title_context);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
        ll_left = (LinearLayout) findViewById(R.id.title_left);

        // This text becomes the select-all toggle; updataEditMode swaps it with ll_left when
        // entering and leaving edit mode.
        tv_left.setText("全选");

        tv_title.setText("我的书架");
        tv_right.setText("编辑");
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updataEditMode();
            }
        });
        // Three books per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        bookrackRecycleview.setLayoutManager(gridLayoutManager);
        datas = new ArrayList<>();
        mRadioAdapter = new MineRadioAdapter(this);
        bookrackRecycleview.setAdapter(mRadioAdapter);
        mRadioAdapter.setOnItemClickListener(this);

        bookrackLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datas is cleared before reloading because initData appends to it.
                bookrackLoadinglayout.showLoading();
                datas.clear();
                initData();
            }
        });

        bookrackRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Clearing and notifying before the request removes stale items from the grid
                // while initData fetches the new ones.
                datas.clear();
                mRadioAdapter.notifyDataSetChanged();
                initData();
                // The refresh indicator closes after a fixed 2000 ms, regardless of when the
                // request finishes.
                refreshlayout.finishRefresh(2000);
            }
        });

        bookrackRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more fetches nothing and only closes its indicator after 2000 ms.
                refreshlayout.finishLoadMore(2000);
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


    /**
     * 清空所有选择项
     */
    private void clearAll() {
        // Resets only the labels and the delete bar's style; callers must clear item selections
        // and index themselves, as updataEditMode does.
        bookrackTvNum.setText("(0)");
        isSelectAll = false;
        tv_left.setText("全选");
        setBtnBackground(0);
    }


    /**
     * 修改编辑状态
     */
    private void updataEditMode() {
        // Each call flips the mode. The delete success path relies on this to return to browse
        // mode, because deletion only happens in edit mode.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tv_right.setText("取消");
            bookrackLlDelete.setVisibility(View.VISIBLE);
            // In edit mode the back area is hidden and the select-all text is shown in its place.
            ll_left.setVisibility(View.GONE);
            tv_left.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tv_right.setText("编辑");
            bookrackLlDelete.setVisibility(View.GONE);
            editorStatus = false;
            ll_left.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.GONE);
            // Leaving edit mode clears every selection, so no item is still selected the next time
            // edit mode is entered.
            for (MyLiveList item : datas) {
                item.setSelect(false);
            }
            index = 0;
            clearAll();
        }
        // The adapter is told the new mode only after the activity's own flags and views are
        // updated.
        mRadioAdapter.setEditMode(mEditMode);

    }

    /**
     * 改变底部删除按钮的样式
     *
     * @param index 选中数目
     */
    private void setBtnBackground(int index) {
        // A nonzero count highlights the delete bar with the theme color and the selected icon and
        // shows the count, for example "(3)" for three items; zero greys the bar out and hides the
        // count.
        if (index != 0) {
            bookrackTvDelete.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
            bookrackImgDelete.setImageResource(R.mipmap.shujia_shanchu_xz);
            bookrackTvNum.setVisibility(View.VISIBLE);
            bookrackTvNum.setText("(" + index + ")");

        } else {
            bookrackTvDelete.setTextColor(ContextCompat.getColor(this, R.color.colorTextNorm));
            bookrackImgDelete.setImageResource(R.mipmap.shujia_shanchu_wxz);
            bookrackTvNum.setVisibility(View.GONE);
            bookrackTvNum.setText("(" + index + ")");

        }
    }

    @OnClick(R.id.bookrack_ll_delete)
    public void onViewClicked() {
        // The delete bar is visible only in edit mode, so this click handler only runs while
        // selections can exist.
        deleteVideo();
    }




    @Override
    public void onItemClickListener(int position, List<MyLiveList> datas) {
        // 编辑模式 修改编辑状态
        if (editorStatus) {
            // The datas parameter shadows the field. Edit mode uses the adapter's list, while
            // browse mode below reads this.datas; position indexes both.
            MyLiveList myLiveList = datas.get(position);
            if (!myLiveList.isSelect()) {
                // Selecting increases the count, and once the count equals the list size the
                // toggle switches to deselect-all; with 4 items, the fourth selection sets
                // isSelectAll.
                index++;
                myLiveList.setSelect(true);
                //判断全选
                if (index == datas.size()) {
                    isSelectAll = true;
                    tv_left.setText("取消全选");
                }
            } else {
                // Any deselection clears isSelectAll, because the list can no longer be fully
                // selected.
                myLiveList.setSelect(false);
                index--;
                isSelectAll = false;
                tv_left.setText("全选");
            }
            //删除按钮的变化
            setBtnBackground(index);
            bookrackTvNum.setText("(" + index + ")");

            mRadioAdapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, BookDetailsActivity.class);
            // Both extras carry the book id taken from this.datas at the tapped position.
            intent.putExtra("bookId", this.datas.get(position).getId());
            intent.putExtra("feedId", this.datas.get(position).getId());
            intent.putExtra("whereComeFrom", "SEARCHHOME");
            startActivity(intent);
        }
    }

    /**
     * 确认并删除选中的条目
     */
    private void deleteVideo() {

        // The dialog is shown first so that setting its window content applies the pop_user
        // layout; the three views are then looked up in that layout.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) return;
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tv_msg = (TextView) builder.findViewById(R.id.tv_msg);
        Button btn_cancle = (Button) builder.findViewById(R.id.btn_cancle);
        Button btn_sure = (Button) builder.findViewById(R.id.btn_sure);
        // If the layout lacks any of the three views, the dialog stays open without handlers.
        if (tv_msg == null || btn_cancle == null || btn_sure == null) return;
        // One selected item gets the singular prompt; any other count is embedded in the text, for
        // example 3 gives a prompt naming 3 entries.
        if (index == 1) {
            tv_msg.setText("删除后不可恢复，是否删除该条目？");
        }else {
            tv_msg.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks the adapter's list backward so each removal never shifts the indices still
                // to be visited; with 5 items, removing the item at index 3 leaves indices 0 to 2
                // where they were.
                for (int i = mRadioAdapter.getMyLiveList().size(); i > 0; i--) {
                    MyLiveList myLiveList = mRadioAdapter.getMyLiveList().get(i - 1);
                    if (myLiveList.isSelect()) {
                        // The shelf record id, not the book id, is what gets queued for the
                        // server.
                        ids.add(myLiveList.getBookrackId());
                        mRadioAdapter.getMyLiveList().remove(myLiveList);
                        index--;
                    }
                }
                // Items are removed locally before the server replies; if the request fails the
                // list is reloaded from the server.
                http_delete();
                // Reset after the loop, whose decrements have already lowered it for each removed
                // item.
                index = 0;
                bookrackTvNum.setText("(0)");
                setBtnBackground(index);
                // With nothing left, the delete bar is hidden; the request's success callback then
                // decides between the empty view and returning to browse mode.
                if (mRadioAdapter.getMyLiveList().size() == 0) {
                    bookrackLlDelete.setVisibility(View.GONE);
                }
                mRadioAdapter.notifyDataSetChanged();
                builder.dismiss();
            }
        });
    }


    private void http_delete() {
        // ids.toString() gives "[a1, b2]", and stripping the brackets yields "a1, b2". With no ids
        // the result is empty, and the request is sent only when StringUtil.isNull returns false.
        String bookrackIds = ids.toString().substring(1, ids.toString().length() - 1);
        Log.e("ids.toString()", "========" + ids.toString());
        Log.e("bookrackIds", "========" + bookrackIds);
        if (!StringUtil.isNull(bookrackIds)) {
            Map<String, Object> params = new HashMap<>();
            params.put("ids", bookrackIds);
            params.put("userInfo.id", userId);
            new OkHttpUtil(this).post("http://api.example:8888/app/userBookCollectionInfo/deleteUserBookCollectionInfo", params, new OkHttpUtil.HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) throws JSONException {
                    // ids is cleared after each request, whether it succeeds or fails.
                    ids.clear();
                    // An empty shelf gets the empty view with the edit and select-all texts
                    // hidden; otherwise updataEditMode flips back to browse mode.
                    if (datas.size()==0){
                        tv_right.setVisibility(View.GONE);
                        tv_left.setVisibility(View.GONE);
                        ll_left.setVisibility(View.VISIBLE);
                        bookrackLoadinglayout.showEmpty();
                    }else {
                        updataEditMode();
                    }
                    ToastUtils.showSuccessToasty(BookrackActivity.this, "删除成功");

                }

                @Override
                public void onError(String message) {
                    ids.clear();
                    ToastUtils.showErrorToasty(BookrackActivity.this, "删除失败");
                    // datas is cleared first because the reload through initData appends to it.
                    datas.clear();
                    mRadioAdapter.notifyDataSetChanged();
                    initData();
                }
            });
        }
    }


    /**
     * 全选和反选
     */
    private void selectAllMain() {
        // Guards against running before initView has created the adapter.
        if (mRadioAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0, j = mRadioAdapter.getMyLiveList().size(); i < j; i++) {
                MyLiveList myLiveList = mRadioAdapter.getMyLiveList().get(i);
                myLiveList.setSelect(true);
            }
            // Selecting all sets the count to the list size, so 6 items give index 6 and "(6)" on
            // the delete bar.
            index = mRadioAdapter.getMyLiveList().size();
            tv_left.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, j = mRadioAdapter.getMyLiveList().size(); i < j; i++) {
                MyLiveList myLiveList = mRadioAdapter.getMyLiveList().get(i);
                myLiveList.setSelect(false);
            }
            index = 0;
            tv_left.setText("全选");
            isSelectAll = false;
        }
        mRadioAdapter.notifyDataSetChanged();
        // The delete bar's style is updated after the adapter, so it matches the new count.
        setBtnBackground(index);
    }
}
