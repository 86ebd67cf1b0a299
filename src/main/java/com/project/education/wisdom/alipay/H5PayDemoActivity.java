/*
 * Fills the screen with a WebView that has JavaScript turned on and loads the address from the
 * "url" intent extra. Back steps through the page history before it leaves the activity.
 */
package com.project.education.wisdom.alipay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5支付页：用WebView打开extra "url"，页面内跳转也留在本页
 */
public class H5PayDemoActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown, so that it stops
        // loading and releases its resources.
        webView.destroy();
        super.onDestroy();
    }
}
