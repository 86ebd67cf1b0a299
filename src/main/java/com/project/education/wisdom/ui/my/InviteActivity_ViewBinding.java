/*
 * Injects InviteActivity's nine views and gives six of them debouncing click listeners that pass
 * the clicked view to onViewClicked(View); the invite_fl_xl frame also calls the no-argument
 * onViewClicked afterwards. Each clickable view is kept in its own field so unbind can detach its
 * listener after nulling the injected fields, and unbind may run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * This field and the five below it exist only so unbind can remove each view's click listener.
   */
  private View llBackView;

  private View tvActivateView;

  private View imgWxView;

  private View imgWxpyqView;

  private View imgQqView;

  private View flXlView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    // target is stored so unbind can later clear the same activity's fields.
    this.target = target;

    View view;
    // Each clickable view is first found as a plain View for its listener, then castView checks
    // its type; a missing id fails with this description.
    view = Utils.findRequiredView(source, R.id.invite_ll_back, "field 'inviteLlBack' and method 'onViewClicked'");
    target.inviteLlBack = Utils.castView(view, R.id.invite_ll_back, "field 'inviteLlBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's switch on its id picks the case.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv_activate, "field 'inviteTvActivate' and method 'onViewClicked'");
    target.inviteTvActivate = Utils.castView(view, R.id.invite_tv_activate, "field 'inviteTvActivate'", TextView.class);
    tvActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one step.
    target.inviteTvCode = Utils.findRequiredViewAsType(source, R.id.invite_tv_code, "field 'inviteTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_img_wx, "field 'inviteImgWx' and method 'onViewClicked'");
    target.inviteImgWx = Utils.castView(view, R.id.invite_img_wx, "field 'inviteImgWx'", ImageView.class);
    imgWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq' and method 'onViewClicked'");
    target.inviteImgWxpyq = Utils.castView(view, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq'", ImageView.class);
    imgWxpyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_qq, "field 'inviteImgQq' and method 'onViewClicked'");
    target.inviteImgQq = Utils.castView(view, R.id.invite_img_qq, "field 'inviteImgQq'", ImageView.class);
    imgQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inviteTvNum = Utils.findRequiredViewAsType(source, R.id.invite_tv_num, "field 'inviteTvNum'", TextView.class);
    // The description names onViewClicked twice because two handlers are bound to this view.
    view = Utils.findRequiredView(source, R.id.invite_fl_xl, "field 'inviteFlXl', method 'onViewClicked', and method 'onViewClicked'");
    target.inviteFlXl = Utils.castView(view, R.id.invite_fl_xl, "field 'inviteFlXl'", FrameLayout.class);
    flXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view-taking handler runs first, then the no-argument one.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.inviteEtCode = Utils.findRequiredViewAsType(source, R.id.invite_et_code, "field 'inviteEtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to the views.
    target.inviteLlBack = null;
    target.inviteTvActivate = null;
    target.inviteTvCode = null;
    target.inviteImgWx = null;
    target.inviteImgWxpyq = null;
    target.inviteImgQq = null;
    target.inviteTvNum = null;
    target.inviteFlXl = null;
    target.inviteEtCode = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvActivateView.setOnClickListener(null);
    tvActivateView = null;
    imgWxView.setOnClickListener(null);
    imgWxView = null;
    imgWxpyqView.setOnClickListener(null);
    imgWxpyqView = null;
    imgQqView.setOnClickListener(null);
    imgQqView = null;
    flXlView.setOnClickListener(null);
    flXlView = null;
  }
}
