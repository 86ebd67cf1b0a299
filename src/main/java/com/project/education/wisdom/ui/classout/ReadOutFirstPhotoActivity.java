/*
 * Shows a book's cover full-screen before reading starts, then hands the reading session on to
 * ReadOutLetterActivity. initView copies the cover path, book id and the user, pricing and source
 * extras from the launching Intent, registers the screen through WisdomApplication.addReadActivity
 * and loads the cover through Glide at original size. When the bitmap arrives it is sized to the
 * screen width, keeping its aspect ratio. The left tap area closes this screen; the right one
 * forwards every copied extra except the cover path to ReadOutLetterActivity.
 */
package com.project.education.wisdom.ui.classout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.WisdomApplication;

public class ReadOutFirstPhotoActivity extends AppCompatActivity {
    @BindView(R.id.letter_photo_img)
    ImageView letterPhotoImg;
    @BindView(R.id.letter_photo_view_left)
    View letterPhotoViewLeft;
    @BindView(R.id.letter_photo_view_right)
    View letterPhotoViewRight;
    /**
     * These fields start as "", but getStringExtra returns null for any extra the caller did not
     * set, so after initView each may be null.
     */
    private String out_bookId="";
    private String firstPhoto="";//封面
    private String feedId="";
    private String userId="";//存储用户id
    private String isVip="";//是否是会员
    private String price="";
    private String paymentStatus="";//支付状态
    private String discount="";//折扣信息
    private String bookName="";//标题
    private String onlyReadType="";
    private String whereComeFrom="";
    private String columnId="";
    private String integral="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title and fullscreen window settings above must be applied before content is set,
        // which is why this call follows them.
        setContentView(R.layout.activity_letterphoto);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        WisdomApplication.addReadActivity(this);
        firstPhoto = getIntent().getStringExtra("firstPhoto");
        out_bookId=getIntent().getStringExtra("out_bookId");
        feedId = getIntent().getStringExtra("feedId");

        userId=getIntent().getStringExtra("userId");
        isVip=getIntent().getStringExtra("isVip");
        price = getIntent().getStringExtra("price");
        paymentStatus=getIntent().getStringExtra("paymentStatus");
        discount = getIntent().getStringExtra("discount");
        bookName=getIntent().getStringExtra("bookName");
        onlyReadType=getIntent().getStringExtra("onlyReadType");
        whereComeFrom=getIntent().getStringExtra("whereComeFrom");
        columnId = getIntent().getStringExtra("columnId");
        integral=getIntent().getStringExtra("integral");

        //设置图片宽度充满屏幕
        Glide.with(ReadOutFirstPhotoActivity.this).load("http://images.example/"+firstPhoto).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int height = resource.getHeight();
                int width = resource.getWidth();
                // Multiplying before dividing keeps integer precision: a 600x900 image on a
                // 1080-pixel-wide screen gives 1080 * 900 / 600 = 1620 pixels of height.
                int hig=getScreenWidth(ReadOutFirstPhotoActivity.this) * height / width;
                ViewGroup.LayoutParams linearParams =  letterPhotoImg.getLayoutParams();
                linearParams.height=hig;
                linearParams.width=getScreenWidth(ReadOutFirstPhotoActivity.this);
                letterPhotoImg.setImageBitmap(resource);
            }
        });
    }


    @OnClick({R.id.letter_photo_view_left, R.id.letter_photo_view_right})
    public void onViewClicked(View view) {
        // Both tap areas share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.letter_photo_view_left:
                finish();
                break;
            case R.id.letter_photo_view_right:
                // The extras are passed on unchanged, including nulls, under the same keys they
                // were read with.
                Intent intent=new Intent(ReadOutFirstPhotoActivity.this,ReadOutLetterActivity.class);
                intent.putExtra("out_bookId",out_bookId);
                intent.putExtra("feedId",feedId);
                intent.putExtra("userId",userId);
                intent.putExtra("isVip",isVip);
                intent.putExtra("price",price);
                intent.putExtra("paymentStatus",paymentStatus);
                intent.putExtra("bookName",bookName);
                intent.putExtra("discount",discount);
                intent.putExtra("onlyReadType",onlyReadType);
                intent.putExtra("whereComeFrom",whereComeFrom);
                intent.putExtra("columnId",columnId);
                intent.putExtra("integral",integral);
                Log.e("封面传出integral","======"+integral);
                startActivity(intent);
                break;
        }
    }
    // 获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        //// 拿到窗口管理器
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics into dm; widthPixels is the current width in pixels,
        // so it changes with orientation.
        wm.getDefaultDisplay().getMetrics(dm);
        // 拿到分辨率的宽度
        return dm.widthPixels;
    }
}
