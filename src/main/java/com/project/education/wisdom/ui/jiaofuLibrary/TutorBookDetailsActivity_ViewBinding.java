/*
 * Binds the book-details screen's views to fields of TutorBookDetailsActivity and routes its
 * clickable views to that activity's single onViewClicked(View) handler. The constructor looks up
 * each view under a root view, casts it to the field's type and, for clickable ones, keeps the
 * view in a private field and attaches a listener. unbind() later nulls the activity's view
 * fields, detaches those listeners and drops the stored views. The binding must be built after the
 * activity's layout exists, and unbind() may run only once per binding.
 */
package com.project.education.wisdom.ui.jiaofuLibrary;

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

public class TutorBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind(), which is how a second unbind() call
   * is detected.
   */
  private TutorBookDetailsActivity target;

  /**
   * Each private View field below holds a view that got a click listener, so unbind() can clear
   * that listener later.
   */
  private View buyVipTvView;

  private View entityBookCostTvView;

  private View bookDetailsCostTvView;

  private View bookDetailsReadbookTvView;

  private View commentImgPraiseView;

  private View commentImgBookRackView;

  private View commentImgCollectionView;

  private View commentImgShareView;

  /**
   * book_title_left and book_details_tv_more have no field on the activity, so these two
   * references are the only handles the binding keeps on them.
   */
  private View bookTitleLeftView;

  private View bookDetailsMoreView;

  /**
   * Searches from the window's decor view, so views anywhere in the window can be found. The
   * activity must already have set its content view, or the required lookups fail.
   */
  public TutorBookDetailsActivity_ViewBinding(TutorBookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If a layout lacks any of these ids, ButterKnife throws at bind time
   * and the message carries the quoted field or method description.
   */
  public TutorBookDetailsActivity_ViewBinding(final TutorBookDetailsActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view: it is found once, cast into the activity's
    // field, stored in this binding, and then given its listener.
    View view;
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    buyVipTvView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view calls the same
    // onViewClicked, so that method must tell the views apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one step. Only the activity keeps a reference to
    // them.
    target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
    target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
    entityBookCostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
    target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
    bookDetailsCostTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
    target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
    bookDetailsReadbookTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound to the project's InnerListview and the top bar to CustomRelativeLayout. A
    // layout that declares a different class under these ids fails the cast.
    target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
    target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
    target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
    target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
    target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
    target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
    target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    commentImgPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
    target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    commentImgBookRackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    commentImgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    commentImgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
    // This view is bound for its click only. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
    bookTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
    bookDetailsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutorBookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor, so the activity no longer holds views
    // after unbinding.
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

    // Removes each listener before dropping the view. Otherwise a click on a view that is still
    // attached would call into an activity that has been unbound.
    buyVipTvView.setOnClickListener(null);
    buyVipTvView = null;
    entityBookCostTvView.setOnClickListener(null);
    entityBookCostTvView = null;
    bookDetailsCostTvView.setOnClickListener(null);
    bookDetailsCostTvView = null;
    bookDetailsReadbookTvView.setOnClickListener(null);
    bookDetailsReadbookTvView = null;
    commentImgPraiseView.setOnClickListener(null);
    commentImgPraiseView = null;
    commentImgBookRackView.setOnClickListener(null);
    commentImgBookRackView = null;
    commentImgCollectionView.setOnClickListener(null);
    commentImgCollectionView = null;
    commentImgShareView.setOnClickListener(null);
    commentImgShareView = null;
    bookTitleLeftView.setOnClickListener(null);
    bookTitleLeftView = null;
    bookDetailsMoreView.setOnClickListener(null);
    bookDetailsMoreView = null;
  }
}
