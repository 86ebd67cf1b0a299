/*
 * Fills SetBookActivity's four view fields by id and clears them again on unbind. The
 * single-argument constructor searches the activity's window decor view, and the two-argument one
 * searches a given root. Each lookup requires the view to exist with the stated type and fails
 * with an error naming the field rather than leaving it null.
 */
package com.project.education.wisdom.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class SetBookActivity_ViewBinding implements Unbinder {
  private SetBookActivity target;

  public SetBookActivity_ViewBinding(SetBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetBookActivity_ViewBinding(SetBookActivity target, View source) {
    this.target = target;

    target.fgClassOutTablayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_tablayout, "field 'fgClassOutTablayout'", TabLayout.class);
    target.fgClassOutViewPage = Utils.findRequiredViewAsType(source, R.id.fg_class_out_viewPage, "field 'fgClassOutViewPage'", ViewPager.class);
    target.fgClassOutLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_class_out_loadinglayout, "field 'fgClassOutLoadinglayout'", LoadingLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.library_back2, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SetBookActivity target = this.target;
    // unbind may run once: the target is dropped first, so the binding no longer refers to the
    // activity, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgClassOutTablayout = null;
    target.fgClassOutViewPage = null;
    target.fgClassOutLoadinglayout = null;
    target.back = null;
  }
}
