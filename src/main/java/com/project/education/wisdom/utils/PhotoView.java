package com.project.education.wisdom.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView meant to carry a zoom attacher (PhotoViewAttacher). Such an attacher takes every
 * touch event, so a plain click listener would never fire; after enable() a single tap that is
 * not part of a double tap or drag is turned into performClick() here instead.
 */
public class PhotoView extends ImageView {
    private GestureDetector tapDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (tapDetector != null) {
            tapDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once enabled, clicks come only from the detector, so none is reported twice.
        return tapDetector != null || super.onTouchEvent(event);
    }
}
