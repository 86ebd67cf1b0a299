/*
 * Connects UserAgreementActivity's agree text view and web view to the views under a root, and
 * routes clicks on the agree view to the activity's onViewClicked. Each required lookup throws if
 * its id is missing, so the layout must be set first; unbind reverses everything and may run only
 * once.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  /**
   * Keeps the agree view after binding so unbind can detach its click listener.
   */
  private View view2131296297;

  /**
   * Searches from the window's decor view, so this works only once the activity's content view has
   * been set.
   */
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv_agree, "field 'agreeTvAgree' and method 'onViewClicked'");
    target.agreeTvAgree = Utils.castView(view, R.id.agree_tv_agree, "field 'agreeTvAgree'", TextView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeTvAgree = null;
    target.agreementWebview = null;

    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
