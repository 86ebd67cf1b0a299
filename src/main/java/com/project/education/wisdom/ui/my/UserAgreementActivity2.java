/*
 * Shows the privacy policy in a WebView, loaded from the web server. Tapping agree returns result
 * code 1004 to the caller and closes the screen. It follows UserAgreementActivity but registers no
 * JavaScript interface and uses its own layout and view ids.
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
 * 隐私政策
 */
public class UserAgreementActivity2 extends BaseActivity {

    /**
     * Title of the shared header, found by id rather than bound.
     */
    private TextView tv_title;

    @BindView(R.id.agreement_webview2)
    WebView agreementWebview;
    @BindView(R.id.agree_tv_agree2)
    TextView agreeTvAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.title_context);
        tv_title.setText("隐私政策");
        // Fits the page to the screen width and reflows its content into a single column.
        agreementWebview.getSettings().setUseWideViewPort(true);
        agreementWebview.getSettings().setLoadWithOverviewMode(true);
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        agreementWebview.getSettings().setJavaScriptEnabled(true);
        agreementWebview.setWebViewClient(new WebViewClient());

        // The page is fetched over the network, unlike the bundled user agreement, so showing it
        // needs a connection.
        agreementWebview.loadUrl("http://web.wisdom-app.example:8118/yszc.html  ");
        // Replaces the client set above; both callbacks only defer to WebViewClient, so links stay
        // inside the WebView.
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

    @OnClick(R.id.agree_tv_agree2)
    public void onViewClicked() {
        // Code 1004 lets the caller tell this agreement apart from the user agreement's 1002.
        setResult(1004, new Intent(this, LoginActivity.class));
        finish();
    }
}
