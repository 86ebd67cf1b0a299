/*
 * Shows a fixed menu of four entries, pairing titles[i] with mipmaps[i] so that each row is a text
 * label with its icon drawn on the left. The row count is taken from mipmaps, so both arrays must
 * keep the same length and order.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;

public class ProductionAdapter extends BaseAdapter {

    /**
     * Title string ids, matched by index with the icons in mipmaps.
     */
    private int[] titles = {R.string.pro_me
            , R.string.pro_draft
            , R.string.pro_history
            , R.string.pro_set};
    private int[] mipmaps = {R.mipmap.pro_zuopin
            , R.mipmap.pro_caogao
            , R.mipmap.pro_liulan
            , R.mipmap.pro_shezhi};
    private Context mContext;

    public ProductionAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mipmaps.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; callers work from the position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_production, null);
            holder.title = (TextView) view.findViewById(R.id.titleTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(titles[i]);
        // Context.getDrawable(int) needs API level 21 or newer. The WithIntrinsicBounds call below
        // sizes the icon from the drawable itself, so no setBounds call is needed.
        Drawable drawable = mContext.getDrawable(mipmaps[i]);
        holder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return view;
    }

    static class ViewHolder {
        TextView title;
    }
}
