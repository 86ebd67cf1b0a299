/*
 * Binds ReadOutFirstPhotoActivity's cover image and two tap areas, and routes clicks on both tap
 * areas to its onViewClicked. It keeps its own references to the two clickable views so unbind can
 * still remove their listeners after the activity's fields are nulled. Lookups are required, so a
 * missing view or a wrong type fails during construction. A second unbind throws
 * IllegalStateException because the first one clears target.
 */
package com.project.education.wisdom.ui.classout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class ReadOutFirstPhotoActivity_ViewBinding implements Unbinder {
  private ReadOutFirstPhotoActivity target;

  private View letterPhotoViewLeftView;

  private View letterPhotoViewRightView;

  public ReadOutFirstPhotoActivity_ViewBinding(ReadOutFirstPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadOutFirstPhotoActivity_ViewBinding(final ReadOutFirstPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.letterPhotoImg = Utils.findRequiredViewAsType(source, R.id.letter_photo_img, "field 'letterPhotoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.letter_photo_view_left, "field 'letterPhotoViewLeft' and method 'onViewClicked'");
    target.letterPhotoViewLeft = view;
    letterPhotoViewLeftView = view;
    // ButterKnife's debouncing listener ignores a second click posted before the first has been
    // handled, so a quick double tap is processed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.letter_photo_view_right, "field 'letterPhotoViewRight' and method 'onViewClicked'");
    target.letterPhotoViewRight = view;
    letterPhotoViewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReadOutFirstPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterPhotoImg = null;
    target.letterPhotoViewLeft = null;
    target.letterPhotoViewRight = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    letterPhotoViewLeftView.setOnClickListener(null);
    letterPhotoViewLeftView = null;
    letterPhotoViewRightView.setOnClickListener(null);
    letterPhotoViewRightView = null;
  }
}
