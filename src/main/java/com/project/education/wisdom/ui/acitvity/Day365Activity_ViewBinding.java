/*
 * Connects Day365Activity's annotated fields and click handler to the views of its layout, and
 * undoes that link on unbind.
 */
package com.project.education.wisdom.ui.acitvity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.base.BaseActivity_ViewBinding;

public class Day365Activity_ViewBinding extends BaseActivity_ViewBinding {
    private Day365Activity target;

    /**
     * Holds the button view so unbind can still detach its listener after the activity's field is
     * cleared.
     */
    private View view2131296912;

    public Day365Activity_ViewBinding(Day365Activity target) {
        // With only the activity given, the lookup root is the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Day365Activity_ViewBinding(final Day365Activity target, View source) {
        super(target, source);

        this.target = target;

        target.listContent1 = Utils.findRequiredViewAsType(source, R.id.listContent1, "field 'listContent1'", ListView.class);
        target.listContent2 = Utils.findRequiredViewAsType(source, R.id.listContent2, "field 'listContent2'", ListView.class);
        View view;
        // The required lookup fails with a message naming the field and the method if the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.goTv, "field 'goTv' and method 'onViewClicked'");
        target.goTv = Utils.castView(view, R.id.goTv, "field 'goTv'", TextView.class);
        view2131296912 = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Day365Activity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listContent1 = null;
        target.listContent2 = null;
        target.goTv = null;

        view2131296912.setOnClickListener(null);
        view2131296912 = null;

        super.unbind();
    }
}
