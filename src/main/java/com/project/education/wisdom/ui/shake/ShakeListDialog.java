/*
 * Shows a dialog anchored to the bottom of the screen that lists the comments on one video and
 * lets a logged-in user post a new one. The constructor that takes a JavaBean reads the video id
 * and type from it. init then builds the views, wires the list adapter, the send action and the
 * refresh callbacks, and requests the first page. initComment posts the page request and merges
 * the parsed rows into commentDatas, which the adapter renders. pageIndex and totalNumber, both
 * written by that path, decide whether load-more asks for another page, and posting a comment
 * resets pageIndex to 1 and reloads from the top.
 */
package com.project.education.wisdom.ui.shake;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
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

public class ShakeListDialog extends Dialog implements View.OnClickListener {

    ListView commentLv;
    EditText commentEt;
    ImageView closeIv;
    LinearLayout commentInputLl;
    LoadingLayout loadingLayout;
    RelativeLayout rootCommentRl;
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by commentAdapter, which is built over this list; the code only clears it and
     * appends to it before calling notifyDataSetChanged.
     */
    private List<JavaBean> commentDatas;
    private AbsAdapter<JavaBean> commentAdapter;
    private JavaBean rootBean;
    /**
     * Last page requested, starting at 1; load-more increments it and a successful post resets it
     * to 1.
     */
    private int pageIndex = 1;
    private String videoId = "";
    private String userId = "";
    private String videoType = "";
    /**
     * Total comment count from the latest list response, used by load-more to find the last page.
     * While it is 0, (0 + 14) / 15 = 0, so load-more finds no further page.
     */
    private int totalNumber;

    /**
     * Leaves rootBean null, so videoId and videoType stay empty and the list request goes out with
     * an empty commentId.
     */
    public ShakeListDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
    public ShakeListDialog(Context conext, JavaBean bean) {
        super(conext, R.style.ShakeDialog);
        // rootBean has to be set before init runs, because init reads it to fill videoId and
        // videoType.
        this.rootBean = bean;
        init(conext);
    }


    private void init(Context context) {
        // An empty id means no user is logged in; the send action checks this value.
        userId = DefaultShared.getStringValue(getContext(), "id", "");
        if (rootBean != null) {
            videoId = rootBean.getJavabean1();
            videoType = rootBean.getJavabean9();
        }
        View view = View.inflate(context, R.layout.dialog_comment, null);
        setContentView(view);
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLL);
        rootCommentRl = (RelativeLayout) findViewById(R.id.commentRl);
        commentInputLl = (LinearLayout) findViewById(R.id.commentInputLl);
        commentEt = (EditText) findViewById(R.id.commentEt);
        commentLv = (ListView) findViewById(R.id.commentLv);
        closeIv = (ImageView) findViewById(R.id.closeIv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        closeIv.setOnClickListener(this);
        commentDatas = new ArrayList<>();
        // Each row binds the avatar, name, time and content from javabean2 to javabean5, as filled
        // in during initComment's parsing. The avatar path is appended to the media host to form
        // the full image address.
        commentAdapter = new AbsAdapter<JavaBean>(getContext(), commentDatas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, JavaBean bean, int position) {
                CircleImageView itemCommentImgPhoto = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView itemCommentTvName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView itemCommentTvTime = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView itemCommentTvContent = (TextView) holder.getView(R.id.item_comment_tv_content);

                String url = "http://media.edu-server.example/" + bean.getJavabean2();
                GlidLoad.CircleImage(ShakeListDialog.this.getContext(), url, itemCommentImgPhoto);
                itemCommentTvName.setText(bean.getJavabean3());
                itemCommentTvTime.setText(bean.getJavabean4());
                itemCommentTvContent.setText(bean.getJavabean5());
            }
        };
        commentLv.setAdapter(commentAdapter);

        commentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // When no user id is stored, any editor action opens the login screen and returns
                // false, so the event is not treated as handled.
                if (!StringUtil.isNull(userId)) {
                    // Only the send action is consumed; other actions fall through to return false
                    // and keep their default handling.
                    if (i == EditorInfo.IME_ACTION_SEND) {
                        String editComment = commentEt.getText().toString().trim();
                        // The text is trimmed first, so input made only of spaces counts as empty
                        // and shows an error toast instead of being posted.
                        if (!TextUtils.isEmpty(editComment)) {
                            http_send(editComment);
                        } else {
                            ToastUtils.showErrorToasty(getContext(), "发送内容不能为空");
                        }
                        return true;
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshInfo();
                // finishRefresh(2000) closes the pull-down indicator after a 2000 ms delay.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshInfo();
                // Worked example: with totalNumber 31 the last page is (31 + 14) / 15 = 3. From
                // pageIndex 2, page 3 is requested; from pageIndex 3, page 4 exceeds 3 and nothing
                // is loaded.
                int page = pageIndex + 1;
                // load the next page only while it exists (15 comments per page)
                if (page <= (totalNumber + 14) / 15) {
                    pageIndex += 1;
                    initComment(pageIndex);
                }
                // The load-more indicator is closed after 2000 ms whether or not a page was
                // requested.
                refreshLayout.finishLoadMore(2000);
            }
        });
        initData();
    }

    private void initData(){
        initComment(pageIndex);
    }

    private void initComment(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        // pageIndex here is the parameter, which both callers pass from the field.
        map.put("pageIndex", pageIndex);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", videoId);
        OkHttpUtil util = new OkHttpUtil(getContext());
        util.post("http://api.edu-server.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回", "===========" + response);
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("result");
                totalNumber = result.getInt("total");
                JSONArray jsonArray = result.getJSONArray("list");
                // Rows are parsed into a separate list first, so a JSONException part way through
                // leaves commentDatas as it was.
                List<JavaBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectJ = jsonArray.getJSONObject(i);
                    JSONObject user = objectJ.getJSONObject("userInfo");
                    String nickNmae = user.getString("nickName");
                    String photo = user.getString("photo");

                    String createTime = objectJ.getString("createTime");
                    String content = objectJ.getString("content");

                    JavaBean bean = new JavaBean();
                    // Field mapping read by showData: javabean1 comment id, 2 avatar path, 3
                    // nickname, 4 creation time, 5 content.
                    bean.setJavabean1(objectJ.getString("commentId"));
                    bean.setJavabean2(photo);
                    bean.setJavabean3(nickNmae);
                    bean.setJavabean4(createTime);
                    bean.setJavabean5(content);
                    list.add(bean);
                }
                // The first page replaces the current rows; later pages are appended after them.
                if(pageIndex == 1)
                commentDatas.clear();
                commentDatas.addAll(list);
                commentAdapter.notifyDataSetChanged();
                // The empty state is judged on the whole list, so an empty later page keeps the
                // existing rows visible.
                if(commentDatas.size() == 0){
                    loadingLayout.showEmpty();
                }else{
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request shows the error view only if nothing is listed yet; otherwise
                // the rows already shown stay.
                if(commentDatas.size() == 0){
                    loadingLayout.showError();
                }
            }
        });
    }

    private void refreshInfo(){

    }

    private void http_send(String editComment) {
        Map<String, Object> map = new HashMap<>();
        // commentId carries the video id, the same key the list request filters on, so the posted
        // comment is tied to this video.
        map.put("type", videoType);
        map.put("commentId", videoId);
        map.put("content", editComment);
        map.put("userInfo.id", userId);
        OkHttpUtil util = new OkHttpUtil(getContext());
        util.post("http://api.edu-server.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                ToastUtils.showSuccessToasty(getContext(), "发送成功");
                commentEt.setText("");
                // Resetting to page 1 makes initComment clear commentDatas and rebuild it from the
                // first page after a successful post.
                pageIndex = 1;
                initComment(pageIndex);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(getContext(), "发送失败");
            }
        });
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show(). They place the dialog at the bottom of
        // the screen, at full width and with the height of its content.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        View decorView = window.getDecorView();
        // Clearing the decor view padding removes the window's default inset, so the content can
        // reach both screen edges.
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Only closeIv registers this listener, so the close button is the one id handled here.
        switch (view.getId()){
            case R.id.closeIv:
                dismiss();
                break;
        }
    }
}
