/*
 * Fills ShakeClassFragment's three view fields from a given root view and clears them on unbind.
 * Only the root-view constructor exists, so the caller must pass the fragment's inflated view, as
 * onCreateView does through ButterKnife.bind(this, view). Each lookup requires the view to exist
 * with the stated type.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShakeClassFragment_ViewBinding implements Unbinder {
  private ShakeClassFragment target;

  public ShakeClassFragment_ViewBinding(ShakeClassFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    ShakeClassFragment target = this.target;
    // unbind may run once: the target is dropped first and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.refreshLayout = null;
    target.gridview = null;
  }
}
