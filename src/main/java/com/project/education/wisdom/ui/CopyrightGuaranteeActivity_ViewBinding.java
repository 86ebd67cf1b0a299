package com.project.education.wisdom.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class CopyrightGuaranteeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CopyrightGuaranteeActivity target;
    private View view14165;

    public CopyrightGuaranteeActivity_ViewBinding(CopyrightGuaranteeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CopyrightGuaranteeActivity_ViewBinding(CopyrightGuaranteeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.protocolCb = Utils.findRequiredViewAsType(source, R.id.protocolCb, "field 'protocolCb'", CheckBox.class);
        // The confirm button is looked up only for its click, since the activity has no field for
        // it.
        view = Utils.findRequiredView(source, R.id.sureTv, "method 'onViewClicked'");
        view14165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CopyrightGuaranteeActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.protocolCb = null;

        // Detaching the listener releases its hold on the activity.
        view14165.setOnClickListener(null);
        view14165 = null;

        super.unbind();
    }
}
