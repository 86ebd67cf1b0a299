/*
 * Shows library collections as square cover cells inflated from tsg_item_fang_layout. Each bind
 * loads the cover from getJavabean3 through GlidLoad's square loader and sets a tap handler that
 * opens LibraryCustomActivity with the record's id and title. removeItem changes the shared list
 * by index and refreshes every row, which keeps the positions captured by the tap handlers
 * current.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class LibraryActivityAdapter extends RecyclerView.Adapter<LibraryActivityAdapter.MyViewHolder> {

    Context context;
    /**
     * Caller's list, held by reference; removeItem changes it in place.
     */
    List<JavaBean> datas;

    OnItemClickListener onItemClickListener;

    public LibraryActivityAdapter(Context context,
                                  List<JavaBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    /**
     * The position must be between 0 and size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        // Rebinding every row after a removal matters because each tap handler captured its bind
        // position. Without it, after removing index 2, the old index-3 cell would still read
        // index 3, which is now a different record.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long itemId);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tsg_item_fang_layout, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,
                                 final int position) {

        // getJavabean3 is appended to the image host prefix; the loader receives 3.0F and 65
        // unchanged.
        GlidLoad.loadPortraitSquareCover(context, "http://img.example/" + datas.get(position).getJavabean3(),
                holder.name, 3.0F, 65);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getJavabean1 is sent as id and getJavabean2 as title, both read at tap time from
                // the current list.
                Intent intent = new Intent(context,LibraryCustomActivity.class);
                intent.putExtra("id",datas.get(position).getJavabean1());
                intent.putExtra("title",datas.get(position).getJavabean2());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when an item is removed.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            // name is set only when the inflated root is a CardView; otherwise it stays null.
            if (itemView instanceof CardView) {
                CardView cardView = (CardView) itemView;
                this.name = cardView.findViewById(R.id.tsg_grid_item_chang_iv);
            }
        }
    }
}
