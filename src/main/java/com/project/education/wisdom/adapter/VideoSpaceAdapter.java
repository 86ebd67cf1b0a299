/*
 * Shows a list of Practise entries, each as a card row with title, time and content text, and
 * reuses recycled rows through a holder stored in the row's tag.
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

public class VideoSpaceAdapter extends BaseAdapter {

    private List<Practise> mPractises;
    private Context mContext;
    private int[] colors = new int[]{R.color.item_51debc, R.color.item_ff989a, R.color.item_ff6441, R.color.item_ffbb4e};

    public VideoSpaceAdapter(Context mContext, List<Practise> practises) {
        this.mContext = mContext;
        this.mPractises = practises;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        if (mPractises == null || mPractises.size() == 0) {
            return 0;
        }
        return mPractises.size();
    }

    @Override
    public Object getItem(int position) {
        return mPractises.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use PractiseAdapter's holder type, which carries the same four view fields as the
        // nested class below.
        PractiseAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PractiseAdapter.ViewHolder();
            // A new row is inflated and its views are looked up once; later binds take them from
            // the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_practise, null);
            viewHolder.cardView = convertView.findViewById(R.id.cardView);
            viewHolder.title = convertView.findViewById(R.id.titleTv);
            viewHolder.time = convertView.findViewById(R.id.timeTv);
            viewHolder.context = convertView.findViewById(R.id.contentTv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (PractiseAdapter.ViewHolder) convertView.getTag();
        }

        // All three texts are set on every bind, so a recycled row does not keep the previous
        // item's text.
        Practise practise=mPractises.get(position);

        viewHolder.title.setText(practise.getTitle());
        viewHolder.time.setText(practise.getTime());
        viewHolder.context.setText(practise.getContent());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView context;
        TextView time;
        CardView cardView;
    }
}
