/*
 * Shows one points-shop commodity. The title, price, points, shipping type, specification, banner
 * images and id all come from the launching Intent's extras, and the long description is a server
 * page loaded into a WebView by id. initView runs on both create and every resume, so the user id,
 * texts, banner and page are all refreshed, for example after returning from login. Cart,
 * add-to-cart and redeem require a saved user id. Without one they open LoginActivity with the
 * original extras plus "Where"="shopDetails".
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.StatusBarCompat;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.banner.Banner;
import com.project.education.wisdom.utils.banner.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:积分商城-商品详情
 */
public class ShopDetailsActivity extends AppCompatActivity {
    @BindView(R.id.shop_details_banner)
    Banner shopDetailsBanner;
    @BindView(R.id.shop_details_ll_back)
    LinearLayout shopDetailsLlBack;
    @BindView(R.id.shop_details_img_car)
    ImageView shopDetailsImgCar;
    @BindView(R.id.shop_details_tv_jiaru)
    TextView shopDetailsTvJiaru;
    @BindView(R.id.shop_details_tv_duihuan)
    TextView shopDetailsTvDuihuan;
    @BindView(R.id.shop_details_tv_title)
    TextView shopDetailsTvTitle;
    @BindView(R.id.shop_details_tv_jifen)
    TextView shopDetailsTvJifen;
    @BindView(R.id.shop_details_tv_diyong)
    TextView shopDetailsTvDiyong;
    @BindView(R.id.shop_details_tv_num)
    TextView shopDetailsTvNum;
    @BindView(R.id.shop_details_tv_price)
    TextView shopDetailsTvPrice;
    @BindView(R.id.shop_details_webview)
    WebView shopDetailsWebview;
    @BindView(R.id.shop_details_neterror)
    TextView shopDetailsNeterror;
    /**
     * Banner image URLs, rebuilt from scratch on each initView so repeated resumes do not pile up
     * duplicates.
     */
    private List<String> urls;
    private String id = "";
    private String bannerPhoto = "";
    /**
     * Shared by the click branches. It holds whichever Intent was started last.
     */
    private Intent intent;
    /**
     * Re-read on every initView, so a login completed in LoginActivity is seen as soon as this
     * screen resumes.
     */
    private String userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetails);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first display onCreate and onResume both run, so initView runs twice and the page
        // loads twice.
        initView();
    }

    private void initView() {
        urls = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        userId= DefaultShared.getStringValue(this,"id","");
        shopDetailsTvTitle.setText(getIntent().getStringExtra("title"));
        shopDetailsTvJifen.setText(getIntent().getStringExtra("integral") + "积分");
        // Only the exact string "1" selects the free-shipping label. Any other value, including a
        // missing extra, shows buyer-paid shipping.
        if ("1".equals(getIntent().getStringExtra("sendType"))) {
            shopDetailsTvPrice.setText("市场参考价：" + getIntent().getStringExtra("commodityPrice") + "元   " + "运费：包邮");
        } else {
            shopDetailsTvPrice.setText("市场参考价：" + getIntent().getStringExtra("commodityPrice") + "元   " + "运费：自费");
        }
        shopDetailsTvNum.setText("规格参数：" + getIntent().getStringExtra("specification"));
        bannerPhoto = getIntent().getStringExtra("bannerPhoto");

        try {
            // bannerPhoto is parsed as a JSON array of relative paths. For example,
            // ["a.jpg","b.jpg"] gives two URLs, each the server base followed by the path.
            // Malformed text throws in the constructor and is caught, so the banner starts with an
            // empty list.
            JSONArray jsonArray = new JSONArray(bannerPhoto);
            for (int i = 0; i < jsonArray.length(); i++) {
                // toString on each element means a number in the array would also become a path
                // string.
                String url = "http://shop-server.example:8585/" + jsonArray.get(i).toString();
                urls.add(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shopDetailsBanner.setImages(urls)
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .start();

        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);
        shopDetailsWebview.getSettings().setUseWideViewPort(true);
        shopDetailsWebview.getSettings().setLoadWithOverviewMode(true);
        shopDetailsWebview.getSettings().setJavaScriptEnabled(true);
        shopDetailsWebview.getSettings().setUseWideViewPort(true);
        shopDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any page start shows the WebView again and hides the error text, so a successful
                // reload after a failure recovers the view.
                shopDetailsWebview.setVisibility(View.VISIBLE);
                shopDetailsNeterror.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page swaps in the error text. A failing sub-resource
                // such as an image leaves the page visible.
                if (request.isForMainFrame()) {
                    shopDetailsWebview.setVisibility(View.GONE);
                    shopDetailsNeterror.setVisibility(View.VISIBLE);
                }
            }

        });
        shopDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The description page is chosen by the commodity id from the Intent.
        shopDetailsWebview.loadUrl("http://shop-server.example:8888/app/commodity/findCommodityInfoDetail?id=" + id);
    }

    @OnClick({R.id.shop_details_img_car, R.id.shop_details_tv_jiaru, R.id.shop_details_tv_duihuan, R.id.shop_details_ll_back})
    public void onViewClicked(View view) {
        JSONObject jsonObject=null;
        switch (view.getId()) {
            case R.id.shop_details_img_car:
                if (!StringUtil.isNull(userId))
                    startActivity(intent = new Intent(this, ShoppingCartActivity.class));
                else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                }
                break;
            case R.id.shop_details_tv_jiaru:
                if (!StringUtil.isNull(userId))
                    http_addCar();     //http加入购物车
                else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                }
                break;
            case R.id.shop_details_tv_duihuan:
                if (!StringUtil.isNull(userId))
                    try {
                         // Builds a one-item order of quantity 1 for this commodity, of the form
                         // {"commodityInfoBackDTOList":[{"commodityNumber":"1","id":<id>}]}. It is
                         // passed as a string under "data" to CloseAnAccountActivity.
                         jsonObject = new JSONObject();  //json数据
                        JSONArray jsonArray = new JSONArray();
                        JSONObject item = new JSONObject();
                        item.put("commodityNumber", "1");
                        item.put("id",id );
                        jsonArray.put(item);
                        jsonObject.put("commodityInfoBackDTOList", jsonArray);
                        intent = new Intent(this, CloseAnAccountActivity.class);
                        intent.putExtra("data", jsonObject.toString());
                        startActivity(intent);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("Where", "shopDetails");
                    startActivity(intent);
                }

                break;
            case R.id.shop_details_ll_back:
                this.finish();
                break;
        }

    }
    /**
     * Posts a form that adds one unit of this commodity to the user's cart. Any reply reaching
     * onSuccess shows the success toast without checking the reply body. onError does nothing, so
     * a failed add gives no feedback.
     */
    private void http_addCar(){
        Map<String,Object> map=new HashMap<>();
        map.put("commodityInfo.id",id);//商品编号
        map.put("userInfo.id",userId);//用户编号
        // Sent as the Integer 1, while the redeem JSON uses the string "1".
        map.put("commodityNumber",1);//商品数量
        new OkHttpUtil(this).post("http://shop-server.example:8888/app/commodity/addShoppingCartInfo",map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String info) throws JSONException {
                ToastUtils.showSuccessToasty(ShopDetailsActivity.this,"加入购物车成功");
            }

            @Override
            public void onError(String exception) {
            }

            @Override
            public void onStart() {

            }
        });

    }
}
