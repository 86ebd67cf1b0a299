/*
 * Feeds a RecyclerView whose rows each hold a ViewPager, paged over the row bean's getList1()
 * items. Each bind builds a new VerticalViewPagerAdapter for the row and swaps it into a listener
 * list that the caller shares through setRecyclerViewListeners. The row's previous pager adapter
 * is first taken out of that list and unregistered as a page-change listener, so the list holds
 * the adapters of rows that have been bound.
 */
package com.project.education.wisdom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.education.wisdom.adapter.VerticalViewPagerAdapter;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;

import java.util.List;

public class ShakePlayAdapter extends RecyclerView.Adapter<ShakePlayAdapter.ViewHolder> {
    private Context mContext;
    private List<JavaBean> mDatas;
    /**
     * Held by reference and owned by the caller; this adapter only adds and removes entries.
     */
    private List<ShakePlayActivity.RecyclerViewStatusScrollListener> recyclerViewListeners;

    public ShakePlayAdapter(Context context, List<JavaBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    public void setRecyclerViewListeners(List<ShakePlayActivity.RecyclerViewStatusScrollListener> recyclerViewListeners) {
        this.recyclerViewListeners = recyclerViewListeners;
    }

    @Override
    public ShakePlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShakePlayAdapter.ViewHolder holder = new ShakePlayAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_view_pager, parent, false
        ));

        return holder;
    }

    @Override
    public void onBindViewHolder(ShakePlayAdapter.ViewHolder holder, int position) {

        // A recycled holder still carries the pager adapter from its previous position. The cast
        // below assumes that adapter is a VerticalViewPagerAdapter, which holds for any adapter
        // this class set.
        if (holder.viewpager.getAdapter() != null) {
            recyclerViewListeners.remove(holder.viewpager.getAdapter());
            holder.viewpager.removeOnPageChangeListener((VerticalViewPagerAdapter) holder.viewpager.getAdapter());
        }
        VerticalViewPagerAdapter verticalViewPagerAdapter = new VerticalViewPagerAdapter(holder.viewpager,mContext,position);
        // setRecyclerViewListeners must be given a non-null list before the first bind. Each bind
        // replaces the row's previous adapter in it with the new one.
        recyclerViewListeners.add(verticalViewPagerAdapter);
        // The page list is filled before setAdapter, so the ViewPager reads a filled adapter when
        // it is attached.
        verticalViewPagerAdapter.setUrlList(mDatas.get(position).getList1());
        holder.viewpager.setAdapter(verticalViewPagerAdapter);

        //为每项设置一个唯一的id
        holder.viewpager.setId(position + 10);

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null, because the constructor stores it without a check.
        return mDatas.size();
    }

    /**
     * Looks up the row's ViewPager once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewPager viewpager;

        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);
        }
    }
}
