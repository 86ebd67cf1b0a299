/*
 * Shows one news item in a WebView by the id from the Intent, and lets a user with a stored id
 * comment, open the comment list, or toggle collection. initView reads id and userId, sets up the
 * WebView and loading dialog, and registers the editor listener. initData then fetches the item's
 * collection state: collectionId, and shoucang, the addType that http_collection sends next. After
 * a successful toggle initData runs again, so shoucang and the icon follow the server. Actions by
 * a user without a stored id open LoginActivity with this Intent's extras plus Where set to
 * "newsDetails".
 */
package com.project.education.wisdom.ui.politics;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.LoadingUtils;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情
 */
public class NewsDetailsActivity extends BaseActivity {

    @BindView(R.id.news_details_webview)
    WebView newsDetailsWebview;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;

    private TextView tv_title;
    private String id = "";
    private String userId = "";
    private String title = "";
    /**
     * Set from the detail response and sent as "ids" when toggling collection.
     */
    private String collectionId = "";
    /**
     * addType for the next toggle: "1" when not collected, "2" when collected. It stays empty
     * until a detail response carries isCollection "0" or "1".
     */
    private String shoucang = "";
    /**
     * Created in initView and dismissed on each finished page load of the WebView.
     */
    private Dialog dialog = null; //加载框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        // Only the bookrack button is hidden; the praise, collection and share images stay in use.
        commentLayoutImgBookRack.setVisibility(View.GONE);
        // initView runs first because initData builds its URL from the id and userId set there.
        initView();
        initData();
    }

    private void initData() {
        // id and userId are concatenated into the query as they are. userId is empty when no login
        // is stored.
        new OkHttpUtil(this).get("http://api.example:8888/app/information/findInformationInfoDetail?id=" + id + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                Log.e("资讯详情", "===========" + result);
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                // getString throws JSONException if collectionId or isCollection is missing,
                // leaving shoucang and the icon unchanged.
                collectionId = jsonObject.getString("collectionId");
                String isCollection = jsonObject.getString("isCollection");
                Log.e("资讯是否收藏", "===========" + isCollection);
                // For example, isCollection "0" shows the unselected icon and sets shoucang to
                // "1", while "1" shows the selected icon and sets "2".
                if ("0".equals(isCollection)) {//未收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {//已收藏
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    private void initView() {
        // getStringExtra returns null if the extra is absent. The null would then appear as text
        // in every URL built from id.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        tv_title = (TextView) findViewById(R.id.title_context);
        tv_title.setText("");

        //加载框
        this.dialog = LoadingUtils.createLoadingDialog(this, "正在加载...");

        userId = DefaultShared.getStringValue(this, "id", "");

        // The praise image shows a message icon here; its click opens MoreCommentActivity for this
        // item.
        commentLayoutImgPraise.setImageResource(R.mipmap.msg);

        newsDetailsWebview.getSettings().setUseWideViewPort(true);
        newsDetailsWebview.getSettings().setLoadWithOverviewMode(true);
        newsDetailsWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        newsDetailsWebview.getSettings().setJavaScriptEnabled(true);
        // With JavaScript enabled, page scripts see this activity under the name "Android".
        newsDetailsWebview.addJavascriptInterface(NewsDetailsActivity.this, "Android"); // 设置可调用JS方法的安卓对象
        newsDetailsWebview.setWebViewClient(new WebViewClient());
        newsDetailsWebview.loadUrl("http://api.example:8888/app/information/findInformationInfo?id=" + id);
        Log.e("H5地址", "==============" + "http://api.example:8888/app/information/findInformationInfo?id=" + id);
        // Replaces the plain client set above. Setting it after loadUrl still applies, because
        // page callbacks run later on the UI thread.
        newsDetailsWebview.setWebViewClient(new WebViewClient() {
            // 在开始加载网页时会回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 加载完成时会回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished load in this WebView, not only the first.
                dialog.dismiss();
            }
        });

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!StringUtil.isNull(userId)) {
                    // 4 is EditorInfo.IME_ACTION_SEND. Other actions return false.
                    if (actionId == 4) {
                        String s = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(s)){
                            http_send(s);
                        }else {
                            ToastUtils.show(NewsDetailsActivity.this,"发送内容不能为空");
                        }
                        return true;
                    }
                }else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    // Copies this screen's extras, including id, into the login Intent before
                    // Where is added.
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "newsDetails");
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    private void http_send(String s) {
        Map<String, Object> map = new HashMap<>();
        // Type "1" with the news id as commentId; MoreCommentActivity sends type "2". Success only
        // toasts and empties the field; no list is reloaded here.
        map.put("type", "1");
        map.put("commentId", id);
        map.put("content", s);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                ToastUtils.show(NewsDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    // 销毁WebView
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's child views are removed before destroy is called on it.
        newsDetailsWebview.removeAllViews();
        newsDetailsWebview.destroy();
    }

    @OnClick({R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_collection:
                // Toggling collection requires a stored user id; otherwise the login screen opens
                // with this screen's extras.
                if (!StringUtil.isNull(userId)) {
                    http_collection();
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "newsDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_praise:
                if (!StringUtil.isNull(userId)) {
                    Intent intent = new Intent(NewsDetailsActivity.this, MoreCommentActivity.class);
                    // Opens the comment list with this news id as its commentId.
                    intent.putExtra("commentId", id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "newsDetails");
                    startActivity(intent);
                }
                break;
            case R.id.comment_layout_img_share:
                break;
        }
    }

    private void http_collection() {
        // With no state yet, it re-requests the detail and returns without toggling, so the user
        // has to tap again once shoucang is set.
        if (TextUtils.isEmpty(shoucang)) {
            initData();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("classType", "1");
        map.put("collectionId", id);
        // "1" asks to add and "2" to remove, matching the toast chosen in onSuccess.
        map.put("addType", shoucang);
        map.put("ids", collectionId);//收藏id
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // shoucang still holds the value just sent, because initData has not run yet. "1"
                // shows the success toast; anything else shows the cancel toast.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(NewsDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showErrorToasty(NewsDetailsActivity.this, "取消收藏");
                }
                // Re-fetches the detail so collectionId, shoucang and the icon reflect the new
                // state.
                initData();
            }

            @Override
            public void onError(String result) {

            }
        });
    }
}
