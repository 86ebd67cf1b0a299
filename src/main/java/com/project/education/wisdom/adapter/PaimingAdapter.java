/*
 * Binds a list of JavaBean rows to a ranking RecyclerView. onCreateViewHolder inflates
 * paiming_recycle_item, and the ViewHolder looks up the row's views once. onBindViewHolder then
 * reads the bean at each position and fills in the rank badge, photo, name and number. Javabean1
 * decides how the rank is shown, javabean2 is appended to a fixed media prefix and loaded through
 * GlidLoad, and javabean3 and javabean4 are shown as text. The adapter keeps the caller's list
 * reference, so getItemCount follows that list's current size.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.view.CircleImageView;

import java.util.List;

public class PaimingAdapter extends RecyclerView.Adapter<PaimingAdapter.ViewHolder>{

    private List<JavaBean> mDatas;
    private Context mContext;

    /**
     * Finds each child view once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView paiming_Image;
        TextView paiming_ranking;
        CircleImageView paiming_Photo;
        TextView paiming_Name;
        TextView paiming_Name_Number;
        TextView paiming_Number;

        public ViewHolder(View view){
            super(view);
            paiming_Image= (ImageView) view.findViewById(R.id.paiming_recycle_item_paiming_image);
            paiming_ranking= (TextView) view.findViewById(R.id.paiming_recycle_item_paiming_text);
            paiming_Photo = (CircleImageView) view.findViewById(R.id.paiming_recycle_item_photo);
            paiming_Name=(TextView) view.findViewById(R.id.paiming_recycle_item_name);
            paiming_Number=(TextView) view.findViewById(R.id.paiming_recycle_item_number);

        }

    }

    /**
     * Keeps the caller's list as is; later changes to it appear once the RecyclerView is notified.
     */
    public PaimingAdapter(List<JavaBean> datas, Context context) {
        mDatas=datas;
        mContext=context;
    }

    /*创建ViewHolder*/
    @Override
    public PaimingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paiming_recycle_item, parent, false);
        PaimingAdapter.ViewHolder holder = new PaimingAdapter.ViewHolder(view);

        return holder;
    }


    /*设置ViewHolder*/
    @Override
    public void onBindViewHolder(PaimingAdapter.ViewHolder holder, int position) {
        //获取position位置的数据
        JavaBean bean = mDatas.get(position);

        Log.e("阅读栏目6","============="+bean.getJavabean1());
        // Ranks "1", "2" and "3" each get their own image and hide the number label. Any other
        // non-null value, for example "7", shows the mingci image with "7" written in the now
        // visible label.
        if(bean.getJavabean1()!=null) {
            if (bean.getJavabean1().equals("1")) {
                holder.paiming_Image.setImageResource(R.mipmap.jinpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else if(bean.getJavabean1().equals("2")) {
                holder.paiming_Image.setImageResource(R.mipmap.yinpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else if(bean.getJavabean1().equals("3")) {
                holder.paiming_Image.setImageResource(R.mipmap.tongpai);
                holder.paiming_ranking.setVisibility(View.GONE);
            }else{
                holder.paiming_Image.setImageResource(R.mipmap.mingci);
                holder.paiming_ranking.setVisibility(View.VISIBLE);
                holder.paiming_ranking.setText(bean.getJavabean1());
            }
        }else{
            // With no rank the image is cleared and the label hidden, so a recycled row that
            // earlier showed a rank keeps none of it.
            holder.paiming_Image.setImageDrawable(null);
            holder.paiming_ranking.setVisibility(View.GONE);
        }
        // When one of these fields is null, its view is not reset and keeps whatever it showed in
        // the previous bind.
        if(bean.getJavabean2()!=null) {
            GlidLoad.SetImagView_book2(mContext, "http://media-assets.example/" + bean.getJavabean2(), holder.paiming_Photo);
        }
        if(bean.getJavabean3()!=null) {
            holder.paiming_Name.setText(bean.getJavabean3());
        }
        if(bean.getJavabean4()!=null) {
            holder.paiming_Number.setText(bean.getJavabean4());
        }
    }


    //判断数据集的长度
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
