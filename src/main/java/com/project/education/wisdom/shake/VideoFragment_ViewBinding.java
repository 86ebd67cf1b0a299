/*
 * Wires the three views of VideoFragment from its root view and clears them again on unbind.
 */
package com.project.education.wisdom.shake;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
    // names the field.
    target.txvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txvVideo'", MyVideoPlayer.class);
    target.rlBackRight = Utils.findRequiredViewAsType(source, R.id.rl_back_right, "field 'rlBackRight'", RelativeLayout.class);
    target.dlBackPlay = Utils.findRequiredViewAsType(source, R.id.dl_back_play, "field 'dlBackPlay'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvVideo = null;
    target.rlBackRight = null;
    target.dlBackPlay = null;
  }
}
