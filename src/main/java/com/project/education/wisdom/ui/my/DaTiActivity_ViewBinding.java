/*
 * Looks up the four views DaTiActivity declares with @BindView and stores them in its fields;
 * unbind nulls them again and can run only once. No click listeners are set here, so the activity
 * wires its close button itself in onCreate.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class DaTiActivity_ViewBinding implements Unbinder {
  private DaTiActivity target;

  public DaTiActivity_ViewBinding(DaTiActivity target) {
    // Searches the whole activity layout from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DaTiActivity_ViewBinding(DaTiActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all four views.
    target.daTiWebview = Utils.findRequiredViewAsType(source, R.id.dati_webview, "field 'daTiWebview'", WebView.class);
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.dati_parent_linear, "field 'parentLinear'", LinearLayout.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.title_close, "field 'closeTv'", TextView.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context_dati, "field 'titleContext'", TextView.class);
  }

  @Override
  public void unbind() {
    DaTiActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daTiWebview = null;
    target.parentLinear = null;
    target.closeTv = null;
    target.titleContext = null;
  }
}
