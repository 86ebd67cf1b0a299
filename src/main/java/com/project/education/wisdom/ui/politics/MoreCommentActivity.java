/*
 * Shows a paged list of reading comments for the commentId passed in the Intent, and lets a user
 * with a stored id post a new one. onCreate reads the stored user id, initView wires the views,
 * adapter, editor listener and refresh callbacks, and then initData requests page 1. Each
 * successful response appends parsed rows to datas, which the adapter renders. The refresh,
 * load-more, retry and send paths all share page, datas and commentId. initView has to run before
 * initData because it sets commentId and creates datas and adapter, which the response callback
 * uses.
 */
package com.project.education.wisdom.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsReAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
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
 * 读后感
 */
public class MoreCommentActivity extends BaseActivity {

    @BindView(R.id.more_comment_tv_num)
    TextView moreCommentTvNum;
    @BindView(R.id.more_comment_recycleview)
    RecyclerView moreCommentRecycleview;
    @BindView(R.id.more_comment_refreshLayout)
    SmartRefreshLayout moreCommentRefreshLayout;
    @BindView(R.id.more_comment_loadinglayout)
    LoadingLayout moreCommentLoadinglayout;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.more_comment_rl_bottom)
    RelativeLayout moreCommentRlBottom;
    @BindView(R.id.more_comment_rl_top)
    RelativeLayout moreCommentRlTop;

    /**
     * Renders the datas list by reference, so any change to datas must be followed by
     * notifyDataSetChanged.
     */
    private AbsReAdapter<JavaBean> adapter;

    /**
     * Created in initView, appended to by initData, and cleared on refresh, retry and send. It is
     * null until initView runs.
     */
    private List<JavaBean> datas;

    private TextView tv_title;
    /**
     * 1-based index sent as pageIndex. Load-more increments it; refresh, retry and a successful
     * send reset it to 1.
     */
    private int page = 1;
    /**
     * Replaced in initView by the Intent extra. getStringExtra returns null when that extra is
     * absent.
     */
    private String commentId = "";
    /**
     * Read only in onCreate, so the value stays fixed for the life of this instance.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        userId = DefaultShared.getStringValue(this, "id", "");
        // initView comes first because it sets commentId and creates datas and adapter, which
        // initData and its callback use.
        initView();

        initData(page);
    }


    /**
     * The parameter shadows the field. The callback reads the value captured for this request, so
     * the page == 1 check refers to this request even if the field changes meanwhile.
     */
    private void initData(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", page);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", commentId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("评论列表返回", "===========" + result);

                // Expects {"result":{"total":..,"list":[..]}}. A missing result, total or list
                // throws JSONException out of onSuccess before any row is added.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                String total = jsonObject.getString("total");
                // Shows the server's total as given. For example, "12" displays 读后感（12）, whatever
                // the number of rows loaded so far.
                moreCommentTvNum.setText("读后感（" + total + "）");

                JSONArray jsonArray = jsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The try is per item, so an entry missing userInfo or any read field is
                    // skipped and the remaining entries are still added.
                    try {
                        JSONObject userInfo = object.getJSONObject("userInfo");
                        String nickName = userInfo.getString("nickName");
                        String photo = userInfo.getString("photo");
                        String createTime = object.getString("createTime");
                        String content = object.getString("content");

                        // javabean1 holds the comment id, 2 the photo path, 3 the nickname, 4 the
                        // time and 5 the content. showData reads 2 to 5.
                        JavaBean javaBean = new JavaBean();
                        javaBean.setJavabean1(object.getString("commentId"));
                        javaBean.setJavabean2(photo);
                        javaBean.setJavabean3(nickName);
                        javaBean.setJavabean4(createTime);
                        javaBean.setJavabean5(content);
                        datas.add(javaBean);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty list shows the empty state only on page 1. On a later page, for example
                // page 3 returning [], the rows already loaded stay visible.
                if (jsonArray.length() == 0) {
                    if (page == 1) {
                        moreCommentLoadinglayout.showEmpty();
                    }
                } else {
                    moreCommentLoadinglayout.showContent();
                }

                // Needed because rows were appended straight into the list the adapter holds.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String result) {
                // Any failure, including on load-more, switches the whole layout to the error
                // state. Its retry listener reloads from page 1.
                moreCommentLoadinglayout.showError();
            }
        });
    }

    private void initView() {
        // Hides the praise, collection, bookrack and share buttons of the shared comment bar, so
        // only the text field is used on this screen.
        commentLayoutImgPraise.setVisibility(View.GONE);
        commentLayoutImgCollection.setVisibility(View.GONE);
        commentLayoutImgShare.setVisibility(View.GONE);
        commentLayoutImgRack.setVisibility(View.GONE);

        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("读后感");

        // Set before onCreate's first initData call, which sends it as commentId.
        commentId = getIntent().getStringExtra("commentId");

        moreCommentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        moreCommentRecycleview.setHasFixedSize(true);
        datas = new ArrayList<>();
        // The adapter keeps this same list instance. The other paths therefore clear datas instead
        // of assigning a new list, which the adapter would not see.
        adapter = new AbsReAdapter<JavaBean>(moreCommentRecycleview, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder vh, JavaBean data, int position, boolean ivSelect) {
                CircleImageView item_comment_img_photo = (CircleImageView) vh.getView(R.id.item_comment_img_photo);
                TextView item_comment_tv_name = (TextView) vh.getView(R.id.item_comment_tv_name);
                TextView item_comment_tv_time = (TextView) vh.getView(R.id.item_comment_tv_time);
                TextView item_comment_tv_content = (TextView) vh.getView(R.id.item_comment_tv_content);

                // The stored photo path is appended to a fixed media base URL and loaded as a
                // circular image.
                GlidLoad.CircleImage(MoreCommentActivity.this, "http://media.example/" + data.getJavabean2(), item_comment_img_photo);
                item_comment_tv_name.setText(data.getJavabean3());
                item_comment_tv_time.setText(data.getJavabean4());
                item_comment_tv_content.setText(data.getJavabean5());
            }
        };
        moreCommentRecycleview.setAdapter(adapter);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A user without a stored id is sent to LoginActivity on any editor action, with
                // Where set to "bookDetails". The listener then returns false.
                if (!StringUtil.isNull(userId)) {
                    // 4 is EditorInfo.IME_ACTION_SEND. Other actions from a logged-in user fall
                    // through to return false, leaving default handling in place.
                    if (actionId == 4) {
                        String s = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(s)) {
                            http_send(s);
                        } else {
                            ToastUtils.showErrorToasty(MoreCommentActivity.this, "发送内容不能为空");
                        }
                        // Consumes the send action whether the text was sent or rejected as empty.
                        return true;
                    }
                } else {
                    Intent intent = new Intent(MoreCommentActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "bookDetails");
                    startActivity(intent);
                }
                return false;
            }
        });

        WisdomApplication.addLayoutListener(moreCommentRlTop, moreCommentRlBottom);

        moreCommentRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and notifies before reloading so old rows are not shown during the
                // request. finishRefresh(2000) closes the indicator after 2000 ms, regardless of
                // the response.
                datas.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData(page);
                refreshlayout.finishRefresh(2000);
            }
        });

        moreCommentRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the field and then requests that page; its rows are appended after the
                // existing ones.
                page++;
                initData(page);
                refreshlayout.finishLoadMore(2000);
            }
        });

        moreCommentLoadinglayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreCommentLoadinglayout.showLoading();
                datas.clear();
                // Resets the field to 1 inside the call. The cleared rows are redrawn when the
                // response callback calls notifyDataSetChanged.
                initData(page = 1);
            }
        });
    }

    /**
     * Posts the comment with type "2" against this screen's commentId, reading the user id fresh
     * from storage. On success it empties the field and reloads from page 1 so the list reflects
     * the server.
     */
    private void http_send(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("commentId", commentId);
        map.put("content", s);
        map.put("userInfo.id", DefaultShared.getStringValue(this, "id", ""));
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.showSuccessToasty(MoreCommentActivity.this, "发送成功");
                commentLayoutEdittext.setText("");

                datas.clear();
                adapter.notifyDataSetChanged();
                initData(page = 1);
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    @OnClick({R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_praise:
                break;
            case R.id.comment_layout_img_collection:
                break;
            case R.id.comment_layout_img_share:
                break;
        }
    }
}
