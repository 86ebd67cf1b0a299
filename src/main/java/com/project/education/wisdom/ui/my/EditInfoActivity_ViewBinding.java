/*
 * Connects EditInfoActivity's annotated fields and click handler to its layout. The one-argument
 * constructor searches the activity's decor view. The two-argument one finds the text field and
 * button by id, keeps the button, and routes its clicks through a debouncing listener to
 * onViewClicked. unbind reverses this once and throws if called again.
 */
package com.project.education.wisdom.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View editInfoBtnView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing or wrongly typed view fails here with a message naming
    // the field.
    target.editInfoEt = Utils.findRequiredViewAsType(source, R.id.edit_info_et, "field 'editInfoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_info_btn, "field 'editInfoBtn' and method 'onViewClicked'");
    target.editInfoBtn = Utils.castView(view, R.id.edit_info_btn, "field 'editInfoBtn'", Button.class);
    // Kept so that unbind can detach the click listener later.
    editInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInfoEt = null;
    target.editInfoBtn = null;

    editInfoBtnView.setOnClickListener(null);
    editInfoBtnView = null;
  }
}
