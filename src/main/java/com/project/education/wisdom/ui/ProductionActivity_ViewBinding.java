/*
 * Binds ProductionActivity's list and head image to layout views and nulls them on unbind. The
 * field listView maps to the view id listview.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class ProductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductionActivity target;

  public ProductionActivity_ViewBinding(ProductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductionActivity_ViewBinding(ProductionActivity target, View source) {
    super(target, source);
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // Both lookups throw if a view is missing or has the wrong type, so the layout must provide
    // both ids.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductionActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.headIv = null;

    super.unbind();
  }
}
