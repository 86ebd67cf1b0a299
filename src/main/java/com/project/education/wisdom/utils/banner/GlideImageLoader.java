/*
 * Hands each banner image, a URL or a path, to Glide, which loads it asynchronously into the
 * page's ImageView.
 */
package com.project.education.wisdom.utils.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner image loader backed by Glide.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
