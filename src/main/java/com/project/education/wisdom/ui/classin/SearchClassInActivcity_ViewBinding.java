/*
 * Connects SearchClassInActivcity's annotated fields to views found by id under a source view, and
 * routes clicks on the back and search views to onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that source. unbind nulls every bound field and removes both
 * click listeners. It can run once; a second call throws IllegalStateException.
 */
package com.project.education.wisdom.ui.classin;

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

public class SearchClassInActivcity_ViewBinding implements Unbinder {
  private SearchClassInActivcity target;

  /**
   * viewSource and viewSource1 keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View viewSource;

  private View viewSource1;

  public SearchClassInActivcity_ViewBinding(SearchClassInActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassInActivcity_ViewBinding(final SearchClassInActivcity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted text names the field in the error.
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleview = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'searchRecycleview'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchClassInActivcity target = this.target;
    // Nulling target below is what makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdittext = null;
    target.searchRecycleview = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
