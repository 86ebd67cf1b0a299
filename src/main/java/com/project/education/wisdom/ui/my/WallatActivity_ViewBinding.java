/*
 * Binds WallatActivity's six view fields from a root view and sends clicks on four of them to the
 * single onViewClicked(View), which switches on the clicked view's id. Each clickable view is also
 * kept in its own field, so unbind can remove its listener. Unbind nulls the six activity fields
 * first, then clears the four listeners, and throws if called a second time.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class WallatActivity_ViewBinding implements Unbinder {
  private WallatActivity target;

  /**
   * Holds the back view; the next three fields hold the zb detail, zb buy and jifen details views,
   * in the order the constructor assigns them.
   */
  private View view2131296558;

  private View view2131296561;

  private View view2131296560;

  private View view2131296559;

  public WallatActivity_ViewBinding(WallatActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WallatActivity_ViewBinding(final WallatActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is both cast into the activity field and
    // kept for listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.wallat_ll_back, "field 'wallatLlBack' and method 'onViewClicked'");
    target.wallatLlBack = Utils.castView(view, R.id.wallat_ll_back, "field 'wallatLlBack'", LinearLayout.class);
    view2131296558 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the activity's switch can tell which of the four was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no extra reference.
    target.wallatTvZbNum = Utils.findRequiredViewAsType(source, R.id.wallat_tv_zb_num, "field 'wallatTvZbNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallat_tv_zb_detail, "field 'wallatTvZbDetail' and method 'onViewClicked'");
    target.wallatTvZbDetail = Utils.castView(view, R.id.wallat_tv_zb_detail, "field 'wallatTvZbDetail'", TextView.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallat_tv_zb_buy, "field 'wallatTvZbBuy' and method 'onViewClicked'");
    target.wallatTvZbBuy = Utils.castView(view, R.id.wallat_tv_zb_buy, "field 'wallatTvZbBuy'", TextView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wallatTvJifen = Utils.findRequiredViewAsType(source, R.id.wallat_tv_jifen, "field 'wallatTvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallat_tv_jifen_details, "field 'wallatTvJifenDetails' and method 'onViewClicked'");
    target.wallatTvJifenDetails = Utils.castView(view, R.id.wallat_tv_jifen_details, "field 'wallatTvJifenDetails'", TextView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallatLlBack = null;
    target.wallatTvZbNum = null;
    target.wallatTvZbDetail = null;
    target.wallatTvZbBuy = null;
    target.wallatTvJifen = null;
    target.wallatTvJifenDetails = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
