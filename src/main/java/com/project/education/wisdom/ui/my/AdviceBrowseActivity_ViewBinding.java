/*
 * ButterKnife binding for AdviceBrowseActivity, following the same pattern as
 * AdviceActivity_ViewBinding with one extra field, the reply TextView backTv. The constructor
 * finds each required view under the given root and throws if any is missing. It wires debouncing
 * click listeners on advice_btn and tv_right into onViewClicked. unbind nulls the four fields and
 * both listeners and may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

public class AdviceBrowseActivity_ViewBinding implements Unbinder {
  private AdviceBrowseActivity target;

  private View adviceBtnView;

  private View tvRightView;

  public AdviceBrowseActivity_ViewBinding(AdviceBrowseActivity target) {
    // The single-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceBrowseActivity_ViewBinding(final AdviceBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.adviceEdittext = Utils.findRequiredViewAsType(source, R.id.advice_edittext, "field 'adviceEdittext'", EditText.class);
    target.adviceAddPicLayout = Utils.findRequiredViewAsType(source, R.id.advice_addPicLayout, "field 'adviceAddPicLayout'", AddPicLayout.class);
    view = Utils.findRequiredView(source, R.id.advice_btn, "field 'adviceBtn' and method 'onViewClicked'");
    target.adviceBtn = Utils.castView(view, R.id.advice_btn, "field 'adviceBtn'", Button.class);
    adviceBtnView = view;
    // Repeated clicks in quick succession are ignored by the debouncing listener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backTv must exist in activity_advice, because findRequiredViewAsType throws when the id is
    // absent; AdviceActivity uses the same layout without binding it.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.backTv, "field 'backTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceBrowseActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceEdittext = null;
    target.adviceAddPicLayout = null;
    target.adviceBtn = null;
    target.backTv = null;

    // The listeners are removed so these views no longer hold callbacks that reference the
    // activity.
    adviceBtnView.setOnClickListener(null);
    adviceBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
