/*
 * Connects Day365DetailsActivity's annotated fields to the views of its layout and routes clicks
 * on the make-up and rules views to its onViewClicked handler. Unbind clears the fields and the
 * listeners again.
 */
package com.project.education.wisdom.ui.acitvity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class Day365DetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private Day365DetailsActivity target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener.
     */
    private View view2131297615;
    private View view2131297395;

    public Day365DetailsActivity_ViewBinding(Day365DetailsActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public Day365DetailsActivity_ViewBinding(final Day365DetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.dateTimeGv = Utils.findRequiredViewAsType(source, R.id.dateTimeGv, "field 'dateTimeGv'", GridView.class);
        target.rewardGv = Utils.findRequiredViewAsType(source, R.id.rewardGv, "field 'rewardGv'", GridView.class);
        target.titleDataTv = Utils.findRequiredViewAsType(source, R.id.titleDataTv, "field 'titleDataTv'", TextView.class);
        target.signIv = Utils.findRequiredViewAsType(source, R.id.signIv, "field 'signIv'", TextView.class);
        View view;
        // Required lookup: a missing id fails with a message naming both the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.noSignTv, "field 'noSignTv' and method 'onViewClicked'");
        target.noSignTv = Utils.castView(view, R.id.noSignTv, "field 'noSignTv'", TextView.class);
        view2131297395 = view;
        // Both views forward to the same onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rulesTv, "field 'rulesTv' and method 'onViewClicked'");
        target.rulesTv = Utils.castView(view, R.id.rulesTv, "field 'rulesTv'", TextView.class);
        view2131297615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last and with no click handler, so it needs no stored view.
        target.signInfoTv = Utils.findRequiredViewAsType(source, R.id.signInfoTv, "field 'signInfoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        Day365DetailsActivity target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTimeGv = null;
        target.rewardGv = null;
        target.titleDataTv = null;
        target.signIv = null;
        target.noSignTv = null;
        target.rulesTv = null;
        target.signInfoTv = null;

        // Listeners are removed after the fields are nulled, and super.unbind runs last.
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131297615.setOnClickListener(null);
        view2131297615 = null;

        super.unbind();
    }
}
