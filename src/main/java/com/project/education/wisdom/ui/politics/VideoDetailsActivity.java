/*
 * Shows one video with its title, thumbnail, player, comment list, collect toggle and buy buttons,
 * and gates paid videos behind a 15-second preview. Each resume runs a chain of requests: for a
 * signed-in user, initUserInfo fills isVip and then initUserBuyRecordInfo fills paymentStatus, and
 * both end in initView; otherwise initView runs at once. initView picks one detail loader by the
 * whereComeFrom extra, and that loader fills price, collect state, the player URI and the
 * thumbnail, then loads comments. The shared String fields isVip, paymentStatus and price feed
 * needToPay, which sets which buy buttons show and whether updateProgress stops playback and opens
 * the purchase screen. Returns from the member or purchase screens, and PayManager success, run
 * the chain again, and onDestroy reports the viewing time.
 */
package com.project.education.wisdom.ui.politics;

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

import com.google.android.exoplayer2.ui.AnimUtils;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.ActivityUtils;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DensityUtil;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayManager.PayCallback so a finished payment can reload the page through
 * onPaySuccess. Implements AnimUtils.UpdateProgressListener so the player reports each playback
 * position to updateProgress, where the preview limit is enforced.
 */
public class VideoDetailsActivity extends AppCompatActivity implements PayManager.PayCallback, AnimUtils.UpdateProgressListener {

    /**
     * Switched by the detail loaders: showContent after a parsed response, showError when the
     * request fails.
     */
    @BindView(R.id.video_details_loading)
    LoadingLayout loadingLayout;
    /**
     * Player view; its preview image receives the thumbnail that each detail loader fetches.
     */
    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    /**
     * Shows the total comment count from the first page of the comment list.
     */
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    /**
     * Passed with the bottom bar to WisdomApplication.addLayoutListener in initView.
     */
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    /**
     * Comment input; its IME send action posts the comment through http_send.
     */
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    /**
     * Buy-video button. initView loaders set its label, and updateBuyStatusUi shows it only while
     * needToPay is true; a tap starts playback.
     */
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    /**
     * Hidden by updateBuyStatusUi for VIP users; a tap opens MemberActivity for REQUEST_BUY_VIP.
     */
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;
    /**
     * Hidden in onCreate and kept hidden; it has no case in onViewClicked.
     */
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    /**
     * Its image reflects the server's isCollection flag; a tap adds or removes the collect through
     * http_collection.
     */
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    /**
     * Sized and shown by updateBuyStatusUi when the price is not "0.00", and hidden again once
     * playback is started.
     */
    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;

