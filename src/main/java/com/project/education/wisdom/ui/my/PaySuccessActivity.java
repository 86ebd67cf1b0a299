/*
 * Shows a payment success screen whose order button is hidden when the starting intent's "type"
 * extra is "topup". A single click handler either closes the screen, or opens the order list or
 * the shop and then closes itself.
 */
package com.project.education.wisdom.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.StatusBarCompat;

/**
 * 付款成功提示
 */
public class PaySuccessActivity extends AppCompatActivity {

    @BindView(R.id.paysuccess_ll_back)
    LinearLayout paysuccessLlBack;
    @BindView(R.id.paysuccess_tv_order)
    TextView paysuccessTvOrder;
    @BindView(R.id.paysuccess_tv_shop)
    TextView paysuccessTvShop;
    private String type = "";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent; "topup".equals(type) is then
        // false, so the order button stays visible.
        type = this.getIntent().getStringExtra("type");
        if ("topup".equals(type)) {
            paysuccessTvOrder.setVisibility(View.GONE);
        }else {
            paysuccessTvOrder.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.paysuccess_ll_back, R.id.paysuccess_tv_order, R.id.paysuccess_tv_shop})
    public void onViewClicked(View view) {
        // One handler serves all three bound ids and tells them apart by view id.
        switch (view.getId()) {
            case R.id.paysuccess_ll_back:
                finish();
                break;
            case R.id.paysuccess_tv_order:
                // Calling finish after startActivity drops this screen from the back stack, so
                // pressing back from the order list does not return to it.
                intent = new Intent(this, OrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.paysuccess_tv_shop:
                intent = new Intent(this, ShopActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
