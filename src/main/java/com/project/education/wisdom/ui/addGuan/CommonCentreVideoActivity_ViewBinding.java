/*
 * Binds the activity's list view, loading layout, refresh layout and title text from a root view
 * into its fields, and clears them in unbind. Given only the activity, it searches the window's
 * decor view, so setContentView must have run first.
 */
package com.project.education.wisdom.ui.addGuan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonCentreVideoActivity_ViewBinding implements Unbinder {
  private CommonCentreVideoActivity target;

  public CommonCentreVideoActivity_ViewBinding(CommonCentreVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonCentreVideoActivity_ViewBinding(CommonCentreVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, and the message
    // names the field.
    target.educationGridview = Utils.findRequiredViewAsType(source, R.id.education_gridview, "field 'educationGridview'", InnerListview.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.education_loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonCentreVideoActivity target = this.target;
    // Guards against a second unbind: the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationGridview = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.tv_title = null;
  }
}
