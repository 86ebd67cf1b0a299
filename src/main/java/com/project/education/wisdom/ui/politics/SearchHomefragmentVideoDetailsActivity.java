/*
 * Shows one priced video with its comments. It first loads the signed-in user's member flag, then
 * the user's purchase record for this video, one after the other, and only then builds the screen
 * and fetches the video's details. Those details set whether playback is unlocked, the buy
 * buttons, the collect icon and the comment list. The requests are chained through their
 * callbacks, so isVip and paymentStatus are already filled in (or left as they were, on error)
 * when the details arrive. Taps post collections, open comment or membership screens, or start a
 * payment, and a finished payment or a return from the membership screen reruns the whole chain.
 */
package com.project.education.wisdom.ui.politics;

import android.app.Activity;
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
 * Implements PayManager.PayCallback so a payment started from the buy button can report back
 * through onPaySuccess.
 */
public class SearchHomefragmentVideoDetailsActivity extends AppCompatActivity implements PayManager.PayCallback {
    @BindView(R.id.video_details_viplogo)
    ImageView vipLogoIv;
    @BindView(R.id.video_details_videoplayerview)
    VideoPlayerView videoDetailsVideoplayerview;
    @BindView(R.id.video_details_ll_top)
    CustomRelativeLayout videoDetailsLlTop;
    @BindView(R.id.video_details_tv_title)
    TextView videoDetailsTvTitle;
    @BindView(R.id.video_details_tv_introduce)
    TextView videoDetailsTvIntroduce;
    @BindView(R.id.video_details_tv_comment_num)
    TextView videoDetailsTvCommentNum;
    @BindView(R.id.video_details_tv_more)
    TextView videoDetailsTvMore;
    @BindView(R.id.video_details_listview)
    InnerListview videoDetailsListview;
    @BindView(R.id.video_details_buyvideo_tv)
    TextView buyVideoTv;
    @BindView(R.id.video_details_buyvip_tv)
    TextView buyVipTv;

    @BindView(R.id.video_details_ll_bottom)
    LinearLayout videoDetailsLlBottom;
    @BindView(R.id.comment_layout_img_bookrack)
    ImageView commentLayoutImgBookRack;
    @BindView(R.id.comment_layout_img_share)
    ImageView commentLayoutImgShare;
    @BindView(R.id.comment_layout_edittext)
    EditText commentLayoutEdittext;
    @BindView(R.id.comment_layout_img_praise)
    ImageView commentLayoutImgPraise;
    @BindView(R.id.comment_layout_img_collection)
    ImageView commentLayoutImgCollection;




    /**
     * Built once in onCreate. The lifecycle methods, the back key and the play click listener all
     * call it, so it must exist before any of them run.
     */
    private ManualPlayer userPlayer;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private Activity activity;
    /**
     * Backs the comment list. initView replaces it with a new list handed to the adapter, and
     * later requests clear and refill that same list in place.
     */
    private List<JavaBean> datas = new ArrayList<>();
    private AbsAdapter<JavaBean> adapter;
    private Intent intent;
    //视频详情需要传入的ID
    private String videoId = "";
    /**
     * Read from the launching intent and sent as the comment type and the collection classType. A
     * value of "1" also picks collection type "1" instead of "2".
     */
    private String videoType = "";

    private String videoTitle = "";
    private String userId = "";
    private String id = "";
    private String videoName = "";


    private String collectionId = "";
    /**
     * Empty until the details load, then "1" when the video is not collected and "2" when it is.
     * It is sent as addType, and the success toast picks its text from it.
     */
    private String shoucang  ="" ;
    /**
     * Every check here treats "1" as a member, and only "0" opens the membership screen. It stays
     * at its earlier value, the empty default on first load, if the user info request fails.
     */
    private String isVip = "";
    /**
     * Compared only with "1", which counts the video as bought for playback and for hiding the buy
     * button.
     */
    private String paymentStatus = "";
    private static final int REQUEST_BUY_VIP = 1;

    private String discount = "";
    private String videoUrl = "";
    /**
     * Always holds two decimals once the details load, so the string "0.00" works as the
     * free-video check in the play listener and in updateBuyStatusUi.
     */
    private String price = "";
    /**
     * Keeps at least one integer digit and exactly two decimals, so "5" becomes "5.00" and "12.5"
     * becomes "12.50".
     */
    private  DecimalFormat df = new DecimalFormat("#0.00");



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Views must be bound first, because the player is built on the bound player view.
        ButterKnife.bind(this);
        //初始化播放器
        userPlayer = (ManualPlayer) new VideoPlayerManager.Builder(2, videoDetailsVideoplayerview)
                .create();

