/*
 * Attaches MingJiaListActivity's refresh layout and loading layout to their two annotated fields.
 * The views are looked up by id in the given view or in the window's decor view, and unbind clears
 * the fields again.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MingJiaListActivity_ViewBinding implements Unbinder {
  private MingJiaListActivity target;

  public MingJiaListActivity_ViewBinding(MingJiaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MingJiaListActivity_ViewBinding(MingJiaListActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, so both views must exist
    // in the layout.
    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MingJiaListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
