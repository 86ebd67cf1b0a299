/*
 * Fills the three view fields of WatchRecordFragment from a root view, and clears them on unbind.
 * Each lookup requires the view to exist with the given type, and unbind may run only once.
 */
package com.project.education.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchRecordFragment_ViewBinding implements Unbinder {
  private WatchRecordFragment target;

  /**
   * The description strings name the field being filled, for the error raised when a view is
   * missing or of the wrong type.
   */
  public WatchRecordFragment_ViewBinding(WatchRecordFragment target, View source) {
    this.target = target;

    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    WatchRecordFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment holds no views after unbinding.
    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
