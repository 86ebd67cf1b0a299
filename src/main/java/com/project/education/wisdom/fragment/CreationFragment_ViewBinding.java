/*
 * Connects a CreationFragment to its inflated layout: the constructor looks up the three views the
 * fragment reads and gives five buttons click listeners that all forward to onViewClicked, keeping
 * each button so unbind can detach it. unbind reverses this once, nulling the fragment's view
 * fields and removing the listeners; a second call throws.
 */
package com.project.education.wisdom.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CreationFragment target;

  /**
   * Holds the first button so unbind can remove its listener; the four fields below do the same
   * for the other buttons.
   */
  private View view7f0904a0;

  private View view7f090821;

  private View view7f090465;

  private View view7f0905b5;

  private View view7f090417;

  public CreationFragment_ViewBinding(final CreationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in the message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.penIV, "method 'onViewClicked'");
    view7f0904a0 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the current one, so rapid repeat taps lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.writerIV, "method 'onViewClicked'");
    view7f090821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.spaceIV, "method 'onViewClicked'");
    view7f090465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toprankIV, "method 'onViewClicked'");
    view7f0905b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.productionIv, "method 'onViewClicked'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any repeat call fails the check above.
    this.target = null;

    target.loading = null;
    target.refreshLayout = null;
    target.listview = null;

    // Removing the listeners stops the buttons from holding the fragment through their anonymous
    // listeners after unbinding.
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f090821.setOnClickListener(null);
    view7f090821 = null;
    view7f090465.setOnClickListener(null);
    view7f090465 = null;
    view7f0905b5.setOnClickListener(null);
    view7f0905b5 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}
