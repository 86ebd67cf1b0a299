// Stand-in for the LrcView library's LrcView (not served by any registry here): only the members
// the app calls. Draws the line for the current time in the middle, highlighted, with the other
// lines above and below it, or the empty-content text when there are no lines.
package com.lauzy.freedom.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Lrc> lrcs = new ArrayList<>();
    private String emptyContent = "";
    private int current;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setLrcData(List<Lrc> lrcs) {
        this.lrcs = lrcs;
        current = 0;
        invalidate();
    }

    public void setEmptyContent(String content) {
        emptyContent = content;
        invalidate();
    }

    /** Removes the lines and shows content instead. */
    public void resetView(String content) {
        lrcs = new ArrayList<>();
        emptyContent = content;
        current = 0;
        invalidate();
    }

    /** Makes the last line starting at or before time (milliseconds) the current one. */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lrcs.size() && lrcs.get(i).getTime() <= time; i++) {
            line = i;
        }
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (lrcs.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(emptyContent, x, y, paint);
            return;
        }
        float lineHeight = paint.getFontSpacing() * 1.5f;
        for (int i = 0; i < lrcs.size(); i++) {
            paint.setColor(i == current ? 0xffff8800 : Color.GRAY);
            canvas.drawText(lrcs.get(i).getText(), x, y + (i - current) * lineHeight, paint);
        }
    }
}
