// Stand-in for the MPAndroidChart library's BarChart (not served by any registry here): only the
// members the app calls. Draws one bar per entry, its value text, the axis lines and the x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart's BarChart, this stub draws no y-axis labels or grid lines, and it scales
 * the bars itself. It leaves half an x unit free before the first bar and after the last. With the
 * value drawn above the bar, a negative bar's value text sits just above the zero line, not beyond
 * the bar's lower end as in the library.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    // The stand-in has no zooming, bar shadows or grid background.

    public void setFitBars(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas, BarData data, RectF area) {
        List<IBarDataSet> sets = data.getDataSets();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (IBarDataSet set : sets) {
            for (BarEntry entry : ((BarDataSet) set).getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (axisLeft.isStartAtZero()) {
            yMin = Math.min(yMin, 0);
            yMax = Math.max(yMax, 0);
        }
        float range = yMax > yMin ? yMax - yMin : 1;
        yMax = yMin + range * (1 + axisLeft.getSpaceTop() / 100);
        float labelSize = dp(xAxis.getTextSize());
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabels();
        float left = area.left;
        float right = area.right;
        float top = area.top;
        float bottom = area.bottom - (drawXLabels ? labelSize * 2 : 0);
        float xFrom = xMin - 0.5f;
        float scaleX = (right - left) / (xMax + 0.5f - xFrom);
        float scaleY = (bottom - top) / (yMax - yMin);
        float halfBar = data.getBarWidth() * scaleX / 2;
        float base = bottom - (Math.min(Math.max(0, yMin), yMax) - yMin) * scaleY;

        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = (BarDataSet) sets.get(s);
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float x = left + (entry.getX() - xFrom) * scaleX;
                float y = bottom - (entry.getY() - yMin) * scaleY;
                float barTop = Math.min(y, base);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - halfBar, barTop, x + halfBar, Math.max(y, base), paint);
                if (set.isDrawValues()) {
                    float offset = dp(set.getValueTextSize());
                    drawValue(canvas, set, entry, s, x, drawValueAboveBar ? barTop - offset : barTop + offset);
                }
            }
        }

        paint.setColor(Color.GRAY);
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLine()) {
            canvas.drawLine(left, base, right, base, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLine()) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLine()) {
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLine()) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (drawXLabels) {
            IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
            int first = (int) Math.ceil(xMin);
            int last = (int) Math.floor(xMax);
            int count = xAxis.getLabelCount();
            int step = count > 0 ? Math.max(1, (int) Math.ceil((last - first + 1) / (float) count)) : 1;
            for (int x = first; x <= last; x += step) {
                float labelX = left + (x - xFrom) * scaleX;
                float labelY = bottom + labelSize;
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), labelX, labelY);
                drawText(canvas, formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x),
                        labelX, labelY, Color.BLACK, labelSize);
                canvas.restore();
            }
        }
    }
}
