/*
 * Hosts a WebView that shows one of three rule or help pages. onCreate binds the view and reads
 * the "webType" extra. initView sets up a wide-viewport, single-column layout with JavaScript
 * enabled, and on API 17 and up registers the activity under the name Android. It then picks the
 * title and page from webType, and onDestroy tears the WebView down.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;

public class FanXianRulesActivity extends BaseActivity {

    @BindView(R.id.agreement_webview)
    WebView agreementWebview;
    private String webType = "";
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanxianrulesment);
        ButterKnife.bind(this);

        webType = getIntent().getStringExtra("webType");
        initView();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.title_context);
        agreementWebview.getSettings().setUseWideViewPort(true);//将图片调整到适合WebView的大小
        agreementWebview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        agreementWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebSettings settings = agreementWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        // The interface is added only from API 17 on; below that, pages get no Android object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            agreementWebview.addJavascriptInterface(this, "Android");
        }
        // The next line replaces this client with one that only calls the default handlers. Either
        // way, links open inside this WebView instead of in an external browser.
        agreementWebview.setWebViewClient(new WebViewClient());
        agreementWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        // A webType that matches no case leaves the title unset and the WebView empty.
        switch (webType) {
            case "FanXianRules":
                tv_title.setText("活动规则说明");
                agreementWebview.loadUrl("http://web.example/html/activities.html");
                break;
            case "TiXianRules":
                tv_title.setText("提现规则说明");
                agreementWebview.loadUrl("http://web.example/html/moneyOutRule.html");
                break;
            case "FanXianQuestion":
                tv_title.setText("常见问题");
                agreementWebview.loadUrl("http://web.example/html/commonProblem.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, so nothing stays attached to the destroyed
        // WebView.
        agreementWebview.removeAllViews();
        agreementWebview.destroy();
    }
}
