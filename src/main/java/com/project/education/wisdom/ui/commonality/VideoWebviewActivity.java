/*
 * Shows a web page whose address comes from the launching intent's "url" extra, in a WebView with
 * JavaScript and DOM storage enabled. A progress bar tracks loading, and every link opens in the
 * same view. HTML5 video fullscreen moves the page's video view into a black full-window holder on
 * the decor view and switches to landscape; customView records whether that mode is active. The
 * back key first leaves fullscreen, then walks back through the WebView history, and only then
 * falls through to the activity.
 */
package com.project.education.wisdom.ui.commonality;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.project.education.wisdom.R;

public class VideoWebviewActivity extends BaseActivity {
    private WebView webview;
    private myWebChromeClient xwebchromeclient;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ProgressBar bar;
    /**
     * Shared match-parent parameters, used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    private FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videowebview);
        ButterKnife.bind(this);
        initView();
    }

    @JavascriptInterface
    private void initView() {
        ((TextView) findViewById(R.id.title_context)).setText("二维码详情");
        url = getIntent().getStringExtra("url");
        Log.e("扫码地址","============"+url);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webview = (WebView) findViewById(R.id.webview);
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setDatabaseEnabled(true);
        // A wide viewport with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // The chrome client drives the progress bar and fullscreen video, while the view client
        // keeps navigation inside this WebView.
        xwebchromeclient = new myWebChromeClient();
        webview.setWebChromeClient(xwebchromeclient);
        webview.setWebViewClient(new myWebViewClient());
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
                // Acting only on ACTION_UP handles each back press once. Returning false lets the
                // activity handle the key, so back finishes it once fullscreen is off and there is
                // no history left.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (keycode == KeyEvent.KEYCODE_BACK) {
                        if (customView != null) {
                            hideCustomView();
                            return true;
                        } else if (webview.canGoBack()) {
                            webview.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        //直接打开二维码提供的连接地址
        webview.loadUrl(url);
    }

    public class myWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, a report of 40 shows the bar if it was gone and sets it to 40. A report
            // of 100 hides it until a later load reports less.
            if (newProgress == 100) {
                //进度条到100以后将其隐藏
                bar.setVisibility(View.GONE);
            } else {
                if (View.GONE == bar.getVisibility()) {
                    //开始加载，将ProgressBar进行显示
                    bar.setVisibility(View.VISIBLE);
                }
                //设置加载进度
                bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size frame, so nothing is drawn over the video area while it
            // loads.
            FrameLayout videoLoadingLayout = new FrameLayout(VideoWebviewActivity.this);
            videoLoadingLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return videoLoadingLayout;
        }

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    //视频播放全屏
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second fullscreen request while one is showing is refused by telling its callback at
        // once that the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The decor view is the window's FrameLayout root, so the holder added there covers the
        // whole window, WebView included.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // customView is set only after the holder is attached; the back key and hideCustomView
        // test it as the fullscreen flag.
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //视频播放退出全屏会被调用的
    private void hideCustomView() {
        // Returning early when not in fullscreen lets the back key and onHideCustomView call this
        // at any time.
        if (customView == null) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBarVisibility(true);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page's callback is told only after the holder is removed, so the page can take back
        // its video view.
        customViewCallback.onCustomViewHidden();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webview.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask. Visible clears FLAG_FULLSCREEN with 0,
        // hidden sets it, and other window flags stay as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //WebViewClient主要帮助WebView处理各种通知、请求事件的
    public class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each link into this same WebView and returns true, so navigation stays inside
            // the activity.
            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the page load is stopped and the displayed content is cleared.
            view.stopLoading();
            view.clearView();
        }

    }

    //全屏容器界面
    public class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch that reaches the black holder keeps it from passing to the
            // WebView beneath.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; the WebView must not be used after this point.
        webview.removeAllViews();
        webview.destroy();
    }
}
