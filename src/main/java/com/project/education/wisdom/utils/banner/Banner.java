/*
 * Builds a carousel from a ViewPager and a dot row that it creates itself. Pages are filled
 * through a pluggable ImageLoader, and taps are reported to an OnBannerListener. The setters only
 * store state; start() installs a fresh adapter, rebuilds the dots and schedules the autoPlay
 * runnable, which then reposts itself. Touch, attach and detach events cancel or reschedule that
 * same runnable, and play() removes any pending copy before posting, so repeated calls never
 * stack.
 */
package com.project.education.wisdom.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image, turned every DELAY_TIME ms while not touched. Style 1
 * adds a row of dots at the bottom that marks the current page; style 0 shows no dots.
 * Call the setters, then start(); start() can be called again after new images are set.
 */
public class Banner extends FrameLayout {
    /**
     * The pause between automatic page turns, and also before the first turn after start, attach
     * or a lifted finger.
     */
    private static final int DELAY_TIME = 2000;
    private static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 4 images, page 3 goes to (3+1)%4 = 0.
            // play() posts this runnable only when there are at least two images.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the pager; call start()
     * again to show new images.
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        // A new adapter makes the pager rebuild every page from the current images instead of
        // keeping the old ones.
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        // A single image gets no dots, and play() does not turn it automatically.
        if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                indicator.addView(new View(getContext()), params);
            }
        }
        // Colours the first dot as current; with no dots the loop does nothing. This call is
        // needed because the new adapter starts at page 0 and onPageSelected does not fire for it.
        markIndicator(0);
        play();
        return this;
    }

    private void play() {
        removeCallbacks(autoPlay);
        if (images.size() > 1) {
            postDelayed(autoPlay, DELAY_TIME);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Playing pauses while a finger is down and resumes when it is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning when the view returns to a window, because onDetachedFromWindow
        // cancelled it.
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable means no page turns stay queued while the view is off
        // screen.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white; the others use alpha 0x88, roughly half
            // transparent.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds dp to pixels: 3dp at density 1.5 is 4.5, and adding 0.5 gives 5 pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // setImageLoader must be called before start(); the loader receives the raw list
            // element, which is a URL or a path.
            imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is fixed when the page is created; start() replaces the
                        // adapter, so positions match the current list.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
