/*
 * Fills FeedbackRecordActivity's loading layout and list fields from its views by id, failing with
 * the field name if either view is missing or of another type. The one-argument constructor
 * searches the decor view. unbind nulls both fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;
import com.project.education.wisdom.view.LoadingLayout;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity target;

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
    this.target = target;

    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.listviews = Utils.findRequiredViewAsType(source, R.id.listviews, "field 'listviews'", InnerListview.class);
  }

  @Override
  public void unbind() {
    FeedbackRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to both views.
    target.loadinglayout = null;
    target.listviews = null;
  }
}
