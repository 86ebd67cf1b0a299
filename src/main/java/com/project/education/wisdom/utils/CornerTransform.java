/*
 * Glide bitmap transformation that center-crops to the requested size and paints the image through
 * a shader into a rounded rectangle. It then paints back square corners chosen through
 * setExceptCorner. getId folds the radius and corner flags into the cache key.
 */
package com.project.education.wisdom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Center-crops the bitmap to the target size and rounds its corners by radius pixels. A corner
 * passed as true to setExceptCorner stays square.
 */
public class CornerTransform extends BitmapTransformation {
    private float radius;
    /**
     * All false by default, so every corner is rounded until setExceptCorner changes them.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * Call before the transformation is used, because the flags drive both the drawing and getId.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap of the same size when there is one, otherwise allocates a new
        // one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A clamp shader maps source pixels one to one, so any shape drawn with this paint shows
        // the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are drawn back over the rounded ones.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            // Each square is radius by radius. Example: width 200 and radius 10 give a square from
            // x 190 to 200 and y 0 to 10.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Different radius or flags give different ids, so Glide does not reuse a cached bitmap
        // made with other settings. Example: radius 8 with only the left-top corner excepted gives
        // "CornerTransform8.0truefalsefalsefalse".
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
