/*
 * Connects ReadInterestFragment's chart field to its view. The constructor looks up the bar chart
 * by id in the given root view and fails if it is missing or of the wrong type. unbind clears the
 * field and drops the fragment, so a second unbind throws.
 */
package com.project.education.wisdom.fragment.padinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.project.education.wisdom.R;

public class ReadInterestFragment_ViewBinding implements Unbinder {
    private ReadInterestFragment target;

    public ReadInterestFragment_ViewBinding(ReadInterestFragment target, View source) {
        this.target = target;

        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.padinfo_readinterest_fragment_barchart, "field 'mBarChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        ReadInterestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarChart = null;
    }
}
