/*
 * Binds a ChangPhoneActivity to its phone and code input fields, the get-code text and the submit
 * button, each found by id under the source view. The two clickable views each get their own
 * debouncing listener that forwards to target.onViewClicked, which must decide by view id. unbind
 * clears the four fields and both listeners once; a second call throws IllegalStateException.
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

public class ChangPhoneActivity_ViewBinding implements Unbinder {
  private ChangPhoneActivity target;

  private View changPhoneTvCodeView;

  private View changPhoneBtnView;

  /**
   * The lookup starts at the decor view, so the activity's layout must be set before this runs.
   */
  public ChangPhoneActivity_ViewBinding(ChangPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangPhoneActivity_ViewBinding(final ChangPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.changPhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.chang_phone_et_phone, "field 'changPhoneEtPhone'", EditText.class);
    target.changPhoneEtCode = Utils.findRequiredViewAsType(source, R.id.chang_phone_et_code, "field 'changPhoneEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chang_phone_tv_code, "field 'changPhoneTvCode' and method 'onViewClicked'");
    target.changPhoneTvCode = Utils.castView(view, R.id.chang_phone_tv_code, "field 'changPhoneTvCode'", TextView.class);
    // Kept so unbind can detach the listener; the anonymous listener holds the activity through
    // the final target.
    changPhoneTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_phone_btn, "field 'changPhoneBtn' and method 'onViewClicked'");
    target.changPhoneBtn = Utils.castView(view, R.id.chang_phone_btn, "field 'changPhoneBtn'", Button.class);
    changPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangPhoneActivity target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changPhoneEtPhone = null;
    target.changPhoneEtCode = null;
    target.changPhoneTvCode = null;
    target.changPhoneBtn = null;

    changPhoneTvCodeView.setOnClickListener(null);
    changPhoneTvCodeView = null;
    changPhoneBtnView.setOnClickListener(null);
    changPhoneBtnView = null;
  }
}
