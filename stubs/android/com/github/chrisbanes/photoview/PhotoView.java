// Stand-in for the PhotoView library's PhotoView (not served by any registry here): the app only
// inflates it from XML and loads an image into it, so it is a plain ImageView without zooming.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
