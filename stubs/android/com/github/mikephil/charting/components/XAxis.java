// Stand-in for the MPAndroidChart library's XAxis (not served by any registry here): only the
// members the app calls.
// Labels are always drawn below the bars.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private float textSize = 10f;
    private float labelRotationAngle;
    private int labelCount;
    private IndexAxisValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    /** The most labels to draw; 0 means one per whole x value. */
    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
