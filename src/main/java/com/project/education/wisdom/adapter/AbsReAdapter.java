/*
 * Generic RecyclerView adapter base: subclasses give one item layout id and fill each row in
 * showData, while each holder caches child views by id. The constructor adds a scroll listener to
 * the given RecyclerView that tracks whether the user is dragging and passes that flag to
 * showData. When the scroll state changes to anything but dragging, the whole list is rebound.
 * Click and long-click listeners are attached on each bind, with the row position fixed at that
 * moment.
 */
package com.project.education.wisdom.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 *  通用Adapter
 * 1.缓存findViewById
 */
public abstract class AbsReAdapter<T> extends RecyclerView.Adapter<AbsReAdapter.ViewHolder>
{
    private List<T> datas;
    private LayoutInflater inflater;
    private final int layoutId;
    /**
     * True only in SCROLL_STATE_DRAGGING; a fling in SETTLING counts as not scrolling.
     */
    private boolean isScrolling;

    private OnItemClickListener listener;
    private OnItemLongClickListener longListener;

    private Object headerData;
    private View headerView;

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemLongClickListener
    {
        public void onItemLongClick(View view, int position);
    }
    public void setOnItemLongListener(OnItemLongClickListener longListener)
    {
        this.longListener = longListener;
    }

    public AbsReAdapter(RecyclerView recyclerView, List<T> datas, int layoutId)
    {
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        if (datas==null)
        {
            datas = new ArrayList<T>();
        }
        inflater = LayoutInflater.from(recyclerView.getContext());
        this.datas = datas;
        this.layoutId = layoutId;
        setScrollListener(recyclerView);
    }

    private void setScrollListener(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling goes DRAGGING to SETTLING and then SETTLING to IDLE. Both changes are
                // away from dragging, so one fling triggers two full rebinds.
                isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if(!isScrolling){
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId, parent ,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        showData(holder, datas.get(position), position , isScrolling);
        // Listeners are attached only if they were registered before this bind. One registered
        // later takes effect when the row is next bound.
        if(listener != null)
        {
            holder.itemView.setOnClickListener(getOnClickListener(position));
        }
        if(longListener != null)
        {
            holder.itemView.setOnLongClickListener(getOnLongClickListener(position));
        }
    }

    /**
     * Called on every bind with the item at position and with the dragging flag as it stands at
     * bind time.
     */
    public abstract void showData(ViewHolder holder, T data, int position, boolean isScrolling);

    @Override
    public int getItemCount()
    {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches found views per holder. An id that is not found is not cached, so each call for
         * it searches again and returns null.
         */
        private SparseArray<View> cacheViews;
        private View itemView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            cacheViews = new SparseArray<>();
        }
        /**
         * The cast is unchecked: asking for a type other than the view's real class throws
         * ClassCastException where the caller assigns the result.
         */
        public <T extends View> T getView(int viewId)
        {
            View viewById = cacheViews.get(viewId);

            if (viewById == null)
            {
                viewById = itemView.findViewById(viewId);
                if (viewById != null)
                {
                    cacheViews.put(viewId, viewById);
                }
            }
            return (T) viewById;
        }
    }

    /**
     * position is captured when the row is bound, so the listener reports that value until the row
     * is rebound.
     */
    public View.OnClickListener getOnClickListener(final int position)
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The field is read at click time, so setOnItemClickListener(null) stops callbacks
                // without a rebind.
                if(AbsReAdapter.this.listener != null && view != null)
                {
                    AbsReAdapter.this.listener.onItemClick(view,position);
                }
            }
        };
        return listener;
    }
    /**
     * position must be within the list, or remove throws. The later rows are rebound too, so their
     * listeners get their new positions.
     */
    public void deleteData(int position)
    {
        datas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, datas.size() - position);
    }


    public View.OnLongClickListener getOnLongClickListener(final int position)
    {
        View.OnLongClickListener listener = new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                if(AbsReAdapter.this.longListener != null && view != null)
                {
                    AbsReAdapter.this.longListener.onItemLongClick(view,position);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        };
        return listener;
    }

    /**
     * Direction 1 checks whether the list can still scroll toward its bottom.
     */
    private boolean canScrollDown(RecyclerView recyclerView){
        return ViewCompat.canScrollVertically(
                recyclerView, 1);
    }

}
