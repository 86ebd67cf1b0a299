/*
 * Attaches debounced click listeners to the close and publish buttons of ShuyouquanActivity, both
 * routed to onViewClicked, and keeps those two views so unbind can detach them. No view fields of
 * the activity are assigned. unbind works once only and throws if called again.
 */
package com.project.education.wisdom.yuanchuang;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ShuyouquanActivity_ViewBinding implements Unbinder {
  private ShuyouquanActivity target;

  private View view7f0905ba;

  private View view7f0905bb;

  public ShuyouquanActivity_ViewBinding(ShuyouquanActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShuyouquanActivity_ViewBinding(final ShuyouquanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the root, since the click handler is required.
    view = Utils.findRequiredView(source, R.id.shuyouquan_cancel, "method 'onViewClicked'");
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuyouquan_fabu, "method 'onViewClicked'");
    view7f0905bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShuyouquanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to the activity.
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f0905bb.setOnClickListener(null);
    view7f0905bb = null;
  }
}
