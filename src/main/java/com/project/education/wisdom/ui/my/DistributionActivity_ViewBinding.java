/*
 * Looks up the back row, three share icons and the count text of DistributionActivity and stores
 * them in its fields. Clicks on the four clickable views go to the activity's single
 * onViewClicked, which switches on the view id. Every lookup throws if its view is missing or of
 * the wrong type, so this must run after the layout is set. unbind nulls all five fields, removes
 * the four listeners, and throws on a second call.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

@SuppressWarnings("unchecked")
public class DistributionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private DistributionActivity target;

  /**
   * The four clickable views are cached so their listeners can be removed in unbind after the
   * activity's fields are null.
   */
  private View view7f09033c;

  private View view7f090338;

  private View view7f090339;

  private View view7f090337;

  public DistributionActivity_ViewBinding(DistributionActivity target) {
    // Uses the window's decor view so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DistributionActivity_ViewBinding(final DistributionActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.invite_ll_back, "field 'inviteLlBack' and method 'onViewClicked'");
    target.inviteLlBack = Utils.castView(view, R.id.invite_ll_back, "field 'inviteLlBack'", LinearLayout.class);
    view7f09033c = view;
    // DebouncingOnClickListener drops further clicks until this one has been handled, so a double
    // tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_wx, "field 'inviteImgWx' and method 'onViewClicked'");
    target.inviteImgWx = Utils.castView(view, R.id.invite_img_wx, "field 'inviteImgWx'", ImageView.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq' and method 'onViewClicked'");
    target.inviteImgWxpyq = Utils.castView(view, R.id.invite_img_wxpyq, "field 'inviteImgWxpyq'", ImageView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_img_qq, "field 'inviteImgQq' and method 'onViewClicked'");
    target.inviteImgQq = Utils.castView(view, R.id.invite_img_qq, "field 'inviteImgQq'", ImageView.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The count text gets no listener; the activity fills it in from the network response.
    target.inviteTvNum = Utils.findRequiredViewAsType(source, R.id.invite_tv_num, "field 'inviteTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionActivity target = this.target;
    // Throws if unbind already ran, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteLlBack = null;
    target.inviteImgWx = null;
    target.inviteImgWxpyq = null;
    target.inviteImgQq = null;
    target.inviteTvNum = null;

    // Detached through the cached views, which remain set even though the activity's fields were
    // just nulled.
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
  }
}
