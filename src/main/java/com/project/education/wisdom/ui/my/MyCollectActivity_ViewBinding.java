/*
 * Binds the tab layout and pager of MyCollectActivity by id. With no click bindings, unbind only
 * clears the two fields, and a second call throws.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Throws, quoting the field name, if the id is absent or the view is not of the given type.
    target.myCollectTablayout = Utils.findRequiredViewAsType(source, R.id.my_collect_tablayout, "field 'myCollectTablayout'", TabLayout.class);
    target.myCollectViewPage = Utils.findRequiredViewAsType(source, R.id.my_collect_viewPage, "field 'myCollectViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectTablayout = null;
    target.myCollectViewPage = null;
  }
}
