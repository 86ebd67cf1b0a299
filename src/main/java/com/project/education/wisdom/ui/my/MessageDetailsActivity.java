/*
 * Shows one message. The title and time come from the launching intent, and the body is a page
 * loaded into a WebView using the message id from that intent. Links clicked inside the page open
 * in the same WebView.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;

public class MessageDetailsActivity extends BaseActivity {
    private String title = "";
    private String time = "";
    private String id = "";
    private TextView tv_title;

    @BindView(R.id.msg_details_tv_title)
    TextView msgDetailsTvTitle;
    @BindView(R.id.msg_details_tv_time)
    TextView msgDetailsTvTime;
    @BindView(R.id.msg_details_webview_content)
    WebView msgDetailsWebviewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_details);
        // Must follow setContentView so the @BindView fields can be found, and precede initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra returns null for an absent key. setText then shows nothing, but a null id
        // is appended to the URL as the text "null".
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("消息详情");
        msgDetailsTvTitle.setText(title);
        msgDetailsTvTime.setText(time);


        //支持js
        msgDetailsWebviewContent.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        msgDetailsWebviewContent.getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小
        // Together with the wide viewport, this lays the page out zoomed out so its full width
        // fits the screen.
        msgDetailsWebviewContent.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        msgDetailsWebviewContent.getSettings().setJavaScriptEnabled(true);
        msgDetailsWebviewContent.getSettings().setUseWideViewPort(true);
        msgDetailsWebviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // A WebChromeClient is needed for JavaScript alert dialogs from the page to show; the
        // default alert handling is kept.
        msgDetailsWebviewContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        msgDetailsWebviewContent.loadUrl("http://api.example:8888/app/findSysMessageDetail?id="+id);
    }
}
