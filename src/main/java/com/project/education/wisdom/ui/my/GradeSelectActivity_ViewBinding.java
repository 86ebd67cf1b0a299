/*
 * Injects GradeSelectActivity's recycleview from a view tree and clears it again on unbind; the
 * one-argument constructor searches the activity's window decor view.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class GradeSelectActivity_ViewBinding implements Unbinder {
  private GradeSelectActivity target;

  @UiThread
  public GradeSelectActivity_ViewBinding(GradeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeSelectActivity_ViewBinding(GradeSelectActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view found is not a
    // RecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeSelectActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}
