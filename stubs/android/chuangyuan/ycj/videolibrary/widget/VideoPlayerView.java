// Stand-in for the video player library's VideoPlayerView (not served by any registry here): only
// the members the app calls. A frame holding the preview image; there is no video surface.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoPlayerView extends FrameLayout {

    private final ImageView previewImage;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The image shown until playback starts. */
    public ImageView getPreviewImage() {
        return previewImage;
    }
}
