/*
 * Binds ProtocolActivity's two text views, content1 and content2, to their layout views and nulls
 * them on unbind. The base binding handles the inherited fields.
 */
package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class ProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);
    this.target = target;

    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // unbind works once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content1 = null;
    target.content2 = null;

    super.unbind();
  }
}
