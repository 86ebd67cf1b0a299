/*
 * Shows picked photo paths as a grid of square tiles that sizes itself to its rows, with an
 * optional add tile at the end. Every setter stores its input and calls refresh, which removes all
 * children and rebuilds one Glide-loaded ImageView per path plus the add tile. onMeasure then
 * sizes each tile to a quarter of the row, and onLayout places the tiles left to right, top to
 * bottom. Taps go to the single OnPreviewListener, which may be set before or after the paths
 * because it is read only at click time.
 */
package com.project.education.wisdom.utils.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square photo thumbnails, COLUMNS per row, followed by an add tile while showAdd is on.
 * A thumbnail tap calls onPreview (the preview is where a picked photo is removed), the add
 * tile calls onPick.
 */
public class AddPicLayout extends ViewGroup {
    private static final int COLUMNS = 4;

    private final List<String> paths = new ArrayList<>();
    private final int spacing;
    private boolean showAdd = true;
    private OnPreviewListener listener;

    public AddPicLayout(Context context) {
        this(context, null);
    }

    public AddPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between tiles, 6dp converted to pixels, used both between columns and between rows.
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
        // Builds the starting state of an empty list with showAdd on, so a new layout shows only
        // the add tile.
        refresh();
    }

    public void setOnPreviewListener(OnPreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of paths, so later changes to the caller's list need another setPaths.
     */
    public void setPaths(List<String> paths) {
        this.paths.clear();
        this.paths.addAll(paths);
        refresh();
    }

    public void clear() {
        paths.clear();
        refresh();
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        refresh();
    }

    private void refresh() {
        // Rebuilding from scratch keeps child indexes equal to list positions, with the add tile
        // always last at index paths.size().
        removeAllViews();
        for (int i = 0; i < paths.size(); i++) {
            // Captured per tile, while showAdd is read from the field at tap time rather than when
            // the tile was built.
            final int pos = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(paths.get(i)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPreview(pos, showAdd);
                    }
                }
            });
            addView(imageView);
        }
        if (showAdd) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(2, Color.LTGRAY);
            add.setBackground(border);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPick();
                    }
                }
            });
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 400px with no padding at density 2, so spacing is 12: cell = (400 - 3*12)
        // / 4 = 91.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        // Clamped so a width too narrow for the gaps gives zero-size tiles instead of a negative
        // spec.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Ceiling division: four photos plus the add tile make 5 children and 2 rows, so the
        // height is 2*91 + 12 = 194 plus padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column stride is tile width plus spacing, since every tile got the same size above;
            // child index 5 lands at column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
