/*
 * Connects a BookDetailsActivity to its layout. The constructor looks up every view the activity
 * uses, assigns each to an activity field, and attaches a click listener to ten of them; all ten
 * forward to the activity's one onViewClicked method. Because a single handler serves every
 * clickable view, the handler must branch on the view it receives. The binding keeps its own
 * reference to each clickable view, including two that have no activity field, so unbind can
 * detach those listeners after nulling the activity's fields. The target field marks whether the
 * binding is live, and unbind may run only once.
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
import com.project.education.wisdom.view.LoadingLayout;

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind reads it into a local, checks it, then clears
   * it, so the same instance cannot be unbound twice.
   */
  private BookDetailsActivity target;

  /**
   * Each of these ten fields holds one view that received a click listener. They exist so unbind
   * can remove those listeners, since two of the views are never stored on the activity.
   */
  private View view2131296514;

  private View view2131296545;

  private View view2131296513;

  private View view2131296550;

  private View view2131296595;

  private View view2131296580;

  private View view2131296572;

  private View view2131296577;

  private View view2131296434;

  private View view2131296736;

  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    // Delegates with the window's decor view as the lookup root, so it must run after the
    // activity's content view is in place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each plain lookup throws when the id is missing from the layout or the found view is not an
    // instance of the given class, naming the field from the description string in the message.
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.bookDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.book_details_simple_iv, "field 'bookDetailsPhoto'", ImageView.class);
    // LoadingLayout, InnerListview and CustomRelativeLayout are project view classes, so the type
    // check means the layout must declare these types or subclasses of them.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.book_details_loading, "field 'loadingLayout'", LoadingLayout.class);
    target.bookDetailsName = Utils.findRequiredViewAsType(source, R.id.book_details_simple_name, "field 'bookDetailsName'", TextView.class);
    target.bookDetailsAuthor = Utils.findRequiredViewAsType(source, R.id.book_details_simple_author, "field 'bookDetailsAuthor'", TextView.class);
    // Clickable fields use two steps. findRequiredView fetches an untyped view whose description
    // names both the field and the handler, then castView checks the type, so a failure message
    // points at whichever binding broke.
    view = Utils.findRequiredView(source, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.book_details_simple_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view2131296514 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, and passes the tapped view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content, "field 'bookDetailsContentTv'", TextView.class);
    // The entity cost view and the plain cost view below are separate ids, but both forward to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv' and method 'onViewClicked'");
    target.entityBookCostTv = Utils.castView(view, R.id.book_entity_details_simple_cost_tv, "field 'entityBookCostTv'", TextView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv' and method 'onViewClicked'");
    target.bookDetailsCostTv = Utils.castView(view, R.id.book_details_simple_cost_tv, "field 'bookDetailsCostTv'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only counters and text views get no listener, so they are not among the views unbind
    // detaches.
    target.bookDetailsBrowseNumberTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_browseNumber_tv, "field 'bookDetailsBrowseNumberTv'", TextView.class);
    target.bookDetailsCountCollectionTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_countcollection_tv, "field 'bookDetailsCountCollectionTv'", TextView.class);
    target.bookDetailsShareTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_share_tv, "field 'bookDetailsShareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv' and method 'onViewClicked'");
    target.bookDetailsReadbookTv = Utils.castView(view, R.id.book_details_readbook_tv, "field 'bookDetailsReadbookTv'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookDetailsListview = Utils.findRequiredViewAsType(source, R.id.book_details_listview, "field 'bookDetailsListview'", InnerListview.class);
    target.bookDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.book_details_tv_comment_num, "field 'bookDetailsTvCommentNum'", TextView.class);
    target.bookDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.book_details_ll_bottom, "field 'bookDetailsLlBottom'", LinearLayout.class);
    target.bookDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.book_details_ll_top, "field 'bookDetailsLlTop'", CustomRelativeLayout.class);
    // The praise, bookrack, collection and share icons each get both an activity field and a
    // listener stored in its own view field.
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack' and method 'onViewClicked'");
    target.commentLayoutImgBookRack = Utils.castView(view, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Star images and content views are referenced only for display, so they need no listener.
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.book_details_vip_logo, "field 'vipLogo'", ImageView.class);
    target.star_4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star_4'", ImageView.class);
    target.star_5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star_5'", ImageView.class);
    target.starTv = Utils.findRequiredViewAsType(source, R.id.star_tv, "field 'starTv'", TextView.class);
    target.mContentLinear = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_linear, "field 'mContentLinear'", LinearLayout.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_iv, "field 'mContentIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.book_details_simple_content_tv, "field 'mContentTv'", TextView.class);
    // Only the handler is bound here; no activity field receives this view or the next one, so the
    // binding's fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.book_title_left, "method 'onViewClicked'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_tv_more, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailsActivity target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the fields assigned in the constructor, or the activity keeps
    // references to views after unbinding.
    target.commentLayoutEdittext = null;
    target.bookDetailsPhoto = null;
    target.loadingLayout = null;
    target.bookDetailsName = null;
    target.bookDetailsAuthor = null;
    target.buyVipTv = null;
    target.bookDetailsContentTv = null;
    target.entityBookCostTv = null;
    target.bookDetailsCostTv = null;
    target.bookDetailsBrowseNumberTv = null;
    target.bookDetailsCountCollectionTv = null;
    target.bookDetailsShareTv = null;
    target.bookDetailsReadbookTv = null;
    target.bookDetailsListview = null;
    target.bookDetailsTvCommentNum = null;
    target.bookDetailsLlBottom = null;
    target.bookDetailsLlTop = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.vipLogo = null;
    target.star_4 = null;
    target.star_5 = null;
    target.starTv = null;
    target.mContentLinear = null;
    target.mContentIv = null;
    target.mContentTv = null;

    // Each listener is removed before its reference is dropped, releasing the view's hold on the
    // anonymous listener and, through it, on the activity.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    // These two views have no activity field, so this is the only place their listeners are
    // cleared.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
