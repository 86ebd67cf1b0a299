/*
 * Wires the layout views of BookOutSideDetailsActivity into its fields and sends their clicks to
 * the activity, under ButterKnife's Unbinder contract. The two-argument constructor resolves each
 * view by id under a root view and assigns it to the target. Ten of the views also get a
 * DebouncingOnClickListener, and each of these listeners calls the target's onViewClicked. Those
 * ten views are stored in binder fields so that unbind can detach their listeners. Call unbind
 * exactly once, after binding; a second call throws IllegalStateException.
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

public class BookOutSideDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it, and a null here marks that the bindings are already cleared.
   */
  private BookOutSideDetailsActivity target;

  /**
   * One of ten fields, this one included, that remember the views given click listeners. unbind
   * reads them to detach those listeners, including the two views that have no field on the
   * activity.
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
   * Uses the decor view as the search root, so the activity's layout has to be in place before
   * this runs, or the required lookups throw.
   */
  public BookOutSideDetailsActivity_ViewBinding(BookOutSideDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is missing
   * under source or when a view is not of the expected class. The description strings exist only
   * for that message. Fields assigned before a failing lookup stay set on target.
   */
  public BookOutSideDetailsActivity_ViewBinding(final BookOutSideDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: the view is looked up once, cast into its activity field,
    // saved in a binder field and given a listener.
    View view;
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view7f0900a1 = view;
    // A DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // the re-enable step queued by the last accepted click, so rapid taps produce one
    // onViewClicked call. p0, the clicked view, is all that varies between these ten forwards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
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
    // The layout must declare InnerListview and CustomRelativeLayout, or subclasses of them, at
    // these ids, or the type check throws.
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
    // book_title_left and book_details_tv_more are bound for clicks only; no target field holds
    // them, so view7f0900b1 and view7f0900ad are the only references kept for unbind.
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

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so any later call fails fast at the null
    // check.
    BookOutSideDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references to the layout; reading these
    // fields after unbind yields null.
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

    // The listeners hold target, so they are removed from their views before the binder drops the
    // stored view references; otherwise a view would still reach the activity.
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
