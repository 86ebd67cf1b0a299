/*
 * Connects the refresh layout and loading layout fields of PanitListActivity to their views, and
 * clears them again on unbind.
 */
package com.project.education.wisdom.ui.panitLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PanitListActivity_ViewBinding implements Unbinder {
  private PanitListActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  public PanitListActivity_ViewBinding(PanitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanitListActivity_ViewBinding(PanitListActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view with this id is missing or of another type, rather than
    // leaving the field null.
    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PanitListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
