/*
 * Connects the search activity's annotated fields to views in a layout, routes clicks on the back
 * image and the search text to its onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor uses the window's decor view as the place to look up views. Each lookup throws when
 * a required view is absent or of the wrong type, naming the field in its message.
 */
package com.project.education.wisdom.ui.quality;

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

public class SearchClassQualityActivcity_ViewBinding implements Unbinder {
  private SearchClassQualityActivcity target;

  /**
   * Kept so unbind can detach the back image's click listener; view2131297656 does the same for
   * the search text.
   */
  private View view2131297648;

  private View view2131297656;

  public SearchClassQualityActivcity_ViewBinding(SearchClassQualityActivcity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassQualityActivcity_ViewBinding(final SearchClassQualityActivcity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in this fixed order against the source view, and the first missing id aborts
    // binding before later fields are set.
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.searchRecycleviewVideo = Utils.findRequiredViewAsType(source, R.id.search_recycleview_video, "field 'searchRecycleviewVideo'", RecyclerView.class);
    target.searchRecycleviewBook = Utils.findRequiredViewAsType(source, R.id.search_recycleview_book, "field 'searchRecycleviewBook'", RecyclerView.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_img_back, "field 'searchImgBack' and method 'onViewClicked'");
    target.searchImgBack = Utils.castView(view, R.id.search_img_back, "field 'searchImgBack'", ImageView.class);
    view2131297648 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // then passes the view to onViewClicked, whose switch on the id picks back or search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_search, "field 'searchTvSearch' and method 'onViewClicked'");
    target.searchTvSearch = Utils.castView(view, R.id.search_tv_search, "field 'searchTvSearch'", TextView.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoText = Utils.findRequiredViewAsType(source, R.id.search_video_tv, "field 'videoText'", TextView.class);
    target.videoLine = Utils.findRequiredView(source, R.id.search_video_view, "field 'videoLine'");
    target.bookText = Utils.findRequiredViewAsType(source, R.id.search_book_tv, "field 'bookText'", TextView.class);
    target.bookLine = Utils.findRequiredView(source, R.id.search_book_view, "field 'bookLine'");
  }

  @Override
  public void unbind() {
    SearchClassQualityActivcity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind; any later access to
    // them meets null.
    target.searchEdittext = null;
    target.searchRecycleviewVideo = null;
    target.searchRecycleviewBook = null;
    target.searchRefreshLayout = null;
    target.searchImgBack = null;
    target.searchTvSearch = null;
    target.videoText = null;
    target.videoLine = null;
    target.bookText = null;
    target.bookLine = null;

    // Listeners are removed so the kept views no longer call back into the activity.
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
