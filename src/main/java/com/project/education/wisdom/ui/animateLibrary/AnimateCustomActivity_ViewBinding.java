/*
 * Looks up the activity's loading layout and title layout by id, requires each to exist with the
 * expected type, and clears them again on unbind.
 */
package com.project.education.wisdom.ui.animateLibrary;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class AnimateCustomActivity_ViewBinding implements Unbinder {
  private AnimateCustomActivity target;

  public AnimateCustomActivity_ViewBinding(AnimateCustomActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public AnimateCustomActivity_ViewBinding(AnimateCustomActivity target, View source) {
    this.target = target;

    target.animLoadinglayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_loadinglayout, "field 'animLoadinglayout'", LoadingLayout.class);
    target.animCustomTitleLayout = Utils.findRequiredViewAsType(source, R.id.animate_custom_titlelayout, "field 'animCustomTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnimateCustomActivity target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animLoadinglayout = null;
    target.animCustomTitleLayout = null;
  }
}
