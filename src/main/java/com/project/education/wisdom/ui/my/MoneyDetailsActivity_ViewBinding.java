/*
 * Binds the views of MoneyDetailsActivity. The constructor looks each id up under the source view,
 * casts it into the matching target field and routes clicks on the back container to
 * onViewClicked. unbind reverses this once, clearing the fields and the click listener, and a
 * second call throws.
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

public class MoneyDetailsActivity_ViewBinding implements Unbinder {
  private MoneyDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view2131297071;

  public MoneyDetailsActivity_ViewBinding(MoneyDetailsActivity target) {
    // With no source given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyDetailsActivity_ViewBinding(final MoneyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is quoted in the error thrown when the id is missing; this view is
    // fetched untyped because it serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.integral_ll_back, "field 'integralLlBack' and method 'onViewClicked'");
    target.integralLlBack = Utils.castView(view, R.id.integral_ll_back, "field 'integralLlBack'", LinearLayout.class);
    view2131297071 = view;
    // DebouncingOnClickListener drops a rapid repeat click that arrives before the next frame, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    MoneyDetailsActivity target = this.target;
    // Nulling target first makes a second unbind fail here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLlBack = null;
    target.integralRecycleview = null;
    target.integralRefreshLayout = null;
    target.integralLoadinglayout = null;
    target.integralTvTitle = null;

    // Detaching the listener drops its reference to the activity.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
