// Stand-in for the MPAndroidChart library's PieChart (not served by any registry here): only the
// members the app calls. Draws the slices in proportion to their values, an optional hole with
// centre text, and the value texts inside or outside the slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private float rotationAngle = 270f;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize;
    private Typeface centerTextTypeface;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextSize = dp(12);
    }

    /** Angle in degrees at which the first slice starts (0 is at three o'clock). */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** The stand-in cannot be rotated by touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the see-through ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSizePixels(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    @Override
    protected void drawChart(Canvas canvas, PieData data, RectF area) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getY();
        }
        if (total <= 0) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(area.width(), area.height()) / 2 * (outside ? 0.75f : 1f);
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            textPaint.setTypeface(centerTextTypeface);
            drawText(canvas, centerText.toString(), cx, cy, centerTextColor, centerTextSize);
            textPaint.setTypeface(null);
        }
        float ringMiddle = radius * (1 + (drawHole ? holeRadius / 100 : 0)) / 2;
        angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getY() / total;
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;
            if (drawEntryLabels && entry.getLabel() != null) {
                drawText(canvas, entry.getLabel(), cx + cos * ringMiddle, cy + sin * ringMiddle, Color.WHITE, dp(10));
            }
            if (!set.isDrawValues()) {
                continue;
            }
            if (outside) {
                float lineStart = radius * set.getValueLinePart1OffsetPercentage() / 100;
                float lineEnd = radius * 1.15f;
                paint.setColor(set.getValueLineColor());
                // Draws one straight radial line out to 1.15 times the radius and puts the value
                // at 1.3 times the radius; MPAndroidChart instead draws a two-part value line
                // whose second part runs sideways to the value text.
                canvas.drawLine(cx + cos * lineStart, cy + sin * lineStart, cx + cos * lineEnd, cy + sin * lineEnd, paint);
                drawValue(canvas, set, entry, 0, cx + cos * radius * 1.3f, cy + sin * radius * 1.3f);
            } else {
                drawValue(canvas, set, entry, 0, cx + cos * ringMiddle, cy + sin * ringMiddle);
            }
        }
    }
}
