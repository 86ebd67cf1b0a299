/*
 * Shows a fixed remote image that users scan to open a membership, under the title "扫码开通会员". It
 * sets its own content view in onCreate and finds its views by hand, unlike the pages that use a
 * layout id and bound fields.
 */
package com.project.education.wisdom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.GlidLoad;

public class GiveVipActivity extends BaseActivity {
    private ImageView mGiveVipIv;
    private LinearLayout mBackLinear;
    private TextView mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_vip);

        mGiveVipIv=findViewById(R.id.givevip_iv);
        mBackLinear = findViewById(R.id.title_left);
        mTitle=findViewById(R.id.title_context);
        mTitle.setText("扫码开通会员");
        // The back area in the title bar closes the page.
        mBackLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // GlidLoad loads the image from a fixed remote address into mGiveVipIv each time the page
        // is created.
        GlidLoad.SetImagView(this,"http://media.example/1565162948.png",mGiveVipIv);
    }
}
