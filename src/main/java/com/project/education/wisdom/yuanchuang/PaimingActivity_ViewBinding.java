/*
 * Connects PaimingActivity's view fields to the views under a root view and routes return-button
 * clicks to onViewClicked. The constructor looks up each id, checks its type and assigns it to the
 * activity; the return button is also kept so unbind can detach its listener. unbind clears those
 * fields and the listener, and it works once only: a second call finds target null and throws.
 */
package com.project.education.wisdom.yuanchuang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaimingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PaimingActivity target;

  /**
   * The return button view, kept only so unbind can remove its click listener.
   */
  private View view7f090500;

  public PaimingActivity_ViewBinding(PaimingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaimingActivity_ViewBinding(final PaimingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from the root or the view has
    // another type.
    target.writer_name = Utils.findRequiredViewAsType(source, R.id.ranking_writer_name, "field 'writer_name'", TextView.class);
    target.writer_ranking_number = Utils.findRequiredViewAsType(source, R.id.ranking_writer_ranking_number, "field 'writer_ranking_number'", TextView.class);
    target.writer_like_number = Utils.findRequiredViewAsType(source, R.id.ranking_writer_like_number, "field 'writer_like_number'", TextView.class);
    target.works_number = Utils.findRequiredViewAsType(source, R.id.ranking_works_number, "field 'works_number'", TextView.class);
    target.works_fans = Utils.findRequiredViewAsType(source, R.id.ranking_works_fans, "field 'works_fans'", TextView.class);
    target.works_attention = Utils.findRequiredViewAsType(source, R.id.ranking_works_attention, "field 'works_attention'", TextView.class);
    target.writer_ranking = Utils.findRequiredViewAsType(source, R.id.ranking_writer_ranking, "field 'writer_ranking'", ImageView.class);
    // The return button needs both a field and a click handler, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ranking_return, "field 'fg_return' and method 'onViewClicked'");
    target.fg_return = Utils.castView(view, R.id.ranking_return, "field 'fg_return'", ImageView.class);
    view7f090500 = view;
    // Debouncing drops rapid repeat clicks, so finish is not triggered several times by one burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.writer_photo = Utils.findRequiredViewAsType(source, R.id.ranking_writer_photo, "field 'writer_photo'", CircleImageView.class);
    target.ranking_recycle = Utils.findRequiredViewAsType(source, R.id.ranking_recycle, "field 'ranking_recycle'", RecyclerView.class);
    target.ranking_loading_layout = Utils.findRequiredViewAsType(source, R.id.ranking_loading_layout, "field 'ranking_loading_layout'", LoadingLayout.class);
    target.ranking_RefreshLayout = Utils.findRequiredViewAsType(source, R.id.ranking_refreshLayout, "field 'ranking_RefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaimingActivity target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writer_name = null;
    target.writer_ranking_number = null;
    target.writer_like_number = null;
    target.works_number = null;
    target.works_fans = null;
    target.works_attention = null;
    target.writer_ranking = null;
    target.fg_return = null;
    target.writer_photo = null;
    target.ranking_recycle = null;
    target.ranking_loading_layout = null;
    target.ranking_RefreshLayout = null;

    // Removing the listener drops its reference to the activity held through the view.
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
  }
}
