package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopyrightReviewActivity target;

  private View protocolTv;

  private View sureTv;

  private View checkTv;

  public CopyrightReviewActivity_ViewBinding(CopyrightReviewActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightReviewActivity_ViewBinding(final CopyrightReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup, so binding fails at once if protocolCb is missing from the layout or is
    // not a CheckBox.
    target.protocolCb = Utils.findRequiredViewAsType(source, R.id.protocolCb, "field 'protocolCb'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.protocolTv, "method 'onViewClicked'");
    protocolTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkTv is bound before sureTv here; every click reaches the same onViewClicked either way.
    view = Utils.findRequiredView(source, R.id.checkTv, "method 'onViewClicked'");
    checkTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CopyrightReviewActivity target = this.target;
    // The target is nulled right after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolCb = null;

    // Removing the listeners drops the views' hold on the activity; the fields are then nulled.
    protocolTv.setOnClickListener(null);
    protocolTv = null;
    checkTv.setOnClickListener(null);
    checkTv = null;
    sureTv.setOnClickListener(null);
    sureTv = null;

    super.unbind();
  }
}
