/*
 * Lists membership plan options from JavaBean entries and outlines the row whose index was passed
 * to setSelect. Each row shows a day count, the current price, a struck-through original price and
 * a label. A recommendation badge appears only for one exact label value.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

public class VipSelectionAdapter extends BaseAdapter {
    /**
     * -1 means that no row is highlighted.
     */
    private int selectPosition=-1;
    private List<JavaBean> datas;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Only stores the index; rows show the new outline the next time getView runs, for example
     * after notifyDataSetChanged.
     */
    public void setSelect(int position){
        selectPosition=position;
    }

    public VipSelectionAdapter(Context context, List<JavaBean> datas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself.
        return i;
    }

    public class ViewHolder {
        ImageView img_tuijian;
        RelativeLayout relativeLayout;
        TextView tv_month;
        TextView textView;
        TextView tv_now_price;
        TextView tv_old_price;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.vip_item, null);
            holder.relativeLayout = (RelativeLayout) view.findViewById(R.id.vip_item_rl);
            holder.tv_month = (TextView) view.findViewById(R.id.vip_item_tv_month);
            holder.textView = (TextView) view.findViewById(R.id.vip_item_tv);
            holder.tv_now_price = (TextView) view.findViewById(R.id.vip_item_tv_now_price);
            holder.tv_old_price=(TextView)view.findViewById(R.id.vip_item_tv_old_price);
            holder.img_tuijian=(ImageView)view.findViewById(R.id.vip_item_img_tuijian);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Slot 2 is shown with a 天 suffix, and slot 3 as the current price, unchanged.
        holder.tv_month.setText(datas.get(i).getJavabean2()+"天");
        holder.tv_now_price.setText(datas.get(i).getJavabean3());
        // Strike-through is added to the existing paint flags.
        holder.tv_old_price.getPaint().setFlags(holder.tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        holder.tv_old_price.setText("原价"+datas.get(i).getJavabean4());
        holder.textView.setText(datas.get(i).getJavabean5());
        // Both branches set the visibility, because a recycled row may still carry the badge state
        // of its previous item.
        if ("首月¥".equals(datas.get(i).getJavabean5())){
            holder.img_tuijian.setVisibility(View.VISIBLE);
        }else{
            holder.img_tuijian.setVisibility(View.GONE);
        }
        // The outline is also reset on every bind, so only the row at the selected index shows it.
        if (selectPosition==i){
            holder.relativeLayout.setBackgroundResource(R.drawable.vip_line_radius_10);
        }else {
            holder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
        }
        return view;
    }

}
