/*
 * Finds the WebView by id and stores it in agreementWebview. The one-argument constructor uses the
 * activity's decor view as the search root. unbind clears the field once and throws
 * IllegalStateException if called a second time.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class FanXianRulesActivity_ViewBinding implements Unbinder {
  private FanXianRulesActivity target;

  public FanXianRulesActivity_ViewBinding(FanXianRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FanXianRulesActivity_ViewBinding(FanXianRulesActivity target, View source) {
    this.target = target;

    target.agreementWebview = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'agreementWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    FanXianRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementWebview = null;
  }
}
