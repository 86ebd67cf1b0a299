/*
 * Connects an activity's layout views to its fields and routes their clicks back to it. The
 * constructor looks up each view in the given root view, stores it in the matching field of the
 * target, and gives the clickable ones a debouncing listener. Every listener calls the same target
 * method, onViewClicked, which must tell the views apart by the view it receives. The clickable
 * views are also kept here so that unbind, called once when the screen is done, can clear the
 * target's fields and detach every listener.
 */
package com.project.education.wisdom.ui.politics;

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

public class SearchHomefragmentVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released, so unbind can refuse a second call.
     */
    private SearchHomefragmentVideoDetailsActivity target;

    /**
     * The clickable views are held here only so unbind can remove their listeners after the
     * target's fields are nulled; videoTitleLeftView has no matching field on the target at all.
     */
    private View tvMoreView;
    private View imgPraiseView;
    private View imgCollectionView;
    private View imgShareView;
    private View buyVipTvView;
    private View buyVideoTvView;
    private View videoTitleLeftView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or the first required lookup fails.
     */
    public SearchHomefragmentVideoDetailsActivity_ViewBinding(SearchHomefragmentVideoDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is missing from source or the
     * view is not of the expected class, and the text argument names the field in that message.
     * Lookups run in order, so a failure part-way leaves the earlier fields set and the later ones
     * untouched.
     */
    public SearchHomefragmentVideoDetailsActivity_ViewBinding(final SearchHomefragmentVideoDetailsActivity target, View source) {
        this.target = target;

        target.videoDetailsVideoplayerview = Utils.findRequiredViewAsType(source, R.id.video_details_videoplayerview, "field 'videoDetailsVideoplayerview'", VideoPlayerView.class);
        target.videoDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_title, "field 'videoDetailsTvTitle'", TextView.class);
        // Found as a plain View first and then cast, because the same reference is also stored for
        // unbind and given a click listener.
        View view = Utils.findRequiredView(source, R.id.video_details_tv_more, "field 'videoDetailsTvMore' and method 'onViewClicked'");
        target.videoDetailsTvMore = Utils.castView(view, R.id.video_details_tv_more, "field 'videoDetailsTvMore'", TextView.class);
        tvMoreView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before it
        // re-enables itself on the main thread, which keeps a fast double tap from reaching
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.videoDetailsListview = Utils.findRequiredViewAsType(source, R.id.video_details_listview, "field 'videoDetailsListview'", InnerListview.class);
        target.commentLayoutEdittext = Utils.findRequiredViewAsType(source, R.id.comment_layout_edittext, "field 'commentLayoutEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise' and method 'onViewClicked'");
        target.commentLayoutImgPraise = Utils.castView(view, R.id.comment_layout_img_praise, "field 'commentLayoutImgPraise'", ImageView.class);
        imgPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection' and method 'onViewClicked'");
        target.commentLayoutImgCollection = Utils.castView(view, R.id.comment_layout_img_collection, "field 'commentLayoutImgCollection'", ImageView.class);
        imgCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a field only; it gets no click listener here, so taps on it never reach
        // onViewClicked through this class.
        target.commentLayoutImgBookRack = Utils.findRequiredViewAsType(source, R.id.comment_layout_img_bookrack, "field 'commentLayoutImgBookRack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.comment_layout_img_share, "field 'commentLayoutImgShare' and method 'onViewClicked'");
        target.commentLayoutImgShare = Utils.castView(view, R.id.comment_layout_img_share, "field 'commentLayoutImgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.videoDetailsTvIntroduce = Utils.findRequiredViewAsType(source, R.id.video_details_tv_introduce, "field 'videoDetailsTvIntroduce'", TextView.class);
        target.videoDetailsTvCommentNum = Utils.findRequiredViewAsType(source, R.id.video_details_tv_comment_num, "field 'videoDetailsTvCommentNum'", TextView.class);
        target.videoDetailsLlBottom = Utils.findRequiredViewAsType(source, R.id.video_details_ll_bottom, "field 'videoDetailsLlBottom'", LinearLayout.class);
        target.videoDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.video_details_ll_top, "field 'videoDetailsLlTop'", CustomRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.video_details_buyvip_tv, "field 'buyVipTv' and method 'onViewClicked'");
        target.buyVipTv = Utils.castView(view, R.id.video_details_buyvip_tv, "field 'buyVipTv'", TextView.class);
        buyVipTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_details_buyvideo_tv, "field 'buyVideoTv' and method 'onViewClicked'");
        target.buyVideoTv = Utils.castView(view, R.id.video_details_buyvideo_tv, "field 'buyVideoTv'", TextView.class);
        buyVideoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vipLogoIv = Utils.findRequiredViewAsType(source, R.id.video_details_viplogo, "field 'vipLogoIv'", ImageView.class);
        // Bound for its click only: the target has no field for this view, so it is reached solely
        // through videoTitleLeftView.
        view = Utils.findRequiredView(source, R.id.video_title_left, "method 'onViewClicked'");
        videoTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field before any other work means a second unbind
        // call throws at once instead of touching views again.
        SearchHomefragmentVideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoDetailsVideoplayerview = null;
        target.videoDetailsTvTitle = null;
        target.videoDetailsTvMore = null;
        target.videoDetailsListview = null;
        target.commentLayoutEdittext = null;
        target.commentLayoutImgPraise = null;
        target.commentLayoutImgCollection = null;
        target.commentLayoutImgBookRack = null;
        target.commentLayoutImgShare = null;
        target.videoDetailsTvIntroduce = null;
        target.videoDetailsTvCommentNum = null;
        target.videoDetailsLlBottom = null;
        target.videoDetailsLlTop = null;
        target.buyVipTv = null;
        target.buyVideoTv = null;
        target.vipLogoIv = null;

        // Listeners are removed because each anonymous listener holds the target; a view that
        // outlives the activity would otherwise keep the whole activity reachable.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        imgPraiseView.setOnClickListener(null);
        imgPraiseView = null;
        imgCollectionView.setOnClickListener(null);
        imgCollectionView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        buyVipTvView.setOnClickListener(null);
        buyVipTvView = null;
        buyVideoTvView.setOnClickListener(null);
        buyVideoTvView = null;
        videoTitleLeftView.setOnClickListener(null);
        videoTitleLeftView = null;
    }
}
