/*
 * Plays short videos in a vertically paging RecyclerView and shows the current video's title,
 * author image, and collection and comment counts. The videos come from the list inside the
 * JavaBean passed as the "bean" extra. When that extra is absent they come from a series query,
 * whose entries are appended to beans before the list scrolls to the requested position. Through
 * the VideoFragment.CallBack methods, initData records the current video in currtBean, videoId and
 * videoType, and setStatusUI stores statusBean and renders the counters. getCollection and
 * getComment later patch statusBean and render it again, after a collection change or after the
 * comment dialog closes.
 */
package com.project.education.wisdom.ui.shake;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ShakePlayAdapter;
import com.project.education.wisdom.base.BaseFullActivity;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.shake.DouYinLayoutManager;
import com.project.education.wisdom.shake.VideoFragment;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.ActivityUtils;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakePlayActivity extends BaseFullActivity implements VideoFragment.CallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.headIv)
    ImageView headIv;

    //简介
    @BindView(R.id.introductionTv)
    TextView introductionTv;

    //收藏
    @BindView(R.id.collectionTv)
    TextView collectionTv;

    //评论
    @BindView(R.id.commentTv)
    TextView commentTv;

    //转发
    @BindView(R.id.transpondTv)
    TextView transpondTv;

    private DouYinLayoutManager layoutManager;
    private ShakePlayAdapter adapter;
    private List<JavaBean> beans;
    private JavaBean rootBean;
    /**
     * Status of the current video as last passed to setStatusUI: javabean1 title, 2 collection id,
     * 3 collected flag, 4 collection count, 5 comment count. getCollection and getComment edit it
     * in place.
     */
    private JavaBean statusBean;
    /**
     * One list instance that initView hands to both the adapter and the layout manager.
     */
    private List<RecyclerViewStatusScrollListener> recyclerViewListeners;
    private String userId = "";
    private String videoId = "";
    /**
     * Copied from the status bean. When isCollection is "1" the collected icon is shown; "0" makes
     * the toggle send addType "1". Both stay empty until a status arrives.
     */
    private String collectionId = "";
    private String isCollection = "";
    private String videoType = "";
    //当前播放的对象
    private JavaBean currtBean = null;
    /**
     * Index to scroll to once videos are present. It comes from the "position" extra and is
     * replaced by the index of the series matching seriesId when the list is fetched.
     */
    private int movePosition = 0;
    /**
     * Null when the extra is absent; String.equals(null) is false, so no fetched series matches it
     * then.
     */
    private String seriesId = "";

    @Override
    protected void initView() {
        userId = DefaultShared.getStringValue(ShakePlayActivity.this, "id", "");
        // When the "bean" extra is present, its list1 supplies the videos directly and no series
        // request is made.
        rootBean = (JavaBean) getIntent().getSerializableExtra("bean");
        movePosition = getIntent().getIntExtra("position", 0);
        seriesId  = getIntent().getStringExtra("seriesId");
        beans = new ArrayList<>();
        recyclerViewListeners = new ArrayList<>();
        if (rootBean != null) {
            if (rootBean.getList1() != null) {
                beans.addAll(rootBean.getList1());
                // Content is shown only when a list was supplied; otherwise the loading layout is
                // left as it is until the fetch reports back.
                loading.showContent();
            }
        }
        adapter = new ShakePlayAdapter(this, beans);
        adapter.setRecyclerViewListeners(recyclerViewListeners);
        layoutManager = new DouYinLayoutManager(this, OrientationHelper.VERTICAL, false);
        layoutManager.setRecyclerViewListeners(recyclerViewListeners);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Retry after a failed fetch reissues the same series query.
        loading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPlayData();
            }
        });
        // This takes effect only for a nonzero position with videos already loaded. When a fetch
        // is pending, the call at the end of initPlayData does the scroll.
        scrollToPosition(movePosition);

        if (rootBean == null) {
            initPlayData();
        }
    }

    //播放定位移动
    private void scrollToPosition(int position){
        // Position 0 needs no scroll, and an empty list has nothing to scroll to.
        if(position != 0){
            if(beans.size() > 0){
                // An offset of 0 aligns the target item with the top of the RecyclerView.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shake_play;
    }

    @Override
    public void sendMessage(int what, String... msg) {

    }


    private void initPlayData() {
        OkHttpUtil util = new OkHttpUtil(this);
        util.get("http://api.edu-server.example:8888/app/shakingVideoInfo/queryList", new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("onSuccess", "" + response);
                JSONObject object = new JSONObject(response);
                JSONArray jsonArray = object.getJSONArray("result");

                List<JavaBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Series-level mapping: javabean1 id, javabean4 name, javabean5 photo,
                    // javabean3 video count, and list1 holds its videos.
                    JSONObject objectM = jsonArray.getJSONObject(i);
                    JavaBean bean = new JavaBean();
                    String videoId = objectM.getString("id");
                    bean.setJavabean1(videoId);
                    String name = objectM.getString("name");
                    bean.setJavabean4(name);
                    String photo = objectM.getString("photo");
                    bean.setJavabean5(photo);

                    JSONArray videoArray = objectM.getJSONArray("shakingVideoInfoList");
                    int videoNumber = videoArray.length();
                    // Series without videos are dropped, so indexes in list count only non-empty
                    // series. For example, with series A (0 videos), B (3) and C (2) and seriesId
                    // equal to C's id, list holds B then C and movePosition becomes 1.
                    if (videoNumber != 0) {
                        bean.setJavabean3(String.valueOf(videoNumber));
                        ArrayList<JavaBean> videoList = new ArrayList<>();
                        for (int j = 0; j < videoNumber; j++) {
                            JSONObject videoObject = videoArray.getJSONObject(j);
                            JavaBean videobean = new JavaBean();
                            // Video mapping read elsewhere in this class: javabean1 video id, 4
                            // video url, 8 type photo shown as the author image, 9 type used as
                            // videoType. Fields 3, 5, 6 and 7 hold the cover, browse count, type
                            // id and type name.
                            videobean.setJavabean1(videoObject.getString("id"));
                            videobean.setJavabean3(videoObject.getString("videoPhoto"));
                            videobean.setJavabean4(videoObject.getString("videoUrl"));
                            videobean.setJavabean5(videoObject.getString("browseNumber"));

                            JSONObject shakingTypeInfoObject = videoObject.getJSONObject("shakingTypeInfo");
                            videobean.setJavabean6(shakingTypeInfoObject.getString("id"));
                            videobean.setJavabean7(shakingTypeInfoObject.getString("name"));
                            videobean.setJavabean8(shakingTypeInfoObject.getString("photo"));
                            videobean.setJavabean9(shakingTypeInfoObject.getString("type"));

                            videoList.add(videobean);
                        }
                        bean.setList1(videoList);
                        list.add(bean);

                        if(videoId.equals(seriesId)){
                            movePosition = list.size() - 1;
                        }
                    }
                }

                // movePosition is an index within this response's list, so it lines up with beans
                // when beans was empty before this append.
                beans.addAll(list);
                adapter.notifyDataSetChanged();
                if (beans.size() > 0) {
                    loading.showContent();
                }
                scrollToPosition(movePosition);
            }

            @Override
            public void onError(String error) {
                Log.e("onError", "123");
                // Any failure switches to the error view, whose retry listener calls initPlayData
                // again.
                loading.showError();
            }
        });
    }

    @OnClick({R.id.backIv, R.id.collectionTv, R.id.commentTv, R.id.transpondTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.collectionTv: //收藏
                // A stored user id and a current video id are both required; if either is missing,
                // the login screen opens instead.
                if (!StringUtil.isNull(userId) && !StringUtil.isNull(videoId)) {
                    // Video type "1" is sent as collection type "1"; any other value maps to "2".
                    if ("1".equals(videoType)) {
                        http_collection("1");
                    } else {
                        http_collection("2");
                    }
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.commentTv: //评论
                // The dialog opens only once a current video is known. Its dismiss listener
                // re-reads the comment total, so the counter reflects comments posted in the
                // dialog.
                if(currtBean != null) {
                    ShakeListDialog commentDialog = new ShakeListDialog(ShakePlayActivity.this, currtBean);
                    commentDialog.show();
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override public void onDismiss(DialogInterface dialogInterface) {
                            getComment();
                        }
                    });
                }
                break;
            case R.id.transpondTv: //转发
                // Sharing needs a current video to read its fields from.
                if (currtBean == null) {
                    break;
                }
                String url = currtBean.getJavabean4();
                String content = currtBean.getJavabean7();
                String title = currtBean.getJavabean3();
                if(!StringUtil.isNull(url)){
                }
                break;
        }
    }

    private void http_collection(String type) {
        // Each guard returns silently. isCollection is empty until a status has been received, so
        // a toggle pressed before then sends nothing.
        if (TextUtils.isEmpty(videoType)) return;
        if (TextUtils.isEmpty(videoId)) return;
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(isCollection)) return;

        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("classType", videoType);
        map.put("collectionId", videoId);
        map.put("userInfo.id", userId);
        // addType follows the current flag: "0" sends "1", and any other value sends "2". For
        // example, isCollection "1" gives addType "2", and the success toast then takes the cancel
        // branch.
        map.put("addType", "0".equals(isCollection) ? "1" : "2");
        // ids carries the collection id from the last status.
        map.put("ids", collectionId);

        OkHttpUtil util = new OkHttpUtil(ShakePlayActivity.this);
        util.post("http://api.edu-server.example:8888/app/userCollectionInfo/addUserCollectionInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                if ("0".equals(isCollection))
                    ToastUtils.showSuccessToasty(ShakePlayActivity.this, "收藏成功");
                else
                    ToastUtils.showSuccessToasty(ShakePlayActivity.this, "取消收藏");
                // Success and failure both re-read the status, so the icon and counter follow the
                // server rather than a local toggle.
                getCollection();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(ShakePlayActivity.this, "操作失败");
                getCollection();
            }
        });
    }

    private void getCollection() {
        OkHttpUtil util = new OkHttpUtil(ShakePlayActivity.this);
        // The video id and user id are concatenated into the query string unchanged.
        util.get("http://api.edu-server.example:8888/app/qualityEducationInfo/findQualityEducationInfoByShaking?shakingVideoInfo.id="
                + videoId + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // Responses that arrive while the activity is finishing are ignored, so the views
                // of a closing screen are not updated.
                if(ActivityUtils.isFinish(ShakePlayActivity.this)){
                    return;
                }
                Log.e("视频详情", "===========" + response);
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("result");
                collectionId = result.getString("collectionId");
                isCollection = result.getString("isCollection");
                // Patches fields 2 to 4 of statusBean in place and re-renders; this assumes
                // setStatusUI has already stored a status bean.
                statusBean.setJavabean2(collectionId);
                statusBean.setJavabean3(isCollection);
                statusBean.setJavabean4(result.getString("countCollection"));
                setStatusUI(statusBean);
            }

            @Override
            public void onError(String error) {
            }
        });
    }



    private void getComment() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page is requested, because only the total count is used.
        map.put("pageIndex", 1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId", videoId);
        OkHttpUtil util = new OkHttpUtil(ShakePlayActivity.this);
        util.post("http://api.edu-server.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                Log.e("评论列表返回", "===========" + response);
                JSONObject object = new JSONObject(response);
                JSONObject result = object.getJSONObject("result");
                String total = result.getString("total");
                // The total becomes the comment counter through field 5 of the status bean.
                statusBean.setJavabean5(total);
                setStatusUI(statusBean);
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Override
    public void initData(JavaBean bean) {
        // Stores the video whose id and type the collection and comment requests use; its type
        // photo is shown as the round author image.
        currtBean = bean;
        videoId = currtBean.getJavabean1();
        videoType = currtBean.getJavabean9();
        GlidLoad.CircleImageAuthorShake(ShakePlayActivity.this, "http://media.edu-server.example/" + currtBean.getJavabean8(), headIv);
    }

    @Override
    public void setStatusUI(JavaBean bean) {
        // A null status is ignored, so the previous values stay on screen.
        if(bean == null){
            return;
        }
        statusBean = bean;
        titleTv.setText(statusBean.getJavabean1());
        // The toggle request reads collectionId and isCollection from the values copied out here.
        collectionId = statusBean.getJavabean2();
        isCollection = statusBean.getJavabean3();
        // Empty counts are shown as "0".
        collectionTv.setText(TextUtils.isEmpty(statusBean.getJavabean4()) ? "0" : statusBean.getJavabean4());
        commentTv.setText(TextUtils.isEmpty(statusBean.getJavabean5()) ? "0" : statusBean.getJavabean5());
        // Only "1" counts as collected; any other value, including empty, shows the uncollected
        // icon.
        setCollectionStatus("1".equals(isCollection));
    }

    /**
     * 刷新收藏状态
     */
    public void setCollectionStatus(boolean isCollection) {
        Drawable drawable = null;
        if (isCollection)
            drawable = getResources().getDrawable(R.mipmap.play_yishouc);
        else
            drawable = getResources().getDrawable(R.mipmap.play_shouc);
        // The icon goes in the top slot, above the count text, at its intrinsic size.
        collectionTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video player while the activity is in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video players once the activity is destroyed.
        Jzvd.releaseAllVideos();
    }

    /**
     * Callback carrying a list position; its instances are kept in recyclerViewListeners, the list
     * shared by the adapter and the layout manager.
     */
    public interface RecyclerViewStatusScrollListener {
        //定位position
        void scrollPosition(int position);
    }


}
