/*
 * Binds the fragment's four view fields by looking up each id in the source view, and fails if a
 * view is missing or has the wrong type. unbind sets those fields to null and drops the fragment
 * reference.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class AudioCatalogFragment_ViewBinding implements Unbinder {
    private AudioCatalogFragment target;

    public AudioCatalogFragment_ViewBinding(AudioCatalogFragment target, View source) {
        this.target = target;

        target.audioCatalogListView = Utils.findRequiredViewAsType(source, R.id.audio_catalog_listview, "field 'audioCatalogListView'", InnerListview.class);
        target.catalogMoreTv = Utils.findRequiredViewAsType(source, R.id.audio_catalog_findmore_tv, "field 'catalogMoreTv'", TextView.class);
        target.catalogMoreLinear = Utils.findRequiredViewAsType(source, R.id.audio_catalog_findmore_ll, "field 'catalogMoreLinear'", LinearLayout.class);
        target.childScrollview = Utils.findRequiredViewAsType(source, R.id.audio_catalog_scrollview_child, "field 'childScrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        AudioCatalogFragment target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audioCatalogListView = null;
        target.catalogMoreTv = null;
        target.catalogMoreLinear = null;
        target.childScrollview = null;
    }
}
