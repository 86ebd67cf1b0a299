/*
 * Feeds a RecyclerView of books, each row showing a name and a cover loaded from a fixed media
 * base address plus the item's url. notifyAdapter either replaces the backing list or appends to
 * it. setEditMode switches between a check mode, where the check icon is not touched, and other
 * modes, where the icon reflects each item's isSelect flag. A row click passes the adapter
 * position at click time, together with the whole backing list, to the registered listener.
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

public class ChooseFreeBookAdapter extends RecyclerView.Adapter<ChooseFreeBookAdapter.ViewHolder> {
    /**
     * In this mode binding does not set the check icon; any other value shows selection state.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * Package-private, so same-package code can read it; setEditMode changes it and rebinds.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    private OnItemClickListener mOnItemClickListener;
    private List<MyLiveList> mMyLiveList = new ArrayList<>();
    private Context context;

    public ChooseFreeBookAdapter(Context context) {
        this.context = context;
    }

    public void notifyAdapter(List<MyLiveList> refreshList, boolean isAdd) {
        // Replacing keeps the caller's list by reference, so a later append with isAdd true adds
        // into that same list.
        if (!isAdd) {
            mMyLiveList = refreshList;
        } else {
            mMyLiveList.addAll(refreshList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so selection flags changed through it show after the next
     * notify.
     */
    public List<MyLiveList> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.choosefreebook_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        // Reads the holder's current adapter position in place of the passed index.
        i = holder.getAdapterPosition();
        final MyLiveList myLiveList = mMyLiveList.get(i);
        holder.mTvName.setText(myLiveList.getName());
        // The item url is appended to the fixed base as it is, so "covers/1.jpg" is requested as
        // the base followed by covers/1.jpg.
        String url= "http://app-media.example/" + myLiveList.getUrl();
        GlidLoad.SetImagView_book(context, url, holder.mBook);
        // Only modes other than check set the icon, and each picks selected or unselected from
        // isSelect.
        if (mEditMode != MYLIVE_MODE_CHECK) {
            if (myLiveList.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.icon_xuanzhong);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.icon_weixuanzhong);
            }
        }
        // A new listener is made on each bind and reads the position when clicked, so items that
        // moved since binding still report their current index. A listener must be registered
        // before the first click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),
                        mMyLiveList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row so the check icons follow the new mode.
     */
    public void setEditMode(int editMode) {
        this.mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Looks up the cover, check icon and name views once per created row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mBook;
        private ImageView mCheckBox, mVipLogo;
        private TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mBook = (ImageView) itemView.findViewById(R.id.bookrack_item_img_book);
            mCheckBox = (ImageView) itemView.findViewById(R.id.bookrack_item_img_check);
            mTvName = (TextView) itemView.findViewById(R.id.bookrack_item_tv_name);
        }
    }

    /**
     * Gets the position together with the backing list, so the receiver can change an item, such
     * as its selection, in place.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyLiveList> myLiveLists);
    }
}