    /**
     * Comment rows for the list. initView swaps in a fresh list, and initComment clears and
     * refills whichever list the field holds at that moment.
     */
    private List<JavaBean> datas = new ArrayList<>();
    /**
     * Null until the first initView; onRestart uses that null to tell whether the page has been
     * built yet.
     */
    private AbsAdapter<JavaBean> adapter;
    /**
     * Created in onCreate, so the lifecycle methods call it without a null check; the detail
     * loaders set its URI and play-click listener.
     */
    private ManualPlayer userPlayer;
    /**
     * Reused by onViewClicked for each screen it opens.
     */
    private Intent intent;
    /**
     * Identifier from the "videoId" extra. The PAINT loader overwrites it with the server's id, so
     * comments, collects, records, payment and the time report all use the value after loading.
     */
    private String videoId = "";
    /**
     * From the "videoType" extra; sent as the comment type and as classType in collect requests,
     * and "1" chooses collect type "1" (any other value chooses "2").
     */
    private String videoType = "";
    private String videoTitle = "";
    /**
     * Signed-in user id from shared preferences key "id"; empty means signed out. initView reads
     * it again so a login done in another screen applies on the next resume.
     */
    private String userId = "";
    /**
     * Filled from the "id" field of the detail responses; the loaders log it before their request
     * is sent.
     */
    private String id = "";
    /**
     * From the "Id" extra (capital I); sent to the HOME, BOUTIQUE and ANIMATELIBRARY endpoints and
     * passed on to the purchase screen.
     */
    private String feedId = "";
    private String videoName = "";
    /**
     * Collect record id from the detail response, sent back as "ids" when toggling.
     */
    private String collectionId = "";
    private Activity activity;
    /**
     * Collect action to send next: "1" while the item is not collected, "2" while it is. It keeps
     * its old value when isCollection is neither "0" nor "1", except in the PAINT loader, which
     * treats any value other than "1" as not collected.
     */
    private String shoucang = "";
    /**
     * "1" marks a VIP. Filled only by initUserInfo, so it stays empty for signed-out users or
     * after that request fails, and empty counts as not VIP.
     */
    private String isVip = "";
    /**
     * Price formatted by df. "0.00" means free; before a detail response arrives it is empty, and
     * needToPay treats that as not free.
     */
    private String price = "";
    /**
     * "1" means this user already bought the video; filled by initUserBuyRecordInfo.
     */
    private String paymentStatus = "";
    /**
     * Passed unchanged to the purchase screen.
     */
    private String discount = "";
    /**
     * Both request codes lead onActivityResult to reload user, purchase and detail data.
     */
    private static final int REQUEST_BUY_VIP = 1;
    private static final int REQUEST_NEED_TO_PAY = 2;
    /**
     * Kept alongside the player it built in onCreate.
     */
    private VideoPlayerManager.Builder mPlayerBuilder;
    /**
     * Both audio fields are created lazily by requestTheAudioFocus; they stay null until playback
     * is first started, so the release calls do nothing before then.
     */
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private String videoUrl = "";
    /**
     * Two fixed decimals, so "12.5" becomes "12.50" and "0" becomes "0.00"; every free check
     * compares against that exact "0.00" text.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private String mBookNumber = "";
    /**
     * Source screen key that selects the detail endpoint in initView and again after a collect
     * toggle. It must be present, because switching on a null String throws NullPointerException.
     */
    private String whereComeFrom = "";
    /**
     * Set only by the information loader; for that source it replaces videoId as the collect
     * target.
     */
    private String informationId = "";
    private String mVideoNumber = "";
    /**
     * Both times are read through TimeUtil: start in onCreate and end in onDestroy, giving the
     * viewing time sent to the server.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set only by the HOME and ANIMATELIBRARY loaders; otherwise an empty string goes to the time
     * report.
     */
    private String columnId = "";
    private String firstPhoto = "";
    /**
     * User points from initUserInfo, passed to the purchase screen.
     */
    private String integral = "";

    /**
     * Only wiring and intent extras happen here; no network request starts until onResume, which
     * always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        mPlayerBuilder = new VideoPlayerManager.Builder(2, videoDetailsVideoplayerview);
        // Registers this activity as the progress listener, which is how updateProgress receives
        // positions. The player has no URI yet; the detail loaders set it.
        userPlayer = (ManualPlayer) mPlayerBuilder.addUpdateProgressListener(this).create();
        activity = this;
        // The extras read below decide what is loaded: videoId, videoType, feedId ("Id"),
        // whereComeFrom and bookNumber, the last used only for the PAINT source.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId", "ID ======" + videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType", "videoType ======" + videoType);
        feedId = getIntent().getStringExtra("Id");
        Log.e("从intent中获取的feedId", "ID ======" + feedId);
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");
        mBookNumber = getIntent().getStringExtra("bookNumber");
        commentLayoutImgBookRack.setVisibility(View.GONE);
        // Empty here means a signed-out user, and onResume then skips the user-info requests.
        userId = DefaultShared.getStringValue(this, "id", "");
        Log.e("videodetials userId", "===========" + userId);
        //获取系统时间
        startTime = TimeUtil.getStrDate(VideoDetailsActivity.class);
    }

    /**
     * Entry point of the signed-in reload chain, used by onResume, onRestart, onActivityResult and
     * onPaySuccess.
     */
    private void initData() {
        initUserInfo();
    }

