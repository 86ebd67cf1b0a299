/*
 * Connects PhotoBrowseActivity's photoView field to the layout view with id photoView and clears
 * it again in unbind. The base binding is handed the same target and root first on bind, and runs
 * last on unbind.
 */
package com.project.education.wisdom.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class PhotoBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoBrowseActivity target;

    public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
        // The one-argument form looks views up in the window's decor view, so the content view
        // must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
        super(target, source);
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        PhotoBrowseActivity target = this.target;
        // A second unbind throws here instead of clearing fields on an activity that has already
        // been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;

        super.unbind();
    }
}
