/*
 * Fills one post's image grid: each JavaBean in the list becomes a single ImageView loaded from
 * the media host prefix plus its getJavabean4() path.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

// 书友圈界面中充当图片的适配器
public class ShuyouquanItemRecycleAdapter extends RecyclerView.Adapter<ShuyouquanItemRecycleAdapter.ViewHolder> {

    private Context mContext;
    private List<JavaBean> mDatas;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image; // 图片

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.shuyouquan_item_recycle_item_image);
        }
    }

    public ShuyouquanItemRecycleAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the grid's layout params apply
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuyouquan_item_recycle_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean data = mDatas.get(position);
        // Loads with the mContext passed in by ShuyouquanAdapter; a path "a.jpg" becomes the
        // prefix followed by "a.jpg".
        GlidLoad.SetImagView_book(mContext, "http://media.example/" + data.getJavabean4(), holder.image);
    }

    @Override
    public int getItemCount() {
        // One cell per image; the list is not null here, because ShuyouquanAdapter builds this
        // adapter only when getList1() is non-null.
        return mDatas.size();
    }
}
