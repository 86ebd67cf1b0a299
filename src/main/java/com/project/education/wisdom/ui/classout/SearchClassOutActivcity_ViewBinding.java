/*
 * Connects SearchClassOutActivcity's annotated view fields and click method to its layout. The
 * constructor finds each view under the source root and assigns it to the target, throwing if a
 * required view is missing or has the wrong type. The back and search views get debounced
 * listeners that both call onViewClicked. unbind undoes this by nulling the fields and listeners,
 * and may run only once.
 */
package com.project.education.wisdom.ui.classout;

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

public class SearchClassOutActivcity_ViewBinding implements Unbinder {
  private SearchClassOutActivcity target;

  private View searchImgBackView;
  private View searchTvSearchView;

  /**
   * Uses the window's decor view as the root, so it works only after setContentView has run, as in
   * onCreate.
   */
  public SearchClassOutActivcity_ViewBinding(SearchClassOutActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassOutActivcity_ViewBinding(final SearchClassOutActivcity target, View source) {
    this.target = target;

    View view;
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    // The clickable view is kept so unbind can remove its listener later.
    searchImgBackView = view;
    // Debounced so a second rapid tap is dropped instead of calling onViewClicked twice.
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
    SearchClassOutActivcity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleview = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;

    searchImgBackView.setOnClickListener(null);
    searchImgBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
