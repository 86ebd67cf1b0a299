/*
 * Plays a list of audio items with scrolling lyrics, a seek bar and a collect toggle, driving
 * playback through a bound MusicService. onCreate builds the item list from intent extras or, in
 * play-all mode, from a server request, and only after that calls initView and bindMusicService.
 * Once the service connects, playingMusic starts the chosen item. The buttons, the headset
 * callbacks and the service callbacks share the current index mPlayingPosition, the isPlay flag
 * and the shoucang state, and all of them act through play, pause, lastSong and nextSong.
 * onDestroy releases the player, unbinds and reports listening time for a logged-in user.
 */
package com.project.education.wisdom.ui.audioLibrary;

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
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.DisableFastClickListener;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.TimeUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音频详情
 */

public class AudioCatalogDetailsActivity extends AppCompatActivity implements MusicService.MusicListener,
        HeadsetButtonReceiver.onHeadsetListener {
    private LrcView mLrcView;
    private ImageView mLastIv, mPlayIv, mNextIv,mShouCangIv,mPhotoIv;
    private SeekBar mSeekBar;
    private MusicService mService;
    /**
     * mBound records that bindService was called, so onDestroy unbinds only in that case.
     * mDestroyed stops a late play-all response from binding after the activity is destroyed.
     */
    private boolean mBound, mDestroyed;
    /**
     * Counter raised by each initLrc call; a lyrics result is applied only if no newer request
     * started in the meantime.
     */
    private int mLrcRequest;
    /**
     * Index into audiosList of the current item; it is saved under the "position" preference each
     * time playback moves.
     */
    private int mPlayingPosition;
    private TextView mThisTimeTv, mTotalTimeTv;
    private String title = "";
    private String audioURL = "";
    private String audioLrc = "";
    private String photo = "";
    /**
     * Each JavaBean is one audio item, as filled by initAudioCatalog: slot 1 id, 2 name, 3 audio
     * path, 4 lyrics path, 5 catalog number, 6 photo path, 7 collected flag, 8 collection id.
     */
    private List<JavaBean> audiosList = new ArrayList<>();
    private String mDetailId = "";
    private boolean  isPlay = false;
    /**
     * Collect state, sent as addType: "1" means the current item is not collected, so a click adds
     * it; "2" means it is collected, so a click removes it.
     */
    private String shoucang = "";
    private LinearLayout mBackLinear, mShareLinear;
    private TextView mTitleTv;
    private String userId = "";
    private String collectionId = "";
    private String audioId = "";
    /**
     * Holds the action extra; any value that StringUtil.isNull does not reject selects play-all
     * mode, where the list is fetched from the server.
     */
    private String playAll = "";
    private String isCollection = "";
    private HeadsetButtonReceiver headsetButtonReceiver;
    /**
     * Timestamps from TimeUtil.getStrDate, taken in onCreate and onDestroy; their difference is
     * the reported listening time.
     */
    private String startTime = "", endTime = "";
    private String columnId = "";
    private RelativeLayout mTopRelative;

    /**
     * Chooses one of three ways to fill the list and the current item. With an action extra only
     * the detail id is known, so the list is requested and the view and the service binding wait
     * for the response. Without a from extra, the caller passed the full list plus a position, and
     * every field comes from that entry. With a from extra, the caller passed the list plus the
     * item's id and metadata as separate extras, and the position is found by matching the id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_catalogdetails);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTopRelative = findViewById(R.id.audio_catalog_details_top_rl);

        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        StatusBarUtils.marginStatus(this, mTopRelative);

        userId = DefaultShared.getStringValue(AudioCatalogDetailsActivity.this, "id", "");

        if (!StringUtil.isNull(playAll = getIntent().getStringExtra("action"))) {
            mDetailId = getIntent().getStringExtra("id");
            Log.e("mDetailId", "=============" + mDetailId);
            mPlayingPosition = 0;
            // The page size is 99, so play-all loads at most the first 99 items of page 1.
            initAudioCatalog(mDetailId, 99);
        } else {
            if (StringUtil.isNull(getIntent().getStringExtra("from"))) {
                mDetailId = getIntent().getStringExtra("mDetailId");
                mPlayingPosition = getIntent().getIntExtra("position", 0);
                audiosList = (List<JavaBean>) getIntent().getSerializableExtra("audios");
                Log.e("audiosList", "=============" + audiosList);
                audioId = audiosList.get(mPlayingPosition).getJavabean1();
                collectionId = audiosList.get(mPlayingPosition).getJavabean8();
                title = audiosList.get(mPlayingPosition).getJavabean2();
                audioURL = audiosList.get(mPlayingPosition).getJavabean3();
                audioLrc = audiosList.get(mPlayingPosition).getJavabean4();
                photo = audiosList.get(mPlayingPosition).getJavabean6();
                isCollection = audiosList.get(mPlayingPosition).getJavabean7();
                Log.e("audioId", "===========" + audioId);
                Log.e("collectionId", "===========" + collectionId);
                Log.e("title", "===========" + title);
                Log.e("audioURL", "===========" + audioURL);
                Log.e("audioLrc", "===========" + audioLrc);
                Log.e("photo", "===========" + photo);
                Log.e("isCollection", "===========" + isCollection);
            } else {
                mDetailId = getIntent().getStringExtra("mDetailId");
                Log.e("item接收mDetailId", "=============" + mDetailId);
                audiosList = (List<JavaBean>) getIntent().getSerializableExtra("audios");
                Log.e("audiosList", "=============" + audiosList);
                audioId = getIntent().getStringExtra("id");
                // Linear search by id (JavaBean slot 1). If the list is null or no entry matches,
                // mPlayingPosition keeps its default of 0.
                for (int i = 0; audiosList != null && i < audiosList.size(); i++) {
                    if (audioId != null && audioId.equals(audiosList.get(i).getJavabean1())) {
                        mPlayingPosition = i;
                        break;
                    }
                }
                title = getIntent().getStringExtra("name");
                audioURL = getIntent().getStringExtra("audioURL");
                Log.e("item接收audioURl", "=============" + audioURL);
                audioLrc = getIntent().getStringExtra("audioLrc");
                photo = getIntent().getStringExtra("photo");
                isCollection = getIntent().getStringExtra("isCollection");
                collectionId = getIntent().getStringExtra("collectionId");
            }
            // The views must exist before binding, because onServiceConnected calls playingMusic,
            // which writes to mTitleTv and the other views.
            initView();
            bindMusicService();
        }

        // Read in every mode; it is sent with the time report and passed to the login screen.
        columnId = getIntent().getStringExtra("columnId");
        // Created in all modes so onDestroy can always unregister it; it receives its listener
        // only when the service connects.
        headsetButtonReceiver = new HeadsetButtonReceiver(AudioCatalogDetailsActivity.this);
        startTime = TimeUtil.getStrDate(AudioCatalogDetailsActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mService is set only after the binding connected, so release runs only in that case;
        // unbind runs whenever a binding was made.
        mDestroyed = true;
        if (mService != null) {
            mService.release();
        }
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        headsetButtonReceiver.unregisterHeadsetReceiver();
        // Listening time is reported only for a logged-in user. audioId at this point is whichever
        // item was current last, and it is sent together with columnId and the fixed "7" argument.
        if (!StringUtil.isNull(userId)) {
            endTime = TimeUtil.getStrDate(AudioCatalogDetailsActivity.class);
            int timeExpend = TimeUtil.getTimeExpend(AudioCatalogDetailsActivity.class, startTime, endTime);
            AppLog.debug(AudioCatalogDetailsActivity.class, "时长 : %s", timeExpend);
            TimeUtil.sendTimeToServer(AudioCatalogDetailsActivity.this, "7", "", columnId, audioId, timeExpend, userId);
        }
    }

    /**
     * Binds MusicService with BIND_AUTO_CREATE; the connection callback starts playback, not this
     * method. The mDestroyed check matters in play-all mode, where this runs from a network
     * callback that can arrive after the activity is gone.
     */
    private void bindMusicService() {
        if (mDestroyed) {
            return;
        }
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
        mBound = true;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            mService = binder.getService();
            mService.setListener(AudioCatalogDetailsActivity.this);
            // The headset buttons act only once the service is bound (in play-all mode, after the
            // list has loaded); until then the receiver has no listener and ignores them.
            headsetButtonReceiver.setOnHeadsetListener(AudioCatalogDetailsActivity.this);
            playingMusic(mPlayingPosition);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * 播放音乐
     */
    private void playingMusic(int position) {
        // Stops and releases the current player first, so two sources never play at once. It then
        // shows the item held in the title, photo, audioURL and isCollection fields, which
        // onCreate or initAudioCatalog set. In the shown code it runs only from
        // onServiceConnected. An empty audioURL leaves playback and isPlay untouched.
        stop();
        mPlayingPosition = position;
        Log.e("playingMusic postion", "=============" + mPlayingPosition);
        savePlaying(mPlayingPosition);
        mTitleTv.setText(title);
        GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + photo, mPhotoIv);
        Log.e("playingMusic audioURL", "=============" + audioURL);

        if (!StringUtil.isNull(audioURL)) {
            play("http://media.example/" + audioURL);
            isPlay = true;
        }

        // isCollection "1" means collected, so the next click must remove ("2"). Any other value,
        // null included, is treated as not collected.
        if ("1".equals(isCollection)) {
            mShouCangIv.setImageResource(R.mipmap.shoucang);
            shoucang = "2";
        } else {
            mShouCangIv.setImageResource(R.mipmap.weishoucang);
            shoucang = "1";
        }

        Log.e("shoucang", "===========" + shoucang);
    }

    /**
     * Loads lyrics for the item at position on a background thread. It downloads the file named by
     * slot 4 of that entry, parses it with LrcHelper, and then hands the lines to mLrcView on the
     * UI thread.
     */
    private void initLrc(final int position) {
        // Captured so the UI step can tell whether a later call has replaced this one. For
        // example, pressing next twice quickly starts requests 3 and 4, which race, and only the
        // result of 4 is shown.
        final int request = ++mLrcRequest;
        new Thread(new Runnable() {
            List<Lrc> lrcs;

            @Override
            public void run() {
                try {
                    String fileName = FileUtil.download(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(position).getJavabean4());
                    Log.e("fileName", "===========" + fileName);
                    lrcs = LrcHelper.parseLrcFromFile(new File(fileName));
                    Log.e("lrcs", "===========" + lrcs);
                } catch (Exception e) {
                    // Any download or parse failure, including a bad list index, leaves lrcs null,
                    // and the UI step then shows the empty message.
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (request != mLrcRequest) {
                            return;
                        }
                        // A file that parses to no lines is handled the same way as a failed
                        // download.
                        if (lrcs != null && !lrcs.isEmpty()) {
                            mLrcView.setLrcData(lrcs);
                        } else {
                            mLrcView.resetView("暂无课文");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up all views and wires the buttons. It runs once, after the list is ready, because the
     * listeners read audiosList and the current item.
     */
    private void initView() {
        mBackLinear = findViewById(R.id.audio_catalog_details_back);
        mShareLinear = findViewById(R.id.audio_catalog_details_share);
        mTitleTv = findViewById(R.id.audio_catalog_details_title);
        mLrcView = findViewById(R.id.audio_catalog_details_lrcview);
        mPhotoIv = findViewById(R.id.audio_catalog_details_photo);
        mSeekBar = findViewById(R.id.audio_catalog_details_seekbar);
        mThisTimeTv = findViewById(R.id.audio_catalog_details_thistime_tv);
        mTotalTimeTv = findViewById(R.id.audio_catalog_details_totaltime_tv);
        mLastIv = findViewById(R.id.audio_catalog_details_last);
        mPlayIv = findViewById(R.id.audio_catalog_details_play);
        mNextIv = findViewById(R.id.audio_catalog_details_next);
        mShouCangIv = findViewById(R.id.audio_catalog_details_shoucang);
        mShareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mShouCangIv.setOnClickListener(new DisableFastClickListener() {
            @Override
            public void onPerformClick(View v) {
                // A logged-in user with a known item toggles the collect state on the server. A
                // guest has playback paused and is sent to login, with an origin marker and
                // columnId in the extras.
                if (!StringUtil.isNull(userId)) {
                    if (!StringUtil.isNull(audioId))
                        http_collection();
                } else {
                    mPlayIv.setImageResource(R.mipmap.catalogdetails_zanting);
                        pause();

                    Intent intent = new Intent(AudioCatalogDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("Where", "audioDetails");
                    intent.putExtra("id", columnId);
                    startActivity(intent);
                }
            }
        });

        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Text the lyrics view shows while it has no lyrics.
        mLrcView.setEmptyContent("暂无歌词");

        mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCatalogDetailsActivity.this.togglePlay(v);
            }
        });
        mLastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCatalogDetailsActivity.this.lastSong();
            }
        });
        mNextIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioCatalogDetailsActivity.this.nextSong();
            }
        });
    }

    /**
     * 停止音乐
     */
    private void stop() {
        // Stops and then releases the service's player; does nothing before the service is bound.
        if (mService != null) {
            mService.stop();
            if (mService != null) {
                mService.release();
            }
        }
    }

    /**
     * The "position" preference mirrors mPlayingPosition; nextSong reads it back when wrapping.
     */
    private void savePlaying(int position) {
        DefaultShared.putIntValue(this, "position", position);
    }

    private int loadPlaying() {
        return DefaultShared.getIntValue(this, "position", 0);
    }

    /**
     * 保存上一首歌
     */
    private void saveLastPlaying(int position) {
        // Stores, under "LastPosition", the index that was playing before a wrap to the start.
        DefaultShared.putIntValue(this, "LastPosition", position);
    }

    /**
     * 得到上一首歌
     */
    private int loadLastPlaying() {
        return DefaultShared.getIntValue(this, "LastPosition", 0);
    }

    /**
     * 播放、暂停
     */
    public void togglePlay(View v) {
        // Resumes by playing the current list entry's audio path from slot 3 rather than the
        // audioURL field; pausing is left to pause.
        if (!isPlay) {
                    play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        } else {
            pause();
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        // Shows the paused icon and clears isPlay before pausing the service. It calls mService
        // directly, so the service must already be bound.
        mPlayIv.setImageResource(R.mipmap.catalogdetails_zanting);
        isPlay = false;
        mService.pause();
    }

    /**
     * 播放音乐
     */
    private void play(String audioURL) {
        // The icon, the flag, the saved position and a new lyrics load are all updated first; the
        // service call happens only if the service is bound.
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        isPlay = true;
        savePlaying(mPlayingPosition);
        initLrc(mPlayingPosition);
        if (mService != null){
            mService.play(audioURL);
        }
    }

    /**
     * 上一首
     */
    public void lastSong() {
        // Moves back one item, wrapping from the first to the last: with 5 items, index 0 becomes
        // 4 and index 3 becomes 2. It then repeats the play steps inline and refreshes the title,
        // photo, audioId and collectionId from the new entry.
        stop();
        if (mPlayingPosition <= 0) {
            mPlayingPosition = audiosList.size() - 1;
        } else {
            mPlayingPosition--;
        }
        savePlaying(mPlayingPosition);
        initLrc(mPlayingPosition);
        mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        isPlay = true;
        mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
        mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
        GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(),mPhotoIv);
        audioId = audiosList.get(mPlayingPosition).getJavabean1();
        collectionId = audiosList.get(mPlayingPosition).getJavabean8();

        // Slot 7 "0" shows not collected and "1" shows collected. Any other value leaves the icon
        // and shoucang as they were for the previous item.
        if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
            mShouCangIv.setImageResource(R.mipmap.weishoucang);
            shoucang = "1";
        } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
            mShouCangIv.setImageResource(R.mipmap.shoucang);
            shoucang = "2";
        }
    }

    /**
     * 下一首
     */
    public void nextSong() {
        // Advances one item, wrapping from the last to the first: with 5 items, index 4 becomes 0
        // and index 2 becomes 3. Both branches then play the entry and refresh the title, photo,
        // ids and collect icon the same way lastSong does.
        stop();
        if (mPlayingPosition >= audiosList.size() - 1) {
            // Before the wrap, the saved position (normally the last index) is copied to
            // LastPosition.
            saveLastPlaying(loadPlaying());
            mPlayingPosition = 0;
            savePlaying(mPlayingPosition);
            initLrc(mPlayingPosition);
            mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
            isPlay = true;
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(),mPhotoIv);
            audioId = audiosList.get(mPlayingPosition).getJavabean1();
            collectionId = audiosList.get(mPlayingPosition).getJavabean8();
            if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.weishoucang);
                shoucang = "1";
            } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.shoucang);
                shoucang = "2";
            }
        } else {
            Log.e("mPlayingPosition", "===========" + mPlayingPosition);
            Log.e("audiosList.size()", "===========" + audiosList.size());
            // Pre-increment: the new index is both stored and used by the lines that follow.
            savePlaying(++mPlayingPosition);
            initLrc(mPlayingPosition);
            mService.play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
            isPlay = true;
            mPlayIv.setImageResource(R.mipmap.catalogdetails_bofang);
            mTitleTv.setText(audiosList.get(mPlayingPosition).getJavabean2());
            GlidLoad.SetImagView_book(AudioCatalogDetailsActivity.this, "http://media.example/" + audiosList.get(mPlayingPosition).getJavabean6(),mPhotoIv);

            audioId = audiosList.get(mPlayingPosition).getJavabean1();
            collectionId = audiosList.get(mPlayingPosition).getJavabean8();
            if ("0".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.weishoucang);
                shoucang = "1";
            } else if ("1".equals(audiosList.get(mPlayingPosition).getJavabean7())) {
                mShouCangIv.setImageResource(R.mipmap.shoucang);
                shoucang = "2";
            }
        }

    }

    //收藏
    private void http_collection() {
        Log.e("请求收藏userInfo.id", "===========" + userId);
        Log.e("请求收藏addType", "===========" + shoucang);
        Log.e("请求收藏collectionId", "===========" + collectionId);
        Log.e("请求收藏audioId", "===========" + audioId);
        // Request parameters: type and classType are fixed at 6, and addType from shoucang selects
        // add or remove. The ids parameter carries collectionId, and the collectionId parameter
        // carries audioId, as the names stand.
        Map<String, Object> params = new HashMap<>();
        params.put("type", 6);
        params.put("classType", 6);
        params.put("userInfo.id", userId);
        params.put("addType", shoucang);
        params.put("ids", collectionId);
        params.put("collectionId", audioId);

        new OkHttpUtil(this).post("http://api.example:8888/app/userCollectionInfo/addUserCollectionInfo", params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {

                // shoucang still holds the requested action here, so "1" means the add succeeded.
                // The response's result field becomes collectionId, which a later remove sends
                // back in ids.
                if ("1".equals(shoucang)) {
                    ToastUtils.showSuccessToasty(AudioCatalogDetailsActivity.this, "收藏成功");
                    mShouCangIv.setImageResource(R.mipmap.shoucang);
                    shoucang = "2";
                    JSONObject jsonObject = new JSONObject(data);
                    collectionId = jsonObject.getString("result");
                    Log.e("点击后 collectionId", "===========" + collectionId);
                } else {
                    // Any other state means a remove succeeded; collectionId is kept as it is.
                    ToastUtils.showSuccessToasty(AudioCatalogDetailsActivity.this, "取消收藏");
                    mShouCangIv.setImageResource(R.mipmap.weishoucang);
                    shoucang = "1";
                }
            }

            // Failures are ignored, so the icon and shoucang keep their pre-click values and
            // another click retries the same action.
            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * The service calls this with both values in milliseconds; the labels use whole seconds and
     * the seek bar a 0–100 percentage. For example, progress 30000 and duration 120000 give 00:30,
     * 02:00 and 25. With duration 0 the float division gives NaN or Infinity, which the int cast
     * turns into 0 or Integer.MAX_VALUE.
     */
    @Override
    public void onProgressChanged(int duration, int progress) {
        mThisTimeTv.setText(calculateTime(progress / 1000));
        mTotalTimeTv.setText(calculateTime(duration / 1000));
        if (mLrcView != null) {
            mLrcView.updateTime(progress);
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress((int) (((float) progress / duration) * 100));
        }
    }

    /**
     * Integer转化为时间
     */
    public String calculateTime(int time) {
        // Formats seconds as mm:ss, padding each part below 10 with a leading zero: 125 gives
        // 02:05, 600 gives 10:00 and 9 gives 00:09. Minutes are not capped, so 6000 gives 100:00.
        // A negative value falls into the under-60 branch and yields "00:" followed by the raw
        // number.
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    return "0" + minute + ":" + "0" + second + "";
                } else {
                    return "0" + minute + ":" + second + "";
                }
            } else {
                if (second >= 0 && second < 10) {
                    return minute + ":" + "0" + second + "";
                } else {
                    return minute + ":" + second + "";
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {
                return "00:" + "0" + time;
            } else {
                return "00:" + time;
            }
        }
        return null;
    }

    /**
     * Auto-advance: when a track ends the next one starts, wrapping to the first after the last,
     * so playback loops until it is stopped.
     */
    @Override
    public void onCompletion() {
        nextSong();
    }

    /**
     * Play-all loader: fetches page 1 of the detail's items with the given page size and the user
     * id, then appends them to audiosList. The view is built and the service bound only when at
     * least one item arrived.
     */
    private void initAudioCatalog(String id, int pageSize) {
        new OkHttpUtil(this).get("http://api.example:8888/app/consulateInfo/listAudioInfo?audioDetailInfo.id=" + id + "&pageIndex=1&pageSize=" + pageSize + "&userId=" + userId, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                Log.e("onStart", "=============onStart");
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JavaBean javaBean = new JavaBean();
                    JSONObject object = jsonArray.getJSONObject(i);
                    // getString throws JSONException when a key is missing. That ends this
                    // callback early: the items added so far stay in the list, and the view is not
                    // built.
                    javaBean.setJavabean1(object.getString("id"));
                    javaBean.setJavabean2(object.getString("name"));
                    javaBean.setJavabean3(object.getString("audioURL"));
                    javaBean.setJavabean4(object.getString("audioLrc"));
                    javaBean.setJavabean5(object.getString("audioCatalogNumber"));
                    javaBean.setJavabean6(object.getString("photo"));
                    javaBean.setJavabean7(object.getString("isCollection"));
                    javaBean.setJavabean8(object.getString("collectionId"));
                    audiosList.add(javaBean);
                    Log.e("audiosList", "=============" + audiosList);
                    // Refreshes the current-item fields after every append. mPlayingPosition is 0
                    // here, so after the first item they hold entry 0, and later items only repeat
                    // that.
                    audioId = audiosList.get(mPlayingPosition).getJavabean1();
                    collectionId = audiosList.get(mPlayingPosition).getJavabean8();
                    title = audiosList.get(mPlayingPosition).getJavabean2();
                    audioURL = audiosList.get(mPlayingPosition).getJavabean3();
                    audioLrc = audiosList.get(mPlayingPosition).getJavabean4();
                    photo = audiosList.get(mPlayingPosition).getJavabean6();
                    isCollection = audiosList.get(mPlayingPosition).getJavabean7();
                    Log.e("audioId", "===========" + audioId);
                    Log.e("collectionId", "===========" + collectionId);
                    Log.e("title", "===========" + title);
                    Log.e("audioURL", "===========" + audioURL);
                    Log.e("audioLrc", "===========" + audioLrc);
                    Log.e("photo", "===========" + photo);
                    Log.e("isCollection", "===========" + isCollection);
                }
                // An empty result shows a toast and leaves the screen unbuilt and the service
                // unbound.
                if (audiosList.size() > 0) {
                    initView();
                    bindMusicService();
                } else {
                    ToastUtils.showErrorToasty(AudioCatalogDetailsActivity.this, "暂无音频");
                }
            }

            @Override
            public void onError(String error) {
                Log.e("onError", "=============onError");
            }
        });
    }


    /**
     * Headset callbacks, active once the service connects: the media button toggles like the
     * on-screen play button, and next and previous map to nextSong and lastSong.
     */
    @Override
    public void playOrPause() {
        if (isPlay) {
            pause();
        } else {
            play("http://media.example/" + audiosList.get(mPlayingPosition).getJavabean3());
        }
    }

    @Override
    public void playNext() {
        nextSong();
    }

    @Override
    public void playPrevious() {
        lastSong();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
