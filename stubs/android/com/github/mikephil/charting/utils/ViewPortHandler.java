// Stand-in for the MPAndroidChart library's ViewPortHandler (not served by any registry here): only
// the members the app calls.
// Only named in IValueFormatter.getFormattedValue, where the stand-in charts pass null.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
