/*
 * Connects the back button and the search button of SearchPeriodicalActivcity to its onViewClicked
 * method. The two views are found by id in the given view or in the window's decor view. Each view
 * gets a DebouncingOnClickListener that forwards the click, and the views are kept so unbind can
 * remove the listeners.
 */
package com.project.education.wisdom.ui.mingjiaLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class SearchPeriodicalActivcity_ViewBinding implements Unbinder {
  private SearchPeriodicalActivcity target;

  /**
   * These references exist only so unbind can detach the listeners afterwards.
   */
  private View searchImgBackView;

  private View searchTvSearchView;

  public SearchPeriodicalActivcity_ViewBinding(SearchPeriodicalActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPeriodicalActivcity_ViewBinding(final SearchPeriodicalActivcity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing from the layout, so both buttons must exist.
    view = Utils.findRequiredView(source, R.id.search_img_back, "method 'onViewClicked'");
    searchImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "method 'onViewClicked'");
    searchTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners ends their hold on the activity through the captured target.
    searchImgBackView.setOnClickListener(null);
    searchImgBackView = null;
    searchTvSearchView.setOnClickListener(null);
    searchTvSearchView = null;
  }
}
