/*
 * Binds the activity's refresh layout and loading layout fields to views found by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeriodicalListActivity_ViewBinding implements Unbinder {
  private PeriodicalListActivity target;

  public PeriodicalListActivity_ViewBinding(PeriodicalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeriodicalListActivity_ViewBinding(PeriodicalListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type.
    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PeriodicalListActivity target = this.target;
    // The target is set to null first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
