/*
 * Labels each pie slice with its entry label, a line break, then the value formatted by the
 * inherited mFormat and a percent sign; entries that are not PieEntry fail the cast.
 */
package com.project.education.wisdom.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieValueFormatter extends PercentFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        PieEntry pieEntry = (PieEntry) entry;
        return pieEntry.getLabel() + " \n" + mFormat.format(value) + " %";
    }
}
