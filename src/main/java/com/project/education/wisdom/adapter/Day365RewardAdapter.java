/*
 * Renders a fixed two-step reward track as list cells, drawing each step as highlighted or greyed
 * according to the matching RewarInfo in data. The constructor fills three parallel arrays whose
 * index i describes step i. getView reads those arrays together with data.get(i) and recycles
 * cells through ViewHolder tags. The connector views on either side of a step are hidden at the
 * two ends, so the line only joins neighbouring steps.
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
import com.project.education.wisdom.bean.RewarInfo;

import java.util.List;

public class Day365RewardAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * imageNo, imageSelect and contents are parallel and each has getCount() entries. data must
     * hold at least that many items too, because getView indexes all four by position.
     */
    private int[] imageNo;
    private int[] imageSelect;
    private String[] contents;
    private List<RewarInfo> data;

    public Day365RewardAdapter(Context context,List<RewarInfo> data) {
        mContext = context;
        imageSelect = new int[]{R.mipmap.dyt2, R.mipmap.day_365t2};
        imageNo = new int[]{R.mipmap.dyt1,R.mipmap.day_365t1};
        contents = new String[]{"第1天","第365天"};
        this.data = data;
    }

    @Override
    public int getCount() {
        // The count comes from the fixed labels, not from data, so the track shows two cells
        // whatever data holds.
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

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_360day_reward, null);
            holder.imageIv = (ImageView) convertView.findViewById(R.id.imageIv);
            holder.leftV = convertView.findViewById(R.id.leftV);
            holder.rightV = convertView.findViewById(R.id.rightV);
            holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        // With two cells, position 0 hides its left connector and shows its right one, while
        // position 1 shows its left and hides its right, so a single line joins the pair. Both
        // branches set visibility because a recycled cell may carry the other state.
        if (position==0){
            holder.leftV.setVisibility(View.GONE);
        }else{
            holder.leftV.setVisibility(View.VISIBLE);
        }
        if (position==getCount()-1){
            holder.rightV.setVisibility(View.GONE);
        }else{
            holder.rightV.setVisibility(View.VISIBLE);
        }

        // isPartner picks the selected icon with the text_fdac2f connectors and bg_fd2c2f_10
        // label, or else the unselected icon with the text_bfbfbf set. Every view is restyled in
        // both branches, so a recycled cell never keeps the previous step's look.
        if (data.get(position).isPartner()){
                holder.imageIv.setImageResource(imageSelect[position]);
                holder.leftV.setBackgroundResource(R.color.text_fdac2f);
                holder.rightV.setBackgroundResource(R.color.text_fdac2f);
                holder.contentTv.setBackgroundResource(R.drawable.bg_fd2c2f_10);
        }else{
                holder.imageIv.setImageResource(imageNo[position]);
                holder.leftV.setBackgroundResource(R.color.text_bfbfbf);
                holder.rightV.setBackgroundResource(R.color.text_bfbfbf);
                holder.contentTv.setBackgroundResource(R.drawable.bg_bfbfbf_10);
        }

        holder.contentTv.setText(contents[position]);

        return convertView;
    }

    static class ViewHolder {
        ImageView imageIv;
        View leftV,rightV;
        TextView contentTv;
    }


}
