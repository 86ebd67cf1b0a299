/*
 * Binds the four @BindView fields of EducationActivity to views found in the given source view,
 * which defaults to the window's decor view, and sets them back to null on unbind.
 */
package com.project.education.wisdom.ui.quality;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EducationActivity_ViewBinding implements Unbinder {
  private EducationActivity target;

  public EducationActivity_ViewBinding(EducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationActivity_ViewBinding(EducationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that message.
    target.educationWebview = Utils.findRequiredViewAsType(source, R.id.education_webview, "field 'educationWebview'", WebView.class);
    target.educationGridview = Utils.findRequiredViewAsType(source, R.id.education_gridview, "field 'educationGridview'", InnerListview.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.education_loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.education_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EducationActivity target = this.target;
    // Unbinding works once, because target is set to null here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.educationWebview = null;
    target.educationGridview = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
  }
}
