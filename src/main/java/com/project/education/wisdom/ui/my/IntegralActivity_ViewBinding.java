/*
 * Injects IntegralActivity's four views and routes clicks on the back control to onViewClicked
 * through a debouncing listener. The back view is also kept in its own field so unbind can detach
 * that listener after nulling the injected fields, and unbind may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View llBackView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same view also receives the click listener; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.integral_ll_back, "field 'integralLlBack' and method 'onViewClicked'");
    target.integralLlBack = Utils.castView(view, R.id.integral_ll_back, "field 'integralLlBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops clicks that follow too quickly on the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.integralRecycleview = Utils.findRequiredViewAsType(source, R.id.integral_recycleview, "field 'integralRecycleview'", RecyclerView.class);
    target.integralRefreshLayout = Utils.findRequiredViewAsType(source, R.id.integral_refreshLayout, "field 'integralRefreshLayout'", SmartRefreshLayout.class);
    target.integralLoadinglayout = Utils.findRequiredViewAsType(source, R.id.integral_loadinglayout, "field 'integralLoadinglayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLlBack = null;
    target.integralRecycleview = null;
    target.integralRefreshLayout = null;
    target.integralLoadinglayout = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // captured target.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
