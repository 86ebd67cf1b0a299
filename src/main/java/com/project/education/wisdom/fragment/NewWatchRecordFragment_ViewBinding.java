/*
 * Wires the three views of NewWatchRecordFragment by id in the constructor and clears them in
 * unbind. Each lookup is required, so a layout that lacks one of these ids makes the constructor
 * throw instead of leaving a null field.
 */
package com.project.education.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewWatchRecordFragment_ViewBinding implements Unbinder {
    private NewWatchRecordFragment target;

    public NewWatchRecordFragment_ViewBinding(NewWatchRecordFragment target, View source) {
        this.target = target;

        target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
        target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
        target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        NewWatchRecordFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshClassRecycleview = null;
        target.refreshClassRefreshLayout = null;
        target.refreshClassLoadinglayout = null;
    }
}
