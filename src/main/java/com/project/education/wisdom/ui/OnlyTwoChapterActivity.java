/*
 * Shows the end-of-preview screen for a book (type "1" or "2") or a video (type "3") and sells the
 * item. All state comes from the launching Intent in onCreate before any view is set up. A
 * logged-in user gets a dialog where points cut the price at 100 points per yuan. A remaining cost
 * of zero goes to a points-only order request; anything above zero goes to PayManager, with pay
 * type "2" from the WeChat choice and "1" from the Alipay choice. Payment success, the points
 * order or a RESULT_OK from the membership screen all send book types to BookDetailsActivity and
 * finish video types with RESULT_OK; a user without a userId is sent to LoginActivity instead.
 */
package com.project.education.wisdom.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.utils.StatusBarUtils;
import com.project.education.wisdom.utils.StringUtil;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.view.AmountView;
import com.project.education.wisdom.view.PayTypeSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlyTwoChapterActivity extends AppCompatActivity implements PayManager.PayCallback {
    private LinearLayout mBack;
    private TextView mInfoTv1, mInfoTv2, mInfoTv3, mPriceTv, mBuyTv, mBuyVipTv;
    /**
     * Both stay as the strings received; price is parsed with Float.parseFloat at each use in the
     * buy dialog, so it must hold a number by the time the buy button is tapped.
     */
    private String price = "", discount = ""; /*订单价格，价格折扣*/
    private String mBookId = ""; /*书籍Id*/
    private String bookName = "";
    private LinearLayout mBg; /*背景*/
    private RelativeLayout mTitle; /*标题隐藏和显示*/
    private String userId = "";
    /**
     * Every switch in the class branches on this value; anything other than "1", "2" or "3"
     * reaches the default branches.
     */
    private String onlyReadType = "";
    /*试看类型：1、2为书籍，3为视频*/
    private String feedId = "";
    /*视频Id*/
    private String videoId = "";
    private String videoName = "";
    private String whereComeFrom = "";
    /**
     * Parsed as a float and divided by 100 to get the whole yuan the points can cover.
     */
    private String integral = "";  /*用户积分*/
    /**
     * Cash still to pay in whole yuan after points. It is reset to the full truncated price each
     * time the dialog opens and lowered by the amount listener; a value of zero or below selects
     * the points-only order.
     */
    private int mJiFenCostInt;  /*用积分算过了以后的价格*/
    /**
     * 0 means the title bar is hidden and 1 means it is shown; only the background click listener
     * flips it.
     */
    private int titleIsShow = 0;/*标题是否显示*/
    private String mBookNumber = ""; /*视频编号*/
    private String videoType = ""; /*视频分类*/


    /**
     * The Intent must carry onlyReadType, because the first equals call below dereferences it. The
     * extras are read before initView, since initView uses price and onlyReadType right away.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_two_chapter);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setStatusBarTranslucent(this);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarTextColor(this);
        onlyReadType = getIntent().getStringExtra("onlyReadType");
        // Types "1" and "2" read the same book extras; only the preview text differs later.
        if (onlyReadType.equals("1")) {
            mBookId = getIntent().getStringExtra("mBookId");
            bookName = getIntent().getStringExtra("bookName");
        }
        if (onlyReadType.equals("2")) {
            mBookId = getIntent().getStringExtra("mBookId");
            bookName = getIntent().getStringExtra("bookName");
        }
        if (onlyReadType.equals("3")) {
            /*视频*/
            videoId = getIntent().getStringExtra("videoId");
            videoName = getIntent().getStringExtra("videoName");
            videoType = getIntent().getStringExtra("videoType");
            mBookNumber = getIntent().getStringExtra("bookNumber");
            Log.e("试看获得的图编", "===========" + mBookNumber);
        }
        // These extras are read for every type. getStringExtra returns null for an absent key, so
        // a missing key replaces the "" default with null.
        integral = getIntent().getStringExtra("integral");
        Log.e("试读拿到的integral", "======" + integral);
        price = getIntent().getStringExtra("price");
        discount = getIntent().getStringExtra("discount");
        feedId = getIntent().getStringExtra("feedId");
        userId = getIntent().getStringExtra("userId");
        whereComeFrom = getIntent().getStringExtra("whereComeFrom");

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mInfoTv1 = findViewById(R.id.onlyread_info1_tv);
        mInfoTv2 = findViewById(R.id.onlyread_info2_tv);
        mInfoTv3 = findViewById(R.id.onlyread_info3_tv);
        mPriceTv = findViewById(R.id.onlyread_price_tv);
        mBuyTv = findViewById(R.id.onlyread_buybook_tv);
        mBuyVipTv = findViewById(R.id.onlyread_buyvip_tv);
        mBack = findViewById(R.id.onlyread_back_ll);
        mBg = findViewById(R.id.onlyread_bg_ll);
        mTitle = findViewById(R.id.onlyread_title_rl);
        // Each tap on the background shows or hides the title bar, keeping titleIsShow in step
        // with its visibility.
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleIsShow == 0) {
                    /*隐藏状态*/
                    mTitle.setVisibility(View.VISIBLE);
                    titleIsShow = 1;
                } else {
                    mTitle.setVisibility(View.GONE);
                    titleIsShow = 0;
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden finish below, so for book types it also opens
                // the book details screen.
                finish();
            }
        });
        // Shows the price text exactly as received, e.g. "9.9" becomes "9.9 元".
        mPriceTv.setText(price + " 元");
        switch (onlyReadType) {
            case "1":
                mInfoTv1.setText("免费试看只包含前两章");
                mInfoTv2.setText("需要购买后阅读!");
                mInfoTv3.setText("感谢您对正版阅读的支持!");
                mBuyTv.setText("购买本书");
                mBuyVipTv.setText("成为会员免费阅读 >");
                break;
            case "2":
                mInfoTv1.setText("免费试看只包含前十页");
                mInfoTv2.setText("需要购买后阅读!");
                mInfoTv3.setText("感谢您对正版阅读的支持!");
                mBuyTv.setText("购买本书");
                mBuyVipTv.setText("成为会员免费阅读 >");
                break;
            case "3":
                mInfoTv1.setText("免费试看只包含前15秒");
                mInfoTv2.setText("需要购买后观看!");
                mInfoTv3.setText("感谢您对正版观看的支持!");
                mBuyTv.setText("购买本视频");
                mBuyVipTv.setText("成为会员免费观看 >");
                break;
            // An unknown type only shows a toast; the info and button texts keep whatever the
            // layout defines.
            default:
                ToastUtils.showErrorToasty(this, "未找到该资源");
                break;
        }
        mBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user counts as logged in when StringUtil.isNull rejects userId; the else
                // branch sends them to log in first.
                if (!StringUtil.isNull(userId)) {
                    /*已登录状态*/

                    View dialogView = LayoutInflater.from(OnlyTwoChapterActivity.this).inflate(R.layout.dialog_integral_cost, null);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(OnlyTwoChapterActivity.this);
                    final TextView waitPay = (TextView) dialogView.findViewById(R.id.dialog_integra_cost_waitpay_tv);
                    TextView myIntegralTv = (TextView) dialogView.findViewById(R.id.dialog_integral_cost_myintegral);
                    final AmountView amountView = (AmountView) dialogView.findViewById(R.id.dialog_integral_cost_amount);
                    final TextView payTv = (TextView) dialogView.findViewById(R.id.dialog_integral_cost_pay);
                    final android.app.AlertDialog alertDialog = builder2.create();
                    // The dialog is shown before its window gets the custom view and transparent
                    // background, so the inflated layout replaces the default dialog content.
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(dialogView);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    myIntegralTv.setText("我的积分:" + integral);
                    // The price is cut to whole yuan for display, e.g. "9.9" shows as "¥9元".
                    waitPay.setText("¥" + (int) Float.parseFloat(price) + "元");
                    // Points become whole yuan: 1250 points gives 12.5, floored to 12.0.
                    double d = Math.floor(Float.parseFloat(integral) / 100f);
                    String dd = Double.toString(d);
                    Log.e("我的积分等于的钱int", "==========" + (int) Float.parseFloat(Double.toString(d)));
                    // The AmountView limit is the smaller of the point-yuan and the price. With 12
                    // yuan of points and a price of 30, the limit is 12; with a price of 9.9 the
                    // test 12 < 9.9 fails and the limit is (int)9.9 = 9.
                    if (Float.parseFloat(Double.toString(d)) < Float.parseFloat(price)) {
                        amountView.setGoods_storage((int) Float.parseFloat(Double.toString(d)));
                    } else {
                        amountView.setGoods_storage((int) Float.parseFloat(price));
                    }
                    // Starting at the full price means tapping pay without touching the amount
                    // view charges the whole truncated price in cash.
                    mJiFenCostInt = (int) Float.parseFloat(price);
                    Log.e("最大输入", "==========" + (int) Float.parseFloat(price));
                    Log.e("没点框积分抵扣后价格", "==========" + mJiFenCostInt);

                    amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                        @Override
                        public void onAmountChange(View view, int amount) {
                            // Only prices above 1 react to the amount; for a price of 1 or less,
                            // mJiFenCostInt stays at the full price. Example: price 30 and amount
                            // 12 give 18, shown as "¥18元".
                            if (Float.parseFloat(price) > 1) {
                                mJiFenCostInt = (int) (Float.parseFloat(price) - amount);
                                Log.e("点框积分抵扣后的价格int", "==========" + mJiFenCostInt);

                                if (mJiFenCostInt <= 0) {
                                    waitPay.setText("¥" + 0);
                                }

                                waitPay.setText("¥" + mJiFenCostInt + "元");
                            }
                        }
                    });

                    payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When points cover everything, the order goes to the points-only
                            // request; otherwise the dialog closes and the payment channel sheet
                            // opens.
                            if (mJiFenCostInt <= 0) {
                                http_jifen_order();
                                alertDialog.dismiss();
                            } else {
                                alertDialog.dismiss();
                                final PayManager manager = new PayManager(OnlyTwoChapterActivity.this);
                                final PayTypeSheetDialog dialog = new PayTypeSheetDialog(OnlyTwoChapterActivity.this);
                                // Both channel handlers pass the remaining cash amount as text,
                                // plus discount, item id, name and userId. Books call payBuyBook
                                // with "1" as the seventh argument, and videos call payBuyVideo
                                // with "2". This activity is passed as the PayCallback, so success
                                // comes back to onPaySuccess.
                                dialog.popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                                    @Override
                                    public void onSelectWechat() {
                                        switch (onlyReadType) {
                                            case "1":
                                                manager.payBuyBook("2", String.valueOf(
                                                        mJiFenCostInt),
                                                        discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "2":
                                                manager.payBuyBook("2", String.valueOf(
                                                        mJiFenCostInt),
                                                        discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "3":
                                                manager.payBuyVideo("2", String.valueOf(
                                                        mJiFenCostInt), discount, videoId, videoName, userId, "2", OnlyTwoChapterActivity.this);
                                                break;
                                            default:
                                                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "未知的支付类型");
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onSelectAlipay() {
                                        // Same routing as the WeChat handler above, with pay type
                                        // "1" in place of "2".
                                        switch (onlyReadType) {
                                            case "1":
                                                manager.payBuyBook("1", String.valueOf(
                                                        mJiFenCostInt),
                                                        discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "2":
                                                manager.payBuyBook("1", String.valueOf(
                                                        mJiFenCostInt),
                                                        discount, mBookId, bookName, userId, "1", OnlyTwoChapterActivity.this);
                                                break;
                                            case "3":
                                                manager.payBuyVideo("1", String.valueOf(
                                                        mJiFenCostInt), discount, videoId, videoName, userId, "2", OnlyTwoChapterActivity.this);
                                                break;
                                            default:
                                                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "未知的支付类型");
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Without a login, the item state is passed on so the login screen knows it
                    // came from this preview ("testRead"); userId and integral are not passed.
                    Intent mIntent = new Intent(OnlyTwoChapterActivity.this, LoginActivity.class);
                    //来自试读页面
                    mIntent.putExtra("Where", "testRead");
                    mIntent.putExtra("onlyReadType", onlyReadType);
                    mIntent.putExtra("mBookId", mBookId);
                    mIntent.putExtra("bookName", bookName);
                    mIntent.putExtra("videoId", videoId);
                    mIntent.putExtra("videoName", videoName);
                    mIntent.putExtra("mBookNumber", mBookNumber);
                    mIntent.putExtra("price", price);
                    mIntent.putExtra("discount", discount);
                    mIntent.putExtra("feedId", feedId);
                    mIntent.putExtra("videoType", videoType);
                    mIntent.putExtra("whereComeFrom", whereComeFrom);
                    Log.e("试看传出的feedId", "===========" + feedId);
                    Log.e("试看传出的videoId", "===========" + videoId);
                    Log.e("试看传出的videoName", "===========" + videoName);
                    Log.e("试看传出的price", "===========" + price);
                    startActivity(mIntent);
                }
            }
        });
        mBuyVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of the membership screen is handled in onActivityResult.
                Intent mIntent = new Intent(OnlyTwoChapterActivity.this, MemberActivity.class);
                startActivityForResult(mIntent, BUY_VIP);
            }
        });
    }

    /**
     * Request code for the membership screen; onActivityResult branches on resultCode only and
     * does not compare it.
     */
    public static final int BUY_VIP = 1;

    /**
     * For book types this opens the details screen and leaves this activity open. For a video it
     * returns RESULT_OK to the caller and closes, and the finish override adds no navigation for
     * type "3".
     */
    @Override
    public void onPaySuccess() {
        AppLog.debug(getClass(), "onlyReadType: %s", onlyReadType);
        switch (onlyReadType) {
            case "1":
                Intent mIntent1 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                mIntent1.putExtra("bookId", mBookId);
                mIntent1.putExtra("feedId", feedId);
                mIntent1.putExtra("whereComeFrom", whereComeFrom);
                startActivity(mIntent1);
                break;
            case "2":
                Intent mIntent2 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                mIntent2.putExtra("bookId", mBookId);
                mIntent2.putExtra("feedId", feedId);
                mIntent2.putExtra("whereComeFrom", whereComeFrom);
                startActivity(mIntent2);
                break;
            case "3":
                setResult(RESULT_OK);
                finish();
                break;
            default:
                ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                break;
        }
    }

    /**
     * Any RESULT_OK, whatever the requestCode, is treated as a completed purchase and routed the
     * same way as onPaySuccess; other result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", "========" + resultCode);
        switch (resultCode) {
            case RESULT_OK:
                switch (onlyReadType) {
                    case "1":
                        Intent mIntent1 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                        mIntent1.putExtra("bookId", mBookId);
                        mIntent1.putExtra("feedId", feedId);
                        mIntent1.putExtra("whereComeFrom", whereComeFrom);
                        startActivity(mIntent1);
                        break;
                    case "2":
                        Intent mIntent2 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                        mIntent2.putExtra("bookId", mBookId);
                        mIntent2.putExtra("feedId", feedId);
                        mIntent2.putExtra("whereComeFrom", whereComeFrom);
                        startActivity(mIntent2);
                        break;
                    case "3":
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        ToastUtils.showErrorToasty(this, "支付取消");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every finish call, including the back row and the video success paths, passes through here.
     * Book types open BookDetailsActivity with the same three extras before closing, and a video
     * closes without navigating. The toast in the default branch shows for any unknown type.
     */
    @Override
    public void finish() {
        switch (onlyReadType) {
            case "1":
                Intent mIntent1 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                mIntent1.putExtra("bookId", mBookId);
                mIntent1.putExtra("feedId", feedId);
                mIntent1.putExtra("whereComeFrom", whereComeFrom);
                startActivity(mIntent1);
                break;
            case "2":
                Intent mIntent2 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                mIntent2.putExtra("bookId", mBookId);
                mIntent2.putExtra("feedId", feedId);
                mIntent2.putExtra("whereComeFrom", whereComeFrom);
                startActivity(mIntent2);
                break;
            case "3":
                break;
            default:
                ToastUtils.showErrorToasty(this, "支付取消");
                break;
        }
        super.finish();
    }

    /**
     * 积分全额兑换
     **/
    private void http_jifen_order() {
        final Map<String, Object> map = new HashMap<>();
        switch (onlyReadType) {
            case "1":
                map.put("bookInfo.Id", mBookId);
                map.put("buyRecordsType", 1);
                map.put("bookInfo.price", 0);
                map.put("bookInfo.discount", discount);
                map.put("buyRecordsName", bookName);
                break;
            case "2":
                map.put("bookInfo.Id", mBookId);
                map.put("buyRecordsType", 1);
                map.put("bookInfo.price", 0);
                map.put("bookInfo.discount", discount);
                map.put("buyRecordsName", bookName);
                break;
            case "3":
                map.put("videoInfo.Id", videoId);
                map.put("buyRecordsType", 2);
                map.put("videoInfo.price", 0);
                map.put("videoInfo.discount", discount);
                map.put("buyRecordsName", videoName);
                break;
            default:
                map.put("bookInfo.Id", mBookId);
                map.put("buyRecordsType", 1);
                map.put("bookInfo.price", 0);
                map.put("bookInfo.discount", discount);
                map.put("buyRecordsName", bookName);
                break;
        }

        // The user id is added for every type after the switch.
        map.put("userInfo.id", userId);
        OkHttpUtil http = new OkHttpUtil(OnlyTwoChapterActivity.this);
        http.post("http://edu-app.example:8888/app/order/allIntegralExchange", map, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) throws JSONException {
                // A result of "-1" is skipped with no message. Any other result must be a JSON
                // object with a "result" string, which is shown as a success toast before the same
                // routing used by onPaySuccess. A body that is not valid JSON makes the JSONObject
                // constructor throw JSONException out of onSuccess.
                if (!result.equals("-1")) {
                    JSONObject object = new JSONObject(result);
                    String content = object.getString("result");
                    ToastUtils.showSuccessToasty(OnlyTwoChapterActivity.this, content);
                    AppLog.debug(getClass(), "onlyReadType: %s", onlyReadType);
                    switch (onlyReadType) {
                        case "1":
                            Intent mIntent1 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                            mIntent1.putExtra("bookId", mBookId);
                            mIntent1.putExtra("feedId", feedId);
                            mIntent1.putExtra("whereComeFrom", whereComeFrom);
                            startActivity(mIntent1);
                            break;
                        case "2":
                            Intent mIntent2 = new Intent(OnlyTwoChapterActivity.this, BookDetailsActivity.class);
                            mIntent2.putExtra("bookId", mBookId);
                            mIntent2.putExtra("feedId", feedId);
                            mIntent2.putExtra("whereComeFrom", whereComeFrom);
                            startActivity(mIntent2);
                            break;
                        case "3":
                            setResult(RESULT_OK);
                            finish();
                            break;
                        default:
                            ToastUtils.showErrorToasty(OnlyTwoChapterActivity.this, "支付取消");
                            break;
                    }
                }
            }

            // A failed request leaves the screen as it is, with no message and no navigation.
            @Override
            public void onError(String error) {
            }
        });
    }

}
