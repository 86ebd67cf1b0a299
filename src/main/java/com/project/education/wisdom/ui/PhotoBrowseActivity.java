/*
 * Full-screen photo viewer. initView sets the back icon and the heading, then loads the image
 * whose address arrives in the intent's "title" extra into a PhotoView. Layout and view fields
 * come from BaseActivity and the companion binding class.
 */
package com.project.education.wisdom.ui;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity;

public class PhotoBrowseActivity extends BaseActivity {

    private static final String TAG = "CopyrightBrowseActivity";

    @BindView(R.id.photoView)
    PhotoView photoView;

    @Override
    protected void initView() {
        leftIv.setImageResource(R.mipmap.yuanchuang_fanhui);
        title.setText(R.string.photo_title);
        Intent intent = getIntent();
        // With no intent, no extra or an empty extra, nothing is loaded and the PhotoView stays
        // blank.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            Glide.with(this).load(intent.getStringExtra("title")).into(photoView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

}
