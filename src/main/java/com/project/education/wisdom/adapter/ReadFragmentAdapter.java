/*
 * Displays MyLiveList entries in a RecyclerView, each row showing the entry's name and a cover
 * image loaded through GlidLoad from a fixed prefix plus getUrl. A click on a row goes to the
 * OnItemClickListener given to setOnItemClickListener. The listener receives the row's current
 * adapter position and the whole list, so it can look up the entry itself.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.ArrayList;
import java.util.List;

public class ReadFragmentAdapter extends RecyclerView.Adapter<ReadFragmentAdapter.ViewHolder>{

    /**
     * The empty list is replaced by the constructor argument.
     */
    private List<MyLiveList> mMyLiveList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;//使用接口


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookReadMore;
        ImageView bookImage;
        TextView bookName;
        TextView bookContent;

        public ViewHolder(View view){
            super(view);
            bookImage= (ImageView) view.findViewById(R.id.home_item_grid_recommend_item_image);
            bookName = (TextView) view.findViewById(R.id.home_item_grid_recommend_item_tv_name);
            bookContent = (TextView) view.findViewById(R.id.home_item_grid_recommend_item_tv_content);
        }

    }

    public ReadFragmentAdapter(List<MyLiveList> myLiveList,Context context) {
        mMyLiveList=myLiveList;
        mContext=context;
    }

    /*创建ViewHolder*/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_fragment_recycle_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /*设置ViewHolder*/
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //获取position位置的数据
        final MyLiveList bean = mMyLiveList.get(holder.getAdapterPosition());
        // The bean was read at holder.getAdapterPosition() rather than at the position argument.
        holder.bookName.setText(bean.getName());
        GlidLoad.SetImagView_book(mContext,"http://media-assets.example/"+bean.getUrl(),holder.bookImage);
        //为ItemView添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so a row
                // that has moved since binding reports where it is now. The listener is called
                // without a null check, so setOnItemClickListener must be called before any row
                // can be clicked.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mMyLiveList);
            }
        });

    }

    //将定义的接口暴露出来
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; rows that are already bound use whichever listener is set
        // at click time, because onClick reads the field at that moment.
        mOnItemClickListener = onItemClickListener;
    }

    //判断数据集的长度
    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    //定义要暴露的接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked position and the adapter's own list, not a copy.
         */
        void onItemClickListener( int postion,List<MyLiveList> myLiveLists);
    }
}
