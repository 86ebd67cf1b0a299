/*
 * Binds PractiseActivity's search box, loading layout, refresh layout and list to layout views,
 * and routes clicks on the createPractise view to onViewClicked. unbind undoes all of it, and
 * createPractiseView is kept only so unbind can remove that listener.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PractiseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PractiseActivity target;

  private View createPractiseView;

  public PractiseActivity_ViewBinding(PractiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PractiseActivity_ViewBinding(PractiseActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws an exception that names the field if the view is absent or has the wrong
    // type. A layout without any of these ids therefore fails at bind time.
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.createPractise, "method 'onViewClicked'");
    createPractiseView = view;
    // The debouncing listener drops clicks that arrive straight after one it has just handled, so
    // a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PractiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.loading = null;
    target.refreshLayout = null;
    target.listview = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // view fields are now null.
    createPractiseView.setOnClickListener(null);
    createPractiseView = null;

    super.unbind();
  }
}
