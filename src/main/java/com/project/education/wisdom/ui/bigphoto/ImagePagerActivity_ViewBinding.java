/*
 * Connects an ImagePagerActivity to the views in its layout and later lets them go. The
 * constructor looks up each required view by id under the source view, casts it to its field's
 * type and stores it on the activity. The back arrow, the collection icon and the praise icon also
 * share one debouncing click listener that forwards to target.onViewClicked. unbind may run only
 * once: it clears the activity's fields, detaches the listeners and drops its own view references.
 */
package com.project.education.wisdom.ui.bigphoto;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  private View imgDetailsPagerImgLeftView;

  private View commentLayoutImgCollectionView;

  private View commentLayoutImgPraiseView;

  /**
   * The search starts at the window's decor view, so the activity's layout must already be set, or
   * the required lookups below throw.
   */
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all three clickable views, so onViewClicked must tell them
    // apart by the view it is given; the debouncing base filters rapid repeated clicks.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.img_details_pager_img_left, "field 'imgDetailsPagerImgLeft' and method 'onViewClicked'");
    target.imgDetailsPagerImgLeft = Utils.castView(view, R.id.img_details_pager_img_left, "field 'imgDetailsPagerImgLeft'", ImageView.class);
    // The raw view is kept here so unbind can still remove its listener after the activity field
    // has been nulled.
    imgDetailsPagerImgLeftView = view;
    view.setOnClickListener(click);
    target.imgDetailsPagerIndicator = Utils.findRequiredViewAsType(source, R.id.img_details_pager_indicator, "field 'imgDetailsPagerIndicator'", TextView.class);
    target.imgDetailsPagerTvContext = Utils.findRequiredViewAsType(source, R.id.img_details_pager_tv_context, "field 'imgDetailsPagerTvContext'", TextView.class);
    target.imgDetailsPagerLayoutHead = Utils.findRequiredViewAsType(source, R.id.img_details_pager_layout_head, "field 'imgDetailsPagerLayoutHead'", FrameLayout.class);
    target.imgDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.img_details_viewpager, "field 'imgDetailsViewpager'", HackyViewPager.class);
    target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
    target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
    commentLayoutImgCollectionView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
    target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
    commentLayoutImgPraiseView = view;
    view.setOnClickListener(click);
    target.imageDetailsFl = Utils.findRequiredViewAsType(source, R.id.image_details_fl, "field 'imageDetailsFl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // target is cleared right after this check, so any repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailsPagerImgLeft = null;
    target.imgDetailsPagerIndicator = null;
    target.imgDetailsPagerTvContext = null;
    target.imgDetailsPagerLayoutHead = null;
    target.imgDetailsViewpager = null;
    target.commentLayoutEdittext = null;
    target.commentLayoutImgCollection = null;
    target.commentLayoutImgPraise = null;
    target.imageDetailsFl = null;

    // The listeners capture the activity, so they are removed from the views before the references
    // are dropped.
    imgDetailsPagerImgLeftView.setOnClickListener(null);
    imgDetailsPagerImgLeftView = null;
    commentLayoutImgCollectionView.setOnClickListener(null);
    commentLayoutImgCollectionView = null;
    commentLayoutImgPraiseView.setOnClickListener(null);
    commentLayoutImgPraiseView = null;
  }
}
