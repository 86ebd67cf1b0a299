/*
 * Connects the two @BindView fields of JiaoCaiListActivity to their views by id and clears them on
 * unbind. A required-view lookup fails with an exception when the view is missing or has another
 * type. A second unbind throws, because the first one sets target to null.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiaoCaiListActivity_ViewBinding implements Unbinder {
  private JiaoCaiListActivity target;

  public JiaoCaiListActivity_ViewBinding(JiaoCaiListActivity target) {
    // Without an explicit view, the lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JiaoCaiListActivity_ViewBinding(JiaoCaiListActivity target, View source) {
    this.target = target;

    target.fgLibraryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_library_refreshLayout, "field 'fgLibraryRefreshLayout'", SmartRefreshLayout.class);
    target.fgLibraryLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_library_loadinglayout, "field 'fgLibraryLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    JiaoCaiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgLibraryRefreshLayout = null;
    target.fgLibraryLoadinglayout = null;
  }
}
