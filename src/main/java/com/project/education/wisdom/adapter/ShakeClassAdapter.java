/*
 * Lists JavaBean entries in an AdapterView using item_shake_class rows. Each row shows javabean4
 * as the name, javabean3 followed by a "个视频" suffix as the count, and an image from javabean5
 * loaded through GlidLoad behind a fixed prefix. Rows are reused through a ViewHolder stored in
 * the view's tag.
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
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class ShakeClassAdapter extends BaseAdapter {

    private List<JavaBean> beans;
    private Context mContext;
    private int[] bit = {R.mipmap.touxiang
            , R.mipmap.xiongmao};

    public ShakeClassAdapter(Context context, List<JavaBean> entities) {
        this.mContext = context;
        this.beans = entities;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (beans == null || beans.size() == 0)
            return 0;
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers read items from their own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and its views
        // cached; otherwise the holder cached in the tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shake_class, null);
            holder.photoIv = (ImageView) view.findViewById(R.id.photoIv);
            holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
            holder.playNumTv = (TextView) view.findViewById(R.id.playNumTv);
            holder.playSizeTv = (TextView) view.findViewById(R.id.playSizeTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameTv.setText(beans.get(i).getJavabean4());
        // String concatenation turns a javabean3 of "12" into "12个视频".
        holder.playSizeTv.setText(beans.get(i).getJavabean3()+"个视频");
        // Every bind loads into this row's image view, replacing whatever image the recycled row
        // showed before.
        GlidLoad.SetImagView_shake(mContext,"http://media-assets.example/"+beans.get(i).getJavabean5(), holder.photoIv);
        return view;
    }

    static class ViewHolder {
        ImageView photoIv;
        TextView nameTv;
        TextView playNumTv;
        TextView playSizeTv;
    }
}
