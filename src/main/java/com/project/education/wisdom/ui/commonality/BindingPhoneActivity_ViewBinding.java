/*
 * Looks up the views of a BindingPhoneActivity's layout, stores them in the activity's fields, and
 * routes clicks on four of them to the activity's single onClick method. The constructor does
 * every lookup and listener setup at once, so the activity's layout must already be in place.
 * Later, unbind reverses this by nulling the activity's fields and detaching the listeners through
 * view references this class keeps. A non-null target means the binding is live, and null means it
 * has been cleared.
 */
package com.project.education.wisdom.ui.commonality;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind call finds null and
   * throws.
   */
  private BindingPhoneActivity target;

  /**
   * Kept only so unbind can detach the listener installed on this view; the other three view
   * fields serve the same purpose.
   */
  private View view7f0903c6;

  private View view7f0903bd;

  private View view7f0903c2;

  private View view7f0903c4;

  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is not of the requested class, and
    // the quoted description goes into the error message.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onClick'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    view7f0903c6 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled. It forwards the tapped view so onClick can tell which one was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
    target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginImgSelect = Utils.findRequiredViewAsType(source, R.id.login_img_select, "field 'loginImgSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_ll_agree, "field 'loginLlAgree' and method 'onClick'");
    target.loginLlAgree = Utils.castView(view, R.id.login_ll_agree, "field 'loginLlAgree'", LinearLayout.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no activity field, so the binding's own reference is the only handle unbind
    // has to clear its listener.
    view = Utils.findRequiredView(source, R.id.login_tv_agree, "method 'onClick'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the object counts as unbound even if a later step
    // throws.
    this.target = null;

    target.loginEtPhone = null;
    target.loginEtCode = null;
    target.loginTvCode = null;
    target.loginBtnLogin = null;
    target.loginImgSelect = null;
    target.loginLlAgree = null;

    // Removing each listener drops that view's hold on the anonymous listener and, through it, on
    // the activity.
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
  }
}
