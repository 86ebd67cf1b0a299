package com.project.education.wisdom.utils.photopicker.widget;

/**
 * Told about taps in an AddPicLayout.
 */
public interface OnPreviewListener {
    /**
     * A thumbnail was tapped. true2delete is true while the layout shows its add tile, i.e. the
     * photos are the user's own picks and may be removed in the preview.
     */
    void onPreview(int pos, boolean true2delete);

    /**
     * The add tile was tapped.
     */
    void onPick();
}
