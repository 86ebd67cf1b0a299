/*
 * Binds the tab layout and pager of MyResourcesActivity to their layout views and clears them
 * again on unbind.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class MyResourcesActivity_ViewBinding implements Unbinder {
  private MyResourcesActivity target;

  public MyResourcesActivity_ViewBinding(MyResourcesActivity target) {
    // With no source view given, ids are searched in the whole window, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyResourcesActivity_ViewBinding(MyResourcesActivity target, View source) {
    this.target = target;

    target.myResourceTablayout = Utils.findRequiredViewAsType(source, R.id.my_resource_tablayout, "field 'myResourceTablayout'", TabLayout.class);
    target.myResourceViewPage = Utils.findRequiredViewAsType(source, R.id.my_resource_viewPage, "field 'myResourceViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyResourcesActivity target = this.target;
    // A second unbind throws instead of passing silently; nulling target right after makes it the
    // marker for this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myResourceTablayout = null;
    target.myResourceViewPage = null;
  }
}
