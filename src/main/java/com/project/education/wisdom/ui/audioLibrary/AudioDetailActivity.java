/*
 * Detail screen for one audio column whose id and title arrive as intent extras. onCreate binds
 * views, registers listeners, then fetches the column's sub-items; each sub-item becomes one tab
 * and one AudioCatalogFragment page, and each fragment reports its chapter count back, which is
 * stored per page index in mPageDatasSizes. The selected page index, audioPostion, drives both the
 * header (name, author and cover from detaildatas) and the play-all button, which opens
 * AudioCatalogDetailsActivity only when that page reported a positive count. A server time record
 * is opened in onCreate and closed in onDestroy using the id returned by the first call. Tabs and
 * pager keep each other in step through the two listener interfaces.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.AbsAdapter;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.fragment.AudioCatalogFragment;
import com.project.education.wisdom.service.APPUrl;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AutofitViewPager;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.CustomRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课详情页
 */

public class AudioDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, AudioCatalogFragment.CatalogFragmentDatasListener {


    @BindView(R.id.audio_details_scrollview_parent)
    ScrollView parentScrollView;
    @BindView(R.id.fg_audio_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fg_audio_viewPage)
    AutofitViewPager catalogTableViewPage;
    //头部
    @BindView(R.id.audio_details_ll_top)
    CustomRelativeLayout audioDetailsLlTop;
    @BindView(R.id.audio_title_tv)
    TextView titleTv;
    @BindView(R.id.audio_title_left)
    LinearLayout titleBack;
    //头部简介
    @BindView(R.id.audio_details_simple_iv)
    ImageView audioPhotoIv;
    @BindView(R.id.audio_details_simple_name)
    TextView audioNameTv;
    @BindView(R.id.audio_details_simple_author)
    TextView audioAuthorTv;
    @BindView(R.id.audio_details_simple_playall_tv)
    TextView startPlayAll;
    private ViewPageAdapter viewPageAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set from the intent in onCreate; sent in every request and passed on as the columnId extra
     * for play-all.
     */
    private String mColumnId = "";//栏目id
    /**
     * Read from shared preferences under the key "id" in onCreate and sent as the user in the time
     * record and comment requests.
     */
    private String userId="";
    private String mTitle="";
    /**
     * Filled from the addTimeOrderInfo response and sent back by saveRecordTime; if the activity
     * is destroyed before that response arrives, the closing request carries the initial value.
     */
    private String recordId = "";
    //评论
     private AbsAdapter<JavaBean> commentAdapter;
     private List<JavaBean> commentdatas = new ArrayList<>();

     //栏目详情列表
    private List<JavaBean> detaildatas = new ArrayList<>();

