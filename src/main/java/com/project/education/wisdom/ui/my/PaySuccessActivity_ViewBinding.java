/*
 * Binds PaySuccessActivity's back layout and two text buttons, and routes clicks on all three to
 * its single onViewClicked. The clicked view is passed along so the activity can tell the three
 * apart by id. unbind clears the fields and detaches each listener.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * One saved view per clickable id, so unbind can remove its listener after the target fields are
   * nulled.
   */
  private View paysuccessLlBackView;

  private View paysuccessTvOrderView;

  private View paysuccessTvShopView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout has no view with this id; the description
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.paysuccess_ll_back, "field 'paysuccessLlBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it, and fails with a
    // message otherwise.
    target.paysuccessLlBack = Utils.castView(view, R.id.paysuccess_ll_back, "field 'paysuccessLlBack'", LinearLayout.class);
    paysuccessLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder' and method 'onViewClicked'");
    target.paysuccessTvOrder = Utils.castView(view, R.id.paysuccess_tv_order, "field 'paysuccessTvOrder'", TextView.class);
    paysuccessTvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop' and method 'onViewClicked'");
    target.paysuccessTvShop = Utils.castView(view, R.id.paysuccess_tv_shop, "field 'paysuccessTvShop'", TextView.class);
    paysuccessTvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws rather than dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paysuccessLlBack = null;
    target.paysuccessTvOrder = null;
    target.paysuccessTvShop = null;

    paysuccessLlBackView.setOnClickListener(null);
    paysuccessLlBackView = null;
    paysuccessTvOrderView.setOnClickListener(null);
    paysuccessTvOrderView = null;
    paysuccessTvShopView.setOnClickListener(null);
    paysuccessTvShopView = null;
  }
}
