/*
 * Binds QandAActivity's share icon and back layout from the layout and clears both on unbind; the
 * activity sets its own click handling, not this binding.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class QandAActivity_ViewBinding implements Unbinder {
  private QandAActivity target;

  public QandAActivity_ViewBinding(QandAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QandAActivity_ViewBinding(QandAActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.qanda_title_share, "field 'shareIv'", ImageView.class);
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.qanda_title_left, "field 'backRelative'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QandAActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.backRelative = null;
  }
}
