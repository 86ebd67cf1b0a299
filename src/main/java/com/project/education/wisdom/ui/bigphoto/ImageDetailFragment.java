/*
 * Shows one picture as a pinch-zoomable image with a caption beneath it. newInstance stores the
 * picture path and caption in the fragment arguments, and onCreate reads them back. onCreateView
 * inflates the layout, wraps the ImageView in a PhotoViewAttacher and sets the caption.
 * onActivityCreated then starts a Glide load into that same ImageView, so the views must already
 * exist. Callbacks on the load show the spinner, hide it, and refresh the zoom attacher once the
 * picture is ready.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.project.education.wisdom.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
	private String describe;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
	private ProgressBar progressBar;
	private TextView textView;

	/**
	 * The values go into the arguments bundle rather than constructor fields, because the
	 * framework keeps the bundle when it re-creates the fragment; the keys must match the ones
	 * read in onCreate.
	 */
	public static ImageDetailFragment newInstance(String imageUrl,String describe) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("describe", describe);

        f.setArguments(args);

		return f;
	}

	/**
	 * Empty constructor, required as per Fragment docs
	 */
	public ImageDetailFragment() {}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// When the fragment was made with the empty constructor there are no arguments, so both
		// fields stay null.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		describe = getArguments() != null ? getArguments().getString("describe") : null;
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		textView = (TextView)v.findViewById(R.id.describe);
		// The attacher is created while the view holds no picture yet, which is why
		// onResourceReady has to call update later.
		mAttacher = new PhotoViewAttacher(mImageView);
		textView.setText(describe);

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
	}

	/**
	 * Only valid after onCreateView has run; until then textView is null.
	 */
	public void setDescribe(String describe){
        textView.setText(describe);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The stored path is appended to a fixed base address. DiskCacheStrategy.ALL caches both
		// the source and the resized result, so reopening a page does not download it again.
		Glide.with(this).load("http://images.example/"+mImageUrl)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.crossFade()
				.into(new GlideDrawableImageViewTarget(mImageView){
					@Override
					public void onLoadStarted(Drawable placeholder) {
						super.onLoadStarted(placeholder);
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
						// Recomputes the zoom and pan bounds for the newly set drawable; without
						// it the attacher keeps the empty-view geometry.
						mAttacher.update();
					}

					@Override
					public void onLoadFailed(Exception e, Drawable placeholder) {
						super.onLoadFailed(e, placeholder);
						// A failed load only hides the spinner; the target's default failure
						// handling decides what the view shows.
						progressBar.setVisibility(View.GONE);
					}
				});
    }

}
