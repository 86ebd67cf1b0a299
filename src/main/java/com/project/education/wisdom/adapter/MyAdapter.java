/*
 * Shows a list of strings with one TextView per row. The rows come from the static textRow, which
 * AudioCatalogChooseAdapter also uses, so both lists share the same padding, size and colour.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 文字列表适配器（弹出菜单用），每行一个TextView
 */
public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public MyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = textRow(context, convertView);
        textView.setText(list.get(position));
        return textView;
    }

    /** The row to reuse, or a new padded text row. */
    static TextView textRow(Context context, View convertView) {
        // Rows from textRow are plain TextViews, so a recycled view can be cast and reused as it
        // is. Only a null view causes a new row to be built.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp is converted to pixels for this screen and truncated; for example, density 3
            // gives 36 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            // Styling is applied only when the row is created, and recycled rows keep it. The size
            // is given in sp, so it follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(0xff333333);
        }
        return textView;
    }
}
