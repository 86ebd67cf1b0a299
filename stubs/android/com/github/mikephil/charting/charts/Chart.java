// Stand-in for the MPAndroidChart library's Chart base view (not served by any registry here):
// only the members the app calls. Holds the data, description, legend and extra offsets, and has
// subclasses draw the data inside the area left free.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

public abstract class Chart<T> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private final Legend legend = new Legend();
    private Description description = new Description();
    private T data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space in dp kept free around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    // The stand-in charts have no touch gestures, highlighting or animation: the data is drawn at once.

    public void setTouchEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            RectF area = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                    getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                    getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
            drawChart(canvas, data, area);
        }
        if (description.isEnabled() && !TextUtils.isEmpty(description.getText())) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            drawText(canvas, description.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(10), Color.BLACK, dp(8));
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /** Draws the data inside area. */
    protected abstract void drawChart(Canvas canvas, T data, RectF area);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the value text of an entry centred on (x, y). */
    protected void drawValue(Canvas canvas, DataSet<?> set, Entry entry, int dataSetIndex, float x, float y) {
        IValueFormatter formatter = set.getValueFormatter();
        String text = formatter != null
                ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, null)
                : String.valueOf(entry.getY());
        drawText(canvas, text, x, y, set.getValueTextColor(), dp(set.getValueTextSize()));
    }

    /** Draws text, which may hold several lines, centred vertically on y. */
    protected void drawText(Canvas canvas, String text, float x, float y, int color, float size) {
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        String[] lines = text.split("\n");
        float spacing = textPaint.getFontSpacing();
        float baseline = y - spacing * (lines.length - 1) / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, baseline + i * spacing, textPaint);
        }
    }
}
