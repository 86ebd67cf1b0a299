/*
 * Binds a horizontal strip of books into RecyclerView cards, each showing a cover loaded through
 * GlidLoad and a title. Tapping a card records a browse and then opens BookDetailsActivity for
 * that book. Each bind rewrites the image, the text and the click listener from the bean at that
 * position, so a recycled holder reflects only the book it now shows.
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
 * 精选页面的第一部分比读adapter
 */
public class HomeBiduAdapter extends RecyclerView.Adapter<HomeBiduAdapter.ViewHolder> {

    private List<JavaBean> mDatas;
    private Context mContext;

    public HomeBiduAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false keeps the parent's layout params and
        // leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_item_grid_bidu_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final JavaBean book = mDatas.get(position);

        // The cover path is appended to the file host prefix. A null path clears the drawable
        // instead of leaving a recycled image in place, and a null name likewise clears the text.
        if (book.getJavabean5() != null) {
            GlidLoad.SetImagView_book(mContext, "http://files.example/" + book.getJavabean5(), holder.bookImage);
        } else {
            holder.bookImage.setImageDrawable(null);
        }

        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        } else {
            holder.bookName.setText("");
        }

        // The listener is replaced on every bind and its closure captures this position's book, so
        // a reused holder opens the book it currently shows. The browse is counted under category
        // "2" before navigation, and Javabean6 is sent both as bookId and as bookInfoId.
        holder.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsUtils.addBrowseNumber(mContext, book.getJavabean6(), "2");

                String feedId = book.getJavabean1();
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

        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bookImage;
        TextView bookName;
        LinearLayout book;
        TextView bookReadMore;

        public ViewHolder(View view) {

            super(view);

            bookImage = (ImageView) view.findViewById(R.id.home_item_grid_bidu_item_image);    //  书的图片
            bookName = (TextView) view.findViewById(R.id.home_item_grid_bidu_item_tv_name);    //  书的名称
            book = (LinearLayout) view.findViewById(R.id.line2);    // 点击区域
            bookReadMore = (TextView) view.findViewById(R.id.home_item_grid_bidu_item_tv_read_more); //阅读数量
        }
    }
}
