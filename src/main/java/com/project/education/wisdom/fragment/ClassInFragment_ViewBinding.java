/*
 * Connects ClassInFragment to its layout: each field is looked up in the root view by id and cast
 * to its type, and a missing view or a wrong type fails with an error naming the field. The shop
 * title also gets a click listener that calls onViewClicked. unbind reverses this by nulling every
 * field and detaching that listener, and a second call throws.
 */
package com.project.education.wisdom.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassInFragment_ViewBinding implements Unbinder {
  private ClassInFragment target;

  /**
   * Keeps the shop-title view so unbind can remove its click listener.
   */
  private View view7f090214;

  public ClassInFragment_ViewBinding(final ClassInFragment target, View source) {
    this.target = target;

    View view;
    target.fgClassInRecycleview = Utils.findRequiredViewAsType(source, R.id.fg_class_in_recycleview, "field 'fgClassInRecycleview'", InnerListview.class);
    target.fgClassInRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_class_in_refreshLayout, "field 'fgClassInRefreshLayout'", SmartRefreshLayout.class);
    target.fgClassInLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_in_loadinglayout, "field 'fgClassInLoadinglayout'", LoadingLayout.class);
    target.fgClassInMenuRecycleview = Utils.findRequiredViewAsType(source, R.id.fg_class_in_menu_recycleview, "field 'fgClassInMenuRecycleview'", RecyclerView.class);
    // The lookup and the cast are separate steps because the same view is used both for a field
    // and for a click handler.
    view = Utils.findRequiredView(source, R.id.fg_class_in_title_shop, "field 'fgClassInTitleShop' and method 'onViewClicked'");
    target.fgClassInTitleShop = Utils.castView(view, R.id.fg_class_in_title_shop, "field 'fgClassInTitleShop'", TextView.class);
    view7f090214 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the shop
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.classInBackIv = Utils.findRequiredViewAsType(source, R.id.class_in_back_iv, "field 'classInBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassInFragment target = this.target;
    // target is set to null on the first unbind, which makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassInRecycleview = null;
    target.fgClassInRefreshLayout = null;
    target.fgClassInLoadinglayout = null;
    target.fgClassInMenuRecycleview = null;
    target.fgClassInTitleShop = null;
    target.classInBackIv = null;

    view7f090214.setOnClickListener(null);
    view7f090214 = null;
  }
}
