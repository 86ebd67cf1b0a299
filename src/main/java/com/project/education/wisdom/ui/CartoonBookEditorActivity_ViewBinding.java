/*
 * Binds the grid view of CartoonBookEditorActivity on top of the base bindings and clears it on
 * unbind.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CartoonBookEditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CartoonBookEditorActivity target;

  public CartoonBookEditorActivity_ViewBinding(CartoonBookEditorActivity target) {
    // Without a source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CartoonBookEditorActivity_ViewBinding(CartoonBookEditorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    CartoonBookEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;

    // Clears the base-class bindings after this class's own.
    super.unbind();
  }
}
