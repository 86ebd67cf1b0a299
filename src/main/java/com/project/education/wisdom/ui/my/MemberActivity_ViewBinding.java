/*
 * Wires a MemberActivity's fields to views from its layout and routes clicks on three of them to
 * the activity's onViewClicked. The constructor looks up each view by id, checks its type and
 * stores it in the activity's field. The three clickable views are also kept here so their
 * listeners can be removed later. unbind reverses all of this once: it clears every bound field
 * and listener, and a second call throws.
 */
package com.project.education.wisdom.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.utils.seekbar.SignSeekBar;
import com.project.education.wisdom.view.CircleImageView;
import com.project.education.wisdom.view.MyGridView;

public class MemberActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MemberActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those first and still needs these
     * views to detach their listeners.
     */
    private View backClickView;
    private View ruleClickView;
    private View dredgeClickView;

    public MemberActivity_ViewBinding(MemberActivity target) {
        // Uses the window's decor view as the search root, so every id below must already be in
        // the activity's content; call after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public MemberActivity_ViewBinding(final MemberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the id is not
        // found. A layout lacking any bound id therefore fails here rather than with a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.member_ll_back, "field 'memberLlBack' and method 'onViewClicked'");
        // castView checks the found view against the expected class and throws with the field
        // description on a mismatch.
        target.memberLlBack = Utils.castView(view, R.id.member_ll_back, "field 'memberLlBack'", LinearLayout.class);
        backClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same onViewClicked receives clicks from all three views, each passing itself
                // as the argument.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_tv_rule, "field 'memberTvRule' and method 'onViewClicked'");
        target.memberTvRule = Utils.castView(view, R.id.member_tv_rule, "field 'memberTvRule'", TextView.class);
        ruleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and type-checked in a single call.
        target.memberCvPhoto = Utils.findRequiredViewAsType(source, R.id.member_cv_photo, "field 'memberCvPhoto'", CircleImageView.class);
        target.memberTvName = Utils.findRequiredViewAsType(source, R.id.member_tv_name, "field 'memberTvName'", TextView.class);
        target.memberTvValidity = Utils.findRequiredViewAsType(source, R.id.member_tv_validity, "field 'memberTvValidity'", TextView.class);
        target.memberTvDengjiLast = Utils.findRequiredViewAsType(source, R.id.member_tv_dengji_last, "field 'memberTvDengjiLast'", TextView.class);
        target.memberIvDengjiLast = Utils.findRequiredViewAsType(source, R.id.vip_dengji_iv_last, "field 'memberIvDengjiLast'", ImageView.class);
        target.memberIvDengjiNext = Utils.findRequiredViewAsType(source, R.id.vip_dengji_iv_next, "field 'memberIvDengjiNext'", ImageView.class);
        target.memberSeekbar = Utils.findRequiredViewAsType(source, R.id.member_seekbar, "field 'memberSeekbar'", SignSeekBar.class);
        target.memberTvDengjiNext = Utils.findRequiredViewAsType(source, R.id.member_tv_dengji_next, "field 'memberTvDengjiNext'", TextView.class);
        target.memberTvLeiji = Utils.findRequiredViewAsType(source, R.id.member_tv_leiji, "field 'memberTvLeiji'", TextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.vip_dengji_tv, "field 'mLevel'", TextView.class);
        target.mLevelPhoto = Utils.findRequiredViewAsType(source, R.id.vip_dengji_touxiang_iv, "field 'mLevelPhoto'", ImageView.class);
        target.memberGridviewTopup = Utils.findRequiredViewAsType(source, R.id.member_gridview_topup, "field 'memberGridviewTopup'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.member_tv_dredge, "field 'memberTvDredge' and method 'onViewClicked'");
        target.memberTvDredge = Utils.castView(view, R.id.member_tv_dredge, "field 'memberTvDredge'", TextView.class);
        dredgeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.memberGridviewPrivilege = Utils.findRequiredViewAsType(source, R.id.member_gridview_privilege, "field 'memberGridviewPrivilege'", MyGridView.class);
        target.memberFlTitle = Utils.findRequiredViewAsType(source, R.id.member_fl_title, "field 'memberFlTitle'", FrameLayout.class);
        // Bound as a plain View, so no type check is made for this field.
        target.memberViewTop = Utils.findRequiredView(source, R.id.member_view_top, "field 'memberViewTop'");
        target.memberLlSeekbar = Utils.findRequiredViewAsType(source, R.id.member_ll_seekbar, "field 'memberLlSeekbar'", LinearLayout.class);
        target.memberLlBg = Utils.findRequiredViewAsType(source, R.id.member_ll_bg, "field 'memberLlBg'", LinearLayout.class);
        target.memberTvIsVip = Utils.findRequiredViewAsType(source, R.id.member_tv_isVip, "field 'memberTvIsVip'", TextView.class);
        target.mDengjiTouRl = Utils.findRequiredViewAsType(source, R.id.vip_dengji_touxiang_rl, "field 'mDengjiTouRl'", RelativeLayout.class);
        target.mDengjiRl = Utils.findRequiredViewAsType(source, R.id.vip_dengji_rl, "field 'mDengjiRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MemberActivity target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        // After this, any use of these fields in the activity sees null.
        target.memberLlBack = null;
        target.memberTvRule = null;
        target.memberCvPhoto = null;
        target.memberTvName = null;
        target.memberTvValidity = null;
        target.memberTvDengjiLast = null;
        target.memberIvDengjiLast = null;
        target.memberIvDengjiNext = null;
        target.memberSeekbar = null;
        target.memberTvDengjiNext = null;
        target.memberTvLeiji = null;
        target.mLevel = null;
        target.mLevelPhoto = null;
        target.memberGridviewTopup = null;
        target.memberTvDredge = null;
        target.memberGridviewPrivilege = null;
        target.memberFlTitle = null;
        target.memberViewTop = null;
        target.memberLlSeekbar = null;
        target.memberLlBg = null;
        target.memberTvIsVip = null;
        target.mDengjiTouRl = null;
        target.mDengjiRl = null;

        // Removing the listeners stops the views from calling into the activity through the
        // listeners that captured it.
        backClickView.setOnClickListener(null);
        backClickView = null;
        ruleClickView.setOnClickListener(null);
        ruleClickView = null;
        dredgeClickView.setOnClickListener(null);
        dredgeClickView = null;
    }
}
