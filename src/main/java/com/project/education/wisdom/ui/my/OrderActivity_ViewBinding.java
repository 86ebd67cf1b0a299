/*
 * Binds OrderActivity's tab layout and pager, routes clicks on the back control to onViewClicked,
 * and undoes all of this in unbind.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view after the activity's fields
   * are cleared.
   */
  private View orderLlBackView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
    target.orderViewPage = Utils.findRequiredViewAsType(source, R.id.order_viewPage, "field 'orderViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.order_ll_back, "method 'onViewClicked'");
    orderLlBackView = view;
    // The debouncing listener drops clicks that follow too soon after one it has handled, so a
    // fast double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTablayout = null;
    target.orderViewPage = null;

    // The anonymous listener captured target, so clearing it drops that reference from the view.
    orderLlBackView.setOnClickListener(null);
    orderLlBackView = null;
  }
}