    /**
     * Reads isVip and integral for the user. On success it continues to the purchase lookup; on
     * error it goes straight to initView, so the page still loads with whatever isVip held before.
     */
    private void initUserInfo() {
        new OkHttpUtil(this).get("http://api.example:8888/app/user/refreshUserInfo?id=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("个人信息返回", "========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                isVip = result.getString("isVip");
                integral = result.getString("integral");
                Log.e("我的积分", "========" + integral);
                // Chained rather than run in parallel, so that initView and updateBuyStatusUi run
                // only after both isVip and paymentStatus have been read.
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String mMessage) {
                initView();
            }
        });
    }

    /**
     * Looks up whether this user bought the current videoId and stores paymentStatus. Both success
     * and error end in initView, so the page builds either way.
     */
    private void initUserBuyRecordInfo() {
        new OkHttpUtil(this).get("http://api.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + videoId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                paymentStatus = result.getString("paymentStatus");
                Log.e("是否购买", "========" + paymentStatus);
                initView();
            }

            @Override
            public void onError(String mMessage) {
                initView();
            }
        });
    }

    /**
     * Fetches only the first page (pageIndex 1, APPUrl.PAGESIZE rows) of comments on videoId and
     * shows the server total as the count. Errors are ignored and leave the list as it was.
     */
    private void initComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", videoId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("评论列表返回", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                String total = result.getString("total");
                // Shows the server's total, which can exceed the number of rows shown because only
                // one page is loaded.
                videoDetailsTvCommentNum.setText("观后感（" + total + "）");
                JSONArray jsonArray = result.getJSONArray("list");
                // Cleared before the loop so that repeated calls, after each send or reload,
                // replace rows instead of adding duplicates.
                datas.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    JSONObject userInfo = item.getJSONObject("userInfo");
                    String nickName = userInfo.getString("nickName");
                    String photo = userInfo.getString("photo");
                    String createTime = item.getString("createTime");
                    String content1 = item.getString("content");
                    // The bean slots map as: 1 comment id, 2 avatar path, 3 nickname, 4 creation
                    // time, 5 text; showData reads slots 2 to 5.
                    JavaBean bean = new JavaBean();
                    bean.setJavabean1(item.getString("commentId"));
                    bean.setJavabean2(photo);
                    bean.setJavabean3(nickName);
                    bean.setJavabean4(createTime);
                    bean.setJavabean5(content1);
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String mMessage) {
            }
        });
    }

    /**
     * Runs on every return to the screen, including after login, so it empties the comment list
     * and reloads everything. For a signed-out user initView runs directly and isVip and
     * paymentStatus keep their earlier values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player before any data reload starts.
        userPlayer.onResume();
        if (datas != null) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (!StringUtil.isNull(userId)) {
            initData();
        } else {
            initView();
        }
    }

    /**
     * Android calls onRestart and then onResume when the activity comes back, so coming back from
     * another screen starts the reload from both methods. The adapter check limits this one to
     * pages that initView has already built once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        userPlayer.onResume();
        if (datas != null) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            if (!StringUtil.isNull(userId)) {
                initData();
            } else {
                initView();
            }
        }
    }

    /**
     * Builds the page for the current source: it dispatches one detail loader, then binds a new
     * comment adapter and the send handler. A whereComeFrom value that matches no case, or PAINT
     * without a book number, starts no detail request and leaves the loading layout as it was.
     */
    private void initView() {
        videoDetailsTvTitle.setText(videoTitle);
        // Read again so a user who signed in elsewhere is used for the detail and collect
        // requests.
        userId = DefaultShared.getStringValue(this, "id", "");
        switch (whereComeFrom) {
            case "HOME":
                inithomeDetails();
                break;
            case "BOUTIQUE":
                iniBoutiqueDetails();
                break;
            case "SEARCHHOME":
                initSearchHomeDetails();
                break;
            case "ANIMATELIBRARY":
                initAnimateLibraryDetails();
                break;
            case "JFLIBRARY":
                initClassInDetails();
                break;
            // Information videos hide the VIP, buy, more, title and count views; initDetails sets
            // no play listener and loads no comments.
            case "InformationInfoDetail":
                vipLogoIv.setVisibility(View.GONE);
                buyVideoTv.setVisibility(View.GONE);
                buyVipTv.setVisibility(View.GONE);
                videoDetailsTvMore.setVisibility(View.GONE);
                videoDetailsTvTitle.setVisibility(View.GONE);
                videoDetailsTvCommentNum.setVisibility(View.GONE);
                initDetails();
                break;
            case "PAINT":
                // The PAINT endpoint looks the video up by book number, so nothing is loaded
                // without one.
                if (!StringUtil.isNull(mBookNumber)) {
                    initPaintToVideoDetauls();
                }
                break;
        }

        //展示评论列表
        datas = new ArrayList<>();
        // Each call replaces both the list and the adapter, so the list view always draws the list
        // that initComment fills.
        adapter = new AbsAdapter<JavaBean>(this, datas, R.layout.item_comment) {

            @Override
            public void showData(ViewHolder mHolder, final JavaBean bean, int mPosition) {
                CircleImageView item_comment_img_photo = mHolder.getView(R.id.item_comment_img_photo);
                TextView item_comment_tv_name = mHolder.getView(R.id.item_comment_tv_name);
                TextView item_comment_tv_time = mHolder.getView(R.id.item_comment_tv_time);
                TextView item_comment_tv_content = mHolder.getView(R.id.item_comment_tv_content);
                // Detail and comment callbacks can arrive after the screen closes, so the avatar
                // load is skipped once the activity is destroyed.
                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.CircleImage(VideoDetailsActivity.this, "http://media.oss.example/" + bean.getJavabean2(), item_comment_img_photo);
                }
                item_comment_tv_name.setText(bean.getJavabean3());
                item_comment_tv_time.setText(bean.getJavabean4());
                item_comment_tv_content.setText(bean.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);
        //添加布局变化监听
        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);
        // 发送数据
        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!StringUtil.isNull(userId)) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = commentLayoutEdittext.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            http_send(content);
                        } else {
                            ToastUtils.showErrorToasty(VideoDetailsActivity.this, "发送内容不能为空");
                        }
                        // Returning true consumes the send action; other actions fall through to
                        // false and keep the keyboard's default handling.
                        return true;
                    }
                } else {
                    Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    /**
     * Loads a BOUTIQUE video by videoId, feedId and userId. Success sets the collect state, price,
     * buy UI, title, URI, thumbnail and play listener, shows the content and then loads comments;
     * failure shows the error layout.
     */
    private void iniBoutiqueDetails() {
        Log.e("素质教育视频id", "ID ======" + id);
        new OkHttpUtil(this).get("http://api.example:8888/app/articleInfo/qualityArticleDetail?videoInfo.id=" + videoId + "&id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                Log.e("showloading", "======showloading");
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("素质教育视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                // "0" shows the empty icon with the next action "add" ("1"); "1" shows the filled
                // icon with the next action "remove" ("2").
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                JSONObject videoInfo = result.getJSONObject("videoInfo");
                discount = videoInfo.getString("discount");
                videoName = videoInfo.getString("name");
                // Reformats the price only when the string passes StringUtil.isNull; otherwise
                // price keeps its previous value. A non-numeric value makes new BigDecimal throw
                // NumberFormatException.
                if (!StringUtil.isNull(videoInfo.getString("price"))) {
                    price = df.format(new BigDecimal(videoInfo.getString("price")));
                    Log.e("price", "===========" + price);
                }
                // The label is set every time; updateBuyStatusUi then decides whether the button
                // is visible at all.
                buyVideoTv.setText("免费试看");
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(videoName);
                //设置视屏路径
                videoUrl = videoInfo.optString("videoUrl");
                if (videoUrl != null && userPlayer != null) {
                    userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                }
                //设置视频缩略图
                firstPhoto = videoInfo.getString("photo");
                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                // Starting playback is the same on either branch, because the paid-content limit
                // is applied afterwards by updateProgress at 15 seconds. Each start by a signed-in
                // user also posts a viewing record of type "3".
                Objects.requireNonNull(userPlayer).setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();

                            vipLogoIv.setVisibility(View.GONE);

                        } else {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(videoId, "3");
                        }
                    }
                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                // Comments load only after the detail succeeds, so a failed detail leaves the
                // count and list empty.
                initComment();
            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();
            }
        });
    }

    /**
     * Loads a PAINT video by book number and replaces videoId with the server's "id", so later
     * comments, collects, records and payment use that id. Any isCollection other than "1" counts
     * as not collected.
     */
    private void initPaintToVideoDetauls() {
        new OkHttpUtil(this).get("http://api.example:8888/app/readClass/findVideoInfoByBookNumber?bookNumber=" + mBookNumber + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                videoId = result.getString("id");
                String isCollection = result.getString("isCollection");
                if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                } else {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                }
                discount = result.getString("discount");
                videoName = result.getString("name");

                Log.e("price", "===========" + result.getString("price"));
                // Parsed without an empty check, so a missing or blank price throws here, before
                // the URI, thumbnail or listener are set. For example, "0" becomes "0.00" and the
                // video plays as free.
                price = df.format(new BigDecimal(result.getString("price")));
                buyVideoTv.setText("免费试看");
                videoDetailsTvTitle.setText(result.getString("name"));
                //设置视屏路径
                videoUrl = result.optString("videoUrl");
                userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                //设置视频缩略图
                firstPhoto = result.getString("photo");

                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                        } else {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(videoId, "3");
                        }
                    }

                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                initComment();
                // Here the buy UI is updated after comments are requested instead of right after
                // the price is parsed, so the buttons reflect the price parsed above.
                updateBuyStatusUi();
            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();
            }
        });
    }

    /**
     * Loads an ANIMATELIBRARY item by feedId, reading columnId from comicColumnInfo and the video
     * fields from the nested videoInfo; failure shows the error layout.
     */
    private void initAnimateLibraryDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/findComicInfo?id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("素质教育视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                JSONObject comicColumnInfo = result.getJSONObject("comicColumnInfo");
                columnId = comicColumnInfo.getString("id");
                JSONObject videoInfo = result.getJSONObject("videoInfo");
                discount = videoInfo.getString("discount");
                videoName = videoInfo.getString("name");
                // No empty check, unlike the HOME and BOUTIQUE loaders; a blank price makes
                // BigDecimal throw.
                price = df.format(new BigDecimal(videoInfo.getString("price")));
                buyVideoTv.setText("免费试看");
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(videoInfo.getString("name"));
                //设置视屏路径
                videoUrl = videoInfo.optString("videoUrl");
                userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                //设置视频缩略图
                firstPhoto = videoInfo.getString("photo");

                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                // Playback starts whether or not payment is needed, with the preview cut left to
                // updateProgress; signed-in starts are recorded with type "3".
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);

                        }
                        userPlayer.startPlayer();
                        requestTheAudioFocus();
                        vipLogoIv.setVisibility(View.GONE);
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(videoId, "3");
                        }
                    }

                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                initComment();

            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();
            }
        });
    }

    /**
     * Loads a SEARCHHOME video by videoId and userId. Unlike the HOME and BOUTIQUE responses, the
     * name, price, url and photo are read from result itself, not from a nested videoInfo.
     */
    private void initSearchHomeDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app//readClass/findVideoInfo?id=" + videoId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("素质教育视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }

                discount = result.getString("discount");
                videoName = result.getString("name");
                price = df.format(new BigDecimal(result.getString("price")));
                Log.e("price", "===========" + price);
                buyVideoTv.setText("免费试看");
                videoDetailsTvTitle.setText(result.getString("name"));
                //设置视屏路径
                videoUrl = result.optString("videoUrl");
                userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                //设置视频缩略图
                firstPhoto = result.getString("photo");

                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                // Playback starts for free and paid videos alike; updateProgress stops paid ones
                // at 15 seconds.
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);

                        } else {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(videoId, "3");
                        }
                    }

                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                initComment();
                updateBuyStatusUi();
            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();

            }
        });
    }

    /**
     * Loads a HOME video and, unlike the other loaders, drops the response once the activity is
     * finishing. columnId comes from qualityEducationColumnInfo for the time report.
     */
    private void inithomeDetails() {
        Log.e("素质教育视频id", "ID ======" + id);
        new OkHttpUtil(this).get("http://api.example:8888/app/qualityEducationInfo/findQualityEducationInfo?videoInfo.id=" + videoId + "&id=" + feedId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
                Log.e("showloading", "======showloading");
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                // Returns before touching any view, so a late response cannot update a closing
                // screen.
                if (ActivityUtils.isFinish(VideoDetailsActivity.this)) {
                    return;
                }
                Log.e("素质教育视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("提升详情JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("提升详情JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("提升详情JOSN中result返回的是否收藏", "===========" + isCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                JSONObject qualityEducationColumnInfo = result.getJSONObject("qualityEducationColumnInfo");
                columnId = qualityEducationColumnInfo.getString("id");
                JSONObject videoInfo = result.getJSONObject("videoInfo");
                discount = videoInfo.getString("discount");
                videoName = videoInfo.getString("name");
                // Same guarded price parse as the BOUTIQUE loader; an empty price leaves the
                // earlier value in place.
                if (!StringUtil.isNull(videoInfo.getString("price"))) {
                    price = df.format(new BigDecimal(videoInfo.getString("price")));
                    Log.e("price", "===========" + price);
                }
                buyVideoTv.setText("免费试看");
                updateBuyStatusUi();
                videoDetailsTvTitle.setText(videoName);
                //设置视屏路径
                videoUrl = videoInfo.optString("videoUrl");
                if (videoUrl != null && userPlayer != null) {
                    userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                }
                //设置视频缩略图
                firstPhoto = videoInfo.getString("photo");
                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                Objects.requireNonNull(userPlayer).setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();

                            vipLogoIv.setVisibility(View.GONE);

                        } else {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                        }
                        if (!StringUtil.isNull(userId)) {
                            addUserRecordsInfo(videoId, "3");
                        }
                    }
                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                initComment();
            }

            @Override
            public void onError(String mMessage) {

                loadingLayout.showError();

            }
        });
    }

    /**
     * Loads a JFLIBRARY courseware item by videoId alone, with no user id in the query. The title
     * comes from result while the price, url and photo come from videoInfo, and the videoUrl and
     * firstPhoto fields are not updated.
     */
    private void initClassInDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/readClass/findCoursewareInfo?id=" + videoId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {

                Log.e("课内阅读视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                collectionId = result.getString("collectionId");
                Log.e("课内JOSN中result返回的收藏ID", "===========" + collectionId);
                id = result.getString("id");
                Log.e("课内JOSN中result返回的id", "===========" + id);
                String isCollection = result.getString("isCollection");
                Log.e("课内JOSN中result返回的是否收藏", "===========" + isCollection);
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                videoDetailsTvTitle.setText(result.getString("name"));
                JSONObject videoInfo = result.getJSONObject("videoInfo");
                price = df.format(new BigDecimal(videoInfo.getString("price")));
                buyVideoTv.setText("免费试看");
                updateBuyStatusUi();
                //设置视频路径
                userPlayer.setPlayUri("http://media.oss.example/" + videoInfo.getString("videoUrl"));
                //设置视频缩略图
                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + videoInfo.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
                }
                // When payment is needed, playback only starts; the VIP logo stays visible and no
                // record is posted. Otherwise the logo is hidden and a signed-in user's view is
                // recorded.
                userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();

                        } else {
                            userPlayer.startPlayer();
                            requestTheAudioFocus();
                            vipLogoIv.setVisibility(View.GONE);
                            if (!StringUtil.isNull(userId)) {
                                addUserRecordsInfo(videoId, "3");
                            }
                        }
                    }
                });
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
                initComment();
            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();
            }
        });
    }

    /**
     * Loads an information video. informationId becomes the collect target, the title comes from
     * "title", and neither price nor buy UI nor comments nor a play listener is set. Price
     * therefore keeps its earlier value.
     */
    private void initDetails() {
        new OkHttpUtil(this).get("http://api.example:8888/app/information/findInformationInfoDetail?id=" + videoId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                Log.e("资讯视频详情", "===========" + content);
                JSONObject jsonObject = new JSONObject(content);
                JSONObject result = jsonObject.getJSONObject("result");
                informationId = result.getString("id");
                collectionId = result.getString("collectionId");
                String isCollection = result.getString("isCollection");
                if ("0".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                    shoucang = "1";
                } else if ("1".equals(isCollection)) {
                    commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                    shoucang = "2";
                }
                videoDetailsTvTitle.setText(result.getString("title"));
                // getString, so a response without videoUrl throws before the URI and thumbnail
                // are set.
                videoUrl = result.getString("videoUrl");
                userPlayer.setPlayUri("http://media.oss.example/" + videoUrl);
                //设置视频缩略图
                firstPhoto = result.getString("photo");

                if (activity != null&&!activity.isDestroyed()) {
                    GlidLoad.SetImagView_long(VideoDetailsActivity.this, "http://media.oss.example/" + firstPhoto, videoDetailsVideoplayerview.getPreviewImage());
                }
                if (!StringUtil.isNull(jsonObject.toString())) {
                    loadingLayout.showContent();
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onError(String mMessage) {
                loadingLayout.showError();
            }
        });
    }

    // 发评论
    private void http_send(String content) {
        // Posts the comment on videoId with videoType as its type. On success it clears the input
        // and reloads the first comment page; on error the text stays in the box and no message is
        // shown.
        Map<String, Object> map = new HashMap<>();
        map.put("type", videoType);
        map.put("commentId", videoId);
        map.put("content", content);
        map.put("userInfo.id", userId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();
            }

            @Override
            public void onError(String mMessage) {
            }
        });
    }

    /**
     * ButterKnife routes taps on these ids here. The bookrack and share ids have no case below, so
     * their taps do nothing.
     */
    @OnClick({R.id.comment_layout_img_collection, R.id.comment_layout_img_praise, R.id.video_title_left, R.id.video_details_buyvideo_tv,
            R.id.video_details_buyvip_tv, R.id.video_details_tv_more, R.id.comment_layout_img_bookrack, R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_title_left:
                finish();
                break;
            // Toggling needs both a signed-in user and a known videoId; otherwise the login screen
            // opens with this screen's extras so it can come back to the same video.
            case R.id.comment_layout_img_collection:
                // 加入收藏
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(videoId)) {
                    if ("1".equals(videoType)) {
                        http_collection("1");
                    } else {
                        http_collection("2");
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                }
                break;
            // 转到评论
            case R.id.comment_layout_img_praise:
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(videoId)) {
                    intent = new Intent(VideoDetailsActivity.this, MoreCommentActivity.class);
                    intent.putExtra("commentId", videoId);//评论的对象ID
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "videoDetails");
                    startActivity(intent);
                }
                break;
            // 转到更多评论
            case R.id.video_details_tv_more:
                intent = new Intent(VideoDetailsActivity.this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);//评论的对象ID
                startActivity(intent);
                break;
            //购买视频
            case R.id.video_details_buyvideo_tv:
                if (!isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00")) {
                    userPlayer.startPlayer();
                    requestTheAudioFocus();
                } else {
                    userPlayer.startPlayer();
                    requestTheAudioFocus();
                    vipLogoIv.setVisibility(View.GONE);
                    if (!StringUtil.isNull(userId)) {
                        addUserRecordsInfo(videoId, "3");
                    }
                }
                break;
            // The result returns through onActivityResult, which reloads VIP and purchase state.
            case R.id.video_details_buyvip_tv:
