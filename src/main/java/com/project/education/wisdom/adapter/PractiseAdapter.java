/*
 * Feeds a list of Practise items to an AdapterView and shows each item's title, time and content
 * in one row. Each item_practise row is inflated once, and its child views are cached in a
 * ViewHolder stored as the view's tag so recycled rows skip the lookups.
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

public class PractiseAdapter extends BaseAdapter {
    private Context mContext;
    private List<Practise> mPractises;
    private int[] colors = {R.color.item_51debc, R.color.item_ff989a, R.color.item_ff6441, R.color.item_ffbb4e};

    public PractiseAdapter(Context mContext, List<Practise> practises) {
        this.mContext = mContext;
        this.mPractises = practises;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so getView is never asked for a
        // position in either case.
        if (mPractises == null || mPractises.size() == 0)
            return 0;
        else
            return mPractises.size();
    }

    @Override
    public Object getItem(int i) {
        return mPractises.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its views
        // cached in the tag; otherwise the holder cached earlier is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_practise, null);
            holder.cardView = (CardView) view.findViewById(R.id.cardView);
            holder.title = (TextView) view.findViewById(R.id.titleTv);
            holder.time = (TextView) view.findViewById(R.id.timeTv);
            holder.context = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Practise practise = mPractises.get(i);
        holder.title.setText(practise.getTitle());
        holder.time.setText(practise.getTime());
        holder.context.setText(practise.getContent());
        return view;
    }

    /**
     * Holds one row's looked-up views; ProductionBrowseAdapter uses this same holder type, which
     * its package-visible fields allow.
     */
    static class ViewHolder {
        CardView cardView;
        TextView title;
        TextView time;
        TextView context;
    }
}
