/*
 * Binds a list of Practise records into rows of an AdapterView such as a ListView, showing each
 * record's title, time and content in an inflated item_practise layout. Rows are recycled through
 * a ViewHolder stored as the row view's tag, so the child views are looked up once per inflated
 * row and not on every bind. The list is kept by reference, so callers change it in place and then
 * call notifyDataSetChanged.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.Practise;

import java.util.List;

public class CartoonBookAdapter extends BaseAdapter {

    private Context mContext;
    private List<Practise> mPractises;
    private int[] colors = {R.color.item_51debc, R.color.item_ff989a, R.color.item_ff6441, R.color.item_ffbb4e};

    public CartoonBookAdapter(Context context, List<Practise> practises) {
        this.mContext = context;
        this.mPractises = practises;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never asked for a position in that
        // case.
        if (mPractises == null || mPractises.size() == 0) {
            return 0;
        }
        return mPractises.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check here; position must be below getCount.
        return mPractises.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A fresh row is inflated with no parent, so the parent does not apply the root's layout
        // params, and its holder is attached as the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_practise, null);
            holder.cardView = (CardView) view.findViewById(R.id.cardView);
            holder.title = (TextView) view.findViewById(R.id.titleTv);
            holder.time = (TextView) view.findViewById(R.id.timeTv);
            holder.context = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            // A recycled row reuses its holder; all three texts are overwritten below, so no text
            // from the row's earlier position stays visible.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Practise practise = mPractises.get(position);
        holder.title.setText(practise.getTitle());
        holder.time.setText(practise.getTime());
        holder.context.setText(practise.getContent());

        return view;
    }

    /**
     * Holds one row's child views so that binding skips repeated lookups.
     */
    static class ViewHolder {
        CardView cardView;
        TextView title;
        TextView time;
        TextView context;
    }
}
