/*
 * Shows a list of JavaBean book records as home-screen grid cells, one quality_item_grid_like_item
 * layout per record. onCreateViewHolder inflates a cell and its ViewHolder caches the child views.
 * onBindViewHolder fills the cover, title and summary, with fallbacks for null fields, and
 * attaches a tap handler. A tap records a browse through StatisticsUtils and then opens
 * BookDetailsActivity. The list and Context passed to the constructor are read on every bind and
 * click, so the caller keeps ownership of the list and must notify the adapter after changing it.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;

import java.util.List;

/**
 * des: 首页推荐个人喜好adapter
 */
public class HomeLikeAdapter extends RecyclerView.Adapter<HomeLikeAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and read by getItemCount and onBindViewHolder, so it must not
     * be null.
     */
    private List<JavaBean> mDatas;

    /**
     * Used for image loading, the browse statistics call and startActivity in the tap handler.
     */
    private Context mContext;

    public HomeLikeAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public HomeLikeAdapter.ViewHolder onCreateViewHolder
            (ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own LayoutParams apply,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.quality_item_grid_like_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Final so the click listener keeps this bind's record; when a holder is recycled, its
        // next bind replaces the listener with one for the new record.
        final JavaBean book = mDatas.get(i);
        // 图书封面
        if (book.getJavabean5() != null) {
            // The cover path from getJavabean5 is appended to the fixed image host prefix and
            // loaded into this cell's ImageView.
            GlidLoad.SetImagView_book(mContext, "http://img.example/" + book.getJavabean5(), holder.bookImage);
        } else {
            // Holders are recycled, so clearing the drawable stops a record that has no cover from
            // showing the previous record's image.
            holder.bookImage.setImageDrawable(null);
        }
        // 图书书名
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        } else {
            // Cleared for the same recycling reason, so a stale title never remains.
            holder.bookName.setText("");
        }
        // 图书简介，没有就显示暂无
        if (book.getJavabean7() != null) {
            holder.bookContent.setText(book.getJavabean7());
        } else {
            holder.bookContent.setText("暂无简介");
        }
        // 阅读更多
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browse is counted with getJavabean6 and the literal "2" before navigation
                // begins.
                StatisticsUtils.addBrowseNumber(mContext, book.getJavabean6(), "2");
                String feedId = book.getJavabean1();
                // The details screen receives getJavabean6 as both bookId and bookInfoId,
                // getJavabean1 as feedId, and HOME as whereComeFrom.
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("whereComeFrom", "HOME");
                intent.putExtra("bookId", book.getJavabean6());
                intent.putExtra("feedId", feedId);
                intent.putExtra("bookInfoId", book.getJavabean6());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows every record; unlike HomeShakeAdapter there is no cap.
        return mDatas.size();
    }

    /**
     * Looks up the child views once per inflated cell, so each bind reuses them instead of
     * searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage;
        TextView bookName;
        TextView bookContent;
        TextView bookReadMore;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            bookImage = (ImageView) itemView.findViewById(R.id
                    .home_item_grid_like_item_image);
            bookName = (TextView) itemView.findViewById(R.id.home_item_grid_like_item_tv_name);
            bookContent = (TextView) itemView.findViewById(R.id.home_item_grid_like_item_tv_content);
            bookReadMore = (TextView) itemView.findViewById(R.id.home_item_grid_like_item_tv_read_more);
            // This line3 container is the tap target that opens details.
            linearLayout = itemView.findViewById(R.id.line3);
        }
    }
}
