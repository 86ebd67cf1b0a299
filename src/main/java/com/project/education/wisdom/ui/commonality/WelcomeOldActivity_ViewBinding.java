/*
 * Assigns WelcomeOldActivity's skip label and video view from a source view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the source. unbind nulls
 * its own target reference, so a second call throws instead of clearing again.
 */
package com.project.education.wisdom.ui.commonality;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class WelcomeOldActivity_ViewBinding implements Unbinder {
  private WelcomeOldActivity target;

  public WelcomeOldActivity_ViewBinding(WelcomeOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeOldActivity_ViewBinding(WelcomeOldActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts it. The description string names the field
    // in the error raised when the view is missing or of the wrong type.
    target.welcomeToGuide = Utils.findRequiredViewAsType(source, R.id.welcome_skip, "field 'welcomeToGuide'", TextView.class);
    target.vvSplash = Utils.findRequiredViewAsType(source, R.id.welcome_video, "field 'vvSplash'", VideoView.class);
  }

  @Override
  public void unbind() {
    WelcomeOldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeToGuide = null;
    target.vvSplash = null;
  }
}
