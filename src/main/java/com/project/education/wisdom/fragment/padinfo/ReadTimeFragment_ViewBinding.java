/*
 * Connects ReadTimeFragment's chart field to its view. The constructor looks up the pie chart by
 * id in the given root view and fails if it is missing or of the wrong type. unbind clears the
 * field and drops the fragment, so a second unbind throws.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.education.wisdom.R;

public class ReadTimeFragment_ViewBinding implements Unbinder {
    private ReadTimeFragment target;

    public ReadTimeFragment_ViewBinding(ReadTimeFragment target, View source) {
        this.target = target;

        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readtime_fragment_piechart, "field 'mPieChart'", PieChart.class);
    }

    @Override
    public void unbind() {
        ReadTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPieChart = null;
    }
}
