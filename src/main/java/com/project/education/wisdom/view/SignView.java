/*
 * Draws the current month as a 7x7 grid: row 0 holds the weekday names and rows 1 to 6 hold the
 * dates, shifted so day 1 falls under its weekday. Both onDraw and onTouchEvent read the clock on
 * each call and use firstColumn to map between dates and cells, so drawing and tapping agree. The
 * adapter supplies day types indexed from 0 for day 1.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.project.education.wisdom.adapter.SignAdapter;

import java.util.Calendar;

/**
 * 本月签到日历：第一行为星期，下面按星期排列本月日期。
 * 已签到（dayType为1）的日期画实心圆，今天画圆圈；点击今天回调OnTodayClickListener。
 */
public class SignView extends View {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SignAdapter adapter;
    private OnTodayClickListener onTodayClickListener;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(SignAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnTodayClickListener(OnTodayClickListener onTodayClickListener) {
        this.onTodayClickListener = onTodayClickListener;
    }

    /**
     * Weekday column (0 = Sunday) of the first day of this month.
     */
    private int firstColumn(Calendar c) {
        Calendar first = (Calendar) c.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 matches the WEEKS order; a month
        // starting on Wednesday gives 3.
        return first.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        int offset = firstColumn(c);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cellW = getWidth() / 7f;
        // Height is split into 7 rows, one for weekdays and six for dates, which is enough for any
        // month.
        float cellH = getHeight() / 7f;
        float radius = Math.min(cellW, cellH) * 0.4f;
        paint.setTextSize(radius * 0.8f);
        // Ascent is negative, so this shift centres text vertically on the given y.
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cellW * (i + 0.5f), cellH * 0.5f + textOffset, paint);
        }
        for (int day = 1; day <= days; day++) {
            // Example: offset 3 and day 10 give cell 12, which is column 5 and row index 1, so cy
            // is 2.5 row heights.
            int cell = offset + day - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float cy = cellH * (cell / 7 + 1.5f);
            // Days beyond the adapter's count are treated as not signed, and a signed today gets
            // the filled circle instead of the ring.
            boolean signed = adapter != null && day <= adapter.getCount() && adapter.getDayType(day - 1) == 1;
            if (signed) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xffff9c00);
                canvas.drawCircle(cx, cy, radius, paint);
            } else if (day == today) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xffff9c00);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(signed ? 0xffffffff : 0xff333333);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar c = Calendar.getInstance();
            // Minus one so the weekday row gives -1, which the check below rejects.
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            // Inverse of the mapping in onDraw: row 1, column 5 with offset 3 gives 7 + 5 - 3 + 1
            // = 10.
            int day = row * 7 + column - firstColumn(c) + 1;
            if (row >= 0 && day == c.get(Calendar.DAY_OF_MONTH) && onTodayClickListener != null) {
                onTodayClickListener.onTodayClick();
            }
        }
        // Every event is consumed, which keeps the gesture coming to this view so ACTION_UP
        // arrives.
        return true;
    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }
}
