/*
 * Connects a SearchActivcity to its layout. Five views are looked up by id and stored in the
 * activity's fields. Clicks on the back image and on the search text both go to the activity's
 * onViewClicked, which switches on view id. The two clickable views are kept so unbind can remove
 * their listeners. Unbind then nulls every field, and a second call throws.
 */
package com.project.education.wisdom.ui.politics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivcity_ViewBinding implements Unbinder {
  private SearchActivcity target;

  private View searchImgBackView;

  private View searchTvSearchView;

  /**
   * Searches from the decor view, so setContentView must have run before this.
   */
  public SearchActivcity_ViewBinding(SearchActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivcity_ViewBinding(final SearchActivcity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time.
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    searchImgBackView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on back or
    // search reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivcity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of touching nulled fields.
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleview = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;

    // Removing the listeners stops the kept views from holding a reference to the activity.
    searchImgBackView.setOnClickListener(null);
    searchImgBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
