/*
 * Binds AnimateLibraryDetailActivity to its layout through ButterKnife. The constructor finds each
 * required view in the source tree, casts it to the expected widget type and stores it in the
 * activity's field. For seven clickable views it also installs a DebouncingOnClickListener that
 * forwards every click to the activity's single onViewClicked handler. The clickable views are
 * kept in this binding's own fields so unbind can detach their listeners later. unbind clears the
 * activity's fields and those listeners, and it may run only once per binding.
 */
package com.project.education.wisdom.ui.animateLibrary;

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

public class AnimateLibraryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared and is what the guard in
   * unbind checks.
   */
  private AnimateLibraryDetailActivity target;

  /**
   * Each of these view fields keeps a clicked view only so unbind can remove its listener.
   */
  private View view2131296996;

  private View view2131296801;

  private View view2131296803;

  private View view2131296805;

  private View view2131297443;

  private View view2131297446;

  private View view2131298151;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required-view lookups throw.
   */
  public AnimateLibraryDetailActivity_ViewBinding(AnimateLibraryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnimateLibraryDetailActivity_ViewBinding(final AnimateLibraryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted description is used only in
    // the error message when the id is missing or the type does not match.
    target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
    target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
    // Views that need both a field and a click handler are looked up once and then cast, so the
    // listener goes on the same instance the activity holds.
    view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
    target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
    view2131296996 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, so the activity has to tell them apart
        // by the clicked view p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsListview = Utils.findRequiredViewAsType(source, R.id.video_details_listview, "field 'videoDetailsListview'", InnerListview.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentLayoutImgBookRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
    target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsTvIntroduce = Utils.findRequiredViewAsType(source, R.id.video_details_tv_introduce, "field 'videoDetailsTvIntroduce'", TextView.class);
    target.videoDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.video_details_tv_comment_num, "field 'videoDetailsTvCommentNum'", TextView.class);
    target.videoDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.video_details_ll_bottom, "field 'videoDetailsLlBottom'", LinearLayout.class);
    target.videoDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.video_details_ll_top, "field 'videoDetailsLlTop'", CustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_details_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
    target.buyVipTv = Utils.castView(view, R.id.video_details_buyvip_tv, "field 'buyVipTv'", TextView.class);
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_details_buyvideo_tv, "field 'buyVideoTv' and method 'onViewClicked'");
    target.buyVideoTv = Utils.castView(view, R.id.video_details_buyvideo_tv, "field 'buyVideoTv'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipLogoIv = Utils.findRequiredViewAsType(source, R.id.video_details_viplogo, "field 'vipLogoIv'", ImageView.class);
    // This view has only a click handler and no activity field, so this binding's field is its
    // only stored reference.
    view = Utils.findRequiredView(source, R.id.video_title_left, "method 'onViewClicked'");
    view2131298151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnimateLibraryDetailActivity target = this.target;
    // A second unbind call fails here instead of running the listener removal on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.videoDetailsVideoplayerview = null;
    target.videoDetailsTvTitle = null;
    target.videoDetailsTvMore = null;
    target.videoDetailsListview = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgPraise = null;
    target.commentLayoutImgBookRack = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgShare = null;
    target.videoDetailsTvIntroduce = null;
    target.videoDetailsTvCommentNum = null;
    target.videoDetailsLlBottom = null;
    target.videoDetailsLlTop = null;
    target.buyVipTv = null;
    target.buyVideoTv = null;
    target.vipLogoIv = null;

    // The anonymous listeners capture the final target, so removing them keeps the views from
    // referencing the activity after unbind.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
  }
}
