// Stand-in for the MPAndroidChart library's IBarDataSet (not served by any registry here): only the
// members the app calls.
// Marks the data sets a BarData takes; BarDataSet is its only implementation here.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
