/*
 * Connects TopUpActivity's bound fields and click handler to the views of its layout;
 * ButterKnife.bind(this) builds it with the window's decor view as the root. Every lookup is
 * required, so a missing id or a wrong view type stops binding with an exception that names the
 * field. The back, zfb, wx and pay views each get a debounced listener that calls onViewClicked,
 * and these views are kept so that unbind can detach their listeners.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

/**
 * 充值支付
 */
public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TopUpActivity target;

  /**
   * Clickable views, kept only so unbind can remove their listeners.
   */
  private View topupLlBackView;
  private View topupLlZfbView;
  private View topupLlWxView;
  private View topupTvPayView;

  /**
   * Uses the decor view as the root, so lookups search the whole window.
   */
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.topup_ll_back, "field 'topupLlBack' and method 'onViewClicked'");
    target.topupLlBack = Utils.castView(view, R.id.topup_ll_back, "field 'topupLlBack'", LinearLayout.class);
    topupLlBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a very fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.topupTvYue = Utils.findRequiredViewAsType(source, R.id.topup_tv_yue, "field 'topupTvYue'", TextView.class);
    target.topupEtCustom = Utils.findRequiredViewAsType(source, R.id.topup_et_custom, "field 'topupEtCustom'", EditText.class);
    target.topupImgZfbSelect = Utils.findRequiredViewAsType(source, R.id.topup_img_zfb_select, "field 'topupImgZfbSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topup_ll_zfb, "field 'topupLlZfb' and method 'onViewClicked'");
    target.topupLlZfb = Utils.castView(view, R.id.topup_ll_zfb, "field 'topupLlZfb'", LinearLayout.class);
    topupLlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topupImgWxSelect = Utils.findRequiredViewAsType(source, R.id.topup_img_wx_select, "field 'topupImgWxSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topup_ll_wx, "field 'topupLlWx' and method 'onViewClicked'");
    target.topupLlWx = Utils.castView(view, R.id.topup_ll_wx, "field 'topupLlWx'", LinearLayout.class);
    topupLlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topup_tv_pay, "field 'topupTvPay' and method 'onViewClicked'");
    target.topupTvPay = Utils.castView(view, R.id.topup_tv_pay, "field 'topupTvPay'", TextView.class);
    topupTvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topupGridview = Utils.findRequiredViewAsType(source, R.id.topup_gridview, "field 'topupGridview'", GridView.class);
    target.topupTvGive = Utils.findRequiredViewAsType(source, R.id.topup_tv_give, "field 'topupTvGive'", TextView.class);
    target.topupLl = Utils.findRequiredViewAsType(source, R.id.topup_ll, "field 'topupLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind fails here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.topupLlBack = null;
    target.topupTvYue = null;
    target.topupEtCustom = null;
    target.topupImgZfbSelect = null;
    target.topupLlZfb = null;
    target.topupImgWxSelect = null;
    target.topupLlWx = null;
    target.topupTvPay = null;
    target.topupGridview = null;
    target.topupTvGive = null;
    target.topupLl = null;

    // Removing the listeners stops the views from holding callbacks that reach the activity.
    topupLlBackView.setOnClickListener(null);
    topupLlBackView = null;
    topupLlZfbView.setOnClickListener(null);
    topupLlZfbView = null;
    topupLlWxView.setOnClickListener(null);
    topupLlWxView = null;
    topupTvPayView.setOnClickListener(null);
    topupTvPayView = null;
  }
}
