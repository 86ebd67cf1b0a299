/*
 * Finds the four views of the posting screen by ID and stores them in FabiaoActivity's fields,
 * then nulls those fields on unbind. findRequiredViewAsType fails at bind time when a view is
 * missing or has another type.
 */
package com.project.education.wisdom.yuanchuang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.photopicker.widget.AddPicLayout;

public class FabiaoActivity_ViewBinding implements Unbinder {
  private FabiaoActivity target;

  public FabiaoActivity_ViewBinding(FabiaoActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FabiaoActivity_ViewBinding(FabiaoActivity target, View source) {
    this.target = target;

    target.adviceEdittext = Utils.findRequiredViewAsType(source, R.id.fabiao_edittext, "field 'adviceEdittext'", EditText.class);
    target.adviceAddPicLayout = Utils.findRequiredViewAsType(source, R.id.fabiao_addPicLayout, "field 'adviceAddPicLayout'", AddPicLayout.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fabiao_cancel, "field 'fanhui'", ImageView.class);
    target.fabiao = Utils.findRequiredViewAsType(source, R.id.fabiao_fabu, "field 'fabiao'", ImageView.class);
  }

  @Override
  public void unbind() {
    FabiaoActivity target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceEdittext = null;
    target.adviceAddPicLayout = null;
    target.fanhui = null;
    target.fabiao = null;
  }
}
