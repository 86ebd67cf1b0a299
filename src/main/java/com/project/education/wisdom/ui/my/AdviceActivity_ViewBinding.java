/*
 * ButterKnife binding for AdviceActivity. The constructors look up the edit text, photo layout and
 * submit button under the given root and assign them to the activity's fields. They also attach
 * debouncing click listeners to the submit button and to tv_right, both routed to onViewClicked.
 * unbind reverses this once; calling it a second time throws IllegalStateException.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  private View adviceBtnView;

  private View tvRightView;

  /**
   * The single-argument form binds against the activity's whole window decor view.
   */
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.adviceEdittext = Utils.findRequiredViewAsType(source, R.id.advice_edittext, "field 'adviceEdittext'", EditText.class);
    target.adviceAddPicLayout = Utils.findRequiredViewAsType(source, R.id.advice_addPicLayout, "field 'adviceAddPicLayout'", AddPicLayout.class);
    // findRequiredView throws when the id is missing from the layout. The view is also kept here
    // so unbind can detach its listener after the activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.advice_btn, "field 'adviceBtn' and method 'onViewClicked'");
    target.adviceBtn = Utils.castView(view, R.id.advice_btn, "field 'adviceBtn'", Button.class);
    adviceBtnView = view;
    // The debouncing listener ignores repeat clicks in quick succession, which limits duplicate
    // submit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right has no field in the activity; its view is held only so the listener can be cleared
    // later.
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
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceEdittext = null;
    target.adviceAddPicLayout = null;
    target.adviceBtn = null;

    adviceBtnView.setOnClickListener(null);
    adviceBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
