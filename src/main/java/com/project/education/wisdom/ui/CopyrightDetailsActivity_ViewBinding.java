package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CopyrightDetailsActivity target;
    private View view14132;
    /**
     * downloadTv has no activity field, so this reference is the only handle for removing its
     * listener.
     */
    private View view14131;

    public CopyrightDetailsActivity_ViewBinding(CopyrightDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CopyrightDetailsActivity_ViewBinding(CopyrightDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing view produces an
        // error that says which binding failed.
        view = Utils.findRequiredView(source, R.id.copyrightIv, "field 'copyrightIv' and method 'onViewClicked'");
        target.copyrightIv = Utils.castView(view, R.id.copyrightIv, "field 'copyrightIv'", ImageView.class);
        view14132 = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.imageIv, "field 'imageIv'", ImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
        target.preservationTv = Utils.findRequiredViewAsType(source, R.id.preservationTv, "field 'preservationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.downloadTv, "method 'onViewClicked'");
        view14131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CopyrightDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.copyrightIv = null;
        target.imageIv = null;
        target.timeTv = null;
        target.preservationTv = null;

        // Removing the listeners drops their references to the activity, and then the view
        // references themselves are cleared.
        view14132.setOnClickListener(null);
        view14132 = null;
        view14131.setOnClickListener(null);
        view14131 = null;

        super.unbind();
    }
}
