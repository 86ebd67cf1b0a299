/*
 * Plays the audio items of one hall list and shows each item's title, cover, lyrics and progress.
 * onCreate fetches the list; a non-empty result sets up the views and binds MusicService; the
 * connection callback starts the chosen item. Buttons and headset callbacks then move through
 * audiosList, sharing mPlayingPosition, isPlay and audioId, and the position is also saved to
 * DefaultShared. The service reports progress and completion back through MusicListener, and
 * completion advances to the next item, so playback loops the list. onDestroy releases and unbinds
 * the service and, for a signed-in user, sends the time spent on this screen.
 */
package com.project.education.wisdom.ui.addGuan;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lauzy.freedom.library.Lrc;
import com.lauzy.freedom.library.LrcHelper;
import com.lauzy.freedom.library.LrcView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.service.HeadsetButtonReceiver;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonCentreAudioDetailsActivity extends AppCompatActivity implements MusicService.MusicListener, HeadsetButtonReceiver.onHeadsetListener{
    /*添加状态栏上移*/
    private RelativeLayout mTopRelative;
    /*左上角返回键*/
    private LinearLayout mBackLinear;
    /*分享图标*/
    private LinearLayout mShareLinear;
    /*歌名*/
    private TextView mTitleTv;
    /*歌词*/
    private LrcView mLrcView;
    /*音频图片*/
    private ImageView mPhotoIv;
    /*播放进度条*/
    private SeekBar mSeekBar;
    /*当前播放进度*/
    private TextView mThisTimeTv;
    /*总进度*/
    private TextView mTotalTimeTv;
    /*上一首*/
    private ImageView mLastIv;
    /*播放、暂停*/
    private ImageView mPlayIv;
    /*下一首*/
    private ImageView mNextIv;
    /*收藏*/
    private ImageView mShouCangIv;
    /*音频名称*/
    private String title = "";
    /*音频链接*/
    private String audioURL = "";
    /*音频歌词*/
    private String audioLrc = "";
    /*音频图片*/
    private String photo = "";
    /*列表*/
    private List<JavaBean> audiosList = new ArrayList<>();
    /*当前播放歌曲下标*/
    private int mPlayingPosition;
    /*播放服务*/
    private MusicService mService;
    /**
     * mBound records that bindService was called, so onDestroy unbinds only then; mDestroyed stops
     * a list response that arrives after destruction from binding.
     */
    private boolean mBound, mDestroyed;
    /**
     * Counter for lyric loads; each initLrc call takes the next value, and a background result is
     * applied only if no newer load has started since.
     */
    private int mLrcRequest;
    /*是否正在播放*/
    private boolean isPlay = false;
    /*用户id*/
    private String userId = "";
    /*音频id*/
    private String audioId = "";
    /**
     * Id of the tapped item from the intent; the list row with this id becomes the first item
     * played.
     */
    private String id = "";
    /*所在馆的列表路径*/
    private String url = "";
    private String isCollection = "";
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_catalogdetails);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /*添加状态栏上移*/
        mTopRelative = (RelativeLayout)findViewById(R.id.audio_catalog_details_top_rl);
        /*将状态栏透明处理*/
        StatusBarUtils.setStatusBarTranslucent(this);
        /*状态栏字体颜色变黑*/
        StatusBarUtils.StatusBarLightMode(this);
        /*设置状态栏字体变白*/
        StatusBarUtils.setStatusBarTextColor(this);
        /*给相对位局的顶部添加状态栏高度边距*/
        StatusBarUtils.marginStatus(this, mTopRelative);

        // url is joined directly in front of pageIndex=1, so it must already end with the
        // separator that query parameter needs.
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        mPlayingPosition = 0;
        userId =  DefaultShared.getStringValue(this, "id", "");
        // Asks for the first page only, with at most 99 rows, so items beyond that never enter
        // audiosList.
        initAudioCatalog(99);

        columnId = getIntent().getStringExtra("columnId");

        headsetButtonReceiver = new HeadsetButtonReceiver(this);

        // Start of the timed visit; onDestroy measures the time from here to its own timestamp.
        startTime = TimeUtil.getStrDate(CommonCentreAudioDetailsActivity.class);
    }
    private HeadsetButtonReceiver headsetButtonReceiver;
    /**
     * service 连接对象
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            mService = binder.getService();
            mService.setListener(CommonCentreAudioDetailsActivity.this);
            // The headset buttons act only once the service is bound, which happens only after a
            // non-empty list has loaded; until then the receiver has no listener and ignores them.
            headsetButtonReceiver.setOnHeadsetListener(CommonCentreAudioDetailsActivity.this);
            // Binding finishes asynchronously, so this is where the chosen item starts playing.
            // mService must be assigned first because playingMusic and play check it.
            playingMusic(mPlayingPosition);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /*开始时间*/
    private String startTime = "";
    /*结束时间*/
    private String endTime = "";
    /*栏目id*/
    private String columnId = "";
    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() { super.onDestroy();
        // mService is assigned only in onServiceConnected, so release happens only if a
        // connection was made; unbind happens whenever a binding was made.
        mDestroyed = true;
        if(mService != null){
            mService.release();
        }
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }

        // Runs whether or not the list loaded and the service was bound.
        headsetButtonReceiver.unregisterHeadsetReceiver();

        // The visit duration is reported only for a signed-in user, meaning a non-empty id stored
        // in DefaultShared.
        if(!StringUtil.isNull(userId)) {
            endTime = TimeUtil.getStrDate(CommonCentreAudioDetailsActivity.class);

            int time = TimeUtil.getTimeExpend(CommonCentreAudioDetailsActivity.class, startTime, endTime);

            AppLog.debug(CommonCentreAudioDetailsActivity.class, "时长 : %s", time);

            // audioId is whichever item was last set by the list load, lastSong or nextSong, so
            // the report names the last item selected.
            TimeUtil.sendTimeToServer(CommonCentreAudioDetailsActivity.this, "7", "", columnId, audioId, time, userId);
        }
    }
    /**
     * 绑定 service
     */
    private void bindMusicService() {
        // The list request is asynchronous and can finish after onDestroy; binding then would
        // leave a connection that nothing unbinds.
        if (mDestroyed) {
            return;
        }
        bindService(new Intent(this, MusicService.class), mConnection, BIND_AUTO_CREATE);
        mBound = true;
    }

    /**
     * 设置正在播放的音乐信息
     *
     * @param position 播放音乐的位置
     */
    private void playingMusic(int position) {
        // Stops and releases any current playback before the new item starts.
        stop();
        mPlayingPosition = position;
        savePlaying(position);

        // title, photo and audioURL are the fields filled from the row at mPlayingPosition during
        // the list load, not read again from audiosList at position.
        mTitleTv.setText(title);
        GlidLoad.SetImagView_book(this, "http://media.example/" + photo, mPhotoIv);

        // Playback starts only when the chosen item has a non-empty audio URL. The title and photo
        // are shown either way.
        if(!StringUtil.isNull(audioURL)) {
            play("http://media.example/" + audioURL);
            isPlay = true;
        }
    }

    /**
     * 初始化歌词配置
     *
     * @param position 播放第几首音乐
     */
    private void initLrc(final int position) {
        // Pre-increment, so the first load gets 1 and each later load gets a larger value than any
        // thread already running.
        final int request = ++mLrcRequest;
        new Thread(new Runnable() {
            List<Lrc> lrcs;

            @Override
            public void run() {
                // Download and parsing run off the UI thread; any failure leaves lrcs null, which
                // the UI step treats like an empty result.
                try {
                    String currentFile = FileUtil.download(CommonCentreAudioDetailsActivity.this,
                            "http://media.example/" +audiosList.get(position).getJavabean4());
                    lrcs = LrcHelper.parseLrcFromFile(new File(currentFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newer initLrc call has started, for example after a quick skip, so
                        // this older result is dropped rather than overwriting the current lyrics.
                        if (request != mLrcRequest) {
                            return;
                        }
                        if (null == lrcs || lrcs.isEmpty()) {
                            mLrcView.resetView("暂无课文");
                        } else {
                            mLrcView.setLrcData(lrcs);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBackLinear = (LinearLayout)findViewById(R.id.audio_catalog_details_back);
        mShareLinear = (LinearLayout)findViewById(R.id.audio_catalog_details_share);
        mTitleTv = (TextView)findViewById(R.id.audio_catalog_details_title);
        mLrcView = (LrcView) findViewById(R.id.audio_catalog_details_lrcview);
        mPhotoIv = (ImageView)findViewById(R.id.audio_catalog_details_photo);
        mSeekBar = (SeekBar)findViewById(R.id.audio_catalog_details_seekbar);
        mThisTimeTv = (TextView)findViewById(R.id.audio_catalog_details_thistime_tv);
        mTotalTimeTv = (TextView)findViewById(R.id.audio_catalog_details_totaltime_tv);
        mLastIv = (ImageView)findViewById(R.id.audio_catalog_details_last);
        mPlayIv = (ImageView)findViewById(R.id.audio_catalog_details_play);
        mNextIv = (ImageView)findViewById(R.id.audio_catalog_details_next);
        mShouCangIv = (ImageView)findViewById(R.id.audio_catalog_details_shoucang);
        // The collect button is hidden on this screen.
        mShouCangIv.setVisibility(View.GONE);

        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLrcView.setEmptyContent("暂无歌词");

        mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // togglePlay decides between play and pause from isPlay.
                togglePlay(v);
            }
        });

        mLastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSong();
            }
        });

        mNextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSong();
            }
        });
    }

    private void stop() {
        if(mService != null){
            mService.stop();
        }
        // release follows stop on every call, so each new item starts on a released player.
        if(mService != null){
            mService.release();      }
    }
    /**
     * 保存正在播放的音乐的位置
     *
     * @param position 正在播放的音乐的位置
     */
    private void savePlaying(int position) {
        // The key "position" is shared with loadPlaying and is overwritten each time an item
        // starts.
        DefaultShared.putIntValue(this, "position", position);
    }
    /**
     * 获取正在播放的音乐的位置
     *
     * @return 正在播放的音乐的位置
     */
    private int loadPlaying() {
        return DefaultShared.getIntValue(this, "position", 0);
    }
    /**
     * Used only when nextSong wraps from the end of the list; it keeps the previously saved
     * position under "LastPosition".
     */
    private void saveLastPlaying(int position) {
        DefaultShared.putIntValue(this, "LastPosition", position);
    }
    /**
     * 播放或暂停
     *
     * @param view view
     */
    public void togglePlay(View view) {
        // Resuming passes the row's URL again through play, which also restarts the lyric load.
        if (!isPlay) {
            // 播放
            play("http://media.example/" +audiosList.get(mPlayingPosition).getJavabean3());
        } else {
            // 暂停
            pause();
        }
    }
    /**
     * 暂停
     */
    private void pause(){
        mPlayIv.setImageResource(R.mipmap.catalogdetails_zanting);
        // isPlay is cleared before the service call so that the next toggle or headset press
        // resumes.
        isPlay = false;
        mService.pause();
    }
    /**
     * 开始播放音乐
     *
     * @param url url
     */
    private void play(String url) {
        // The icon change, the isPlay flag, the saved position and the lyric load all happen even
        // when mService is still null; only the service call is skipped.
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        isPlay = true;
        savePlaying(mPlayingPosition);
        // 初始化歌词配置
        initLrc(mPlayingPosition);

        if(mService != null){
            // 开始播放
            mService.play(url);
        }
    }
    /**
     * 播放上一曲音乐
     */
    public void lastSong() {
        stop();
        // Wraps backwards: with 5 items at position 0 the new position is 4; otherwise it is one
        // less.
        if (mPlayingPosition <= 0) {
            mPlayingPosition = audiosList.size() - 1;
        } else {
            mPlayingPosition = mPlayingPosition - 1;
        }
        savePlaying(mPlayingPosition);
        // 初始化歌词配置
        initLrc(mPlayingPosition);
        // Reads URL, title, cover and id straight from audiosList, so the title, audioURL and
        // photo fields keep the first item's values.
        mService.play("http://media.example/" +audiosList.get(mPlayingPosition).getJavabean3());
        isPlay = true;
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
        GlidLoad.SetImagView_book(this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
        // Keeps audioId on the newly selected item so the time report in onDestroy names it.
        audioId = audiosList.get(mPlayingPosition).getJavabean1();
    }
    /**
     * 播放下一曲音乐
     */
    public void nextSong() {

        stop();
        // Advances while not on the last index: with 3 items, position 1 becomes 2.
        if (mPlayingPosition < audiosList.size() - 1) {
            mPlayingPosition = mPlayingPosition + 1;
            savePlaying(mPlayingPosition);
            // 初始化歌词配置
            initLrc(mPlayingPosition);
            mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
            isPlay = true;
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
            audioId = audiosList.get(mPlayingPosition).getJavabean1();
        } else {
            // At the end of the list, for example with 3 items at position 2, the previously saved
            // position is copied to "LastPosition" before position 0 is saved.
            saveLastPlaying(loadPlaying());
            // 列表末尾，回到第一首
            mPlayingPosition = 0;
            savePlaying(mPlayingPosition);
            initLrc(mPlayingPosition);
            mService.play("http://media.example/" +audiosList.get(mPlayingPosition).getJavabean3());
            isPlay = true;
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(), mPhotoIv);
            audioId = audiosList.get(mPlayingPosition).getJavabean1();
        }
    }
    /**
     * 播放进度监听
     *
     * @param duration 总时间
     * @param currentTime 当前播放位置
     */
    @Override
    public void onProgressChanged(int duration, int currentTime) {
        // Both values arrive in milliseconds and are turned into whole seconds before formatting,
        // so 75500 ms shows as 01:15.
        mThisTimeTv.setText(calculateTime(currentTime / 1000));
        mTotalTimeTv.setText(calculateTime(duration / 1000));
        if (mLrcView != null) {
            // 更新歌词
            mLrcView.updateTime(currentTime);
        }
        if(mSeekBar != null){
            // Percent on a 0–100 scale: 30000 of 120000 ms gives 25. With a duration of 0 the
            // float division gives NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            mSeekBar.setProgress((int) ((float) currentTime / duration * 100));
        }
    }
    /**
     * 计算播放时间
     *
     * @param time time
     * @return 格式化时间字符串
     */
    public String calculateTime(int time) {
        // Splits seconds into zero-padded minutes and seconds: 75 gives 01:15, 605 gives 10:05, 7
        // gives 00:07. A minute count of 100 or more prints all its digits.
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute < 10) {
                if (second >= 0 && second < 10) {
                    return  "0" + minute + ":" + "0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:" + "0" + time;
            } else {
                return  "00:" + time;
            }
        }
        return null;
    }
    /**
     * 播放完成监听
     */
    @Override
    public void onCompletion() {
        // Moving on at completion makes playback run through the list without stopping, returning
        // to the first item after the last.
        nextSong();
    }
    /**
     * 列表
     */
    @SuppressLint("LongLogTag")
    private void initAudioCatalog(int pageSize) {
        new com.project.education.wisdom.utils.OkHttpUtil(this)
                .get("http://api.example:8888/app/" + url + "pageIndex=1&pageSize=" +
                        pageSize + "&userId=" + userId, new com.project.education.wisdom.utils.OkHttpUtil.HttpCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onStart() {
                        Log.e("onStart", "=============onStart");
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        Log.e("获取当个音频", "=============" + result);

                        JSONObject rootJson = new JSONObject(result);
                        // getJSONArray and the later getString and getJSONObject calls throw
                        // JSONException when a key is missing, which ends the loop at that row.
                        JSONArray array = rootJson.getJSONArray("result");

                        for(int i =0; i <array.length(); i ++){
                            JavaBean javaBean = new JavaBean();

                            JSONObject tempJson = array.getJSONObject(i);
                            // A hall's list also holds videos; only its audio rows are played.
                            if (!"3".equals(tempJson.getString("type"))) continue;
                            javaBean.setJavabean1(tempJson.getString("id"));
                            javaBean.setJavabean2(tempJson.getString("name"));

                            // Each audio row must carry an audioBaseInfo object, which holds the
                            // stream path and the cover path.
                            JSONObject audioBaseInfoJson = tempJson.getJSONObject("audioBaseInfo");
                            javaBean.setJavabean3(audioBaseInfoJson.getString("audioUrl"));
                            javaBean.setJavabean4("");
                            javaBean.setJavabean5("");
                            javaBean.setJavabean6(audioBaseInfoJson.getString("photo"));

                            audiosList.add(javaBean);
                            // If several rows share the tapped id, the last of them wins. If none
                            // matches, mPlayingPosition stays 0 and the first audio row plays.
                            if (javaBean.getJavabean1().equals(id)) mPlayingPosition = audiosList.size() - 1;

                            // Reads index mPlayingPosition, the tapped item once it has been
                            // listed. The read comes after the add so that the list is never empty
                            // when get is called.
                            audioId = audiosList.get(mPlayingPosition).getJavabean1();
                            title = audiosList.get(mPlayingPosition).getJavabean2();
                            audioURL = audiosList.get(mPlayingPosition).getJavabean3();
                            audioLrc = audiosList.get(mPlayingPosition).getJavabean4();
                            photo = audiosList.get(mPlayingPosition).getJavabean6();
                        }

                        // Views are set up and the service is bound only when at least one audio
                        // row was found, so the other methods can assume a non-empty list.
                        if(audiosList.size() > 0){
                            initView();
                            bindMusicService();
                        }else {
                            ToastUtils.showErrorToasty(CommonCentreAudioDetailsActivity.this, "暂无音频");
                        }
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(String error) {
                        Log.e("onError", "=============onError");
                    }
                });
    }

    /**
     * 播放或暂停的回调
     */
    @Override
    public void playOrPause() {
        // Same decision as togglePlay, called from the headset receiver instead of the play
        // button.
        if (isPlay){
            // 暂停
            pause();
        } else {
            // 播放
            play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        }
    }

    /**
     * 下一曲的回调
     */
    @Override
    public void playNext() {
        // The headset next button follows the same path as the on-screen next button, including
        // the wrap to the first item.
        nextSong();
    }

    /**
     * 上一曲的回调
     */
    @Override
    public void playPrevious() {
        // The headset previous button follows the same path as the on-screen previous button,
        // including the wrap to the last item.
        lastSong();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
