/*
 * Binds the library list view into LibraryActivity's mTsgListView field and clears it again on
 * unbind.
 */
package com.project.education.wisdom.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class LibraryActivity_ViewBinding implements Unbinder {
  private LibraryActivity target;

  public LibraryActivity_ViewBinding(LibraryActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryActivity_ViewBinding(LibraryActivity target, View source) {
    this.target = target;

    target.mTsgListView = Utils.findRequiredViewAsType(source, R.id.fg_tsg_listviews2, "field 'mTsgListView'", InnerListview.class);
  }

  @Override
  public void unbind() {
    LibraryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTsgListView = null;
  }
}
