// Stand-in for the MPAndroidChart library's IndexAxisValueFormatter (not served by any registry
// here): only the members the app calls.
// Labels each whole x value with the string at that index.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    /** The label for x, or an empty string when x has no label. */
    public String getFormattedValue(float x) {
        int index = Math.round(x);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
