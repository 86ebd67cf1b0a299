/*
 * Lists top-up options as cards showing a coin amount and a price, with a badge shown when the
 * option carries getJavabean4(). One position at a time is highlighted: setSelect stores it, and
 * getView gives that card the theme border and text color while every other card gets the gray
 * style. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.StringUtil;

import java.util.List;

/**
 * @function充值选项适配器
 */
public class TopupSelectionAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * -1 matches no position, so no card is highlighted until setSelect is called.
     */
    private int selectPosition = -1;
    private List<JavaBean> datas;
    private Context context;

    public TopupSelectionAdapter(Context context, List<JavaBean> datas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
    }

    // 选中指定的item
    public void setSelect(int id) {
        // Only stores the index; the highlight moves once the caller invokes notifyDataSetChanged
        // or the views are otherwise rebound.
        selectPosition = id;
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an option only while the list
        // order doesn't change.
        return position;
    }

    public class ViewHolder {
        RelativeLayout relativeLayout;
        TextView tv_zb, tv_rmb;
        ImageView img_zeng;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //判断是一个新建对象还是重用对象
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.topup_item, null);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.topup_item_rl);
            holder.tv_zb = (TextView) convertView.findViewById(R.id.topup_item_tv_zb);
            holder.tv_rmb = (TextView) convertView.findViewById(R.id.topup_item_tv_rmb);
            holder.img_zeng = (ImageView) convertView.findViewById(R.id.topup_item_img_zeng);
            convertView.setTag(holder);
        } else {
            //因为每个条目的布局是相同的，所以把它转换成ViewHolder没问题，
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, getJavabean2() "100" and getJavabean3() "10" display as "100智慧币" and
        // "¥10.00"; ".00" is appended, so the price is expected as a whole number.
        holder.tv_zb.setText(datas.get(position).getJavabean2() + "智慧币");
        holder.tv_rmb.setText("¥" + datas.get(position).getJavabean3() + ".00");

        // Visibility is set in both branches because a recycled view may still carry the previous
        // option's badge state.
        if (StringUtil.isNull(datas.get(position).getJavabean4())) {
            holder.img_zeng.setVisibility(View.GONE);
        } else {
            holder.img_zeng.setVisibility(View.VISIBLE);
        }


        //重置，确保最多只有一项被选中
        if (selectPosition == position) {
            // Both branches set the background and the text color, since a recycled card may have
            // been the highlighted one.
            holder.relativeLayout.setBackgroundResource(R.drawable.theme_line_radius_10);
            holder.tv_zb.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        } else {
            holder.relativeLayout.setBackgroundResource(R.drawable.gray_solide_line_10);
            holder.tv_zb.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        }
        return convertView;
    }

}
