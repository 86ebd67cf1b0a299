/*
 * Wires ShopActivity to its layout. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the activity, then attaches a DebouncingOnClickListener to the
 * five clickable views that forwards to onViewClicked. The clickable views are also kept in this
 * object's own fields, so unbind can later remove their listeners and null every view field in the
 * activity.
 */
package com.project.education.wisdom.ui.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  private ShopActivity target;

  /**
   * These five fields hold the clicked views for shop_tv_shouye, shop_ll_jifen_mingxi,
   * shop_ll_jifen_jilu, shop_jifen_guize and shop_back_iv. They are kept only so unbind can clear
   * their listeners.
   */
  private View view2131297694;

  private View view2131297692;

  private View view2131297691;

  private View view2131297688;

  private View view2131297675;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.shop_tv_shouye, "field 'shopTvShouye' and method 'onViewClicked'");
    target.shopTvShouye = Utils.castView(view, R.id.shop_tv_shouye, "field 'shopTvShouye'", TextView.class);
    view2131297694 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the target
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopTvNumber = Utils.findRequiredViewAsType(source, R.id.shop_jifen_number, "field 'shopTvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_ll_jifen_mingxi, "field 'shopLlJifen' and method 'onViewClicked'");
    target.shopLlJifen = Utils.castView(view, R.id.shop_ll_jifen_mingxi, "field 'shopLlJifen'", ImageView.class);
    view2131297692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_ll_jifen_jilu, "field 'shopLlDingdan' and method 'onViewClicked'");
    target.shopLlDingdan = Utils.castView(view, R.id.shop_ll_jifen_jilu, "field 'shopLlDingdan'", ImageView.class);
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_jifen_guize, "field 'shopGUize' and method 'onViewClicked'");
    target.shopGUize = Utils.castView(view, R.id.shop_jifen_guize, "field 'shopGUize'", LinearLayout.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopTablayout = Utils.findRequiredViewAsType(source, R.id.shop_tablayout, "field 'shopTablayout'", TabLayout.class);
    target.shopViewPage = Utils.findRequiredViewAsType(source, R.id.shop_viewPage, "field 'shopViewPage'", ViewPager.class);
    // shop_back_iv has no matching field in ShopActivity, only the click method, so only its
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.shop_back_iv, "method 'onViewClicked'");
    view2131297675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second call fails fast because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopTvShouye = null;
    target.shopTvNumber = null;
    target.shopLlJifen = null;
    target.shopLlDingdan = null;
    target.shopGUize = null;
    target.shopTablayout = null;
    target.shopViewPage = null;

    // Removing the listeners keeps the views from holding on to the activity through the anonymous
    // click classes.
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297692.setOnClickListener(null);
    view2131297692 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
  }
}
