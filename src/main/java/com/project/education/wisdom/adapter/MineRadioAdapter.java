/*
 * Shows a bookshelf of MyLiveList entries from bookrack_item, with a browse mode and a selection
 * mode. notifyAdapter either replaces the list or appends to it, and setEditMode switches modes;
 * both rebind every row. Each bind sets the name and cover, shows or hides the selection overlay
 * and its checked or unchecked image from isSelect, and shows the VIP badge when the formatted
 * price is not "0.00". Taps go to the registered OnItemClickListener together with the whole list,
 * so the caller handles toggling selection and opening items.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.MyLiveList;
import com.project.education.wisdom.utils.GlidLoad;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineRadioAdapter extends RecyclerView.Adapter<MineRadioAdapter.ViewHolder> {
    /**
     * Mode 0 is browsing; any other value given to setEditMode shows the selection overlay.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<MyLiveList> mMyLiveList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * US symbols keep "." as the separator, so the "0.00" check works under any locale.
     */
    private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));

    private Context context;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyLiveList> liveLists);
    }

    public MineRadioAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isRefresh false, the caller's list is adopted by reference, so later appends go into
     * that same list object. With isRefresh true, the rows are appended: a first page of 10
     * followed by another 10 gives 20 rows.
     */
    public void notifyAdapter(List<MyLiveList> myLiveList, boolean isRefresh) {
        if (!isRefresh) {
            mMyLiveList = myLiveList;

        } else {
            mMyLiveList.addAll(myLiveList);

        }
        notifyDataSetChanged();
    }


    /**
     * Replaces a null list with an empty one so callers can iterate the result without a null
     * check.
     */
    public List<MyLiveList> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookrack_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The record is read by the holder's adapter position, which equals the position argument
        // during a normal bind.
        final MyLiveList myLive=mMyLiveList.get(holder.getAdapterPosition());
        holder.mTvName.setText(myLive.getName());
        GlidLoad.SetImagView_book(context,"http://img.example/"+myLive.getUrl(),holder.mBook);
        //-----------------------------编辑 选择 状态显示逻辑-----------------------------//
        if (mEditMode == MYLIVE_MODE_CHECK) {
            //默认模式下隐藏选择框
            holder.mRl.setVisibility(View.GONE);
        } else {
            //其他状态下，全部显示Checkbox
            holder.mRl.setVisibility(View.VISIBLE);
            //动态加载去改变每一个Item选中与没选中的状态
            if (myLive.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.shujia_xz);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.shujia_wxz);
            }
        }
        // The price must parse as a decimal string. For example, "0" or "0.004" rounds to "0.00"
        // and hides the badge, while "9.9" becomes "9.90" and shows it.
        BigDecimal bd = new BigDecimal(myLive.getPrice());
        String price = df.format(bd);
        if (price.equals("0.00")){
            holder.mVipLogo.setVisibility(View.GONE);
        }else {
            holder.mVipLogo.setVisibility(View.VISIBLE);
        }
        //-----------------------------设置item的点击事件-----------------------------//
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is resolved when the tap happens, so it follows rows that moved after
                // binding. setOnItemClickListener must be called before any tap reaches this
                // handler.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A full rebind is needed because every row's overlay visibility depends on the mode.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        //刷新状态
        notifyDataSetChanged();
    }

    /**
     * Caches the cover, check image, name, overlay container and VIP badge for each row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mBook, mCheckBox;
        private TextView mTvName;
        private RelativeLayout mRl;
        private ImageView mVipLogo;

        public ViewHolder(final View itemView) {
            super(itemView);
            mBook = (ImageView) itemView.findViewById(R.id.bookrack_item_img_book);
            mCheckBox = (ImageView) itemView.findViewById(R.id.bookrack_item_img_check);
            mTvName = (TextView) itemView.findViewById(R.id.bookrack_item_tv_name);
            mRl = (RelativeLayout) itemView.findViewById(R.id.bookrack_item_rl);
            mVipLogo = itemView.findViewById(R.id.bookrack_vip_logo);
        }
    }
}
