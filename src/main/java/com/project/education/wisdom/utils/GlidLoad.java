/*
 * Static helpers that start Glide image requests into ImageViews, many of them sized from the
 * screen width. The sized variants take the first element of DensityUtil.getScreenWidthAndHeight,
 * subtract DensityUtil.dip2px of a margin and divide by a float. Several also write that size into
 * the view's layout params, then load at exactly that size with a placeholder and error image.
 * Overloads taking Context, Fragment, FragmentActivity or Activity repeat one request and differ
 * only in the guard before it and what Glide.with binds the request to. A separate path fetches an
 * image as bytes and writes it under a MyImg folder on external storage.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.project.education.wisdom.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds no fields, and every method is static and independent, so callers may invoke them in any
 * order.
 */
public class GlidLoad {
    /**
     * Loads a cover at a fixed 1.8:1 pixel size without touching the view's layout params. x is
     * the divisor of the remaining width and y the margin handed to dip2px.
     */
    public static void loadVideoCover(final Context context, final String url, final ImageView view, float x, int y) {
        if (context != null) {
            // The int difference is divided by the float x and then truncated. If the first
            // element is 1080, dip2px gives 60 and x is 3, width is 1020 / 3 = 340. An x of 0
            // yields an infinite quotient, which the cast turns into Integer.MAX_VALUE.
            int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, y)) / x);
            // Override makes Glide decode at exactly width by (int)(width / 1.8), e.g. 340 by 188.
            // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, and
            // dontAnimate shows the result without a fade.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .override(width, (int) (width / 1.8))
                    .dontAnimate()
                    .into(view);
        } else {
            // A null context only logs, so nothing is shown in view, not even the placeholder.
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Fetches url as a bitmap, re-encodes it to bytes through toBytes, and passes them to
     * savaBitmap with the url itself as the file name. The write happens later in the callback, so
     * this method returns before any file exists.
     */
    public static void saveFlieBitmap(final Context context, final String url) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        // Any runtime failure inside savaBitmap is printed and dropped here so it
                        // cannot escape the Glide callback; IOExceptions are already caught inside
                        // savaBitmap.
                        try {
                            savaBitmap(context, url, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes bytes to MyImg/name under the external storage root, or shows an error toast when
     * storage is not mounted. name may contain slashes: img/a.png gives MyImg/img/a.png, and the
     * directory MyImg/img is created first.
     */
    public static void savaBitmap(Context context, String name, byte[] bytes) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            // 跟app集成的sd卡中写图片
            try {
                String basePath = Environment.getExternalStorageDirectory()
                        .getCanonicalPath() + "/MyImg";
                String path = basePath + "/" + name;
                // 文件夹不存在，则创建它
                File file = new File(path).getParentFile();
                if (!file.exists()) {
                    // The result of mkdirs is not checked. If the directory still cannot be made,
                    // the FileOutputStream constructor throws and the catch below prints it.
                    file.mkdirs();
                }

                // Opening the stream truncates any existing file at path, so saving the same url
                // twice overwrites the earlier file.
                fos = new FileOutputStream(path);
                fos.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // fos stays null when the failure came before the stream opened, e.g. in
                // getCanonicalPath, so close is only tried on a stream that exists.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtils.showErrorToasty(context, "请检查SD卡是否可用");
        }
    }

    /**
     * Loads url into view with no placeholder and reports the outcome through a toast from a
     * RequestListener.
     */
    public static void loadFlieBitmap(final Context context, final String url, ImageView view) {
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                ToastUtils.showErrorToasty(context, "图片加载失败");
                // Returning false leaves the failure unhandled by the listener, so Glide still
                // applies the loading1 error drawable to the view.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                ToastUtils.showSuccessToasty(context, "图片加载成功");
                // Returning false lets Glide set the drawable on view itself after the toast;
                // returning true would leave view without the image.
                return false;
            }
        }).error(R.mipmap.loading1_color).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Forces view to a width-by-width square before loading at that exact size; with the numbers
     * above that is 340 by 340.
     */
    public static void loadPortraitSquareCover(final Context context, final String url, final ImageView view, float x, int y) {
        if (context != null) {
            int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, y)) / x);
            ViewGroup.LayoutParams para;
            // view must already have layout params, as it does once it sits inside a parent; a
            // null here throws NullPointerException on the next line.
            para = view.getLayoutParams();
            para.height = width;
            para.width = width;
            // Calling setLayoutParams is what asks the view to re-measure; changing the fields of
            // the params object alone does not request a layout.
            view.setLayoutParams(para);
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(width, width)
                    .dontAnimate()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Uses the same square sizing as loadPortraitSquareCover, but with a circle placeholder and a
     * cross-fade. The loaded image itself is not clipped to a circle here.
     */
    public static void loadPortraitCircleCover(final Context context, final String url, final ImageView view, float x, int y) {
        if (context != null) {
            int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, y)) / x);
            ViewGroup.LayoutParams para;
            para = view.getLayoutParams();
            para.height = width;
            para.width = width;
            view.setLayoutParams(para);
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loadingcircle_color)
                    .error(R.mipmap.loadingcircle_color)
                    .override(width, width)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Sizes view to a 3:1 strip: with width 340, height is (int)(340 / 3.0) = 113.
     */
    public static void loadPortraitRectangleCover(final Context context, final String url, final ImageView view, float x, int y) {
        if (context != null) {
            int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, y)) / x);
            // Dividing by 3.0 keeps the fraction until the cast, which truncates toward zero.
            int height = (int) (width / 3.0);
            ViewGroup.LayoutParams para;
            para = view.getLayoutParams();
            para.height = height;
            para.width = width;
            view.setLayoutParams(para);
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(width, height)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Sizes view to a 3:4 portrait: with width 340, height is (int)(340 * 4.0 / 3.0) = 453.
     */
    public static void loadPortraitBookCover(final Context context, final String url, final ImageView view, float x, int y) {
        if (context != null) {
            int width = (int) ((DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, y)) / x);
            int height = (int) (width * 4.0 / 3.0);
            ViewGroup.LayoutParams para;
            para = view.getLayoutParams();
            para.height = height;
            para.width = width;
            view.setLayoutParams(para);
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .override(width, height)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Shows a screen-width image whose height follows the bitmap's aspect ratio. padding is the
     * amount handed to dip2px and subtracted from the screen width, with no divisor.
     */
    public static void loadBanner(final Context context, String url, final ImageView view, int padding) {
        if (context != null) {
            // width is final because the anonymous target reads it later, when the bitmap arrives;
            // it reflects the screen at the time of the call.
            final int width = DensityUtil.getScreenWidthAndHeight(context)[0] - DensityUtil.dip2px(context, padding);
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            view.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Height scales by the bitmap's ratio in integer arithmetic: width
                            // 1020 and a 750 by 300 bitmap give 1020 * 300 / 750 = 408. The params
                            // object is changed in place, and setImageBitmap follows.
                            view.getLayoutParams().height = width * bitmap.getHeight() / bitmap.getWidth();
                            view.setImageBitmap(bitmap);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Plain load with the loading2 placeholder and a cross-fade, with no resizing. The overloads
     * below repeat it for Fragment, FragmentActivity and Activity. Java picks the most specific
     * overload, so a FragmentActivity argument reaches that version rather than this one.
     */
    public static void SetImagView(final Context context, String url, ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Binding to the fragment ties the request to that fragment's lifecycle in Glide. The
     * getActivity check refuses to start a request for a fragment that has no activity.
     */
    public static void SetImagView(final Fragment fragment, String url, ImageView view) {
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    public static void SetImagView(final FragmentActivity activity, String url, ImageView view) {
        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    /**
     * This overload has no null check, so activity must be non-null. A destroyed activity only
     * logs, since Glide refuses to start a load for a destroyed activity.
     */
    public static void SetImagView(final Activity activity, String url, ImageView view) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading2_color)
                    .error(R.mipmap.loading2_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Like SetImagView, but centerCrop scales the image to fill the view and crops the overflow,
     * with the loading1 placeholder. Its overloads below mirror the guards of the SetImagView
     * family.
     */
    public static void SetImagView_book(final Context context, String url, ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Matches the Context SetImagView_book except that default_photo serves as both placeholder
     * and error image.
     */
    public static void SetImagView_book2(final Context context, String url, ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    public static void SetImagView_book(final Fragment fragment, String url, ImageView view) {
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    public static void SetImagView_book(final FragmentActivity activity, String url, ImageView view) {
        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    /**
     * Uses the same destroyed-activity guard as the Activity SetImagView, so a null activity
     * throws NullPointerException before Glide is reached.
     */
    public static void SetImagView_book(final Activity activity, String url, ImageView view) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.mipmap.loading1_color)
                    .error(R.mipmap.loading1_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Same request as SetImagView but with the loading3 placeholder; its four overloads follow the
     * same guards as that family.
     */
    public static void SetImagView_long(final Context context, String url, ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    public static void SetImagView_long(final FragmentActivity activity, String url, ImageView view) {
        if (activity != null) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    public static void SetImagView_long(final Fragment fragment, String url, ImageView view) {
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    public static void SetImagView_long(final Activity activity, String url, ImageView view) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .crossFade()
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Loads a bitmap with its corners rounded by CornerTransform, using a radius of 10 passed
     * through dip2px.
     */
    public static void SetImagView_shake(final Context context, String url, ImageView view) {
        if (context != null) {
            CornerTransform transformation = new CornerTransform(context, DensityUtil.dip2px(context, 10.0F));
            transformation.setExceptCorner(false, false, false, false);
            // skipMemoryCache(true) makes each call decode and transform again from the disk cache
            // or network instead of reusing a bitmap held in memory.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.loading3_color)
                    .error(R.mipmap.loading3_color)
                    .transform(transformation)
                    .into(view);
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * The only Gif overload that takes a resource id instead of a url. None of the Gif methods set
     * a placeholder, an error image or a null guard.
     */
    public static void Gif(Activity activity, int resId, ImageView view) {
        Glide.with(activity)
                .load(resId)
                .asGif()
                .into(view);
    }

    public static void Gif(Fragment fragment, String url, ImageView view) {
        Glide.with(fragment)
                .load(url)
                .asGif()
                .into(view);
    }

    public static void Gif(FragmentActivity activity, String url, ImageView view) {
        Glide.with(activity)
                .load(url)
                .asGif()
                .into(view);
    }

    public static void Gif(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .asGif()
                .into(view);
        // This is written as soon as the asynchronous request starts, before the gif has loaded
        // and even if the load later fails.
        Log.e("欢迎界面", "========加载gif图");
    }

    /**
     * Crops the image to fill the view, then the overridden setResource wraps the bitmap in a
     * RoundedBitmapDrawable set to circular, so view shows a circle instead of the raw bitmap.
     */
    public static void CircleImage(final Context context, String url, final ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(view) {
                        // Overriding setResource replaces BitmapImageViewTarget's default of
                        // setting the bitmap directly. The placeholder and error drawables do not
                        // pass through here, so they are not made circular.
                        @Override
                        protected void setResource(Bitmap res) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), res);
                            // setCircular overrides any corner radius and draws the bitmap as a
                            // circle.
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Same circular drawing as CircleImage, but fitCenter scales the whole image into the view
     * without cropping before it is rounded.
     */
    public static void CircleImageAuthor(final Context context, String url, final ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap res) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), res);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Same as CircleImageAuthor, with play_yinyue as both placeholder and error image.
     */
    public static void CircleImageAuthorShake(final Context context, String url, final ImageView view) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.mipmap.play_yinyue)
                    .error(R.mipmap.play_yinyue)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap res) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), res);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }

    /**
     * Fragment version of CircleImage; the resources for the drawable are read from the fragment
     * when the bitmap arrives.
     */
    public static void CircleImage(final Fragment fragment, String url, final ImageView view) {
        if (fragment != null && fragment.getActivity() != null) {
            Glide.with(fragment)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_photo)
                    .error(R.mipmap.default_photo)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap res) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(fragment.getResources(), res);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,fragment is null");
        }
    }

    /**
     * Rounds the corners by corner instead of making a circle. corner goes straight to
     * setCornerRadius, which takes pixels, so callers convert dp themselves.
     */
    public static void CircleImage(final Context context, String url, final ImageView imageView, final float corner) {
        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.mipmap.icon_tianjia)
                    .error(R.mipmap.icon_tianjia)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap res) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), res);
                            Rect rect = new Rect();
                            // view is the target's own view field, the same ImageView as
                            // imageView. getLocalVisibleRect fills rect with the part of the view
                            // currently visible, and that rect becomes the drawable's bounds.
                            view.getLocalVisibleRect(rect);
                            circularBitmapDrawable.setBounds(rect);
                            circularBitmapDrawable.setCornerRadius(corner);
                            // Anti-aliasing smooths the curved edges of the rounded corners.
                            circularBitmapDrawable.setAntiAlias(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Log.e("异常", "Picture loading failed,context is null");
        }
    }
}
