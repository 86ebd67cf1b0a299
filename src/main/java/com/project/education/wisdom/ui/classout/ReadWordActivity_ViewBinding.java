/*
 * Wires ReadWordActivity's WebView and its three navigation controls from a root view. Clicks on
 * the previous, catalog and next controls all go to onViewClicked. unbind nulls the four fields
 * and detaches those three listeners, and it may run only once.
 */
package com.project.education.wisdom.ui.classout;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadWordActivity_ViewBinding implements Unbinder {
  private ReadWordActivity target;

  /**
   * Kept only so unbind can remove the previous control's listener.
   */
  private View view7f0905f8;

  /**
   * Kept only so unbind can remove the catalog control's listener.
   */
  private View view7f0905fa;

  /**
   * Kept only so unbind can remove the next control's listener.
   */
  private View view7f0905f7;

  public ReadWordActivity_ViewBinding(ReadWordActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public ReadWordActivity_ViewBinding(final ReadWordActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the WebView id is missing or the view is not a WebView.
    target.readWordWebview = Utils.findRequiredViewAsType(source, R.id.read_word_webview, "field 'readWordWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.study_fl_pre, "field 'studyFlPre' and method 'onViewClicked'");
    // The required lookup finds the view first; castView then checks it is a FrameLayout before
    // the field is assigned.
    target.studyFlPre = Utils.castView(view, R.id.study_fl_pre, "field 'studyFlPre'", FrameLayout.class);
    view7f0905f8 = view;
    // The debouncing listener drops a second click arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_tv_catalog, "field 'studyTvCatalog' and method 'onViewClicked'");
    target.studyTvCatalog = Utils.castView(view, R.id.study_tv_catalog, "field 'studyTvCatalog'", TextView.class);
    view7f0905fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_fl_next, "field 'studyFlNext' and method 'onViewClicked'");
    target.studyFlNext = Utils.castView(view, R.id.study_fl_next, "field 'studyFlNext'", FrameLayout.class);
    view7f0905f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadWordActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readWordWebview = null;
    target.studyFlPre = null;
    target.studyTvCatalog = null;
    target.studyFlNext = null;

    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
  }
}
