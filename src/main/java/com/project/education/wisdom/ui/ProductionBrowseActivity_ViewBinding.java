/*
 * Binds ProductionBrowseActivity's loading layout, refresh layout and list to the views with ids
 * loading, refreshLayout and listview, and nulls them again on unbind. No click handlers are
 * attached here; the activity sets its listeners in initView.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionBrowseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductionBrowseActivity target;

  public ProductionBrowseActivity_ViewBinding(ProductionBrowseActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductionBrowseActivity_ViewBinding(ProductionBrowseActivity target, View source) {
    super(target, source);
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    ProductionBrowseActivity target = this.target;
    // A second unbind throws, which exposes a doubled teardown instead of hiding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.refreshLayout = null;
    target.listview = null;

    super.unbind();
  }
}
