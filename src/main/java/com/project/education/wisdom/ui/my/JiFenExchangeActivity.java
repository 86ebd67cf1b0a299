/*
 * Shows a static image from the app's assets in a non-zoomable image view, with a back control
 * that closes the screen; nothing is fetched or posted.
 */
package com.project.education.wisdom.ui.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.DefaultShared;

public class JiFenExchangeActivity extends AppCompatActivity {

    LinearLayout mTitle;
    TextView mDetailsTv;
    SubsamplingScaleImageView bigIv;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_exchange);
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
    }

    private void initView() {
        mTitle = findViewById(R.id.title_left);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bigIv = findViewById(R.id.jifen_exchange_bigiv);
        // ImageSource.asset reads the file from the APK's assets folder, so the image must ship
        // with the app under that exact name.
        bigIv.setImage(ImageSource.asset("jifenguize.jpg"));
        bigIv.setMinimumScaleType(4);
        // With zoom off the image stays at the scale set by the minimum scale type above.
        bigIv.setZoomEnabled(false);
    }
}
