/*
 * Assigns the tab strip, pager, loading layout and back image into MasterworkActivity's bound
 * fields, and unbind sets all four back to null.
 */
package com.project.education.wisdom.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class MasterworkActivity_ViewBinding implements Unbinder {
  private MasterworkActivity target;

  public MasterworkActivity_ViewBinding(MasterworkActivity target) {
    // Searches the window's decor view, so it must run after setContentView; MasterworkActivity
    // calls ButterKnife.bind in that order.
    this(target, target.getWindow().getDecorView());
  }

  public MasterworkActivity_ViewBinding(MasterworkActivity target, View source) {
    this.target = target;

    // Each lookup is by resource id and cast to the declared view type. The string names the field
    // in the error raised when the view is missing.
    target.fgClassOutTablayout = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_tablayout, "field 'fgClassOutTablayout'", TabLayout.class);
    target.fgClassOutViewPage = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_viewPage, "field 'fgClassOutViewPage'", ViewPager.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_mastrwork_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
    target.master_image = Utils.findRequiredViewAsType(source, R.id.master_image, "field 'master_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MasterworkActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutTablayout = null;
    target.fgClassOutViewPage = null;
    target.fgClassOutLoadinglayout = null;
    target.master_image = null;
  }
}
