// Stand-in for the MPAndroidChart library's PieEntry (not served by any registry here): only the
// members the app calls.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    /** The value is kept as the entry's y. */
    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
