/*
 * Backs a grid of string options in which at most one cell is highlighted. setSeclection records
 * the chosen position, and getView paints that cell with theme_bg and white text and every other
 * cell with white_bg_05 and colorText. Callers must call notifyDataSetChanged after setSeclection
 * for the grid to redraw.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;

import java.util.List;

public class RadioGridviewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> mData;
    private Context context;
    /**
     * -1 matches no position, so a new adapter starts with nothing highlighted.
     */
    private int clickTemp = -1;//标识选择的Item

    public RadioGridviewAdapter(Context context, List<String> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mData = data;
    }


    /**
     * Only stores the position; nothing is redrawn until the adapter is notified.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.screen_option_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.screen_option_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(mData.get(position));

        //判断选中项
        if (clickTemp == position) {
            holder.textView.setBackgroundResource(R.drawable.theme_bg);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
        } else {
            holder.textView.setBackgroundResource(R.drawable.white_bg_05);
            holder.textView.setTextColor(ContextCompat.getColor(context,R.color.colorText));
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
