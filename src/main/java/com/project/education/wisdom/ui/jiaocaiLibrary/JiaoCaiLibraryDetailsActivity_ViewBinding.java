/*
 * Binds the views and click handlers of JiaoCaiLibraryDetailsActivity through ButterKnife's
 * Unbinder contract. The constructor finds each view under a source root, writes typed references
 * into the activity's fields and routes clicks on ten views to the activity's single onViewClicked
 * method. unbind undoes this by clearing those fields and detaching every listener, and it can run
 * only once per binding.
 */
package com.project.education.wisdom.ui.jiaocaiLibrary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;

public class JiaoCaiLibraryDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private JiaoCaiLibraryDetailsActivity target;

    /**
     * The ten view fields hold the clickable views only so that unbind can remove their listeners
     * later.
     */
    private View view7f0900a1;
    private View view7f0900af;
    private View view7f0900a6;
    private View view7f09009d;
    private View view7f09011e;
    private View view7f09011c;
    private View view7f09011d;
    private View view7f09011f;
    private View view7f0900b1;
    private View view7f0900ad;

    /**
     * Searches the whole window's decor view for each id, so the activity's content view must
     * already be set or the required lookups throw.
     */
    public JiaoCaiLibraryDetailsActivity_ViewBinding(JiaoCaiLibraryDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The activity's fields are written directly, so they must be reachable from this package.
     * source is the root under which every id is looked up.
     */
    public JiaoCaiLibraryDetailsActivity_ViewBinding(final JiaoCaiLibraryDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; each result is copied into its own view field before
        // the next lookup overwrites it.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout mismatch fails at bind time rather than at
        // first use.
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // Views that are both fields and click targets are first found as a plain View and then
        // cast. The description names both the field and the method, so a failure message points
        // to either.
        view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        view7f0900a1 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled. Every listener here calls the same onViewClicked, which has to tell the
        // views apart by the View it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
        // The entity-cost and cost views are bound separately, but both route to the same handler.
        view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
        target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
        target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
        target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // InnerListview and CustomRelativeLayout are project view types, and the layout must
        // declare these exact classes for the cast to succeed.
        target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
        target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
        target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
        target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
        target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
        target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
        target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
        target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
        // The back and "more" views are bound only for clicks, so the activity gets no field for
        // them.
        view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's view fields first, then removes each listener and drops the stored
     * views.
     */
    @Override
    public void unbind() {
        JiaoCaiLibraryDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the activity no longer holds the views after unbinding.
        target.commentLayoutEdittext = null;
        target.bookDetailsPhoto = null;
        target.bookDetailsName = null;
        target.bookDetailsAuthor = null;
        target.buyVipTv = null;
        target.bookDetailsContentTv = null;
        target.entityBookCostTv = null;
        target.bookDetailsCostTv = null;
        target.bookDetailsReadbookTv = null;
        target.bookDetailsListview = null;
        target.bookDetailsTvCommentNum = null;
        target.bookDetailsLlBottom = null;
        target.bookDetailsLlTop = null;
        target.bookDetailsBrowseNumberTv = null;
        target.bookDetailsCountCollectionTv = null;
        target.bookDetailsShareTv = null;
        target.commentLayoutImgPraise = null;
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgShare = null;
        target.vipLogo = null;

        // Each anonymous listener holds the final target, so removing the listeners breaks the
        // link from the views back to the activity.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
    }
}
