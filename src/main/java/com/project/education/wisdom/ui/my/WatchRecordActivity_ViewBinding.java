/*
 * Finds WatchRecordActivity's tab layout and view pager by id under a root view, casts each to its
 * type, and clears both in unbind. Unbind throws if the bindings were already cleared. No click
 * listeners are attached, so no view references are kept here.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class WatchRecordActivity_ViewBinding implements Unbinder {
  private WatchRecordActivity target;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  public WatchRecordActivity_ViewBinding(WatchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchRecordActivity_ViewBinding(WatchRecordActivity target, View source) {
    this.target = target;

    target.myCollectTablayout = Utils.findRequiredViewAsType(source, R.id.my_collect_tablayout, "field 'myCollectTablayout'", TabLayout.class);
    target.myCollectViewPage = Utils.findRequiredViewAsType(source, R.id.my_collect_viewPage, "field 'myCollectViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WatchRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectTablayout = null;
    target.myCollectViewPage = null;
  }
}
