/*
 * Binds CollectBookFragment's three views in ButterKnife style. The constructor finds each view in
 * source by id and assigns it to the fragment's field, throwing if one is missing or of the wrong
 * type. unbind nulls those fields and the stored target.
 */
package com.project.education.wisdom.fragment.collect;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectBookFragment_ViewBinding implements Unbinder {
  private CollectBookFragment target;

  public CollectBookFragment_ViewBinding(CollectBookFragment target, View source) {
    this.target = target;

    target.fgCollectBookGridview = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_gridview, "field 'fgCollectBookGridview'", GridView.class);
    target.fgCollectBookRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_refreshLayout, "field 'fgCollectBookRefreshLayout'", SmartRefreshLayout.class);
    target.fgCollectBookLoadinglayout = Utils.findRequiredViewAsType(source, R.id.fg_collect_book_loadinglayout, "field 'fgCollectBookLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CollectBookFragment target = this.target;
    // Because target is cleared on the first call, a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCollectBookGridview = null;
    target.fgCollectBookRefreshLayout = null;
    target.fgCollectBookLoadinglayout = null;
  }
}
