/*
 * Shows one image loaded from a URL, with a spinner while it loads, and resizes the ImageView
 * height to the image's aspect ratio at the view's current width. newInstance stores the URL in
 * the arguments, onCreate reads it back, onCreateView inflates the layout and finds both views,
 * and onActivityCreated starts the Glide load once those views exist. A request listener resizes
 * the view, and a custom target toggles the progress bar.
 */
package com.project.education.wisdom.ui.classout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class StudtImageDetailFragment  extends Fragment {
    private String mImageUrl;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * The URL goes in the arguments bundle so it is still there when the platform recreates the
     * fragment.
     */
    public static StudtImageDetailFragment newInstance(String imageUrl) {
        final StudtImageDetailFragment f = new StudtImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mImageUrl stays null when the fragment was made without arguments.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.project.education.wisdom.R.layout.study_image_detail_fragment, container, false);
        imageView = (ImageView) view.findViewById(com.project.education.wisdom.R.id.study_fg_image);
        progressBar = (ProgressBar) view.findViewById(com.project.education.wisdom.R.id.study_fg_loading);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(StudtImageDetailFragment.this) .load(mImageUrl) .diskCacheStrategy(DiskCacheStrategy.ALL) .listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // imageView is null if onCreateView never ran, so no resizing is tried.
                if (imageView == null) {
                    return false;
                }
                // FIT_XY stretches the drawable to exactly the bounds computed below.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // Fit the view height to the image's aspect ratio at the view's width
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Example: view width 1080 with no padding and a 540x300 image give scale 2.0, so
                // vh is 600 and the height 600. If the view has not been laid out, its width is 0
                // and the height becomes just the padding.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale);
                params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);
                // Returning false lets Glide still hand the image to the target, so its
                // onResourceReady below runs and hides the spinner.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error drawable and call the
                // target's onLoadFailed.
                return false;
            }
        }) .placeholder(com.project.education.wisdom.R.mipmap.loading_gray_720).error(com.project.education.wisdom.R.mipmap.loading_gray_720) .crossFade() .into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The spinner stays visible until the load succeeds or fails.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
