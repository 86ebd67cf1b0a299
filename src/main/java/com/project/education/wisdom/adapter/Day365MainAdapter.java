/*
 * Shows one row per string in a string-array resource, each paired by position with one of five
 * numbered images. Rows are recycled through a ViewHolder tag, and both the image and the text are
 * set on every bind.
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

public class Day365MainAdapter extends BaseAdapter {

    private Context mContext;
    private List<Practise> mPractises;
    private int[] images;
    private String[] contents;

    /**
     * arrays is a string-array resource id; it is read once here, so later resource changes are
     * not picked up.
     */
    public Day365MainAdapter(Context context, int arrays) {
        this.mContext = context;
        // Five images, so rows beyond the fifth have none to pair with.
        images = new int[]{R.mipmap.shuzi1, R.mipmap.shuzi2, R.mipmap.shuzi3, R.mipmap.shuzi4, R.mipmap.shuzi5};
        contents = context.getResources().getStringArray(arrays);
    }

    @Override
    public int getCount() {
        // A null or empty array gives zero rows.
        if (contents == null || contents.length == 0) {
            return 0;
        }
        return contents.length;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_360day_main, null);
            holder.tagIv = (ImageView) view.findViewById(R.id.tagIv);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Needs the array to hold at most five strings; position 5 or above makes images[position]
        // throw.
        holder.tagIv.setImageResource(images[position]);
        holder.contentTv.setText(contents[position]);
        return view;
    }

    static class ViewHolder {
        ImageView tagIv;
        TextView contentTv;
    }
}
