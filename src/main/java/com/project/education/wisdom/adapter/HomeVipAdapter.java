/*
 * Shows VIP-section books on the home screen as grid cells from quality_item_grid_vip_item. For
 * each JavaBean, the bind parses the price from getJavabean9 to decide whether the VIP badge is
 * visible, then fills the cover, title and summary when those fields are non-null. Only the
 * read-more text is tappable; it counts a browse through StatisticsUtils and then opens
 * BookDetailsActivity with the record's ids. The shared DecimalFormat turns every price into the
 * fixed two-decimal text that the badge check compares against.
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
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;
import com.project.education.wisdom.utils.StatisticsUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * des: 首页 vip专享recycleview
 */
public class HomeVipAdapter extends RecyclerView.Adapter<HomeVipAdapter.ViewHolder> {

    private List<JavaBean> mDatas;

    private Context mContext;
    /**
     * US symbols force "." as the decimal separator, so the "0.00" comparison in onBindViewHolder
     * holds even on locales that use a comma.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    public HomeVipAdapter(List<JavaBean> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public HomeVipAdapter.ViewHolder onCreateViewHolder
            (ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.quality_item_grid_vip_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeVipAdapter.ViewHolder holder, int i) {
        final JavaBean book = mDatas.get(i);

        // getJavabean9 must be a parseable decimal string, because the BigDecimal constructor
        // throws NumberFormatException otherwise. Formatting rounds to two places with
        // DecimalFormat's default half-even mode, so "0", "0.000" and "0.004" all give "0.00" and
        // hide the badge. "0.01" stays "0.01" and "12.5" becomes "12.50", and both show the badge.
        BigDecimal bd = new BigDecimal(book.getJavabean9());
        String price = df.format(bd);
        if (price.equals("0.00")) {
            // Visibility is set in both branches because recycled holders keep the previous state.
            holder.vipLogo.setVisibility(View.GONE);
        } else {
            holder.vipLogo.setVisibility(View.VISIBLE);
        }
        // 图书封面
        if (book.getJavabean5() != null) {
            // The cover path is appended to the image host prefix.
            GlidLoad.SetImagView_book(mContext, "http://img.example/" + book.getJavabean5(), holder.bookImage);
        }
        // 图书书名
        if (book.getJavabean4() != null) {
            holder.bookName.setText(book.getJavabean4());
        }
        // 图书简介
        if (book.getJavabean7() != null) {
            holder.bookContent.setText(book.getJavabean7());
        }
        // 阅读更多
        holder.bookReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browse is recorded with getJavabean6 and "2" before the details intent is
                // built.
                StatisticsUtils.addBrowseNumber(mContext, book.getJavabean6(), "2");
                String feedId = book.getJavabean1();
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("whereComeFrom", "HOME");
                intent.putExtra("bookId", book.getJavabean6());
                intent.putExtra("feedId", feedId);
                // getJavabean6 fills both bookId and bookInfoId, and getJavabean1 is sent as
                // feedId.
                intent.putExtra("bookInfoId", book.getJavabean6());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the full list size with no cap.
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImage;
        TextView bookName;
        TextView bookContent;
        TextView bookReadMore;
        ImageView vipLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            bookImage = (ImageView) itemView.findViewById(R.id
                    .home_item_grid_vip_item_image);
            bookName = (TextView) itemView.findViewById(R.id.home_item_grid_vip_item_tv_name);
            bookContent = (TextView) itemView.findViewById(R.id.home_item_grid_vip_item_tv_content);
            bookReadMore = (TextView) itemView.findViewById(R.id.home_item_grid_vip_item_tv_read_more);
            // The badge whose visibility depends on the formatted price.
            vipLogo = (ImageView) itemView.findViewById(R.id.vip_logo);
        }
    }
}
