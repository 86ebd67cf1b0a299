/*
 * Assigns the fragment's three bound view fields from the inflated layout and clears them again on
 * unbind. A view that is missing or of the wrong type makes construction fail inside
 * findRequiredViewAsType.
 */
package com.project.education.wisdom.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoustomFragment_ViewBinding implements Unbinder {
  private CoustomFragment target;

  public CoustomFragment_ViewBinding(CoustomFragment target, View source) {
    this.target = target;

    // Each lookup carries the field name so a failure message says which binding broke.
    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CoustomFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
