/*
 * Connects the views of BookLibraryDetailsActivity's layout to that activity's fields and routes
 * their clicks, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view under a root view and stores it on the target. For ten clickable views it also attaches a
 * DebouncingOnClickListener that forwards to the target's single onViewClicked method. Those ten
 * views are kept in this binder's own fields, because unbind needs them to detach the listeners
 * after it clears the target's fields. Construction binds, one unbind call releases, and a second
 * unbind throws.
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

public class BookLibraryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is also how a
   * second unbind call is detected.
   */
  private BookLibraryDetailsActivity target;

  /**
   * This field and the nine view fields below each hold one view that got a click listener in the
   * constructor, so that unbind can remove it. They are kept apart from the target's fields
   * because two of these views have no field on the target.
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
   * Binds against the window's decor view, so it has to be called after the activity's content
   * view is set; otherwise the required lookups below find nothing and throw.
   */
  public BookLibraryDetailsActivity_ViewBinding(BookLibraryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup goes through findRequiredView or findRequiredViewAsType, which throw
   * IllegalStateException when the id is absent under source or the view has the wrong type. The
   * quoted strings only name the field or method in that error message. A failure part way through
   * leaves the fields assigned before it already set on target.
   */
  public BookLibraryDetailsActivity_ViewBinding(final BookLibraryDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast into the
    // target field, remembered in a binder field and then given its listener.
    View view;
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view7f0900a1 = view;
    // The debouncing listener drops a click on any debounced view that arrives before the main
    // thread runs the re-enable step posted by the previous accepted click, so a quick double tap
    // reaches onViewClicked once. The clicked view p0 is the only argument that differs between
    // the ten listeners.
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
    // InnerListview and CustomRelativeLayout are project view classes; the type check requires the
    // layout to declare these classes or subclasses of them.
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
    // The back-title view and the more view get only a listener and no field on the target, so the
    // binder's own field is the only reference kept for unbind.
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
    // Reads into a local before clearing this.target, so a repeated call sees null and throws
    // instead of nulling the fields a second time.
    BookLibraryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields lets the activity drop its references to the view tree;
    // any activity code that reads these fields after unbind gets null.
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

    // Each anonymous listener captures target, so a listener left on its view would keep the
    // activity reachable from that view. Detaching the listener and then dropping the stored view
    // breaks that link.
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
