/*
 * Builds one PayManager.PayParam from the intent extras and the stored user id, and shows the
 * cover, name, price and discount from it. The pay button opens a sheet of payment types. The
 * chosen type is written into that same param before PayManager places the order. A successful
 * payment closes the screen with RESULT_OK.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.PayManager;
import com.project.education.wisdom.view.PayTypeSheetDialog;

/**
 * 购买纸质书：显示书的封面、书名、价格，选支付方式后由PayManager下单（order/addUserBuyRecordsInfo）并支付，
 * 支付成功返回RESULT_OK
 */
public class BuyEntityBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_entity_book);
        ((TextView) findViewById(R.id.title_context)).setText("购买纸质书");
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // final so both listeners can share it; pay only overwrites payType, so a later attempt
        // reuses every other field unchanged.
        final PayManager.PayParam param = new PayManager.PayParam();
        param.entityPrice = getIntent().getStringExtra("entityPrice");
        param.entityDiscount = getIntent().getStringExtra("entityDiscount");
        param.name = getIntent().getStringExtra("bookName");
        param.bookId = getIntent().getStringExtra("bookId");
        // The item bought is the book itself, so itemId repeats bookId.
        param.itemId = param.bookId;
        param.firstPhoto = getIntent().getStringExtra("firstPhoto");
        // Empty string when no user id is stored under "id".
        param.userId = DefaultShared.getStringValue(this, "id", "");
        param.recordsType = "3";

        GlidLoad.SetImagView_book(this, "http://files.books.example/" + param.firstPhoto, (ImageView) findViewById(R.id.buy_entity_img));
        ((TextView) findViewById(R.id.buy_entity_tv_name)).setText(param.name);
        ((TextView) findViewById(R.id.buy_entity_tv_price)).setText("¥" + param.entityPrice + "元");
        ((TextView) findViewById(R.id.buy_entity_tv_discount)).setText("折扣：" + param.entityDiscount);
        findViewById(R.id.buy_entity_tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayTypeSheetDialog(BuyEntityBookActivity.this).popup(new PayTypeSheetDialog.PayTypeSelectListener() {
                    @Override
                    public void onSelectWechat() {
                        pay(param, PayManager.PAY_TYPE_WECHAT);
                    }

                    @Override
                    public void onSelectAlipay() {
                        pay(param, PayManager.PAY_TYPE_ALIPAY);
                    }
                });
            }
        });
    }

    /**
     * Runs once per selection from the sheet, each time with a new PayManager and the most
     * recently chosen type.
     */
    private void pay(PayManager.PayParam param, String payType) {
        param.payType = payType;
        new PayManager(this).payBuyEntityBook(param, new PayManager.PayCallback() {
            @Override
            public void onPaySuccess() {
                // No other path sets a result, so leaving by the back arrow gives the caller
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
