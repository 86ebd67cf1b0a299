/*
 * Shows a video detail screen. It loads the user's VIP flag, then this video's purchase status,
 * then builds the view, which fetches the video details (price, collection state, play address)
 * and after them the first page of comments. The fields isVip, paymentStatus and price are shared
 * state filled by these chained callbacks and read by updateBuyStatusUi and the play-click gate,
 * so the buy and VIP UI is only final once all responses have arrived. Click handlers drive
 * collecting, commenting, buying the video and buying VIP. A payment success or a return from the
 * member screen reruns the whole chain through initData.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.project.education.wisdom.utils.DensityUtil;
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

/**
 * Implements PayManager.PayCallback so that PayManager can report a completed purchase back
 * through onPaySuccess.
 */
public class AnimateLibraryDetailActivity extends AppCompatActivity implements PayManager.PayCallback {

    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;

    /**
     * Reused by each click case that starts another screen; it holds only the most recent intent.
     */
    private Intent intent;
    /**
     * Backing list for the comment adapter; it is rebuilt from the server on each comment load.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    /**
     * Passed under the extra "videoId". It keys the comments, purchase status, payment, collection
     * and view-record requests.
     */
    private String videoId = "";//视频ID
    private String videoType = "";//视频类型
    private String videoTitle = "";//视频标题
    private String videoContent = "";//视频内容
    private String userId = "";//用户ID
    private String id = "";   //详情JOSN中result返回的id
    /**
     * Passed under the extra "Id"; only the detail request uses it.
     */
    private String feedId = "";//从intent中获取的Id
    private String videoName = "";//详情JOSN中result返回的name
    private String collectionId = "";//详情JOSN中result返回的collectionId
    /**
     * Holds "1" when the video is not yet collected and "2" when it is. It stays empty until the
     * detail response arrives, and http_collection sends it as addType.
     */
    private String shoucang = "";   //加入收藏方法中的addType
    private String isVip = "";   //是否VIP
    /**
     * Price formatted with two decimals; the string "0.00" means free and unlocks playback.
     */
    private String price = "";   //视频价格
    private String paymentStatus = "";   //视频支付状态
    private String discount = "";   //视频折扣
    private String videoUrl = "";   //aliyun返回的视频地址
    /**
     * Formats prices with at least one integer digit and exactly two decimals, so "0" becomes
     * "0.00" and "9.9" becomes "9.90".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Player bound to the video view. The lifecycle methods forward to it, and the play-click gate
     * starts it.
     */
    private ManualPlayer userPlayer;
    private Activity activity;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // Builds the player on the bound view. The cast is needed because setPlayUri, startPlayer
        // and the lifecycle calls are made on ManualPlayer.
        userPlayer = (ManualPlayer) new VideoPlayerManager.Builder(2, videoDetailsVideoplayerview)
                .create();//创建播放器
        activity = this;
        // These extras are read once here. A missing extra yields null rather than the "" default,
        // and that null then ends up in the request URLs and parameters.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "ID ======" + videoType);
        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId", "ID ======" + feedId);
        // The bookrack button in the shared comment bar is hidden on this screen.
        commentLayoutImgBookRack.setVisibility(View.GONE);
        // Starts the request chain; all view setup waits until the user and purchase requests have
        // finished.
        initData();
    }

    private void initData() {
        initUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        // The logged-in user's id comes from shared preferences; an empty default still sends the
        // request.
        userId = DefaultShared.getStringValue(this, "id", "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // First link in the chain. Only isVip is taken from the result, and on success the
        // purchase status request follows.
        okHttpUtil.get("http://api-server.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.e("个人信息返回", "========" + msg);
                JSONObject data = new JSONObject(msg).getJSONObject("result");
                isVip = data.getString("isVip");
                initUserBuyRecordInfo();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                // On failure the screen is still built, but isVip stays "", so only a "0.00" price
                // or a paid status can unlock playback.
                initView();
            }
        });

    }

    /**
     * 获取用户购买信息
     */
    private void initUserBuyRecordInfo() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        // Second link. It asks whether this user has bought this video, with videoId as the record
        // id.
        okHttpUtil.get("http://api-server.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + videoId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                JSONObject data = new JSONObject(msg).getJSONObject("result");
                // The value "1" is treated as paid by both updateBuyStatusUi and the play gate.
                paymentStatus = data.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                // The view is built only after the purchase status is known, so the first UI
                // update sees it.
                initView();//放在了这里初始化控件
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "获取购买信息失败");
                // On failure the view is still built, with paymentStatus left as "".
                initView();
            }
        });
    }

    /**
     * 获取视频评论信息
     */
    private void initComment() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page is fetched. Older comments are reached through MoreCommentActivity.
        params.put("pageIndex", 1);
        params.put("pageSize", APPUrl.PAGESIZE); //分页大小
        params.put("commentId", videoId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(AnimateLibraryDetailActivity.this);
        okHttpUtil.post("http://api-server.example:8888/app/userCommentInfo/listUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.e("评论列表返回", "===========" + msg);
                // The comment count label uses the server's total, not the number of items in this
                // page.
                JSONObject data = new JSONObject(msg).getJSONObject("result");
                String total = data.getString("total");//评论总条数
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");
                // Cleared before refilling, so repeated loads (after resume or after sending)
                // replace the list instead of appending to it.
                datas.clear();
                JSONArray array = data.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json1 = array.getJSONObject(i);
                    JSONObject json2 = json1.getJSONObject("userInfo");
                    String nickName = json2.getString("nickName");//用户昵称
                    String userPhoto = json2.getString("photo");//用户头像
                    String createTime = json1.getString("createTime");//创建时间
                    String content = json1.getString("content");//评论内容
                    JavaBean javaBean = new JavaBean();
                    // JavaBean slots map as follows: 1 comment id, 2 photo path, 3 nickname, 4
                    // creation time, 5 content. showData reads slots 2 to 5.
                    javaBean.setJavabean1(json1.getString("commentId"));
                    javaBean.setJavabean2(userPhoto);
                    javaBean.setJavabean3(nickName);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                // Uses the adapter created in initView. The list it holds must stay the same
                // object as datas, which is cleared and refilled here.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        userPlayer.onResume();
        // The list is cleared so the comment reload below shows fresh data after returning, for
        // example from MoreCommentActivity.
        if (datas != null) {  //在这清空集合，添加需要选定状态后的评论列表数据
            datas.clear();
        }
        // The adapter is null until initView has run. On the first resume this is skipped, and the
        // comments come from the detail callback instead.
        if (adapter != null) {
            initComment();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // At this point price is still "", so the VIP badge is shown and the buy button follows
        // isVip and paymentStatus. The detail callback calls this again once the real price is
        // known.
        updateBuyStatusUi();//更新UI
        videoDetailsTvTitle.setText(videoTitle);
        // Started before the adapter below is built; its success callback later loads comments
        // into that adapter.
        initAnimateLibraryDetails();
        // A new list is assigned before the adapter is built, so the adapter and datas share the
        // same object.
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {
            @Override
            public void showData(ViewHolder holder, final JavaBean message, int position) {
                CircleImageView userPhoto = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView userName = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView commentTime = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView commentContent = (TextView) holder.getView(R.id.item_comment_tv_content);
                // Image loading is skipped once the activity is destroyed, since the response or
                // scroll may happen after the screen has closed.
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.CircleImage(AnimateLibraryDetailActivity.this, "http://media-storage.example/" + message.getJavabean2(), userPhoto);
                }
                userName.setText(message.getJavabean3());
                commentTime.setText(message.getJavabean4());
                commentContent.setText(message.getJavabean5());
            }

        };
        videoDetailsListview.setAdapter(adapter);
        // Links the top and bottom layouts through the application's layout listener, which is set
        // up once per build of the view.
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action is handled; returning true consumes it. Other actions
                // return false and fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    String reply = commentLayoutEdittext.getText().toString().trim();//评论
                    // Trimmed input, so a comment made only of spaces is rejected with a toast and
                    // never posted.
                    if (!TextUtils.isEmpty(reply)) {
                        http_send(reply);
                    } else {
                        ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Fetches the video by feedId and userId. The result sets the collection icon and state, the
     * price, the name, the play URI and the preview image. It also installs the play gate and then
     * loads comments.
     */
    private void initAnimateLibraryDetails() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        String path = "http://api-server.example:8888/app/consulateInfo/findComicInfo?id=" + feedId + "&userId=" + userId;
        okHttpUtil.get(path, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                Log.e("素质教育视频详情", "===========" + msg);
                JSONObject data = new JSONObject(msg).getJSONObject("result");
                collectionId = data.getString("collectionId");//提升详情JOSN中result返回的collectionId
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = data.getString("id");//提升详情JOSN中result返回的id
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = data.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                // Any value other than "0" or "1" leaves the icon and shoucang unchanged from the
                // previous load.
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                JSONObject videoInfo = data.getJSONObject("videoInfo");
                discount = videoInfo.getString("discount");
                videoName = videoInfo.getString("name");
                // Parsed through BigDecimal and formatted, so a server price of "0" becomes "0.00"
                // and matches the free checks.
                price = df.format(new BigDecimal(videoInfo.getString("price")));
                buyVideoTv.setText("¥" + price + "元购买此视频");
                // Reapplied now that price is known; for example, a "0.00" price hides both the
                // VIP badge and the buy button.
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(videoInfo.getString("name"));
                // optString is used here, so a missing videoUrl yields an empty path instead of
                // throwing, unlike the getString calls above.
                videoUrl = videoInfo.optString("videoUrl");
                userPlayer.setPlayUri("http://media-storage.example/" + videoUrl);//设置播放地址
                if (activity != null && !activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(AnimateLibraryDetailActivity.this, "http://media-storage.example/" + videoInfo.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
                }
                //设置播放点击事件
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For example, with isVip "0", paymentStatus "0" and price "12.50", the
                        // user gets the toast; with price "0.00" the video plays whatever the
                        // other two values are.
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {//是VIP、已购买或为0.00元，才可观看
                            vipLogoIv.setVisibility(View.GONE);
                            userPlayer.startPlayer();
                            // Records the view only when playback actually starts. The result is
                            // ignored because both callbacks are empty.
                            addUserRecordsInfo(videoId, "5");//添加用户观看记录
                        } else {//不是VIP或未购买
                            ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "您还未拥有此视频，请购买后观看");
                        }
                    }
                });
                // Comments are loaded only after a successful detail response; a detail failure
                // leaves the comment list empty.
                initComment();

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "加载失败，请稍后重试");
            }
        });

    }

    private void http_send(String reply) {
        Map<String, Object> params = new HashMap<>();
        // Comments are posted under videoId with type 5. initComment then reads them back with the
        // same commentId.
        params.put("type", 5);
        params.put("commentId", videoId); //评论ID
        params.put("content", reply);
        params.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(AnimateLibraryDetailActivity.this);
        okHttpUtil.post("http://api-server.example:8888/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "发送成功");
                // On success the input is cleared and the first page is reloaded, so the new
                // comment appears if it falls within that page.
                commentLayoutEdittext.setText("");
                datas.clear();
                initComment();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "发送失败");
            }
        });
    }

    @OnClick({R.id.comment_layout_img_praise, R.id.comment_layout_img_share, R.id.comment_layout_img_collection, R.id.video_title_left, R.id.video_details_tv_more, R.id.video_details_buyvideo_tv, R.id.video_details_buyvip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_layout_img_praise://更多观后感
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.comment_layout_img_share://分享

                break;
            case R.id.comment_layout_img_collection://收藏和取消收藏
                // The collection type is "1" only when the intent's videoType is "1"; any other or
                // missing value sends "2".
                if ("1".equals(videoType)) {
                    http_collection("1");
                } else {
                    http_collection("2");
                }
                break;
            case R.id.video_title_left://返回
                finish();
                break;
            case R.id.video_details_tv_more://更多观后感
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.video_details_buyvideo_tv://购买
                final PayTypeSheetDialog dialog = new PayTypeSheetDialog(this);
                // The first argument to payBuyVideo is "2" for WeChat and "1" for Alipay. Passing
                // this activity as callback routes success to onPaySuccess.
                final PayManager manager = new PayManager(this);
                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyVideo("2", price, discount, videoId, videoName, userId, "2", AnimateLibraryDetailActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyVideo("1", price, discount, videoId, videoName, userId, "2", AnimateLibraryDetailActivity.this);
                    }
                });
                break;
            case R.id.video_details_buyvip_tv://购买VIP
                // The member screen opens only when isVip is exactly "0". If the user request
                // failed, isVip is "" and the button is simply hidden.
                if (isVip.equals("0")) {
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    // Started for a result so that returning from the member screen refreshes the
                    // VIP state in onActivityResult.
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                } else {
                    buyVipTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 收藏和取消收藏
     */
    private void http_collection(String type) {
        // Until the detail response has set shoucang, a tap only retries the detail load and sends
        // nothing.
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
        params.put("classType", 5);
        params.put("collectionId", videoId);
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        // Sends both the video id and the collectionId from the details, together with addType,
        // which says whether to add or cancel.
        params.put("ids", collectionId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
                // The toast follows the state that was just sent. The detail reload below then
                // flips shoucang and the icon to match the server.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(AnimateLibraryDetailActivity.this, "取消收藏");
                }
                initAnimateLibraryDetails();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showErrorToasty(AnimateLibraryDetailActivity.this, "操作失败");
            }
        });
    }

    //添加用户观看记录
    private void addUserRecordsInfo(String recordId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("recordId", recordId);
        params.put("userInfo.id", userId);
        params.put("recordType", "2");//记录类型
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String msg) throws JSONException {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the player's onBackPressed returns true; otherwise the
        // press stays with the player.
        if (userPlayer.onBackPressed()) {
            finish();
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

    /**
     * 获取音频焦点
     */
    private int requestTheAudioFocus() {
        // Below API level 8 no request is made and 0 is returned.
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            // The listener is created once, lazily, and does nothing on focus changes. It must be
            // the same instance passed to releaseTheAudioFocus for abandonAudioFocus to match it.
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        // Request audio focus for playback
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 释放焦点
     *
     * @param l 监听接口
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener l) {
        // Skips the release when focus was never requested, because in that case the manager is
        // still null.
        if (mAudioManager != null && l != null) {
            mAudioManager.abandonAudioFocus(l);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reruns the whole chain whatever the resultCode, so VIP status, purchase status and
            // the UI are refreshed even if the user backed out.
            case REQUEST_BUY_VIP:
                initData();
                break;
        }
    }

    /**
     * 购买成功回调
     */
    @Override
    public void onPaySuccess() {
        //刷新用户信息
        initData();
    }

    /**
     * Request code that tells the member-screen result apart in onActivityResult.
     */
    private static final int REQUEST_BUY_VIP = 0x01;

    /**
     * 根据逻辑更新UI
     */
    private void updateBuyStatusUi() {
        //如果价格为0，隐藏Vip标志
        if (price.equals("0.00")) {
            vipLogoIv.setVisibility(View.GONE);
        } else {
            // The badge size comes from the screen width less 40 dp. For example, with a 1080 px
            // screen and dip2px returning 120, width is 960.
            int width = DensityUtil.getScreenWidthAndHeight(this)[0] - DensityUtil.dip2px(this, 40);
            width = (int) (1f * width);
            // Integer division happens before the conversion to float: 960 / 8 gives 120, and the
            // height is 0.4 × 120 = 48.
            float ivWidth = width / 8;
            float ivHeight = 0.4f * ivWidth;
            ViewGroup.LayoutParams layoutParams = vipLogoIv.getLayoutParams();
            layoutParams.height = (int) ivHeight;
            layoutParams.width = (int) ivWidth;
            vipLogoIv.setLayoutParams(layoutParams);
            vipLogoIv.setVisibility(View.VISIBLE);
        }
        //购买VIP按钮处理
        if (isVip.equals("1")) {
            //会员隐藏Vip按钮
            buyVipTv.setVisibility(View.GONE);
        } else {
            // Any isVip other than "1", including "" after a failed user request, shows the VIP
            // button.
            buyVipTv.setVisibility(View.VISIBLE);
        }

        //视频购买按钮
        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {//是VIP、已购买或为0.00元
            // These are the same three conditions as the play gate, so the buy button is hidden
            // exactly when playback is allowed.
            buyVideoTv.setVisibility(View.GONE);
        } else {//不是VIP、未购买
            buyVideoTv.setVisibility(View.VISIBLE);
        }
    }
}
