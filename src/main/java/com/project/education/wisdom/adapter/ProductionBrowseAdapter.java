/*
 * Lists Practise items the way PractiseAdapter does, but with the item_production_browse layout.
 * It reuses PractiseAdapter.ViewHolder to cache the title, time and content views in each row's
 * tag. A null or empty list yields no rows.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.Practise;

import java.util.List;

public class ProductionBrowseAdapter extends BaseAdapter {
    private Context mContext;
    private List<Practise> mPractises;

    public ProductionBrowseAdapter(Context mContext, List<Practise> practises) {
        this.mContext = mContext;
        this.mPractises = practises;
    }

    @Override
    public int getCount() {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The cached holder is PractiseAdapter.ViewHolder; its cardView field is not set by this
        // adapter.
        PractiseAdapter.ViewHolder holder;
        if (view == null) {
            holder = new PractiseAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_production_browse, null);
            holder.title = (TextView) view.findViewById(R.id.titleTv);
            holder.time = (TextView) view.findViewById(R.id.timeTv);
            holder.context = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            // The cast works because the tag was always set to a PractiseAdapter.ViewHolder when
            // the row was inflated.
            holder = (PractiseAdapter.ViewHolder) view.getTag();
        }
        Practise practise = mPractises.get(i);
        holder.title.setText(practise.getTitle());
        holder.time.setText(practise.getTime());
        holder.context.setText(practise.getContent());
        return view;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
        TextView context;
    }
}
