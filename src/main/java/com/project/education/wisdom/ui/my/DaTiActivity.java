/*
 * Shows a web quiz page in a WebView and passes the stored user id, nickname and photo to it as
 * URL query parameters. onCreate binds the views, reads the three values from DefaultShared and
 * only then calls initView, which builds the URL from them and loads it. Pressing back steps
 * through the WebView's history and, once no history is left, opens the same confirm-to-exit
 * dialog as the close button. A JavaScript bridge registered as "Android" lets the page call back
 * into the activity. onDestroy detaches and destroys the WebView.
 */
package com.project.education.wisdom.ui.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;

public class DaTiActivity extends Activity {

    private TextView tv_title;

    /**
     * These start empty and are filled in onCreate before initView encodes them into the page URL.
     */
    private String userId = "";
    private String nickName = "";
    private String photo = "";
    @BindView(R.id.dati_webview)
    WebView daTiWebview;
    @BindView(R.id.dati_parent_linear)
    LinearLayout parentLinear;
    @BindView(R.id.title_close)
    TextView closeTv;
    @BindView(R.id.title_context_dati)
    TextView titleContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_da_ti);
        // Must follow setContentView so the @BindView fields are found in the inflated layout.
        ButterKnife.bind(this);

        userId = DefaultShared.getStringValue(this, "id", "");
        nickName = DefaultShared.getStringValue(this, "nickName", "");
        photo = DefaultShared.getStringValue(this, "photo", "");
        titleContext.setText("趣味答题");
        initView();
        // Only the positive button finishes the activity; the negative button just dismisses the
        // dialog and leaves the quiz open.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alert = new AlertDialog.Builder(DaTiActivity.this)
                        .setTitle("星课温馨提示")
                        .setMessage("确定退出答题吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alert.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back is consumed whenever the WebView exists, so the system never finishes the activity
        // directly; leaving always goes through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && daTiWebview != null) {
            if (daTiWebview.canGoBack()) {
                daTiWebview.goBack(); //goBack()表示返回WebView的上一页面
            } else {
                // Reuses the close button's listener so both ways of leaving show the same
                // confirmation.
                closeTv.performClick();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        //适应屏幕缩放， 任意比例缩放
        daTiWebview.getSettings().setUseWideViewPort(true);
        // Together with the wide view port, the page is laid out at its declared viewport width
        // and then zoomed out to fit the screen width.
        daTiWebview.getSettings().setLoadWithOverviewMode(true);
        daTiWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        daTiWebview.getSettings().setJavaScriptEnabled(true);
        // "Android" is the name of the global object the page's script calls, as in
        // Android.share(); only the methods annotated with @JavascriptInterface can be reached
        // through it.
        daTiWebview.addJavascriptInterface(new AndroidtoJs(this), "Android");
        daTiWebview.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });
        // Uri.encode escapes each value so spaces or '&' cannot break the query string; a nickname
        // "a b&c" is sent as "a%20b%26c".
        String http = "http://quiz.edu-app.example/html/userAnswer/first.html?userId=" + Uri.encode(userId) + "&nickName=" + Uri.encode(nickName) + "&photo=" + Uri.encode(photo) + "";
        daTiWebview.loadUrl(http);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size, painting its background
     * first (or plain white when it has none) and then its content. A null view returns null. A
     * view that has not been laid out yet has zero width or height, and Bitmap.createBitmap throws
     * IllegalArgumentException for that.
     */
    public static Bitmap view2Bitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = v.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Methods of this bridge are called by the page's script on a WebView background thread, not
     * on the UI thread.
     */
    public class AndroidtoJs {
        Activity activity;
        public AndroidtoJs(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface//要加上这个注解
        public void share() {
            // Logs the user id read in onCreate.
            Log.e("share()","========  userId  ======"+userId);
        }

        @JavascriptInterface
        public void shareWithImg() {
            // The bridge runs on its own thread; the WebView is drawn on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = view2Bitmap(daTiWebview);
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy so it is no longer attached to the
        // window; no other WebView call may follow destroy.
        parentLinear.removeView(daTiWebview);//在销毁的时候从线性布局中移除WebView
        daTiWebview.removeAllViews();
        daTiWebview.destroy();
    }

}
