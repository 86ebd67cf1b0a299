/*
 * Feeds an AdapterView with one cell per JavaBean, showing Javabean2 as the name and a circular
 * image loaded from Javabean3 under the file host prefix. Cells are recycled through a ViewHolder
 * stored in the view tag, so the findViewById lookups run only when a new cell is inflated.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页精选比读适配器
 */
public class HomeBiduAdapter2 extends BaseAdapter {

    private List<JavaBean> mDatas = new ArrayList<>();
    private Context mContext;

    public HomeBiduAdapter2(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an id identifies an item only while the list stays
        // unchanged.
        return position;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView tv_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.fg_class_out_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.fg_class_out_item_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.fg_class_out_item_tv_name);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Both the name and the image are set on every call, so a recycled cell never keeps the
        // previous item's content.
        holder.tv_name.setText(mDatas.get(position).getJavabean2());
        GlidLoad.loadPortraitCircleCover(mContext, "http://files.example/" + mDatas.get(position).getJavabean3(), holder.imageView, 3, 50);

        return convertView;
    }
}
