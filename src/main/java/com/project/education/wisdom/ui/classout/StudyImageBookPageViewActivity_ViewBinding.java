/*
 * Connects the activity's @BindView fields and its @OnClick method to views found by id under a
 * root view, for ButterKnife. The constructor looks up each required view, stores it into the
 * activity's fields, and gives the four clickable views a debouncing click listener that forwards
 * to onViewClicked. unbind reverses this by nulling the activity's view fields and detaching the
 * listeners it set, and it may run only once per binding.
 */
package com.project.education.wisdom.ui.classout;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.BookPageView;

public class StudyImageBookPageViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private StudyImageBookPageViewActivity target;

  /**
   * The four clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View studyTitleContextView;
  private View readTvPreChapterView;
  private View readTvCategoryView;
  private View readTvNextChapterView;

  public StudyImageBookPageViewActivity_ViewBinding(StudyImageBookPageViewActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView first, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public StudyImageBookPageViewActivity_ViewBinding(final StudyImageBookPageViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method in this message if the
    // layout lacks the id, so a missing view surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.study_title_context, "field 'studyTitleContext' and method 'onViewClicked'");
    target.studyTitleContext = Utils.castView(view, R.id.study_title_context, "field 'studyTitleContext'", TextView.class);
    studyTitleContextView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one tap on the title finishes
    // the screen once rather than queueing several calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageDetailsBookPageView = Utils.findRequiredViewAsType(source, R.id.img_details_bookpageview, "field 'mImageDetailsBookPageView'", BookPageView.class);
    target.mReadAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mReadAblTopMenu'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.read_tv_pre_chapter, "field 'readTvPreChapter' and method 'onViewClicked'");
    target.readTvPreChapter = Utils.castView(view, R.id.read_tv_pre_chapter, "field 'readTvPreChapter'", TextView.class);
    readTvPreChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_category, "field 'readTvCategory' and method 'onViewClicked'");
    target.readTvCategory = Utils.castView(view, R.id.read_tv_category, "field 'readTvCategory'", TextView.class);
    readTvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_tv_next_chapter, "field 'readTvNextChapter' and method 'onViewClicked'");
    target.readTvNextChapter = Utils.castView(view, R.id.read_tv_next_chapter, "field 'readTvNextChapter'", TextView.class);
    readTvNextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReadLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mReadLlBottomMenu'", LinearLayout.class);
    target.readDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
    target.mToVideoIv = Utils.findRequiredViewAsType(source, R.id.tovideo_iv, "field 'mToVideoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudyImageBookPageViewActivity target = this.target;
    // A second unbind throws instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees null and fails at the check above.
    this.target = null;

    target.studyTitleContext = null;
    target.mImageDetailsBookPageView = null;
    target.mReadAblTopMenu = null;
    target.readTvPreChapter = null;
    target.readTvCategory = null;
    target.readTvNextChapter = null;
    target.mReadLlBottomMenu = null;
    target.readDlSlide = null;
    target.mToVideoIv = null;

    // Removing the listeners drops their references to the activity through the forwarding click
    // handlers.
    studyTitleContextView.setOnClickListener(null);
    studyTitleContextView = null;
    readTvPreChapterView.setOnClickListener(null);
    readTvPreChapterView = null;
    readTvCategoryView.setOnClickListener(null);
    readTvCategoryView = null;
    readTvNextChapterView.setOnClickListener(null);
    readTvNextChapterView = null;
  }
}