    /**
     * The last count a catalog fragment reports through haveDatas. 0 means no chapters.
     */
    private int mFragmentDatasSize;//page里面数据详情
    /**
     * Count reported by each page's catalog fragment, keyed by page index. 0 means no chapters, and
     * play-all is refused.
     */
    private SparseIntArray mPageDatasSizes = new SparseIntArray();
    /**
     * Currently selected page; it indexes both detaildatas and mPageDatasSizes, which line up
     * because both are filled in the same loop order.
     */
    private int audioPostion = 0;//当前集数
    private int index = 0;//fragmen index 0
    FragmentTransaction trx = getSupportFragmentManager().beginTransaction();//创建事务
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_detail);
        ButterKnife.bind(this);
        WisdomApplication.addLayoutListener(audioDetailsLlTop,parentScrollView);
        userId = DefaultShared.getStringValue(this,"id", "");
        mColumnId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        // Listeners are registered before either request starts; the sub-item request and the time
        // record request then complete independently of each other.
        initView();
        initAudioDetails();
        addRecordTime();
    }

    /**
     * Opens a server-side time record for this user and column with type 10 and keeps result.id in
     * recordId for saveRecordTime; an error leaves recordId unchanged.
     */
    private void addRecordTime() {
        String url = "http://api.learning-app.example:8888/app/consulateInfo2023/addTimeOrderInfo?consulateId="+mColumnId+"&userId="+userId+"&type=10";
        OkHttpUtil okHttpUtil = new OkHttpUtil(AudioDetailActivity.this);
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) throws JSONException {
                Log.e("记录时长：朗读",  "====="+responseInfo);
                JSONObject jsonObject = new JSONObject(responseInfo);
                JSONObject result_object = jsonObject.getJSONObject("result");
                recordId = result_object.getString("id");
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Requests the first page of the column's sub-items, sized by APPUrl.PAGESIZE, and builds the
     * tabs, fragments and pager from the result.
     */
    private void initAudioDetails() {
        Map<String,Object> map = new HashMap<>();
        map.put("pageIndex",1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("audioColumnInfo.id",mColumnId);
        OkHttpUtil okUpdate = new OkHttpUtil(this);
        okUpdate.post("http://api.learning-app.example:8888/app/consulateInfo/listAudioDetailInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) throws JSONException {
                if(AudioDetailActivity.this==null) return;
                // Only the fragment list is reset here; detaildatas and the tab list keep whatever
                // entries they already hold.
                if (fragments.size() > 0){
                    fragments.clear();
                }
                JSONObject jsonBen = new JSONObject(responseInfo);
                JSONArray jsonArray = jsonBen.getJSONArray("result");
                Log.e("jsonArray.length()","============="+jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean javaBean = new JavaBean();
                    JSONObject allObject = jsonArray.getJSONObject(i);
                    // JSON fields map to JavaBean slots as 1 id, 2 name, 3 author, 4 photo, 5
                    // isCollection, 6 browseNumber; getString throws JSONException if a field is
                    // missing, which ends the handler early.
                    javaBean.setJavabean1(allObject.getString("id"));
                    javaBean.setJavabean2(allObject.getString("name"));
                    javaBean.setJavabean3(allObject.getString("author"));
                    javaBean.setJavabean4(allObject.getString("photo"));
                    javaBean.setJavabean5(allObject.getString("isCollection"));//是否收藏
                    javaBean.setJavabean6(allObject.getString("browseNumber"));//收听量
                    detaildatas.add(javaBean);

                    //设置数据，创建碎片
                    AudioCatalogFragment audioCatalogFragment = AudioCatalogFragment.newInstance(javaBean.getJavabean1(),mColumnId);
                    fragments.add(audioCatalogFragment);
                    // Copy of the loop index captured by the listener so each fragment records its
                    // count under its own page; for example, the third sub-item's fragment writes
                    // to key 2 and then forwards the count to haveDatas.
                    final int pagePosition = i;
                    audioCatalogFragment.setListener(new AudioCatalogFragment.CatalogFragmentDatasListener() {
                        @Override
                        public void haveDatas(int datas) {
                            mPageDatasSizes.put(pagePosition, datas);
                            AudioDetailActivity.this.haveDatas(datas);
                        }
                    });
                    // Tab i and fragment i are added in the same iteration, so a tab's position
                    // equals its pager position.
                    tabLayout.addTab(tabLayout.newTab().setText(javaBean.getJavabean2()));
                }
                // The header is filled only when at least one sub-item exists, because
                // UpDateAudioDetailsUi reads detaildatas at audioPostion.
                if (detaildatas.size() > 0){
                    UpDateAudioDetailsUi();//更新头部简介ui
                }
                 viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
                catalogTableViewPage.setAdapter(viewPageAdapter);
                // Keeping every page alive lets each fragment be created and report its chapter
                // count without the user visiting it; under ViewPager's default limit of one,
                // distant pages would report only when scrolled near.
                catalogTableViewPage.setOffscreenPageLimit(fragments.size());
                if (fragments.size() > index){
                    trx.show(fragments.get(index));
                }
                AppLog.debug(AudioDetailActivity.class,"index: %s",index);
            }
            @Override
            public void onError(String error) {
                ToastUtils.showErrorToasty(AudioDetailActivity.this,"加载失败");
            }
        });
    }

    //更新头部简介ui
    private void UpDateAudioDetailsUi() {
        // audioPostion comes from onPageSelected, and pages are created alongside detaildatas
        // entries, so the pager position indexes the matching sub-item.
        audioNameTv.setText(detaildatas.get(audioPostion).getJavabean2());
        audioAuthorTv.setText("作者："+detaildatas.get(audioPostion).getJavabean3());
        // The photo is a relative path, so the media host prefix is prepended.
        GlidLoad.loadPortraitBookCover(this,"http://media.learning-app.example/"+detaildatas.get(audioPostion).getJavabean4(),audioPhotoIv,3,40);
    }


    private void initView() {
        startPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SparseIntArray.get returns 0 for a missing key, so a page whose fragment has not
                // reported yet is treated as having no chapters and gets the toast.
                Intent intent = new Intent(AudioDetailActivity.this, AudioCatalogDetailsActivity.class);
                // Play-all opens the player only when the count reported by the selected page's
                // fragment is above 0.
                if (mPageDatasSizes.get(audioPostion) > 0){
                    intent.putExtra("action","playAll");
                    // The selected sub-item's id goes as id, while the column id is sent
                    // separately as columnId.
                    intent.putExtra("id",detaildatas.get(audioPostion).getJavabean1());
                    intent.putExtra("columnId",mColumnId);
                    startActivity(intent);
                }else{
                    ToastUtils.showErrorToasty(AudioDetailActivity.this,"暂无章节");
                }

            }
        });

        //评论初始化
        commentAdapter = new AbsAdapter<JavaBean>(this,commentdatas,R.layout.item_comment) {
            // Comment rows use slots 2 to 5 as photo path, nickname, time and content; slot 1
            // holds the comment id and is not displayed.
            @Override
            public void showData(ViewHolder holder, JavaBean data, int positon) {
                CircleImageView mPhotoIv = (CircleImageView) holder.getView(R.id.item_comment_img_photo);
                TextView mNameTv = (TextView) holder.getView(R.id.item_comment_tv_name);
                TextView mTimeTv = (TextView) holder.getView(R.id.item_comment_tv_time);
                TextView mContentTv = (TextView) holder.getView(R.id.item_comment_tv_content);

                GlidLoad.CircleImage(AudioDetailActivity.this,"http://media.learning-app.example/"+data.getJavabean2(),mPhotoIv);
                mNameTv.setText(data.getJavabean3());
                mTimeTv.setText(data.getJavabean4());
                mContentTv.setText(data.getJavabean5());
            }
        };
        // The pager reports page changes to onPageSelected, and the tabs report selections to
        // onTabSelected and onTabReselected, so either control moves the other.
        catalogTableViewPage.addOnPageChangeListener(this);
        tabLayout.setOnTabSelectedListener(this);
        titleTv.setText(mTitle);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //评论列表
    private void initComment() {
        // Fetches the first page of comments for this column with type 5; the response replaces
        // commentdatas as a whole.
        Map<String,Object> map = new HashMap<>();
        map.put("pageIndex",1);
        map.put("pageSize", APPUrl.PAGESIZE);
        map.put("commentId",mColumnId);
        map.put("type",5);//音频
        OkHttpUtil okHttpUtil = new OkHttpUtil(this);
        okHttpUtil.post("http://api.learning-app.example:8888/app/userCommentInfo/listUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) throws JSONException {
                // The clear happens inside the callback, so a failed request leaves the previous
                // comments in place.
                if (commentdatas.size() > 0){
                    commentdatas.clear();
                }
                Log.e("评论列表返回","==========="+responseInfo);
                JSONObject jsonObject = new JSONObject(responseInfo);
                JSONObject object_result = jsonObject.getJSONObject("result");
                object_result.getString("total");
                JSONArray array_list = object_result.getJSONArray("list");
                for (int i = 0; i < array_list.length(); i++) {
                    JSONObject userObject = array_list.getJSONObject(i);
                    // Nickname and photo come from each entry's nested userInfo object; if it is
                    // missing, getJSONObject throws and the remaining entries are skipped.
                    JSONObject object_user = userObject.getJSONObject("userInfo");
                    String nickName = object_user.getString("nickName");
                    String headPhoto =  object_user.getString("photo");
                    String createTime = userObject.getString("createTime");
                    String content = userObject.getString("content");
                    JavaBean javaBean = new JavaBean();
                    javaBean.setJavabean1(userObject.getString("commentId"));//id
                    javaBean.setJavabean2(headPhoto);
                    javaBean.setJavabean3(nickName);
                    javaBean.setJavabean4(createTime);
                    javaBean.setJavabean5(content);
                    commentdatas.add(javaBean);
                }
                commentAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Posts a comment by the current user on this column with type 5, then on success reloads the
     * list through initComment.
     */
    private void http_send(String content) {
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",mColumnId);//唯一标识
        map.put("content",content);
        map.put("userInfo.id",userId);
        map.put("type",5);
        OkHttpUtil okHttpUtil = new OkHttpUtil(AudioDetailActivity.this);
        okHttpUtil.post("http://api.learning-app.example:8888/app/userCommentInfo/addUserCommentInfo", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) throws JSONException {
                ToastUtils.showSuccessToasty(AudioDetailActivity.this,"发送成功");
                // Clearing before the reload leaves the list empty until the new response arrives,
                // and it stays empty if that request fails.
                commentdatas.clear();
                //刷新评论
                initComment();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moving the pager fires onPageSelected, which selects this same tab again and updates the
        // header.
        catalogTableViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Also reached when onPageSelected selects a tab that is already selected; setting the
        // same current item again ends that round trip.
        catalogTableViewPage.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt finds a tab for every page because tabs and pages are added in the same loop.
        tabLayout.getTabAt(position).select();
        audioPostion = position;
        UpDateAudioDetailsUi();//更新头部简介ui
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called from each fragment's listener after the per-page count is stored; it keeps only the
     * latest count, from whichever fragment reported last, regardless of page.
     */
    @Override
    public void haveDatas(int datas) {
        mFragmentDatasSize = datas;//确定是否有子目录 0没有
        Log.e("mFragmentDatasSize","============="+mFragmentDatasSize);
        AppLog.debug(AudioDetailActivity.class,"mFragmentDatasSize: %s",mFragmentDatasSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the time record opened in onCreate; the request starts after super.onDestroy, and
        // its result is only logged.
        saveRecordTime();
    }

    private void saveRecordTime() {
        //结束记时接口
        String url = "http://api.learning-app.example:8888/app/consulateInfo2023/updateTimeOrderInfoStatus?consulateId="+mColumnId+"&id="+recordId+"&orderStatus=2";
        OkHttpUtil okHttpUtil = new OkHttpUtil(AudioDetailActivity.this);
        okHttpUtil.get(url, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseInfo) throws JSONException {
                Log.e("完成记录：朗读",  "====="+responseInfo);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
