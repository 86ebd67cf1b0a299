/*
 * Connects BuyVipSetAdressActivity's annotated fields and its onViewClicked method to views in its
 * layout. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id, casts the view into the matching field and, for the back, address
 * and pay views, also keeps the view and sets a click listener that forwards to onViewClicked.
 * unbind undoes this exactly once and throws IllegalStateException on a second call.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.InnerListview;

public class BuyVipSetAdressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private BuyVipSetAdressActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f090645;
    private View view7f090104;
    private View view7f09010c;

    public BuyVipSetAdressActivity_ViewBinding(BuyVipSetAdressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyVipSetAdressActivity_ViewBinding(final BuyVipSetAdressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.topup_ll_back, "field 'topupLlBack' and method 'onViewClicked'");
        target.topupLlBack = Utils.castView(view, R.id.topup_ll_back, "field 'topupLlBack'", LinearLayout.class);
        view7f090645 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // quick double tap on pay does not start two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_ll_address, "field 'closeLlAddress' and method 'onViewClicked'");
        target.closeLlAddress = Utils.castView(view, R.id.close_ll_address, "field 'closeLlAddress'", RelativeLayout.class);
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling use findRequiredViewAsType, which does the lookup and the
        // cast in one step.
        target.closeTvYunfei = Utils.findRequiredViewAsType(source, R.id.close_tv_yunfei, "field 'closeTvYunfei'", TextView.class);
        target.closeTvShopNum = Utils.findRequiredViewAsType(source, R.id.close_tv_shop_num, "field 'closeTvShopNum'", TextView.class);
        target.closeTvMyJifen = Utils.findRequiredViewAsType(source, R.id.close_tv_my_jifen, "field 'closeTvMyJifen'", TextView.class);
        target.closeTvZhibi = Utils.findRequiredViewAsType(source, R.id.close_tv_zhibi, "field 'closeTvZhibi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_tv_pay, "field 'closeTvPay' and method 'onViewClicked'");
        target.closeTvPay = Utils.castView(view, R.id.close_tv_pay, "field 'closeTvPay'", TextView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.closeTvAddressName = Utils.findRequiredViewAsType(source, R.id.close_tv_address_name, "field 'closeTvAddressName'", TextView.class);
        target.closeTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.close_tv_address_details, "field 'closeTvAddressDetails'", TextView.class);
        target.closeListview = Utils.findRequiredViewAsType(source, R.id.close_listview, "field 'closeListview'", InnerListview.class);
        target.closeTvXiaoji = Utils.findRequiredViewAsType(source, R.id.close_tv_xiaoji, "field 'closeTvXiaoji'", TextView.class);
        target.mBJDZTv = Utils.findRequiredViewAsType(source, R.id.close_tv_address_xiugai, "field 'mBJDZTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BuyVipSetAdressActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topupLlBack = null;
        target.closeLlAddress = null;
        target.closeTvYunfei = null;
        target.closeTvShopNum = null;
        target.closeTvMyJifen = null;
        target.closeTvZhibi = null;
        target.closeTvPay = null;
        target.closeTvAddressName = null;
        target.closeTvAddressDetails = null;
        target.closeListview = null;
        target.closeTvXiaoji = null;
        target.mBJDZTv = null;

        // Detaching the listeners stops the views from holding a reference to the activity through
        // the forwarding listener.
        view7f090645.setOnClickListener(null);
        view7f090645 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
    }
}
