/*
 * Shows a promotion QR code for the signed-in user. onCreate reads the stored user id, and
 * initView then finds the image view. initData encodes a share-page address carrying that id into
 * a 434-pixel QR bitmap, with the app icon as its logo, and places it in the view.
 */
package com.project.education.wisdom.ui.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.commonality.BaseActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.QRCode;

/**
 * 推广二维码界面
 */
public class EWMActivity extends BaseActivity {
    private LinearLayout backIv;
    private TextView titleTv;
    private ImageView mEWMIv;
    private String userId = "";
    private String title = "推广二维码";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
        // If no id is stored this falls back to an empty string, and the encoded link then ends
        // with an empty userId value.
        userId = DefaultShared.getStringValue(this, "id", "");
        initView();
        initData();
    }

    /**
     * Must run after initView, because it writes into mEWMIv, which initView looks up.
     */
    private void initData() {

        Bitmap bitmap = QRCode.createQRCodeWithLogo("http://web.example/html/share.html?userId=" + userId, 434,
                BitmapFactory.decodeResource(getResources(), R.mipmap.app));
        mEWMIv.setImageBitmap(bitmap);

    }

    private void initView() {
        backIv = (LinearLayout)findViewById(R.id.title_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = (TextView)findViewById(R.id.title_context);
        titleTv.setText(title);
        mEWMIv = (ImageView) findViewById(R.id.ewm_ewm_iv);
    }
}