        activity = this;

        // This id keys every request below. It is read before initData, so all URLs and parameters
        // include it.
        videoId = getIntent().getStringExtra("videoId");
        Log.e("从intent中获取的videoId","ID ======"+videoId);
        videoType = getIntent().getStringExtra("videoType");
        Log.e("从intent中获取的videoType","videoType ======"+videoType);


        commentLayoutImgBookRack.setVisibility(View.GONE);
        // Starts the request chain. Labels, buttons and the comment adapter are set up only after
        // two network callbacks have finished.
        initData();
    }

    private void initData() {
        initUserInfo();
    }

    /**
     * Refreshes the member flag. On success or error it moves on to the purchase lookup, so the
     * screen is still built when this request fails.
     */
    private void initUserInfo() {
        userId = DefaultShared.getStringValue(this, "id", "");

        OkHttpUtil okHttpUtil = new OkHttpUtil(SearchHomefragmentVideoDetailsActivity.this);
        okHttpUtil.get("http://api-server.example:8888/app/user/refreshUserInfo?id="+ userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("个人信息返回","========"+data);
                JSONObject object = new JSONObject(data);
                JSONObject rObj = object.getJSONObject("result");
                isVip = rObj.getString("isVip");
                // 获取用户是否购买此视频记录
                initUserBuyRecordInfo();
            }

            @Override
            public void onError(String msg) {
                initUserBuyRecordInfo();
            }
        });
    }

    /**
     * Looks up whether this user bought this video, then calls initView whether the lookup
     * succeeds or fails.
     */
    private void initUserBuyRecordInfo(){
        OkHttpUtil okHttpUtil = new OkHttpUtil(SearchHomefragmentVideoDetailsActivity.this);
                okHttpUtil.get("http://api-server.example:8888/app/order/findUserBuyRecordsInfo?userInfo.id=" + userId + "&buyRecordsId=" + videoId, new OkHttpUtil.HttpCallback() {
               @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) throws JSONException {
                    JSONObject object = new JSONObject(data);
                    JSONObject rObj = object.getJSONObject("result");
                    paymentStatus = rObj.getString("paymentStatus");
                Log.e("是否购买","========"+paymentStatus);

                // 初始化布局
                initView();
            }
            @Override
            public void onError(String msg) {
                initView();
            }
        });
    }



    /**
     * Loads the first page of this video's comments, with the page size from APPUrl.PAGESIZE. It
     * shows the total in the header and refills datas in place so the existing adapter sees the
     * change.
     */
    private void initComment(){
        //评论列表
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", 1);
        paramsMap.put("pageSize", APPUrl.PAGESIZE);
        paramsMap.put("commentId", videoId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/userCommentInfo/listUserCommentInfo", paramsMap, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                Log.e("评论列表返回", "===========" + data);

                JSONObject obj = new JSONObject(data);
                JSONObject result = obj.getJSONObject("result");
                String total = result.getString("total");
                // The header shows the server's total, not the number of rows loaded, so it can be
                // larger than one page.
                videoDetailsTvCommentNum.setText("观后感（"+total+"）");
                JSONArray array = result.getJSONArray("list");
                // Clearing just before filling means repeated loads replace the rows instead of
                // appending to them.
                datas.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject order = array.getJSONObject(i);
                    JSONObject userInfo = order.getJSONObject("userInfo");
                    String nickName = userInfo.getString("nickName");
                    String photo = userInfo.getString("photo");
                    String createTime = order.getString("createTime");
                    String content = order.getString("content");

                    JavaBean javaBean = new JavaBean();
                    // Field mapping read back by the adapter: 1 is the comment id, 2 the photo
                    // path, 3 the nick name, 4 the time and 5 the content.
                    javaBean.setJavabean1(order.getString("commentId"));
                    javaBean.setJavabean2(photo);
                    javaBean.setJavabean3(nickName);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    datas.add(javaBean);
                }
                adapter.notifyDataSetChanged();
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
        // Clears the list and reloads comments each time the screen returns to the foreground, for
        // example from the full comment screen.
        if (datas != null) {
            datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The adapter is null until initView has run, so the first resume skips this. The details
        // callback loads the comments instead.
        if (adapter!=null){
            initComment();
        }
    }
    //初始化布局
    private void initView() {
        videoDetailsTvTitle.setText(videoTitle);
        userId = DefaultShared.getStringValue(this, "id", "");

        inithomeDetails();
        //评论列表
        datas = new ArrayList<>();
        adapter = new AbsAdapter<JavaBean>(this,datas,R.layout.item_comment) {
            @Override
            public void showData(ViewHolder viewHolder, final JavaBean bean, int position) {
                // 布局初始化
                CircleImageView commentPhoto = (CircleImageView) viewHolder.getView(R.id.item_comment_img_photo);
                TextView commentName = (TextView) viewHolder.getView(R.id.item_comment_tv_name);
                TextView commentTime = (TextView) viewHolder.getView(R.id.item_comment_tv_time);
                TextView commentContent = (TextView) viewHolder.getView(R.id.item_comment_tv_content);
                // Skips the photo when the activity is already destroyed. The name, time and
                // content are still set.
                if (activity != null && !activity.isDestroyed()) {
                    // Photo paths from the server are relative and are joined to the media host.
                    GlidLoad.CircleImage(SearchHomefragmentVideoDetailsActivity.this, "http://media-files.example/" + bean.getJavabean2(), commentPhoto);
                }
                commentName.setText(bean.getJavabean3());
                commentTime.setText(bean.getJavabean4());
                commentContent.setText(bean.getJavabean5());
            }
        };
        videoDetailsListview.setAdapter(adapter);

        WisdomApplication.addLayoutListener(videoDetailsLlTop, videoDetailsLlBottom);

        commentLayoutEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, and returning true consumes it. Other actions
                // return false, so they get their normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //软键盘的回车键点击事件的处理代码
                    String content = commentLayoutEdittext.getText().toString().trim();
                    // The content is trimmed first, so text made only of spaces counts as empty
                    // and shows the error toast.
                    if (!TextUtils.isEmpty(content)){
                        //发送消息
                        http_send(content);
                    }else {
                        ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this,"发送内容不能为空");
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Fetches the video's details and drives most of the screen from them. It also runs after a
     * collect change to refresh the icon and shoucang. On error nothing on screen changes.
     */
    private void inithomeDetails() {
        OkHttpUtil okHttpUtil = new OkHttpUtil(SearchHomefragmentVideoDetailsActivity.this);
        okHttpUtil.get("http://api-server.example:8888/app//readClass/findVideoInfo?id=" + videoId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
           @Override
           public void onStart() {
           }

           @Override
                  public void onSuccess(String data) throws JSONException {
               Log.e("素质教育视频详情","==========="+ data);
               JSONObject object = new JSONObject(data);

               JSONObject rObj = object.getJSONObject("result");
               collectionId = rObj.getString("collectionId");
               Log.e("提升详情JOSN中result返回的收藏ID","==========="+ collectionId);

               id = rObj.getString("id");
               Log.e("提升详情JOSN中result返回的id","==========="+ id);

               String isCollection = rObj.getString("isCollection");
               Log.e("提升详情JOSN中result返回的是否收藏","==========="+ isCollection);

               //判断是否收藏
               if ("0".equals(isCollection)) {
                   // 未收藏
                   commentLayoutImgCollection.setImageResource(R.mipmap.sc_wxz);
                   // Sent as addType on the next tap, made from the not-collected state.
                   shoucang = "1";

               } else if ("1".equals(isCollection)) {
                   // 已收藏
                   commentLayoutImgCollection.setImageResource(R.mipmap.sc_xz);
                   // Sent as addType on the next tap, made from the collected state.
                   shoucang = "2";

               }


               // discount and videoName are only stored here for the later payBuyVideo call.
               discount = rObj.getString("discount");
               videoName = rObj.getString("name");
               // 获得两位小数的值
               price=    df.format(new BigDecimal(rObj.getString("price")));
               Log.e("price","==========="+ price);

               // The label uses the formatted price, so a server price of "9.9" shows as
               // "¥9.90元购买此视频".
               buyVideoTv.setText("¥"+ price +"元购买此视频");
               videoDetailsTvTitle.setText(rObj.getString("name"));

               // optString gives an empty string for a missing key instead of throwing, so the
               // play URI then becomes the bare media host.
               videoUrl = rObj.optString("videoUrl");
               //播放地址
               userPlayer.setPlayUri("http://media-files.example/" + videoUrl);
               if (activity != null && !activity.isDestroyed()) {
                   GlidLoad.SetImagView_long(SearchHomefragmentVideoDetailsActivity.this, "http://media-files.example/" + rObj.getString("photo"), videoDetailsVideoplayerview.getPreviewImage());
               }
               // Replaces the play action with an access check. A member, a buyer or a free price
               // starts playback, hides the badge and records a view with type "3". Anyone else
               // only gets a toast.
               userPlayer.setOnPlayClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
                          userPlayer.startPlayer();

                          vipLogoIv.setVisibility(View.GONE);
                          addUserRecordsInfo(videoId, "3");
                      }else {
                          ToastUtils.showErrorToasty(SearchHomefragmentVideoDetailsActivity.this,"您还未拥有此视频，请购买后观看");
                      }
                  }
              });
                // Runs on every details load, including the loads after collect changes, so the
                // comment list is refreshed each time.
                initComment();

                // Runs last so it sees the new price together with the isVip and paymentStatus
                // values from the earlier requests.
                updateBuyStatusUi();
            }

           @Override
           public void onError(String msg) {
           }
       });


    }


    //发送评论
    private void http_send(String content) {
        // Posts a comment tied to this video and its type. On success it clears the input and
        // reloads the comments; on error the text stays in the box.
        Map<String, Object> params = new HashMap<>();
        params.put("type", videoType);
        params.put("commentId", videoId);
        params.put("content", content);
        params.put("userInfo.id", userId);
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/userCommentInfo/addUserCommentInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this,"发送成功");
                commentLayoutEdittext.setText("");
                datas.clear();
                adapter.notifyDataSetChanged();
                initComment();


            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    // 点击事件
    @OnClick({R.id.comment_layout_img_collection, R.id.comment_layout_img_praise,
            R.id.video_details_buyvideo_tv,R.id.video_details_buyvip_tv,R.id.video_title_left,
            R.id.video_details_tv_more,R.id.comment_layout_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_title_left:
                finish();
                break;
            // 收藏
            case R.id.comment_layout_img_collection:
                // Only videoType "1" sends collection type "1". Every other value, including null,
                // sends "2".
                if ("1".equals(videoType)) {
                    http_collection("1");
                } else {
                    http_collection("2");
                }

                break;
            // The praise icon opens the same full comment screen as the more link, keyed by the
            // video id.
            case R.id.comment_layout_img_praise:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);

                break;
            //查看更多评论
            case R.id.video_details_tv_more:
                intent = new Intent(this, MoreCommentActivity.class);
                intent.putExtra("commentId", videoId);
                startActivity(intent);
                break;
            case R.id.video_details_buyvideo_tv:
                // A new dialog and PayManager are made on each tap. Both choices call payBuyVideo
                // with the same price, discount, id, name and user, differing only in the first
                // argument, "2" or "1", and pass this activity to receive the result.
                final PayTypeSheetDialog sheetDialog = new PayTypeSheetDialog(SearchHomefragmentVideoDetailsActivity.this);
              final  PayManager   manager = new PayManager(SearchHomefragmentVideoDetailsActivity.this);
                sheetDialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        manager.payBuyVideo("2", price, discount,videoId, videoName,userId,"2",SearchHomefragmentVideoDetailsActivity.this);
                    }

                    @Override
                    public void onSelectAlipay() {
                        manager.payBuyVideo("1", price, discount,videoId, videoName,userId,"2",SearchHomefragmentVideoDetailsActivity.this);
                    }
                });

                break;
            case R.id.video_details_buyvip_tv:
                // Only "0" opens the membership screen. "1", or the empty default left by a failed
                // user info request, hides the button instead.
                if(isVip.equals("0")){
                    buyVipTv.setVisibility(View.VISIBLE);
                    intent = new Intent(this, MemberActivity.class);
                    // The request code lets onActivityResult rerun the loading chain when the user
                    // comes back.
                    startActivityForResult(intent, REQUEST_BUY_VIP);
                }else{
                    buyVipTv.setVisibility(View.GONE);
                }

                break;
            // Tapping share currently does nothing.
            case R.id.comment_layout_img_share:

                break;
            default:
                break;
        }
    }
    private void http_collection(String type) {
        // Before the details have loaded there is no add or remove state to send. It reloads the
        // details and returns, so the user has to tap again.
        if (TextUtils.isEmpty(shoucang)) {
            inithomeDetails();
            return;
        }
        Log.e("收藏方法中的shoucang","==========="+ shoucang);
        Log.e("收藏方法中的ids","==========="+ collectionId);

        Log.e("收藏方法中的videoType","==========="+ videoType);
        Log.e("收藏方法中的type","==========="+ type);

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("classType", videoType);
        params.put("collectionId", videoId);
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        // ids carries the collection record id from the details, while collectionId carries the
        // video id.
        params.put("ids", collectionId);

        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
           @Override
           public void onStart() {
           }

           @Override
           public void onSuccess(String data) throws JSONException{
               // shoucang still holds the value that was sent, because it only changes when the
               // details reload below.
               if ("1".equals(shoucang)) {
                   ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this,"收藏成功");
               } else {
                   ToastUtils.showSuccessToasty(SearchHomefragmentVideoDetailsActivity.this,"取消收藏");

               }
               //调用网络请求方法，目的是刷新
               inithomeDetails();


           }

           @Override
           public void onError(String msg) {
           }
       });
    }

    /**
     * Posts a view record for the given id with recordType "2". Success and error are both
     * ignored, so playback never waits on it.
     */
    private void addUserRecordsInfo(String id, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("recordId", id);
        params.put("userInfo.id", userId);
        params.put("recordType", "2");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api-server.example:8888/app/UserRecordsInfo/addUserRecordsInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException{
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the player returns true. The default back handling is never called,
        // so the player decides when back leaves the screen.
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
        // Pauses the player along with the screen.
        userPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player's own cleanup runs after the activity's.
        userPlayer.onDestroy();
    }

    /**
     * 申请音频焦点
     *
     * @return AUIDOFOCUS_REQUEST_FAILED | AUDIOFOCUS_REQUEST_GRANTED
     */
    private int requestTheAudioFocus() {
        // Below API 8 no focus is requested, and 0, the value of AUDIOFOCUS_REQUEST_FAILED, is
        // returned.
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        // Created once and kept, so the same listener object can later be passed to
        // releaseTheAudioFocus. Its callback ignores focus changes.
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }

        // Asks for transient focus on the music stream and returns the manager's grant or fail
        // code.
        return mAudioManager
                .requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 注销音频焦点
     *
     * @param l 音频焦点监听器
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener l) {
        // Does nothing when no manager has been created yet or no listener is given.
        if (mAudioManager != null && l != null) {
            mAudioManager.abandonAudioFocus(l);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reruns the chain, so membership is fetched again even if the user backed
        // out without buying.
        if (requestCode == REQUEST_BUY_VIP) {
            initData();
        }
    }

    @Override
    public void onPaySuccess() {
        // Reruns the full chain so isVip, paymentStatus and the buttons reflect the purchase.
        initData();
    }

    /**
     * Sets the badge, the membership button and the buy button from price, isVip and
     * paymentStatus, so all three must be loaded before it is called.
     */
    private void updateBuyStatusUi() {
        if (price.equals("0.00")) {
            // 查看 设置 vip 闲置
            vipLogoIv.setVisibility(View.GONE);
        }else{
            // 查看 设置vip显示
            int rowWidth = (int) ((DensityUtil.getScreenWidthAndHeight(this)[0] - DensityUtil.dip2px(this, 40)) / 1);
            // Example: a 1080 px wide screen with 40 dp as 120 px leaves 960. Dividing by 8 gives
            // a badge 120 px wide, and times 0.4 gives 48 px high.
            rowWidth = rowWidth/8;
            ViewGroup.LayoutParams lp = vipLogoIv.getLayoutParams();
            lp.width = rowWidth;
            lp.height = (int) (rowWidth * 0.4);
            vipLogoIv.setLayoutParams(lp);
            vipLogoIv.setVisibility(View.VISIBLE);
        }

        // Any value other than "1" shows the membership button.
        if(isVip.equals("1")){
            buyVipTv.setVisibility(View.GONE);
        }else{
            buyVipTv.setVisibility(View.VISIBLE);
        }


        // Uses the same condition as the play listener, so the buy button is hidden exactly when
        // playback is allowed.
        if (isVip.equals("1") || paymentStatus.equals("1") || price.equals("0.00")) {
            // 查看 隐藏 立即购买按钮
            buyVideoTv.setVisibility(View.GONE);
        }else{
            // 查看 显示 立即购买按钮
            buyVideoTv.setVisibility(View.VISIBLE);
        }
    }
}
