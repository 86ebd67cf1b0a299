/*
 * Binds StudyImageActivity's views for ButterKnife. The constructor finds four required views in
 * the source view, stores them in the activity's fields and routes title clicks to onViewClicked.
 * unbind clears those fields and removes the click listener.
 */
package com.project.education.wisdom.ui.classout;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class StudyImageActivity_ViewBinding implements Unbinder {
  private StudyImageActivity target;

  private View studyTitleContextView;

  /**
   * Uses the window's decor view as the root of the lookup.
   */
  public StudyImageActivity_ViewBinding(StudyImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyImageActivity_ViewBinding(StudyImageActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is also kept in a field so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.study_title_context, "field 'studyTitleContext' and method 'onViewClicked'");
    target.studyTitleContext = Utils.castView(view, R.id.study_title_context, "field 'studyTitleContext'", TextView.class);
    studyTitleContextView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageDetailsViewPager = Utils.findRequiredViewAsType(source, R.id.img_details_viewpager, "field 'mImageDetailsViewPager'", ViewPager.class);
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
    target.mToVideoIv = Utils.findRequiredViewAsType(source, R.id.tovideo_iv, "field 'mToVideoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudyImageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studyTitleContext = null;
    target.mImageDetailsViewPager = null;
    target.mReadAblTopMenu = null;
    target.mToVideoIv = null;

    studyTitleContextView.setOnClickListener(null);
    studyTitleContextView = null;
  }
}
