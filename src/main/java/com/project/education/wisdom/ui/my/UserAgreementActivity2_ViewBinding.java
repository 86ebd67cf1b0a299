/*
 * Connects UserAgreementActivity2's WebView and agree button to the agreement_webview2 and
 * agree_tv_agree2 views. Both lookups are required, so a missing id stops binding with an
 * exception. The button gets a debounced listener that calls onViewClicked. unbind clears both
 * fields, detaches that listener and throws if it is called a second time.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

/**
 * 隐私政策
 */
public class UserAgreementActivity2_ViewBinding implements Unbinder {
  private UserAgreementActivity2 target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View agreeTvAgreeView;

  public UserAgreementActivity2_ViewBinding(UserAgreementActivity2 target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity2_ViewBinding(final UserAgreementActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv_agree2, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree2, "field 'agreeTvAgree'", TextView.class);
    agreeTvAgreeView = view;
    // Calls the no-argument onViewClicked; the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview2, "field 'agreementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    agreeTvAgreeView.setOnClickListener(null);
    agreeTvAgreeView = null;
  }
}
