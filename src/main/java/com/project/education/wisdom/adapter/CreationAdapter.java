/*
 * Fills exactly two rows of item_creation, each showing one of two fixed mipmap images chosen by
 * position. Rows are recycled through a ViewHolder tag; binding sets only the image, so the name
 * and content views show whatever their layout defines.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.Practise;

import java.util.List;

public class CreationAdapter extends BaseAdapter {

    private List<Practise> mPractises;
    private Context mContext;

    /**
     * One image per row, indexed by position.
     */
    private int[] bit = {R.mipmap.touxiang, R.mipmap.xiongmao};

    public CreationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Fixed at two to match bit's length; raising it without adding images makes bit[position]
        // throw.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_creation, null);
            holder.headIv = (ImageView) view.findViewById(R.id.headIv);
            holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
            holder.context = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Position 0 gets the first image and position 1 the second.
        holder.headIv.setImageResource(bit[position]);

        return view;
    }

    static class ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView context;
    }
}
