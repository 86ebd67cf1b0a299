package com.project.education.wisdom.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightUpLoadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopyrightUpLoadActivity target;

  private View sureTv;

  public CopyrightUpLoadActivity_ViewBinding(CopyrightUpLoadActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightUpLoadActivity_ViewBinding(final CopyrightUpLoadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sureTv, "method 'onViewClicked'");
    sureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings, it clears the field directly instead of through a local copy; a
    // second unbind still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaches the listener so the view no longer calls into the activity.
    sureTv.setOnClickListener(null);
    sureTv = null;

    super.unbind();
  }
}
