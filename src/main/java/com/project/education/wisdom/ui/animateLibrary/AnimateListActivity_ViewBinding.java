/*
 * Binds the five views that AnimateListActivity reads through @BindView, with no click listeners.
 * The constructor finds each id in the source tree, which defaults to the window's decor view,
 * casts it and stores it in the activity field. unbind nulls those fields and may run only once.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnimateListActivity_ViewBinding implements Unbinder {
  private AnimateListActivity target;

  /**
   * Needs setContentView to have run already, or the required lookups fail.
   */
  public AnimateListActivity_ViewBinding(AnimateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimateListActivity_ViewBinding(AnimateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.educationWebview = Utils.findRequiredViewAsType(source, R.id.education_webview, "field 'educationWebview'", WebView.class);
    target.educationGridview = Utils.findRequiredViewAsType(source, R.id.education_gridview, "field 'educationGridview'", InnerListview.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.education_loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call throws IllegalStateException at the guard above.
    this.target = null;

    target.educationWebview = null;
    target.educationGridview = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.tv_title = null;
  }
}
