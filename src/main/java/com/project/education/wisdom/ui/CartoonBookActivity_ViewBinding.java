/*
 * Binds the loading layout, refresh layout and list of CartoonBookActivity and routes createBt
 * clicks to onViewClicked. Base-class bindings are handled by super in both directions.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartoonBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CartoonBookActivity target;

  private View createBtView;

  public CartoonBookActivity_ViewBinding(CartoonBookActivity target) {
    // With no source view given, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CartoonBookActivity_ViewBinding(final CartoonBookActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.createBt, "method 'onViewClicked'");
    createBtView = view;
    // DebouncingOnClickListener drops clicks that arrive straight after another one, so a quick
    // double tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartoonBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.refreshLayout = null;
    target.listview = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    createBtView.setOnClickListener(null);
    createBtView = null;

    // The subclass clears its own fields first, then lets the base class clear its own.
    super.unbind();
  }
}
