/*
 * Binds the views of ARLibraryDetailActivity's layout to that activity's fields and wires up click
 * handling. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it on the target. Seven views also get a listener that forwards clicks to
 * target.onViewClicked, and this class keeps those views so that unbind can clear their listeners.
 * unbind may run only once, and after it the target's view fields are null.
 */
package com.project.education.wisdom.ui.arLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CustomRelativeLayout;
import com.project.education.wisdom.view.InnerListview;

public class ARLibraryDetailActivity_ViewBinding implements Unbinder {
  private ARLibraryDetailActivity target;

  private View tvMoreView;

  private View imgPraiseView;

  private View imgCollectionView;

  private View imgShareView;

  private View buyVideoView;

  private View buyVipView;

  private View titleLeftView;

  @UiThread
  public ARLibraryDetailActivity_ViewBinding(ARLibraryDetailActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARLibraryDetailActivity_ViewBinding(final ARLibraryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from source, so a layout without the view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    tvMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked has to tell the views apart,
        // for example by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    imgPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    imgCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and this class keeps no
    // reference to them.
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    target.videoDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.video_details_ll_top, "field 'videoDetailsLlTop'", CustomRelativeLayout.class);
    target.videoDetailsTvIntroduce = Utils.findRequiredViewAsType(source, R.id.video_details_tv_introduce, "field 'videoDetailsTvIntroduce'", TextView.class);
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    target.videoDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.video_details_tv_comment_num, "field 'videoDetailsTvCommentNum'", TextView.class);
    target.videoDetailsListview = Utils.findRequiredViewAsType(source, R.id.video_details_listview, "field 'videoDetailsListview'", InnerListview.class);
    target.videoDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.video_details_ll_bottom, "field 'videoDetailsLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_details_buyvideo_tv, "field 'buyVideoTv' and method 'onViewClicked'");
    target.buyVideoTv = Utils.castView(view, R.id.video_details_buyvideo_tv, "field 'buyVideoTv'", TextView.class);
    buyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.video_details_buyvip_tv, "field 'buyVipTv'", TextView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field on the target, only the click method, so it is reachable here only
    // through titleLeftView.
    view = Utils.findRequiredView(source, R.id.video_title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ARLibraryDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.videoDetailsTvMore = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.commentLayoutEdittext = null;
    target.videoDetailsLlTop = null;
    target.videoDetailsTvIntroduce = null;
    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvCommentNum = null;
    target.videoDetailsListview = null;
    target.videoDetailsLlBottom = null;
    target.buyVideoTv = null;
    target.buyVipTv = null;

    // Each stored view loses its listener, which holds the target, before this class drops its own
    // reference.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    imgPraiseView.setOnClickListener(null);
    imgPraiseView = null;
    imgCollectionView.setOnClickListener(null);
    imgCollectionView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    buyVideoView.setOnClickListener(null);
    buyVideoView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
