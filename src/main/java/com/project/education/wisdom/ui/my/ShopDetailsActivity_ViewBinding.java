/*
 * Connects the views in ShopDetailsActivity's layout to the activity's fields, and sends clicks on
 * four of them to its onViewClicked method. The constructor finds each required view in the source
 * tree, casts it, and stores it on the target. It also gives the back, cart, join and exchange
 * views a debouncing click listener. unbind undoes this once, clearing the target's fields and
 * removing those listeners; a second call throws.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.banner.Banner;

/**
 * @desc ShopDetailsActivity的视图绑定类
 *
 */
public class ShopDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ShopDetailsActivity target;

    /**
     * References to the four clickable views, kept only so unbind can remove the listeners
     * attached to them.
     */
    private View view7f09058e;
    private View view7f09058d;
    private View view7f090592;
    private View view7f090591;

    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails with an error built from this description
        // instead of leaving the field null. castView also fails if the view is not a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.shop_details_ll_back, "field 'shopDetailsLlBack' and method 'onViewClicked'");
        target.shopDetailsLlBack = Utils.castView(view, R.id.shop_details_ll_back, "field 'shopDetailsLlBack'", LinearLayout.class);
        view7f09058e = view;
        // Each listener captures the final target and passes on the clicked view. All four
        // clickable views therefore share one handler, which must tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_details_img_car, "field 'shopDetailsImgCar' and method 'onViewClicked'");
        target.shopDetailsImgCar = Utils.castView(view, R.id.shop_details_img_car, "field 'shopDetailsImgCar'", ImageView.class);
        view7f09058d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.shopDetailsBanner = Utils.findRequiredViewAsType(source, R.id.shop_details_banner, "field 'shopDetailsBanner'", Banner.class);
        target.shopDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_title, "field 'shopDetailsTvTitle'", TextView.class);
        target.shopDetailsTvJifen = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_jifen, "field 'shopDetailsTvJifen'", TextView.class);
        target.shopDetailsTvDiyong = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_diyong, "field 'shopDetailsTvDiyong'", TextView.class);
        target.shopDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_price, "field 'shopDetailsTvPrice'", TextView.class);
        target.shopDetailsTvNum = Utils.findRequiredViewAsType(source, R.id.shop_details_tv_num, "field 'shopDetailsTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru' and method 'onViewClicked'");
        target.shopDetailsTvJiaru = Utils.castView(view, R.id.shop_details_tv_jiaru, "field 'shopDetailsTvJiaru'", TextView.class);
        view7f090592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan' and method 'onViewClicked'");
        target.shopDetailsTvDuihuan = Utils.castView(view, R.id.shop_details_tv_duihuan, "field 'shopDetailsTvDuihuan'", TextView.class);
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If any lookup fails, construction throws at that point, and the fields after it are
        // never assigned.
        target.shopDetailsWebview = Utils.findRequiredViewAsType(source, R.id.shop_details_webview, "field 'shopDetailsWebview'", WebView.class);
        target.shopDetailsNeterror = Utils.findRequiredViewAsType(source, R.id.shop_details_neterror, "field 'shopDetailsNeterror'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // Rejects a second unbind. target is nulled before the fields are cleared, so this check
        // remains valid afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopDetailsLlBack = null;
        target.shopDetailsImgCar = null;
        target.shopDetailsBanner = null;
        target.shopDetailsTvTitle = null;
        target.shopDetailsTvJifen = null;
        target.shopDetailsTvDiyong = null;
        target.shopDetailsTvPrice = null;
        target.shopDetailsTvNum = null;
        target.shopDetailsTvJiaru = null;
        target.shopDetailsTvDuihuan = null;
        target.shopDetailsWebview = null;
        target.shopDetailsNeterror = null;

        // Removing the listeners drops the anonymous instances that hold the activity, so the
        // views no longer reach it after unbinding.
        view7f09058e.setOnClickListener(null);
        view7f09058e = null;
        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
        view7f090592.setOnClickListener(null);
        view7f090592 = null;
        view7f090591.setOnClickListener(null);
        view7f090591 = null;
    }
}
