/*
 * Binds MoreCommentActivity's view fields by id from a root view, routes clicks on the praise,
 * collection and share images to onViewClicked, and releases all of it in unbind. The one-argument
 * constructor uses the window's decor view as root, so setContentView must already have run. Each
 * required lookup throws, naming the field, if the id is missing or the view has the wrong type.
 * unbind works once and throws on a second call.
 */
package com.project.education.wisdom.ui.politics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null marks the binding as already cleared.
   */
  private MoreCommentActivity target;

  /**
   * Kept so unbind can detach the click listeners set on these three views.
   */
  private View viewPraise,viewCollection,viewShare;

  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MoreCommentActivity_ViewBinding(final MoreCommentActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or it is not a TextView. The quoted text
    // names the field in the message.
    target.moreCommentTvNum = Utils.findRequiredViewAsType(source, R.id.more_comment_tv_num, "field 'moreCommentTvNum'", TextView.class);
    target.moreCommentRecycleview = Utils.findRequiredViewAsType(source, R.id.more_comment_recycleview, "field 'moreCommentRecycleview'", RecyclerView.class);
    target.moreCommentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_comment_refreshLayout, "field 'moreCommentRefreshLayout'", SmartRefreshLayout.class);
    target.moreCommentLoadinglayout = Utils.findRequiredViewAsType(source, R.id.more_comment_loadinglayout, "field 'moreCommentLoadinglayout'", LoadingLayout.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);

    // Views that get a click handler are fetched untyped first so the listener can be set on the
    // View, then cast separately for the field.
    viewPraise =  Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(viewPraise, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
    // forwarding to onViewClicked.
    viewPraise.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    viewCollection = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(viewCollection, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    viewCollection.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The bookrack image has no click binding, so it is looked up and cast in one step.
    target.commentLayoutImgRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgRack'", ImageView.class);

    viewShare = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(viewShare, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.moreCommentRlBottom = Utils.findRequiredViewAsType(source, R.id.more_comment_rl_bottom, "field 'moreCommentRlBottom'", RelativeLayout.class);
    target.moreCommentRlTop = Utils.findRequiredViewAsType(source, R.id.more_comment_rl_top, "field 'moreCommentRlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoreCommentActivity target = this.target;
    // Reading and clearing target first makes a second unbind call throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreCommentTvNum = null;
    target.moreCommentRecycleview = null;
    target.moreCommentRefreshLayout = null;
    target.moreCommentLoadinglayout = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgRack = null;
    target.commentLayoutImgShare = null;
    target.moreCommentRlBottom = null;
    target.moreCommentRlTop = null;

    // Clears the listeners so the views no longer reference the activity through them after
    // unbinding.
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
