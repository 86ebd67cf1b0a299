/*
 * Butter Knife binding for AppReadInterestFragment: the constructor assigns the bar chart found by
 * id to the fragment's field, and unbind clears that field and the target.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.project.education.wisdom.R;

public class AppReadInterestFragment_ViewBinding implements Unbinder {
    private AppReadInterestFragment target;

    public AppReadInterestFragment_ViewBinding(AppReadInterestFragment target, View source) {
        this.target = target;

        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readinterest_fragment_barchart, "field 'mBarChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        AppReadInterestFragment target = this.target;
        // A second unbind call throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarChart = null;
    }
}
