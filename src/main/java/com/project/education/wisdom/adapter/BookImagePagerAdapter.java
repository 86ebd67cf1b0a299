/*
 * Pager adapter that shows one zoomable PhotoView per BookImage and loads each photo URL with
 * Glide. Each page made in instantiateItem is recorded as a holder that pairs its position with
 * its view, and destroyItem drops it again, so getPageViewPosition can map a live page view back
 * to its position. When a load succeeds, the page's PhotoViewAttacher is updated to fit the loaded
 * drawable. While the GracePagerAdapter base reports that the data set is changing, every page is
 * reported as gone, so the pager rebuilds them.
 */
package com.project.education.wisdom.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.ui.helper.GracePagerAdapter;
import com.project.education.wisdom.utils.PhotoView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import uk.co.senab.photoview.PhotoViewAttacher;

public class BookImagePagerAdapter extends GracePagerAdapter {
    private List<BookImage> mLoadedImages;
    /**
     * PageViewHolder does not override equals or hashCode, so the set compares holders by
     * identity, and each page adds its own entry.
     */
    private Set<PageViewHolder> mViewHolders = new HashSet<>();
    private PagerListener mListener;

    public BookImagePagerAdapter(List<BookImage> loadedImages, PagerListener listener) {
        this.mLoadedImages = loadedImages;
        this.mListener = listener;
    }

    /**
     * A linear search over live holders. It returns -1 for a view that is not currently
     * instantiated, or for null.
     */
    @Override
    public int getPageViewPosition(View target) {
        for (PageViewHolder holder : mViewHolders) {
            if (holder.mItemView == target) {
                return holder.mPosition;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so caller changes show on the next getCount, though the
        // pager must still be notified.
        return mLoadedImages.size();
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps go to the listener given at construction; a null listener makes this throw.
                mListener.onImageClick(v);
            }
        });

        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The attacher is made after enable and the scale type are set. The closure below keeps it
        // to refresh the page once the image arrives.
        PhotoViewAttacher attachView = new PhotoViewAttacher(photoView);
        loadImage(photoView, mLoadedImages.get(position).getPhotoUrl(),
                new OnResourceReadyListener() {
                    @Override
                    public void onResourceReady() {
                        attachView.update();
                    }
                });

        // Holders are added here; destroyItem removes them.
        mViewHolders.add(new PageViewHolder(position, photoView));

        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cancels any pending Glide load into this view before it leaves the container.
        Glide.clear((PhotoView) object);
        container.removeView((View) object);
        // Matches by identity against the page view that instantiateItem returned as this object.
        Iterator<PageViewHolder> iterator = mViewHolders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mItemView == object) {
                iterator.remove();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, during a data change every page gets POSITION_NONE and is destroyed and
        // recreated; otherwise pages keep their place.
        return isDataSetChanging() ?
                POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * The placeholder and the error image are the same, so a failed load looks the same as one
     * still in progress.
     */
    private void loadImage(ImageView v, String url, final OnResourceReadyListener listener) {
        Glide.with(v.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.loading_gray_720)
                .error(R.mipmap.loading_gray_720)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(v) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // Runs only on success, so after a failed load the attacher is not
                        // updated.
                        listener.onResourceReady();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    private class PageViewHolder {
        private int mPosition;
        private View mItemView;

        PageViewHolder(int position, View itemView) {
            mPosition = position;
            mItemView = itemView;
        }
    }

    /**
     * The host receives taps on any page's image.
     */
    public interface PagerListener {

        void onImageClick(View view);
    }

    private interface OnResourceReadyListener {
        void onResourceReady();
    }
}
