/*
 * Connects ReadListActivity's three @BindView fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and each lookup is
 * required, so a missing or wrongly typed view stops binding with an exception. unbind nulls the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.project.education.wisdom.ui.classout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReadListActivity_ViewBinding implements Unbinder {
  private ReadListActivity target;

  public ReadListActivity_ViewBinding(ReadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadListActivity_ViewBinding(ReadListActivity target, View source) {
    this.target = target;

    target.refreshClassRecycleview = Utils.findRequiredViewAsType(source, R.id.refresh_class_recycleview, "field 'refreshClassRecycleview'", RecyclerView.class);
    target.refreshClassRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_refreshLayout, "field 'refreshClassRefreshLayout'", SmartRefreshLayout.class);
    target.refreshClassLoadinglayout = Utils.findRequiredViewAsType(source, R.id.refresh_class_loadinglayout, "field 'refreshClassLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ReadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshClassRecycleview = null;
    target.refreshClassRefreshLayout = null;
    target.refreshClassLoadinglayout = null;
  }
}
