/*
 * Looks up the three views of ConvertFragment by id in the given root view and assigns them to its
 * fields. unbind sets those fields back to null.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ConvertFragment 类的视图绑定
 */
public class ConvertFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private ConvertFragment target;

    public ConvertFragment_ViewBinding(ConvertFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view has another type. The message
        // names the field.
        target.fgClassOutGridview = Utils.findRequiredViewAsType(source,
                R.id.fg_class_out_gridview, "field 'fgClassOutGridview'", GridView.class);
        target.fgClassOutRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.fg_class_out_refreshLayout, "field 'fgClassOutRefreshLayout'", SmartRefreshLayout.class);
        target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source,
                R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ConvertFragment target = this.target;
        // Calling unbind twice fails here with an IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.fgClassOutGridview = null;
        target.fgClassOutRefreshLayout = null;
        target.fgClassOutLoadinglayout = null;
    }
}
