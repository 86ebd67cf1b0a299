/*
 * Connects the refresh layout and loading layout fields of PeriodicalCustomActivity to their
 * views, and clears them again on unbind.
 */
package com.project.education.wisdom.ui.periodicalLibrary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeriodicalCustomActivity_ViewBinding implements Unbinder {
  private PeriodicalCustomActivity target;

  /**
   * Looks up views across the whole window, so the content view must be set before this runs.
   */
  public PeriodicalCustomActivity_ViewBinding(PeriodicalCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeriodicalCustomActivity_ViewBinding(PeriodicalCustomActivity target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or not of the expected type, instead of leaving
    // the field null.
    target.animRefreshLayout = Utils.findRequiredViewAsType(source, R.id.paint_custom_refreshLayout, "field 'animRefreshLayout'", SmartRefreshLayout.class);
    target.animLoadinglayout = Utils.findRequiredViewAsType(source, R.id.paint_custom_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PeriodicalCustomActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animRefreshLayout = null;
    target.animLoadinglayout = null;
  }
}
