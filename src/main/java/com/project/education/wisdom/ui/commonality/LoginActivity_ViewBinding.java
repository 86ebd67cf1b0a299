/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view by id and
 * stores most of them in the activity's fields. It attaches a debounced click listener to seven
 * views, and each listener forwards the click to the activity's single onClick method. The binder
 * keeps its own references to those seven clickable views so that unbind() can later clear the
 * activity's fields and detach every listener. unbind() may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind(); a null value marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these seven View fields holds one clicked view so unbind() can remove its listener.
   * Two of them, the agreement text views, exist only here and have no matching field on the
   * activity.
   */
  private View view7f0903c6;

  private View view7f0903bd;

  private View view7f0903c2;

  private View view7f0903c3;

  private View view7f0903bc;

  private View view7f0903c4;

  private View view7f0903c5;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the error raised when the view is missing or has the
    // wrong type.
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginEtCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'loginEtCode'", EditText.class);
    // One lookup serves both the field assignment and the click listener, so the same view object
    // ends up in the activity field and in the binder field.
    view = Utils.findRequiredView(source, R.id.login_tv_code, "field 'loginTvCode' and method 'onClick'");
    target.loginTvCode = Utils.castView(view, R.id.login_tv_code, "field 'loginTvCode'", TextView.class);
    view7f0903c6 = view;
    // All seven listeners call the same target.onClick with the clicked view, so that method must
    // tell the sources apart by the view it receives.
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
    target.loginImgSelect2 = Utils.findRequiredViewAsType(source, R.id.login_img_select2, "field 'loginImgSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_ll_agree, "field 'loginLlAgree' and method 'onClick'");
    target.loginLlAgree = Utils.castView(view, R.id.login_ll_agree, "field 'loginLlAgree'", LinearLayout.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll_agree2, "field 'loginLlAgree2' and method 'onClick'");
    target.loginLlAgree2 = Utils.castView(view, R.id.login_ll_agree2, "field 'loginLlAgree2'", LinearLayout.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'mBackLinear' and method 'onClick'");
    target.mBackLinear = Utils.castView(view, R.id.login_back, "field 'mBackLinear'", LinearLayout.class);
    view7f0903bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only gets a listener. No activity field is assigned, so the binder field is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.login_tv_agree, "method 'onClick'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_agree2, "method 'onClick'");
    view7f0903c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() call fails here instead of calling setOnClickListener on binder fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even a partly finished unbind counts
    // as done.
    this.target = null;

    target.loginEtPhone = null;
    target.loginEtCode = null;
    target.loginTvCode = null;
    target.loginBtnLogin = null;
    target.loginImgSelect = null;
    target.loginImgSelect2 = null;
    target.loginLlAgree = null;
    target.loginLlAgree2 = null;
    target.mBackLinear = null;

    // Detaching each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep the activity reachable.
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0903c5.setOnClickListener(null);
    view7f0903c5 = null;
  }
}
