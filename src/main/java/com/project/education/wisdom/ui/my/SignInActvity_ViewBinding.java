/*
 * Connects SignInActvity's fields and click handler to the views of its layout. The constructor
 * looks up each view by ID under the source root and assigns it to the activity's field. The back,
 * day and details views also get a click listener that forwards to onViewClicked. unbind reverses
 * this by nulling the fields and removing those listeners.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.SignView;

public class SignInActvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind finds null and throws.
   */
  private SignInActvity target;

  private View signImgBackView;

  private View signTvDayView;

  private View signTvDetailsView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public SignInActvity_ViewBinding(SignInActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActvity_ViewBinding(final SignInActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this ID, and the message names the
    // field and method it was meant for.
    view = Utils.findRequiredView(source, R.id.sign_img_back, "field 'signImgBack' and method 'onViewClicked'");
    target.signImgBack = Utils.castView(view, R.id.sign_img_back, "field 'signImgBack'", ImageView.class);
    signImgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.signTvMonth = Utils.findRequiredViewAsType(source, R.id.sign_tv_month, "field 'signTvMonth'", TextView.class);
    target.signSignview = Utils.findRequiredViewAsType(source, R.id.sign_signview, "field 'signSignview'", SignView.class);
    view = Utils.findRequiredView(source, R.id.sign_tv_day, "field 'signTvDay' and method 'onViewClicked'");
    target.signTvDay = Utils.castView(view, R.id.sign_tv_day, "field 'signTvDay'", TextView.class);
    signTvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tv_details, "field 'signTvDetails' and method 'onViewClicked'");
    target.signTvDetails = Utils.castView(view, R.id.sign_tv_details, "field 'signTvDetails'", TextView.class);
    signTvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signImgBack = null;
    target.signTvMonth = null;
    target.signSignview = null;
    target.signTvDay = null;
    target.signTvDetails = null;
    target.jifen = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    signImgBackView.setOnClickListener(null);
    signImgBackView = null;
    signTvDayView.setOnClickListener(null);
    signTvDayView = null;
    signTvDetailsView.setOnClickListener(null);
    signTvDetailsView = null;
  }
}
