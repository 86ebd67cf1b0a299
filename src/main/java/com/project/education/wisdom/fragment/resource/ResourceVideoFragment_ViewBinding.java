/*
 * ButterKnife binder for ResourceVideoFragment that assigns its RecyclerView, refresh layout and
 * loading layout from the inflated root, and clears them on unbind. Each lookup fails if the id is
 * missing or the view has the wrong type. unbind may run only once, because it drops its reference
 * to the fragment.
 */
package com.project.education.wisdom.fragment.resource;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceVideoFragment_ViewBinding implements Unbinder {
    private ResourceVideoFragment target;

    public ResourceVideoFragment_ViewBinding(ResourceVideoFragment target, View source) {
        this.target = target;

        target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
        target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
        target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ResourceVideoFragment target = this.target;
        // The first unbind sets target to null, so any further call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshClassRecycleview = null;
        target.refreshClassRefreshLayout = null;
        target.refreshClassLoadinglayout = null;
    }
}
