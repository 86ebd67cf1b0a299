/*
 * Connects SearchHomefragmentBookDetailsActivity to its book details layout. Thirteen display
 * views go straight into the activity's fields: cover, name, author, description, counts, comment
 * list, containers, comment box and VIP logo. Ten views get click listeners that all forward to
 * the activity's single onViewClicked handler. Eight of those ten are also activity fields, while
 * book_title_left and book_details_tv_more are click-only. The click views are held here so that
 * unbind can strip their listeners after clearing every activity field, and unbind may run only
 * once.
 */
package com.project.education.wisdom.ui.commonality;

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

/**
 * Single-use binding: target is non-null from construction until unbind, which nulls it to mark
 * the binding cleared.
 */
public class SearchHomefragmentBookDetailsActivity_ViewBinding implements Unbinder {
    private SearchHomefragmentBookDetailsActivity target;

    /**
     * One field per view that gets a click listener. Declaration order differs from wiring order,
     * but each is assigned once in the constructor and cleared in unbind.
     */
    private View viewBuyVip;
    private View viewPraise;
    private View viewEntityBookCost;
    private View viewBookDetailsCost;
    private View viewReadbook;
    private View viewTitleLeft;
    private View viewMore;
    private View viewCollection;
    private View viewBookRack;
    private View viewShare;

    /**
     * Searches from the decor view, so the activity's layout must already be set; any missing id
     * throws during construction.
     */
    public SearchHomefragmentBookDetailsActivity_ViewBinding(SearchHomefragmentBookDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchHomefragmentBookDetailsActivity_ViewBinding(final SearchHomefragmentBookDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType looks the view up and also checks that it has the given class. If
        // either step fails it throws IllegalStateException with the quoted description, for
        // example if book_details_simple_iv were not an ImageView.
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // For a view that is both a field and a click target, the view is found once and castView
        // then type-checks and stores it. The field and the listener therefore refer to the same
        // instance.
        viewBuyVip = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(viewBuyVip, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        // Every listener forwards to the same onViewClicked, so that method has to branch on
        // clickedView's id. DebouncingOnClickListener filters out rapid repeat clicks before
        // forwarding.
        viewBuyVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
        viewEntityBookCost = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
        target.entityBookCostTv = Utils.castView(viewEntityBookCost, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
        viewEntityBookCost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The entity-book and book-details cost labels have separate ids and fields, but they
        // share the one handler.
        viewBookDetailsCost = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
        target.bookDetailsCostTv = Utils.castView(viewBookDetailsCost, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
        viewBookDetailsCost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewReadbook = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
        target.bookDetailsReadbookTv = Utils.castView(viewReadbook, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
        viewReadbook.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // InnerListview and CustomRelativeLayout come from the app's view package. The type check
        // requires the layout to declare these classes, or subclasses of them, at these ids.
        target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
        target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
        target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
        target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
        // The praise, collection, bookrack and share icons in the comment bar each keep a field
        // and click through the shared handler.
        viewPraise = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
        target.commentLayoutImgPraise = Utils.castView(viewPraise, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
        viewPraise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewCollection = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
        target.commentLayoutImgCollection = Utils.castView(viewCollection, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
        viewCollection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewBookRack = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
        target.commentLayoutImgBookRack = Utils.castView(viewBookRack, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
        viewBookRack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
        target.commentLayoutImgShare = Utils.castView(viewShare, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
        // Only a listener is needed for these two views, so the activity has no field for them and
        // the description names just the method.
        viewTitleLeft = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
        viewTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewMore = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
        viewMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy before nulling this.target lets this call finish clearing, while any
        // second call throws.
        SearchHomefragmentBookDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // All 21 activity fields set in the constructor are nulled, including the eight that
        // double as click targets, so the activity holds no stale views afterwards.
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
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgShare = null;
        target.vipLogo = null;
        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the activity and would otherwise keep it reachable through its view.
        viewBuyVip.setOnClickListener(null);
        viewBuyVip = null;
        viewEntityBookCost.setOnClickListener(null);
        viewEntityBookCost = null;
        viewBookDetailsCost.setOnClickListener(null);
        viewBookDetailsCost = null;
        viewReadbook.setOnClickListener(null);
        viewReadbook = null;
        viewPraise.setOnClickListener(null);
        viewPraise = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewBookRack.setOnClickListener(null);
        viewBookRack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
