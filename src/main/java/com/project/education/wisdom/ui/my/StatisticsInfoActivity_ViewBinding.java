/*
 * Fills and clears the six view fields of StatisticsInfoActivity. The constructor looks up each id
 * under a source view with Utils.findRequiredViewAsType, which throws if the view is missing or of
 * another type and names the field in the message. unbind nulls those fields and drops the target.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class StatisticsInfoActivity_ViewBinding implements Unbinder {
  private StatisticsInfoActivity target;

  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target) {
    // With no source given, the search root is the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsInfoActivity_ViewBinding(StatisticsInfoActivity target, View source) {
    this.target = target;

    target.mPadInfoTitleRelative = Utils.findRequiredViewAsType(source, R.id.padinfo_title_rl, "field 'mPadInfoTitleRelative'", RelativeLayout.class);
    target.mPadInfoTitleBack = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mPadInfoTitleBack'", LinearLayout.class);
    target.mReadTimeTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_tablayout, "field 'mReadTimeTabLayout'", TabLayout.class);
    target.mReadInterestTabLayout = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_tablayout, "field 'mReadInterestTabLayout'", TabLayout.class);
    target.mReadTimeViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_viewPage, "field 'mReadTimeViewPage'", ViewPager.class);
    target.mReadInterestViewPage = Utils.findRequiredViewAsType(source, R.id.padinfo_interest_viewPage, "field 'mReadInterestViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StatisticsInfoActivity target = this.target;
    // A second unbind finds the target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPadInfoTitleRelative = null;
    target.mPadInfoTitleBack = null;
    target.mReadTimeTabLayout = null;
    target.mReadInterestTabLayout = null;
    target.mReadTimeViewPage = null;
    target.mReadInterestViewPage = null;
  }
}
