/*
 * Connects the views in ShoppingCartActivity's layout to the activity's fields, and sends clicks
 * on five of them to its onViewClicked method. The constructor finds each required view in the
 * source tree, casts it, and stores it on the target. The back, edit, checkout, delete and
 * select-all views each get a debouncing listener that passes the clicked view to onViewClicked,
 * which switches on its id. unbind undoes this once, clearing the fields and removing the
 * listeners; a second call throws.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

/**
 * @desc ShoppingCartActivity的视图绑定类
 *
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views. unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private ShoppingCartActivity target;

    /**
     * References to the five clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f0905a2;
    private View view7f0905a9;
    private View view7f0905a7;
    private View view7f0905a8;
    private View view7f0905a0;

    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
        // Searches from the window's decor view, which is why the activity calls setContentView
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails with an error built from this description
        // instead of leaving the field null. castView also fails if the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.shopping_cart_ll_back, "field 'shoppingCartLlBack' and method 'onViewClicked'");
        target.shoppingCartLlBack = Utils.castView(view, R.id.shopping_cart_ll_back, "field 'shoppingCartLlBack'", LinearLayout.class);
        view7f0905a2 = view;
        // The listener captures the final target, so it keeps the activity reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_cart_tv_edit, "field 'shoppingCartTvEdit' and method 'onViewClicked'");
        target.shoppingCartTvEdit = Utils.castView(view, R.id.shopping_cart_tv_edit, "field 'shoppingCartTvEdit'", TextView.class);
        view7f0905a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.shoppingCartTvJifen = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_jifen, "field 'shoppingCartTvJifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopping_cart_tv_close, "field 'shoppingCartTvClose' and method 'onViewClicked'");
        target.shoppingCartTvClose = Utils.castView(view, R.id.shopping_cart_tv_close, "field 'shoppingCartTvClose'", TextView.class);
        view7f0905a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shoppingCartLlClose = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_close, "field 'shoppingCartLlClose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopping_cart_tv_delete, "field 'shoppingCartTvDelete' and method 'onViewClicked'");
        target.shoppingCartTvDelete = Utils.castView(view, R.id.shopping_cart_tv_delete, "field 'shoppingCartTvDelete'", TextView.class);
        view7f0905a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shoppingCartLlDelete = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_delete, "field 'shoppingCartLlDelete'", LinearLayout.class);
        target.shoppingCartLlBottom = Utils.findRequiredViewAsType(source, R.id.shopping_cart_ll_bottom, "field 'shoppingCartLlBottom'", LinearLayout.class);
        target.shoppingCartListview = Utils.findRequiredViewAsType(source, R.id.shopping_cart_listview, "field 'shoppingCartListview'", ListView.class);
        // A CheckBox toggles its state before running its click listener, so doCheckAll reads the
        // new checked state when this click reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.shopping_cart_check, "field 'shoppingCartCheck' and method 'onViewClicked'");
        target.shoppingCartCheck = Utils.castView(view, R.id.shopping_cart_check, "field 'shoppingCartCheck'", CheckBox.class);
        view7f0905a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shoppingCartTvNodata = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv_nodata, "field 'shoppingCartTvNodata'", TextView.class);
        target.shoppingCartLoadinglayout = Utils.findRequiredViewAsType(source, R.id.shopping_cart_loadinglayout, "field 'shoppingCartLoadinglayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingCartActivity target = this.target;
        // Rejects a second unbind. target is nulled before the fields are cleared, so this check
        // remains valid afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shoppingCartLlBack = null;
        target.shoppingCartTvEdit = null;
        target.shoppingCartTvJifen = null;
        target.shoppingCartTvClose = null;
        target.shoppingCartLlClose = null;
        target.shoppingCartTvDelete = null;
        target.shoppingCartLlDelete = null;
        target.shoppingCartLlBottom = null;
        target.shoppingCartListview = null;
        target.shoppingCartCheck = null;
        target.shoppingCartTvNodata = null;
        target.shoppingCartLoadinglayout = null;

        // Removing each listener drops the anonymous instance holding the activity, so the views
        // no longer reach it after unbinding.
        view7f0905a2.setOnClickListener(null);
        view7f0905a2 = null;
        view7f0905a9.setOnClickListener(null);
        view7f0905a9 = null;
        view7f0905a7.setOnClickListener(null);
        view7f0905a7 = null;
        view7f0905a8.setOnClickListener(null);
        view7f0905a8 = null;
        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
    }
}
