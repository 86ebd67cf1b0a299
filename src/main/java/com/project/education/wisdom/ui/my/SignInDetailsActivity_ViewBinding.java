/*
 * Connects SignInDetailsActivity's fields to its layout. Each view is looked up by ID under the
 * source root and stored in the matching field. The back container also gets a click listener that
 * calls onViewClicked. unbind clears those fields and that listener, and it may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInDetailsActivity_ViewBinding implements Unbinder {
  private SignInDetailsActivity target;

  private View integralLlBackView;

  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SignInDetailsActivity_ViewBinding(final SignInDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this ID, and the message names the field and method it
    // was meant for.
    view = Utils.findRequiredView(source, R.id.integral_ll_back, "field 'integralLlBack' and method 'onViewClicked'");
    target.integralLlBack = Utils.castView(view, R.id.integral_ll_back, "field 'integralLlBack'", LinearLayout.class);
    integralLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.integralRecycleview = Utils.findRequiredViewAsType(source, R.id.integral_recycleview, "field 'integralRecycleview'", RecyclerView.class);
    target.integralRefreshLayout = Utils.findRequiredViewAsType(source, R.id.integral_refreshLayout, "field 'integralRefreshLayout'", SmartRefreshLayout.class);
    target.integralLoadinglayout = Utils.findRequiredViewAsType(source, R.id.integral_loadinglayout, "field 'integralLoadinglayout'", LoadingLayout.class);
    target.integralTvTitle = Utils.findRequiredViewAsType(source, R.id.integral_tv_title, "field 'integralTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInDetailsActivity target = this.target;
    // The target is set to null first, so a second call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLlBack = null;
    target.integralRecycleview = null;
    target.integralRefreshLayout = null;
    target.integralLoadinglayout = null;
    target.integralTvTitle = null;

    // Removing the listener drops its reference to the activity.
    integralLlBackView.setOnClickListener(null);
    integralLlBackView = null;
  }
}
