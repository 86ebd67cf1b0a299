/*
 * A detail screen for one paid video. It takes a video ID, a type and a feed ID from the launching
 * Intent, then loads the user's VIP flag, their purchase record and the video details over
 * separate async requests. All three responses write shared fields (isVip, paymentStatus, price),
 * and each ends by calling updateBuyStatusUi, so the buy buttons and the play gate show whatever
 * has arrived so far. Comments are listed and posted against videoId, while details are fetched by
 * feedId. Favourite toggling, video purchase and VIP purchase each lead back to reloading that
 * state.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ARLibraryDetailActivity extends AppCompatActivity implements PayManager.PayCallback {
    /**
     * Request code for MemberActivity. onActivityResult matches it to reload user, purchase and
     * view state.
     */
    private static final int REQUEST_BUY_VIP = 1;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    private Intent intent;
    private String videoId = "";//直接从视频列表点进来的过的videoId为视频的ID
    private String videoType = "";
    private String videoTitle = "";
    private String videoContent = "";
    private String userId = "";
    private String id = "";
    private String feedId = "";//从素质教育列表点进来的过的ID需要传根据这个ID请求网络上去视频的ID
    private String videoName = "";
    private String collectionId = "";
    /**
     * addType sent by http_collection: "1" when the video is not yet favourited, "2" when it is.
     * Empty means details have not loaded.
     */
    private String shoucang = "";
    /**
     * "1" marks a VIP. It stays "" until initUserInfo's response arrives, and every comparison is
     * written as isVip.equals(...), so it must never be null.
     */
    private String isVip = "";
    /**
     * Price formatted by df to two decimals, e.g. "0" becomes "0.00" and "12.5" becomes "12.50".
     * The exact string "0.00" is what marks a free video in the buy and play checks.
     */
    private String price = "";
    /**
     * "1" means the user has bought this video. It starts as "" so the video is treated as
     * unbought until the record loads.
     */
    private String paymentStatus = "";
    private String discount = "";
    private String videoUrl="";
    private Activity activity;
    private ManualPlayer userPlayer;

    private AudioManager mAudioManager;
    private BottomSheetDialog mBottomSheetDialog;
    private AbsAdapter<JavaBean> adapter;
    private List<JavaBean> datas;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Pattern "#0.00" keeps at least one integer digit and always two decimals, so prices compare
     * as fixed strings.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        activity=this;
        // videoId keys the purchase-record lookup, the comment list, comment posting, the
        // favourite request and payment.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "ID ======" + videoType);
        // The extra key is "Id", not "feedId". This value is used only as the id query of the
        // details request.
        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId", "ID ======" + feedId);
        // Order matters: initUserInfo sets userId from shared preferences before
        // initUserBuyRecordInfo builds its URL with it.
        initUserInfo();
        initUserBuyRecordInfo();
        initView();
    }

    private void initUserInfo(){
        userId = DefaultShared.getStringValue(this, "id", "");
        // The response's result.isVip replaces the field. Errors are ignored, so isVip keeps its
        // previous value.
        new OkHttpUtil(this).get("http://api.example:8888/app/user/refreshUserInfo" + "?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("个人信息返回", "========" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                isVip = result.getString("isVip");
                updateBuyStatusUi();
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initUserBuyRecordInfo(){
        // Queries by user and videoId. result.paymentStatus then feeds the same shared button
        // logic as the VIP flag.
        new OkHttpUtil(this).get("http://api.example:8888/app/order/findUserBuyRecordsInfo" + "?userInfo.id=" + userId+"&buyRecordsId="+videoId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                paymentStatus = result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                updateBuyStatusUi();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Loads only page 1 with APPUrl.PAGESIZE items. Rows are appended to datas, so callers must
     * clear datas first or rows repeat.
     */
    private void initComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", APPUrl.PAGESIZE);
        params.put("commentId", videoId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/listUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回", "===========" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                String total = result.getString("total");
                // The header shows the server's total, which can exceed the number of rows loaded
                // on this single page.
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");
                JSONArray list = result.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    JSONObject userInfo = item.getJSONObject("userInfo");
                    String nickName = userInfo.getString("nickName");
                    String photo = userInfo.getString("photo");
                    String createTime = item.getString("createTime");
                    String content = item.getString("content");
                    // Bean slots: 1 comment ID, 2 photo path, 3 nickname, 4 time, 5 content. The
                    // adapter reads 2 to 5 in the same order.
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(item.getString("commentId"));
                    bean.setJavabean2(photo);
                    bean.setJavabean3(nickName);
                    bean.setJavabean4(createTime);
                    bean.setJavabean5(content);
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate's initView has built userPlayer and datas. Both must be non-null
        // here.
        userPlayer.onResume();
        // Clearing before initComment keeps the list from doubling each time the screen resumes,
        // for instance after returning from MoreCommentActivity.
        datas.clear();
        initComment();
    }

    private void initView() {
        // Runs first with whatever the fields hold now. On a fresh start, isVip "" shows the VIP
        // button and price "" shows the buy button, until responses refine them.
        updateBuyStatusUi();
        videoDetailsTvTitle.setText(videoTitle);
        userId = DefaultShared.getStringValue(this, "id", "");
        // initView also runs after payment and VIP purchase. The old player is destroyed before a
        // new one is built on the same view.
        if (userPlayer != null)
            userPlayer.onDestroy();
        userPlayer = (ManualPlayer)new VideoPlayerManager.Builder(2, this.videoDetailsVideoplayerview).create();
        // Started after userPlayer exists, because its success callback sets the play URI and
        // click listener on that player.
        initAnimateLibraryDetails();
        // A new list and adapter each time initView runs. onResume and http_send then clear and
        // refill this newest list.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(ARLibraryDetailActivity.this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder helper, JavaBean bean, int position) {
                CircleImageView img_photo = (CircleImageView) helper.getView(R.id.item_comment_img_photo);
                TextView tv_name = (TextView) helper.getView(R.id.item_comment_tv_name);
                TextView tv_time = (TextView) helper.getView(R.id.item_comment_tv_time);
                TextView tv_content = (TextView) helper.getView(R.id.item_comment_tv_content);
                // The network callback can arrive after the activity closes. Skipping the image
                // load on a destroyed activity avoids loading into a dead context.
                if(activity!=null&&!activity.isDestroyed()){
                    GlidLoad.CircleImage(ARLibraryDetailActivity.this, "http://media.example/"+bean.getJavabean2(), img_photo);
                }
                tv_name.setText(bean.getJavabean3());
                tv_time.setText(bean.getJavabean4());
                tv_content.setText(bean.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard send action is handled, and it is consumed even when the text
                // is empty. Other actions return false and keep default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String s = commentLayoutEdittext.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        http_send(s);
                    } else {
                        ToastUtils.showErrorToasty(ARLibraryDetailActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initAnimateLibraryDetails() {
        // Fetched by feedId and userId. The result supplies the favourite state, the IDs for
        // http_collection, the price and discount for payment, and the media paths.
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/findComicInfo"+ "?id=" +feedId+"&userId="+userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(ARLibraryDetailActivity.this, "加载失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) throws JSONException {

                Log.e("素质教育视频详情", "===========" + response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                // Maps server state to the next action: not favourited ("0") means addType "1",
                // favourited ("1") means addType "2". Any other value leaves shoucang unchanged.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang="1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang="2";
                }
                JSONObject videoInfo = result.getJSONObject("videoInfo");
                discount = videoInfo.getString("discount");
                videoName = videoInfo.getString("name");
                // BigDecimal parses the price text exactly before formatting, e.g. "9.9" becomes
                // "9.90". A non-numeric price throws NumberFormatException here.
                price = df.format(new BigDecimal(videoInfo.getString("price")));
                buyVideoTv.setText("¥"+ price + "元购买此视频");
                // Price is now known, so the buy button can hide for free videos even if VIP and
                // purchase data are still pending.
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(videoInfo.getString("name"));
                // optString gives "" when videoUrl is absent, so the URI becomes just the media
                // prefix rather than throwing.
                videoUrl = videoInfo.optString("videoUrl");
                userPlayer.setPlayUri("http://media.example/"+videoUrl);
                if(activity!=null&&!activity.isDestroyed()){
                    GlidLoad.SetImagView_long(ARLibraryDetailActivity.this,"http://media.example/"+videoInfo.getString("photo"),videoDetailsVideoplayerview.getPreviewImage());
                }
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same three-part test as updateBuyStatusUi. Playback is blocked only for
                        // a non-VIP, unbought, non-free video. Each flag is read at click time, so
                        // later responses take effect without rebinding.
                        if(!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                            ToastUtils.showErrorToasty(ARLibraryDetailActivity.this,"您还未拥有此视频，请购买后观看");
                        }else {
                            userPlayer.startPlayer();
                        }
                    }
                });

            }

            @Override
            public void onStart() {
            }
        });
    }

    private void http_send(String s) {
        Map<String, Object> params = new HashMap<>();
        // Posts under type 5 with commentId set to videoId, the same key initComment lists by.
        params.put("type", 5);
        params.put("commentId", videoId);
        params.put("content", s);
        params.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // On success the input is emptied and the list reloaded from page 1. Errors give
                // no feedback and keep the typed text.
                ToastUtils.show(ARLibraryDetailActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @OnClick({R.id.video_details_tv_more, R.id.comment_layout_img_praise, R.id.video_title_left,R.id.video_details_buyvideo_tv,R.id.video_details_buyvip_tv,R.id.comment_layout_img_collection,R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_title_left:
                finish();
                break;
            // Both this and the praise icon open the full comment list for videoId.
            case R.id.video_details_tv_more://更多评论
                intent = new Intent(ARLibraryDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_praise:
                intent = new Intent(ARLibraryDetailActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_collection://视频/直播收藏
                // videoType "1" sends type "1". Any other value, including null from a missing
                // extra, sends "2". "1".equals(...) is safe with null.
                if ("1".equals(videoType)){
                    http_collection("1");
                }else {
                    http_collection("2");
                }
                break;
            case R.id.comment_layout_img_share:
                break;
            case R.id.video_details_buyvideo_tv:
                // The dialog's choice decides the first argument: "2" from the WeChat option, "1"
                // from Alipay. Success comes back through onPaySuccess on this activity.
                PayTypeSheetDialog payTypeSheetDialog = new PayTypeSheetDialog(this);
                PayManager payManager = new PayManager(this);
                payTypeSheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        payManager.payBuyVideo("2",price, discount,videoId, videoName, userId, "2", ARLibraryDetailActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        payManager.payBuyVideo("1", price, discount,videoId, videoName, userId, "2", ARLibraryDetailActivity.this);
                    }
                });
                break;
            case R.id.video_details_buyvip_tv:
                // Only isVip "0" opens the VIP screen. Any other value, including "" before user
                // info loads, hides the button instead.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void http_collection(String type) {
        // shoucang is empty until the details response sets it. A tap before then only reloads
        // details and sends nothing, so the user must tap again.
        if (TextUtils.isEmpty(shoucang)) {
            initAnimateLibraryDetails();
            return;
        }
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("classType",5);
        // collectionId carries the video ID, while ids carries the collection record ID from the
        // details response.
        params.put("collectionId",videoId);
        params.put("userInfo.id", userId);
        params.put("addType",shoucang);
        params.put("ids",collectionId);
        new OkHttpUtil(ARLibraryDetailActivity.this).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // shoucang still holds the value sent, so "1" gives the add message and "2" the
                // removal message.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(ARLibraryDetailActivity.this, "收藏成功");
                } else
                {
                    ToastUtils.showSuccessToasty(ARLibraryDetailActivity.this, "取消收藏");
                }
                // Only when videoType is "5" are details reloaded, which refreshes shoucang and
                // the icon for the next toggle. Otherwise both keep their pre-toggle values.
                if ("5".equals(videoType)){
                    initAnimateLibraryDetails();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }



    /**
     * Posts a record of recordType "2" for the given ID and payment method. Every response path is
     * empty, so nothing on screen changes.
     */
    private void addUserRecordsInfo(String buyRecordsId, String paymentMethod) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", paymentMethod);
        params.put("recordId", buyRecordsId);
        params.put("userInfo.id", userId);
        params.put("recordType", "2");
        new OkHttpUtil(this).post("http://api.example:8888/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player decides first. The activity finishes only when the player returns true,
        // otherwise the press stays with the player.
        if (this.userPlayer.onBackPressed()) {
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        userPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPlayer.onDestroy();
    }

    private int requestTheAudioFocus() {
        // Below API 8 no request is made and 0 is returned as the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return 0;
        }
        // The manager and a listener that ignores focus changes are created once and reused, so
        // releaseTheAudioFocus can abandon the same listener.
        if (mAudioManager == null)
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        // Asks for transient focus on the music stream and returns AudioManager's grant or fail
        // code unchanged.
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        // Does nothing until requestTheAudioFocus has created the manager, or when the listener is
        // null.
        if (mAudioManager != null && listener != null) {
            mAudioManager.abandonAudioFocus(listener);
        } else {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from MemberActivity by any route reloads VIP,
        // purchase and view state.
        if (requestCode == REQUEST_BUY_VIP) {
            initUserInfo();
            initUserBuyRecordInfo();
            initView();
        }
    }

    @Override
    public void onPaySuccess() {
        // Refetches VIP and purchase status, then rebuilds the view, player and details so the buy
        // buttons and play gate reflect the new purchase.
        initUserInfo();
        initUserBuyRecordInfo();
        initView();
    }

    private void updateBuyStatusUi(){
        // The VIP button shows for any value other than "1", including "" while user info is
        // pending.
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }

        // Example: isVip "0", paymentStatus "0", price "12.50" shows the buy button. Setting any
        // one of them to "1", "1" or "0.00" hides it.
        if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
            buyVideoTv.setVisibility(View.VISIBLE);
        } else {
            buyVideoTv.setVisibility(View.GONE);
        }
    }
}
