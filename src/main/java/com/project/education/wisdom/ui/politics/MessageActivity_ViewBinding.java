/*
 * Binds the activity's RecyclerView and loading layout fields to views found by id under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.project.education.wisdom.ui.politics;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or the view has another type.
    target.messageRecycleview = Utils.findRequiredViewAsType(source, R.id.message_recycleview, "field 'messageRecycleview'", RecyclerView.class);
    target.messageLoadinglayout = Utils.findRequiredViewAsType(source, R.id.message_loadinglayout, "field 'messageLoadinglayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // The target is set to null first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecycleview = null;
    target.messageLoadinglayout = null;
  }
}
