/*
 * Butter Knife binding for AppReadTimeFragment: the constructor assigns the pie chart found by id
 * to the fragment's field, and unbind nulls that field and the target.
 */
package com.project.education.wisdom.fragment.staticsinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;

public class AppReadTimeFragment_ViewBinding implements Unbinder {
    private AppReadTimeFragment target;

    public AppReadTimeFragment_ViewBinding(AppReadTimeFragment target, View source) {
        this.target = target;

        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_fragment_piechart, "field 'mPieChart'", PieChart.class);
    }

    @Override
    public void unbind() {
        AppReadTimeFragment target = this.target;
        // Calling unbind twice throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPieChart = null;
    }
}
