/*
 * Binds the ten view fields of AudioDetailActivity by id and releases them again. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails with the quoted field name in its message when a view
 * is missing or has the wrong type. unbind first drops the held target, then nulls every bound
 * field, and a second call throws IllegalStateException because the target is already null.
 */
package com.project.education.wisdom.ui.audioLibrary;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.AutofitViewPager;
import com.project.education.wisdom.view.CustomRelativeLayout;

public class AudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as already cleared.
   */
  private AudioDetailActivity target;

  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(AudioDetailActivity target, View source) {
    this.target = target;

    // Views are looked up in this order, and the first missing or mismatched view stops binding,
    // so later fields stay unset.
    target.audioDetailsLlTop = Utils.findRequiredViewAsType(source, R.id.audio_details_ll_top, "field 'audioDetailsLlTop'", CustomRelativeLayout.class);
    target.parentScrollView = Utils.findRequiredViewAsType(source, R.id.audio_details_scrollview_parent, "field 'parentScrollView'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fg_audio_tablayout, "field 'tabLayout'", TabLayout.class);
    target.catalogTableViewPage = Utils.findRequiredViewAsType(source, R.id.fg_audio_viewPage, "field 'catalogTableViewPage'", AutofitViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.audio_title_tv, "field 'titleTv'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.audio_title_left, "field 'titleBack'", LinearLayout.class);
    target.audioPhotoIv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_iv, "field 'audioPhotoIv'", ImageView.class);
    target.audioNameTv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_name, "field 'audioNameTv'", TextView.class);
    target.audioAuthorTv = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_author, "field 'audioAuthorTv'", TextView.class);
    target.startPlayAll = Utils.findRequiredViewAsType(source, R.id.audio_details_simple_playall_tv, "field 'startPlayAll'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call fails fast
    // at the check above.
    this.target = null;

    target.audioDetailsLlTop = null;
    target.parentScrollView = null;
    target.tabLayout = null;
    target.catalogTableViewPage = null;
    target.titleTv = null;
    target.titleBack = null;
    target.audioPhotoIv = null;
    target.audioNameTv = null;
    target.audioAuthorTv = null;
    target.startPlayAll = null;
  }
}
