/*
 * Wires ReadOutLetterActivity's six annotated views from a root view and sends clicks on its left
 * and right views to onViewClicked. unbind undoes all of it: it nulls the fields and detaches the
 * two listeners.
 */
package com.project.education.wisdom.ui.classout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadOutLetterActivity_ViewBinding implements Unbinder {
  private ReadOutLetterActivity target;

  /**
   * Kept only so unbind can remove the click listener from the left view.
   */
  private View view7f090139;

  /**
   * Kept only so unbind can remove the click listener from the right view.
   */
  private View view7f09013a;

  public ReadOutLetterActivity_ViewBinding(ReadOutLetterActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public ReadOutLetterActivity_ViewBinding(final ReadOutLetterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type.
    target.copyrightTvName = Utils.findRequiredViewAsType(source, R.id.copyright_tv_name, "field 'copyrightTvName'", TextView.class);
    target.copyrightTvAuthor = Utils.findRequiredViewAsType(source, R.id.copyright_tv_author, "field 'copyrightTvAuthor'", TextView.class);
    target.copyrightTvNumber = Utils.findRequiredViewAsType(source, R.id.copyright_tv_number, "field 'copyrightTvNumber'", TextView.class);
    target.copyrightTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyright_tv_copyright, "field 'copyrightTvCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copyright_view_left, "field 'copyrightViewLeft' and method 'onViewClicked'");
    target.copyrightViewLeft = view;
    view7f090139 = view;
    // The listener is ButterKnife's debouncing one, so a second click arriving in quick succession
    // is dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyright_view_right, "field 'copyrightViewRight' and method 'onViewClicked'");
    target.copyrightViewRight = view;
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadOutLetterActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyrightTvName = null;
    target.copyrightTvAuthor = null;
    target.copyrightTvNumber = null;
    target.copyrightTvCopyright = null;
    target.copyrightViewLeft = null;
    target.copyrightViewRight = null;

    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
