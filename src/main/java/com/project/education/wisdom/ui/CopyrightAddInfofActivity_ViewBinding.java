package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightAddInfofActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CopyrightAddInfofActivity target;

  private View nextTvView;

  /**
   * Uses the window's decor view as the root for view lookups.
   */
  public CopyrightAddInfofActivity_ViewBinding(CopyrightAddInfofActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyrightAddInfofActivity_ViewBinding(final CopyrightAddInfofActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.producNameTv = Utils.findRequiredViewAsType(source, R.id.producNameTv, "field 'producNameTv'", TextView.class);
    target.producContentEt = Utils.findRequiredViewAsType(source, R.id.producContentEt, "field 'producContentEt'", EditText.class);
    target.explainEt = Utils.findRequiredViewAsType(source, R.id.explainEt, "field 'explainEt'", EditText.class);
    // The method description is used in the error message if nextTv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.nextTv, "method 'onViewClicked'");
    nextTvView = view;
    // Debouncing keeps a fast double tap from opening the guarantee screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CopyrightAddInfofActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.producNameTv = null;
    target.producContentEt = null;
    target.explainEt = null;

    // Clears the listener so the view stops referencing the activity after unbind.
    nextTvView.setOnClickListener(null);
    nextTvView = null;

    super.unbind();
  }
}
