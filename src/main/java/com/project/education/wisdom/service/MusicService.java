/*
 * Android service that plays one audio URL at a time with MediaPlayer. Start intents pick play,
 * pause or stop by their action, and bound clients reach the same methods through
 * MusicBinder.getService(). The release flag says whether the current player is gone, and play
 * reuses a live player for the same URL and builds a new one for a different URL. When a player
 * reports it is prepared, it starts playing and a ProgressThread polls its position about once a
 * second, posting progress and completion to the MusicListener on the main thread.
 */
package com.project.education.wisdom.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 音乐播放服务的实现
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * True while there is no usable player: it starts true, is cleared only when play builds a
     * player, and is set again by release().
     */
    private boolean release = true;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private MusicListener mListener;
    private ProgressThread mProgressThread;
    private MusicBinder mMusicBinder = new MusicBinder();
    private Handler mUI = new Handler(Looper.getMainLooper());

    /**
     * 设置一个回调监听
     *
     * @param listener
     */
    public void setListener(MusicListener listener) {
        this.mListener = listener;
    }

    /**
     * 返回一个绑定
     *
     * @param intent
     * @return
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mMusicBinder;
    }

    /**
     * A null intent goes straight to the superclass. The last and next actions behave exactly like
     * play, because the sender supplies the URL to play.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        switch (action) {
            case "com.example.mediaplayer.localmusicplayerplay":
                //点击播放按钮
                Log.e("服务获得的URL: = " ,"============="+ intent.getStringExtra("url"));
                play(intent.getStringExtra("url"));
                break;
            case "com.example.mediaplayer.localmusicplayerpause":
                pause();
                break;
            case "com.example.mediaplayer.localmusicplayerlast":
                play(intent.getStringExtra("url"));
                break;
            case "com.example.mediaplayer.localmusicplayernext":
                play(intent.getStringExtra("url"));
                break;
            case "com.example.mediaplayer.localmusicplayerstop":
                stop();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only the progress thread is stopped here, so playback itself continues after the last client
     * unbinds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        interruptThread();
        return super.onUnbind(intent);
    }

    /**
     * 释放播放资源
     */
    public void release() {
        // The guard makes repeated calls harmless, because a player is released at most once.
        if (!release) {
            interruptThread();
            //释放音乐播放服务资源
            mMediaPlayer.release();
            release = true;
        }
    }

    /**
     * 定义一个停止方法
     */
    public void stop() {
        Log.e("Service stop", "=============stop");
        interruptThread();
        // The player is stopped and reset before release(); if it is already released, only the
        // thread interrupt above takes effect.
        if (mMediaPlayer != null && !release) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            release();
        }
    }

    /**
     * 定义一个暂停方法
     */
    public void pause() {
        Log.d("AL", "Service pause");
        if (!release) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 定义一个方法用来播放音乐文件
     *
     * @param url
     */
    public void play(String url) {
        Log.e("Service play", "============= play, url: " + url );
        // A different non-null URL drops the current player so a new one is built below. A null or
        // equal URL keeps it, so a play after pause with the same URL reaches the else branch and
        // resumes with start().
        if (!release && url != null && !url.equals(mUrl)) {
            release();
        }
        // Builds a player, registers this service for prepared and completion events, and prepares
        // synchronously before playback starts in onPrepared.
        if (mMediaPlayer == null || release) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            release = false;
            mUrl = url;
            try {
                mMediaPlayer.setDataSource(url);
                //准备播放
                mMediaPlayer.prepare();
                Log.e("Service play", "============= play" );
            } catch (IOException e) {
                Log.d("AL","错误： "+e);
                Log.e(MusicService.class.getSimpleName(),"play " +
                        "exception", e);
                release();
            }
        } else {
            //直接播放音乐
            mMediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        Log.d("AL", "Service onDestroy");
        super.onDestroy();
        interruptThread();
    }

    /**
     * 播放音乐结束的回调方法
     *
     * @param player
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d("AL", "Service onCompletion");
        // Callbacks are posted to the main looper so listener code runs on the UI thread.
        if (mListener != null) {
            mUI.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCompletion();
                }
            });
        }
    }

    /**
     * 定义一个音乐播放的监听器回调 ，和一个进度位置
     * 在播放界面中调用
     */
    public interface MusicListener {
        /**
         * 定义根据播放的进度回到给该位置设置不同的播放ui
         *
         * @param duration
         * @param position
         */
        void onProgressChanged(int duration, int position);

        /**
         * Called on the main thread once playback reaches the end of the source.
         */
        void onCompletion();

    }

    /**
     * 音乐绑定实例
     */
    public class MusicBinder extends Binder {

        /**
         * 得到一个音乐播放服务
         *
         * @return MusicService
         */
        public MusicService getService() {
            // Gives a bound client this instance, so it can call setListener, play, pause and stop
            // directly.
            return MusicService.this;
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // At most one progress thread runs, and a new one starts only after interruptThread has
        // cleared the field.
        if (mProgressThread == null) {
            mProgressThread = new ProgressThread();
            mProgressThread.start();
        }
        player.start();
    }

    /**
     * 实现一个音乐播放进度的线程类
     */
    private class ProgressThread extends Thread {

        @Override
        public void run() {
            if (mMediaPlayer == null) {
                return;
            }

            // Duration is read once. The loop ends when the position reaches it, on interrupt, or
            // on IllegalStateException, which forces the position to the duration. A 180000 ms
            // track gives roughly 180 updates.
            int duration = mMediaPlayer.getDuration();
            int position = 0;

            while (position < duration && !isInterrupted()) {
                try {
                    position = mMediaPlayer.getCurrentPosition();
                    Log.d(MusicService.class.getSimpleName(), "progress duration: " + duration
                            + ", position: " + position);
                } catch (IllegalStateException e) {
                    Log.w(MusicService.class.getSimpleName(), e);
                    position = duration;
                }

                if (mListener != null) {
                    // The copy is needed because the Runnable runs later on the main thread and
                    // needs a fixed value.
                    final int time = position;
                    mUI.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onProgressChanged(duration, time);
                        }
                    });
                }

                // An interrupted sleep clears the thread's interrupt flag, so interrupt() sets it
                // again for the loop check to see.
                try {
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupt();
                }
            }
        }
    }

    /**
     * 中止播放线程
     */
    private void interruptThread() {
        // Clearing the field lets the next onPrepared start a fresh thread.
        if (mProgressThread != null) {
            mProgressThread.interrupt();
            mProgressThread = null;
        }
    }
}
