/*
 * Shows the user agreement from a page bundled in the app's assets in a WebView. Tapping agree
 * returns result code 1002 to the calling activity and closes the screen. The activity itself is
 * exposed to page scripts under the name "Android".
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    /**
     * Title of the shared header, found by id rather than bound.
     */
    private TextView tv_title;

    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    @BindView(R.id.agree_tv_agree)
    TextView agreeTvAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("APP用户使用协议书");
        // A wide viewport with overview mode fits the page to the screen width, and SINGLE_COLUMN
        // reflows the content into one column.
        agreementWebview.getSettings().setUseWideViewPort(true);
        agreementWebview.getSettings().setLoadWithOverviewMode(true);
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach this activity as "Android"; this only works with JavaScript
        // switched on in the line above.
        agreementWebview.addJavascriptInterface(this, "Android");
        agreementWebview.setWebViewClient(new WebViewClient());

        agreementWebview.loadUrl("file:///android_asset/agreement.html");
        // This client replaces the one set above and handles page loads from now on. Both
        // callbacks only defer to WebViewClient, so links open inside the WebView.
        agreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //父类即使什么都不做也要调用super
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is torn down together with the activity so it releases its resources.
        agreementWebview.removeAllViews();
        agreementWebview.destroy();
    }

    @OnClick(R.id.agree_tv_agree)
    public void onViewClicked() {
        // The caller receives 1002 in onActivityResult; the Intent is only result data and does
        // not open LoginActivity.
        setResult(1002, new Intent(this, LoginActivity.class));
        finish();
    }
}
