package com.project.education.wisdom.utils.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.project.education.wisdom.utils.photopicker.PhotoPickerActivity;

/**
 * Starts PhotoPickerActivity. The chosen files come back as local paths in the
 * "SELECTED_PHOTOS" string-list extra of a RESULT_OK result.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * Most photos one pick may return; above 1 the system picker allows several.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /**
     * The system picker used here has no camera entry, so only false can be honoured.
     */
    public void setShowCamera(boolean showCamera) {
    }

    public void setShowGif(boolean showGif) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
    }
}
