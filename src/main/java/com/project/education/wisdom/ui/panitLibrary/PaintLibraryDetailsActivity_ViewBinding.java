/*
 * Binds the fields of PaintLibraryDetailsActivity to views in its layout and routes ten clickable
 * views to its single onViewClicked method. For each id the constructor looks up the view and
 * casts it to the field's type. For clickable ones it also keeps the view in a private field and
 * attaches a debouncing listener that forwards the clicked view. unbind may run only once: it
 * nulls the activity's fields, then uses the kept views to remove every listener and drop the
 * listeners' references to the activity.
 */
package com.project.education.wisdom.ui.panitLibrary;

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

public class PaintLibraryDetailsActivity_ViewBinding implements Unbinder {
    private PaintLibraryDetailsActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; viewTitleLeft and
     * viewMore have no matching field in the activity at all.
     */
    private View viewBuyVip;
    private View viewReadbook;
    private View viewBookDetailsCost;
    private View viewEntityBookCost;
    private View viewPraise;
    private View viewShare;
    private View viewBookRack;
    private View viewCollection;
    private View viewTitleLeft;
    private View viewMore;

    public PaintLibraryDetailsActivity_ViewBinding(PaintLibraryDetailsActivity target) {
        // Uses the decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call this parameter
     * directly, not the this.target field that unbind clears.
     */
    public PaintLibraryDetailsActivity_ViewBinding(final PaintLibraryDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted description if the id is absent or the view
        // is not of the expected class.
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source,
                R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        target.bookDetailsPhoto = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
        target.bookDetailsName = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
        target.bookDetailsAuthor = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
        // view is reused for each clickable entry: it is found once, cast into the field, stored
        // for unbind, then given a listener.
        View view;
        // The description names both the field and the method, so the error for a missing view
        // reports both uses.
        view = Utils.findRequiredView(source,
                R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view,
                R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
        viewBuyVip = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookDetailsContentTv = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
        view = Utils.findRequiredView(source,
                R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
        target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
        viewEntityBookCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
        target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
        viewBookDetailsCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
        target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
        viewReadbook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookDetailsListview = Utils.findRequiredViewAsType(source,
                R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
        target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source,
                R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
        target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source,
                R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
        target.bookDetailsLlTop = Utils.findRequiredViewAsType(source,
                R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
        target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
        target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source,
                R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
        // The praise, book rack, collection and share icons of the comment bar are bound the same
        // way and all forward to onViewClicked.
        view = Utils.findRequiredView(source,
                R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
        target.commentLayoutImgPraise = Utils.castView(view,
                R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
        viewPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
        target.commentLayoutImgBookRack = Utils.castView(view,
                R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
        viewBookRack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
        target.commentLayoutImgCollection = Utils.castView(view,
                R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
        target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vipLogo is display-only, so it gets neither a listener nor a kept view.
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
        // The title-left and more buttons have no field in the activity; only their listener is
        // wired, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
        viewTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, so the method can still reach
        // the activity's fields after marking itself unbound.
        PaintLibraryDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the first call left this.target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to its views, and any later use of
        // them finds null.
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
        target.commentLayoutImgPraise = null;
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgShare = null;
        target.vipLogo = null;

        // Listeners are removed through the kept views because the activity's fields are already
        // null and two of these views never had a field. Each kept view is then dropped so the
        // binding holds no views.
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
        viewBookRack.setOnClickListener(null);
        viewBookRack = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewTitleLeft.setOnClickListener(null);
        viewTitleLeft = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
