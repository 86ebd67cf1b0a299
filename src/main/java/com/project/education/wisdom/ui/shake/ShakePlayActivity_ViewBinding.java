/*
 * Binds the views of a ShakePlayActivity's layout into its fields and sends clicks from four views
 * to the activity's onViewClicked, using ButterKnife helpers. The constructor looks up every view
 * by id and attaches debouncing click listeners. unbind() later clears the activity's view fields
 * and detaches the listeners. The constructor must run before unbind, and unbind may be called
 * only once per binding; a second call throws.
 */
package com.project.education.wisdom.ui.shake;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;

public class ShakePlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ShakePlayActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can detach their
   * listeners after the target's fields are nulled.
   */
  private View collectionTvView;

  private View commentTvView;

  private View transpondTvView;

  private View backIvView;

  public ShakePlayActivity_ViewBinding(ShakePlayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShakePlayActivity_ViewBinding(final ShakePlayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, and the
    // quoted description appears in that error.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.collectionTv, "field 'collectionTv' and method 'onViewClicked'");
    target.collectionTv = Utils.castView(view, R.id.collectionTv, "field 'collectionTv'", TextView.class);
    collectionTvView = view;
    // The debouncing listener lets rapid repeated taps reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method and pass the clicked view, so the activity tells
        // them apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentTv, "field 'commentTv' and method 'onViewClicked'");
    target.commentTv = Utils.castView(view, R.id.commentTv, "field 'commentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transpondTv, "field 'transpondTv' and method 'onViewClicked'");
    target.transpondTv = Utils.castView(view, R.id.transpondTv, "field 'transpondTv'", TextView.class);
    transpondTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introductionTv, "field 'introductionTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    // backIv is bound for its click only and has no field on the activity, so this class holds its
    // only reference.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShakePlayActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    target.loading = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.collectionTv = null;
    target.commentTv = null;
    target.transpondTv = null;
    target.introductionTv = null;
    target.headIv = null;

    // Removing the listeners drops the anonymous listeners, which capture target and would
    // otherwise keep the activity reachable from its views.
    collectionTvView.setOnClickListener(null);
    collectionTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    transpondTvView.setOnClickListener(null);
    transpondTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
