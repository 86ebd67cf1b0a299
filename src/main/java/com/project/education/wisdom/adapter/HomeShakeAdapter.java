/*
 * Shows shake items on the home screen as image-and-title cells from quality_item_grid_shake_item,
 * capped at eight rows. Binding sets the cover and name only when each field is non-null. Tapping
 * a cell's image starts ShakePlayActivity with the record's getJavabean1 value as seriesId.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

/**
 * des: 首页 摇花广告推荐广adapter
 */
public class HomeShakeAdapter extends RecyclerView.Adapter<HomeShakeAdapter.ViewHolder> {

    /**
     * Caller-owned list; it may be null, which getItemCount treats as empty.
     */
    private List<JavaBean> mDatas;

    private Context mContext;

    public HomeShakeAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public HomeShakeAdapter.ViewHolder onCreateViewHolder
            (ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.quality_item_grid_shake_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeShakeAdapter.ViewHolder holder, int i) {
        // The index is always below the cap from getItemCount, so get never goes past the eighth
        // record.
        final JavaBean book = mDatas.get(i);
        // 图书封面
        if (book.getJavabean5() != null) {
            // The cover path is appended to the image host prefix before loading.
            GlidLoad.SetImagView_book(mContext, "http://img.example/" + book.getJavabean5(), holder.bookImage);
        }
        // 图书书名
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        }
        // Only the image is tappable; the title text has no listener.
        holder.bookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShakePlayActivity.class);
                JavaBean javaBean = new JavaBean();
                javaBean.setList1(mDatas);
                // seriesId is the only extra the play screen receives.
                intent.putExtra("seriesId",book.getJavabean1());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so RecyclerView never asks for a bind.
        if (mDatas == null || mDatas.size() == 0) {
            return 0;
        }
        // Caps the rows at eight: a list of 12 shows indexes 0 to 7, and a list of 5 shows all 5.
        return mDatas.size() > 8 ? 8 : mDatas.size();
    }

    /**
     * Holds the image and name views found by imageIv and nameTv.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage;
        TextView bookName;

        public ViewHolder(View itemView) {
            super(itemView);
            bookImage = (ImageView) itemView.findViewById(R.id.imageIv);
            bookName = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }
}
