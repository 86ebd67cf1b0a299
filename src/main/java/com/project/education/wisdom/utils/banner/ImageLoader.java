package com.project.education.wisdom.utils.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image (a URL or a path) into the page's ImageView.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
