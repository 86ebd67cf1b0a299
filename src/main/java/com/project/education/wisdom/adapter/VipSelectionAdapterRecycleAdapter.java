/*
 * RecyclerView version of the plan list. It binds JavaBean entries into vip_item rows, tracks one
 * selected index for the outline, and forwards row taps to a listener as positions. Selection and
 * clicks are kept apart: the listener only receives the position, and the caller decides whether
 * to call setSelect and refresh.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

public class VipSelectionAdapterRecycleAdapter extends RecyclerView.Adapter<VipSelectionAdapterRecycleAdapter.ViewHolder> {
    /**
     * -1 means nothing is selected; getSelect returns the same value.
     */
    private int selectPosition = -1;
    private List<JavaBean> mDatas;
    private OnItemClickListener listener;
    private Context mContext;

    /**
     * Stores the index only; rows that are already bound keep their outline until they are bound
     * again.
     */
    public void setSelect(int i) {
        selectPosition = i;
    }

    public int getSelect(){
        return selectPosition;
    }

    public VipSelectionAdapterRecycleAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }


    @Override
    public VipSelectionAdapterRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the row's layout params come from
        // the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new listener is attached on every bind and captures that bind's position. With no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(position);
                }
            }
        });
        JavaBean javaBean = mDatas.get(position);
        // The duration code becomes a label: "1" shows 30天, "36" shows 三年, and any other code, for
        // example "12", shows 12个月.
        switch (javaBean.getJavabean6()){
            case "1":
                holder.tv_month.setText("30天");
                break;
            case "36":
                holder.tv_month.setText("三年");
                break;
                default:
                    holder.tv_month.setText(javaBean.getJavabean6()+"个月");
                    break;
        }

        holder.tv_now_price.setText(javaBean.getJavabean3());
        // The old price comes from slot 7 as given, with no prefix or strike-through added here.
        holder.tv_old_price.setText(javaBean.getJavabean7());
        holder.textView.setText(javaBean.getJavabean5());
        // The badge and the outline are set in both branches, because holders are reused for other
        // positions.
        if ("首月¥".equals(javaBean.getJavabean5())) {
            holder.img_tuijian.setVisibility(View.VISIBLE);
        } else {
            holder.img_tuijian.setVisibility(View.GONE);
        }
        if (selectPosition == position) {
            holder.relativeLayout.setBackgroundResource(R.drawable.vip_line_radius_10);
        } else {
            holder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_tuijian;
        RelativeLayout relativeLayout;
        TextView tv_month;
        TextView textView;
        TextView tv_now_price;
        TextView tv_old_price;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.vip_item_rl);
            tv_month = (TextView) itemView.findViewById(R.id.vip_item_tv_month);
            textView = (TextView) itemView.findViewById(R.id.vip_item_tv);
            tv_now_price = (TextView) itemView.findViewById(R.id.vip_item_tv_now_price);
            tv_old_price = (TextView) itemView.findViewById(R.id.vip_item_tv_old_price);
            img_tuijian = (ImageView) itemView.findViewById(R.id.vip_item_img_tuijian);
        }
    }
}