//                购买VIP
                intent = new Intent(this, MemberActivity.class);
                startActivityForResult(intent, REQUEST_BUY_VIP);
                break;
        }
    }

    //实现收藏和取消收藏
    private void http_collection(String type) {
        // Sends addType from shoucang ("1" add, "2" remove) with the collect record id and the
        // target id. On success it toasts by that action and reruns the source's detail loader,
        // which reads isCollection again and so flips shoucang and the icon. Errors leave
        // everything unchanged.
        Log.e("收藏方法中的shoucang", "===========" + shoucang);
        Log.e("收藏方法中的ids", "===========" + collectionId);
        Log.e("收藏方法中的videoType", "===========" + videoType);
        Log.e("收藏方法中的type", "===========" + type);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("classType", videoType);
        // For information videos the target is the information record id; every other source
        // collects the videoId.
        if(whereComeFrom.equals("InformationInfoDetail")){
            map.put("collectionId", informationId);
        }else{
            map.put("collectionId", videoId);
        }
        map.put("userInfo.id", userId);
        map.put("addType", shoucang);
        map.put("ids", collectionId);
        new OkHttpUtil(this).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {
                // shoucang still holds the value that was sent, because the detail reload that
                // updates it runs only afterwards.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "收藏成功");
                } else {
                    ToastUtils.showSuccessToasty(VideoDetailsActivity.this, "取消收藏");
                }
                // Reloading the detail also sets the URI, thumbnail and listener again and reloads
                // comments, not only the collect icon.
                switch (whereComeFrom) {
                    case "PAINT":
                        initPaintToVideoDetauls();
                        break;
                    case "HOME":
                        inithomeDetails();
                        break;
                    case "BOUTIQUE":
                        iniBoutiqueDetails();
                        break;
                    case "SEARCHHOME":
                        initSearchHomeDetails();
                        break;
                    case "ANIMATELIBRARY":
                        initAnimateLibraryDetails();
                        break;
                    case "JFLIBRARY":
                        initClassInDetails();
                        break;
                    case "InformationInfoDetail":
                        vipLogoIv.setVisibility(View.GONE);
                        buyVideoTv.setVisibility(View.GONE);
                        buyVipTv.setVisibility(View.GONE);
                        videoDetailsTvMore.setVisibility(View.GONE);
                        videoDetailsTvTitle.setVisibility(View.GONE);
                        videoDetailsTvCommentNum.setVisibility(View.GONE);
                        initDetails();
                        break;
                }
            }

            @Override
            public void onError(String mMessage) {
            }
        });
    }

    /**
     * Posts a record for the given id with the given type and recordType "2"; the response and any
     * error are ignored. The play handlers call it with type "3" only for signed-in users.
     */
    private void addUserRecordsInfo(String id, String type) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("recordId", id);
        map.put("userInfo.id", userId);
        map.put("recordType", "2");
        new OkHttpUtil(this).post("http://api.example:8888/app/UserRecordsInfo/addUserRecordsInfo", map, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String content) throws JSONException {

            }

            @Override
            public void onError(String mMessage) {
            }
        });
    }

    /**
     * The player gets the back press first; the activity finishes only when the player reports
     * true, or when there is no player.
     */
    @Override
    public void onBackPressed() {
        if (userPlayer == null || userPlayer.onBackPressed()) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pauses playback and gives back audio focus. If focus was never requested the listener is
     * still null and the release does nothing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        userPlayer.onPause();
        releaseTheAudioFocus(mAudioFocusChangeListener);
    }

    /**
     * For signed-in users, reports the time from onCreate to now through TimeUtil, together with
     * columnId and the final videoId; signed-out sessions send nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPlayer.onDestroy();
        releaseTheAudioFocus(mAudioFocusChangeListener);
        if (!StringUtil.isNull(userId)) {
            //获取系统时间
            endTime = TimeUtil.getStrDate(VideoDetailsActivity.class);
            int MTime = TimeUtil.getTimeExpend(VideoDetailsActivity.class, startTime, endTime);
            AppLog.debug(VideoDetailsActivity.class, "时长 : %s", MTime);
            TimeUtil.sendTimeToServer(this, "1", "",columnId, videoId, MTime, userId);
        }
    }

    /**
     * Requests transient music focus each time playback starts and returns the request result,
     * which callers ignore. It returns 0 without requesting on API levels below 8. The manager and
     * a single no-op listener are created once and reused, so the same listener instance can later
     * be given to abandonAudioFocus.
     */
    private int requestTheAudioFocus() {
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Abandons focus only when both the manager and the listener exist, that is after at least one
     * request.
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        if (mAudioManager != null && audioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Both codes reload the user, purchase and detail data whatever the result code, so a
     * cancelled purchase also refreshes; the returned intent is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.debug(getClass(), "requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data);
        if (requestCode == REQUEST_BUY_VIP || requestCode == REQUEST_NEED_TO_PAY) {
            initData();
        }
    }

    /**
     * A completed payment reruns the same reload chain so paymentStatus and the buy buttons
     * update.
     */
    @Override
    public void onPaySuccess() {
        initData();
    }

    /**
     * Updates the VIP logo, the buy-VIP button and the buy-video button from the current isVip,
     * paymentStatus and price; callers must have set price first for the logo to match the video.
     */
    private void updateBuyStatusUi() {
        if (!price.equals("0.00")) {
            // The logo width is one eighth of the screen width minus 40dp, and its height is 40%
            // of that width. For example, a 1080 px screen where 40dp equals 120 px gives 960, so
            // the logo is 120 by 48 px.
            int mCrrentWidth = ((int) (((DensityUtil.getScreenWidthAndHeight(this)[0]) - DensityUtil.dip2px(this, 40)) / 1));
            int Y_VideoWidth = mCrrentWidth / 8;
            ViewGroup.LayoutParams img_Params = vipLogoIv.getLayoutParams();
            img_Params.height = (int) (Y_VideoWidth * (0.40));
            img_Params.width = Y_VideoWidth;
            vipLogoIv.setLayoutParams(img_Params);
            vipLogoIv.setVisibility(View.VISIBLE);
        }else {
            vipLogoIv.setVisibility(View.GONE);
        }
        if (isVip.equals("1")) {
            buyVipTv.setVisibility(View.GONE);
        } else {
            buyVipTv.setVisibility(View.VISIBLE);
        }
        AppLog.debug(getClass(), "isVip: %s, paymentStatus: %s, price: %s", isVip, paymentStatus, price);
        buyVideoTv.setVisibility(needToPay() ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when the user is not a VIP, has not bought the video, and the price text is not
     * "0.00". For example, isVip "0", paymentStatus "0" and price "9.90" give true; an empty price
     * also gives true.
     */
    private boolean needToPay() {
        return !isVip.equals("1") && !paymentStatus.equals("1") && !price.equals("0.00");
    }

    /**
     * Called by the player with each position in milliseconds. For a viewer who must pay, reaching
     * 15 seconds rewinds to the start, stops the player and opens the purchase screen with the
     * video, price, discount, source and points; its result reloads the state through
     * REQUEST_NEED_TO_PAY.
     */
    @Override
    public void updateProgress(long position, long bufferedPosition, long duration) {
        AppLog.debug(getClass(), "position: %s, bufferedPosition: %s, duration: %s", position, bufferedPosition, duration);

        // 15 seconds is 15000 ms, so a position of 14999 keeps playing and 15000 triggers the cut.
        if (needToPay() && position>=TimeUnit.SECONDS.toMillis(15)) {
            if (userPlayer != null) {
                userPlayer.seekTo(0);
                userPlayer.onStop();
            }
            Intent intent = new Intent(this, OnlyTwoChapterActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("feedId", feedId);
            intent.putExtra("userId", userId);
            intent.putExtra("price", price);
            intent.putExtra("videoName", videoName);
            intent.putExtra("discount", discount);
            // The purchase screen receives a fixed onlyReadType of "3".
            intent.putExtra("onlyReadType", "3");
            intent.putExtra("whereComeFrom", whereComeFrom);
            intent.putExtra("integral", integral);
            startActivityForResult(intent, REQUEST_NEED_TO_PAY);
        }
    }
}
