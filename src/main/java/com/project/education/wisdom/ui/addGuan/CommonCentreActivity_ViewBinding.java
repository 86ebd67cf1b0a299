/*
 * Looks up the activity's four annotated view fields by id from a root view, and sets them to null
 * again on unbind.
 */
package com.project.education.wisdom.ui.addGuan;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class CommonCentreActivity_ViewBinding implements Unbinder {
  private CommonCentreActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before binding.
   */
  public CommonCentreActivity_ViewBinding(CommonCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonCentreActivity_ViewBinding(CommonCentreActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here and names the
    // field.
    target.animLoadinglayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
    target.animCustomTitleLayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_titlelayout, "field 'animCustomTitleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.animate_custom_title_tv, "field 'tvTitle'", TextView.class);
    target.animateGrid = Utils.findRequiredViewAsType(source, R.id.animate_custom_gridview, "field 'animateGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    CommonCentreActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animLoadinglayout = null;
    target.animCustomTitleLayout = null;
    target.tvTitle = null;
    target.animateGrid = null;
  }
}
