/*
 * Plays one shaken video whose details come from the bean passed in the fragment's arguments, and
 * reports its state to the host activity. initView builds the media address and sets up the
 * player. loadData runs lazily: it shows the thumbnail, starts playback and fetches the video
 * detail, which then triggers the comment-count request. Each step fills statusBean and pushes it,
 * together with rootBean, through the CallBack. Ten seconds after loading, a delayed message posts
 * one browse count if the page is still visible, and the visibility and lifecycle callbacks pause
 * or resume the player.
 */
package com.project.education.wisdom.shake;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.utils.ActivityUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摇一摇-视频 fragment
 */
public class VideoFragment extends BaseLazyLoadFragment {
    /**
     * Message code for the delayed browse-count post. onPause and onDestroyView remove it, so a
     * page that is left within ten seconds never counts a view.
     */
    private final static int ADD_BROWSE=1;
    public final static String URL="URL";
    private String userId="";//用户id
    private String videoId="";//视频id
    @BindView(R.id.txv_video)
    MyVideoPlayer txvVideo;//视频
    private String url;//视频链接地址
    private JavaBean rootBean;//视频详情
    private String collectionId="";//收藏id
    private String isCollection="";//是否收藏
    private int commentPageIndex=1;//评论列表页码
    /**
     * Filled in steps: javabean1 from rootBean's javabean7, then collection id, collection flag,
     * collection count and the comment total in javabean2 to javabean5.
     */
    private JavaBean statusBean;//传递数据给activity
    private CallBack activityCallBack;
    /**
     * Set when addBrowse is called, not when it succeeds, so each fragment instance sends the
     * browse post at most once.
     */
    private boolean isAddBrowse;
    @BindView(R.id.rl_back_right)
    RelativeLayout rlBackRight;
    @BindView(R.id.dl_back_play)
    DrawerLayout dlBackPlay;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement CallBack.
        activityCallBack = (CallBack) activity;
    }

    @Override
    protected void initView() {
        statusBean=new JavaBean();
        userId= DefaultShared.getStringValue(context,"id","");//用户id
        // getArguments() must be non-null here. If "bean" is absent, rootBean stays null, url is
        // left unset and videoId stays "", so later requests send an empty id.
        rootBean=(JavaBean) getArguments().getSerializable("bean");
        if(rootBean!=null){
            // The relative media path from javabean4 is appended to a fixed host. The same address
            // is passed to setUp twice.
            url="http://media.example/"+rootBean.getJavabean4();
            statusBean.setJavabean1(rootBean.getJavabean7());
            txvVideo.setUp(url, url);
            videoId=rootBean.getJavabean1();
        }
    }

    @Override
    protected void loadData() {
        Log.e("test", "loadData__" + txvVideo.state + "__" + (MyVideoPlayer.CURRENT_JZVD==null) + "__" + hashCode());
                // Pushes the state first, so the activity shows rootBean before any request
                // returns.
                updateActivityStatusUI();
                if(rootBean!=null){
                    //视频
                    txvVideo.rl_touch_help.setVisibility(View.GONE);
                    Glide.with(context).load("http://media.example/"+rootBean.getJavabean3()).
                            placeholder(R.mipmap.jiazaik).
                            error(R.mipmap.jiazaik).
                            into(txvVideo.thumbImageView);
                }
                // Runs even when rootBean is null, in which case the player was never given an
                // address.
                txvVideo.startVideo();
                initData();
                // The delay is 10*1000 = 10000 ms. When it fires, the handler decides whether to
                // count.
                mHandler.sendEmptyMessageDelayed(ADD_BROWSE,10*1000);
    }
    private void initData(){
        // The id and user id are joined straight into the query string.
        String url_detail_video="http://api.example:8888/app/qualityEducationInfo/findQualityEducationInfoByShaking"+"?shakingVideoInfo.id="+videoId+"&userId="+userId;
        new OkHttpUtil(context).get(url_detail_video,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                // Drops the response if the host activity is finishing. This needs context to be
                // an Activity.
                if(ActivityUtils.isFinish((Activity) context)){
                    return;
                }
                Log.e("视频详情","==========="+response);
                // Expects a "result" object. A missing key makes getJSONObject or getString throw
                // JSONException.
                JSONObject jsonObject= new JSONObject(response).getJSONObject("result");
                collectionId=jsonObject.getString("collectionId");
                isCollection=jsonObject.getString("isCollection");
                statusBean.setJavabean2(collectionId);
                statusBean.setJavabean3(isCollection);
                statusBean.setJavabean4(jsonObject.getString("countCollection"));
                updateActivityStatusUI();
                // The comment count is requested only after the detail succeeds, so both results
                // arrive in order in statusBean.
                initComment(commentPageIndex);
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    //评论数量
    private void initComment(int pageIndex){
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex",pageIndex);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", videoId);
        new OkHttpUtil(context).post("http://api.example:8888/app/userCommentInfo/listUserCommentInfo",map,new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回","==========="+response);
                // The total is kept as a string and stored in javabean5.
                String total=new JSONObject(response).getJSONObject("result").getString("total");
                statusBean.setJavabean5(total);
                updateActivityStatusUI();
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    //增加阅读量
    private void addBrowse() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoId);
        new OkHttpUtil(context).post("http://api.example:8888/app//shakingVideoInfo/addBrowseNumberForShaking", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("增加阅读量", "===========" + response);
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Any message triggers the check. If the page is not visible when the message fires, nothing
     * is sent and there is no retry.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isAddBrowse){
                if(isVisible()){
                    addBrowse();
                    isAddBrowse=true;
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateActivityStatusUI();
        // setUserVisibleHint can run before the views are bound, when txvVideo is still null. The
        // status push above still happens in that case.
        if(txvVideo==null){
            return;
        }
        if(isVisibleToUser){
            // Playback resumes when this page becomes the visible one. Hiding it pauses the shared
            // player.
            txvVideo.playOnResume();
        }else{
            //不可见的时候暂停
            MyVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActivityStatusUI();
        if(txvVideo!=null){
            // A different resume path from playOnResume, used on lifecycle resume.
            txvVideo.playOnResume2();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(ADD_BROWSE);
        // Assumes getView() is non-null. The pause is skipped when the view is already off the
        // window.
        if(getView().getWindowToken()==null){
            return;
        }
        if(txvVideo!=null){
            MyVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases every player only while the view is still attached to a window.
        if(getView()!=null && getView().getWindowToken()!=null){
            if(txvVideo!=null){
                MyVideoPlayer.releaseAllVideos();
            }
        }
        mHandler.removeMessages(ADD_BROWSE);
        super.onDestroyView();
    }

    /**
     * Sends rootBean first, then statusBean. Does nothing when no callback is attached, or when
     * this page is not the one on screen (a preloaded neighbour).
     */
    public void updateActivityStatusUI() {
        if (activityCallBack != null && getUserVisibleHint()) {
            activityCallBack.initData(rootBean);
            activityCallBack.setStatusUI(statusBean);
        }
    }
    /**
     * Host contract: initData receives the root bean and setStatusUI receives the status bean.
     * sendMessage is not called in this class.
     */
    public interface CallBack {
        void setStatusUI(JavaBean statusBean);
        void sendMessage(int action, String... params);
        void initData( JavaBean statusBean);
    }
}
