/*
 * ButterKnife binder for ResourceBookFragment that fills its three view fields from the inflated
 * root and clears them again later. The constructor looks up each id and fails if a view is
 * missing or has the wrong type. unbind sets the fields back to null and may be called only once.
 */
package com.project.education.wisdom.fragment.resource;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceBookFragment_ViewBinding implements Unbinder {
    private ResourceBookFragment target;

    public ResourceBookFragment_ViewBinding(ResourceBookFragment target, View source) {
        this.target = target;

        target.fgCollectBookGridview = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_gridview, "field 'fgCollectBookGridview'", GridView.class);
        target.fgCollectBookRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_refreshLayout, "field 'fgCollectBookRefreshLayout'", SmartRefreshLayout.class);
        target.fgCollectBookLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_loadinglayout, "field 'fgCollectBookLoadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ResourceBookFragment target = this.target;
        // The first unbind sets target to null, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgCollectBookGridview = null;
        target.fgCollectBookRefreshLayout = null;
        target.fgCollectBookLoadinglayout = null;
    }
}
