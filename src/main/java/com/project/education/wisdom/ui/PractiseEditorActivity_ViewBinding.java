/*
 * Binds PractiseEditorActivity's three text views and two edit fields to the layout and attaches
 * onViewClicked to the titleTv view. unbind releases them again, and titleTvView is held only so
 * that listener can be removed.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class PractiseEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PractiseEditorActivity target;

  private View titleTvView;

  public PractiseEditorActivity_ViewBinding(PractiseEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PractiseEditorActivity_ViewBinding(PractiseEditorActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // titleTv is both a field and a click source, so the view is found once, cast to TextView for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.titleTv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = Utils.castView(view, R.id.titleTv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    // The listener is debounced, so a second tap arriving right after the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    PractiseEditorActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.titleEt = null;
    target.contentEt = null;

    // The listener is removed before the base unbind, so no tap can reach the activity after its
    // fields are null.
    titleTvView.setOnClickListener(null);
    titleTvView = null;

    super.unbind();
  }
}
