/*
 * Base for list and grid adapters whose rows all come from one inflated layout per view type.
 * getView inflates a row only when no recycled view is offered, keeps a ViewHolder in the row's
 * tag, and then hands the holder, the item and the position to the subclass's showData. The holder
 * caches each child it has looked up by id, so rebinding a recycled row reads the cache instead of
 * searching the view tree again.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用ListView/GridView适配器：一个条目布局，缓存findViewById
 */
public abstract class AbsAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> datas;
    private int layoutId;

    public AbsAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Layout for a view type; subclasses with several types override this.
     */
    public int getLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The parent is passed only so the row gets the right layout params; the row is not
            // attached here, because the list view adds it itself.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(getItemViewType(position)), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row from this adapter always carries the holder that was set when it was
            // inflated, so this cast holds.
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs on every bind, whether the row is new or recycled, so showData must set every
        // view it uses or values from an earlier item stay on screen.
        showData(holder, getItem(position), position);
        return convertView;
    }

    public abstract void showData(ViewHolder holder, T data, int position);

    public static class ViewHolder {
        private SparseArray<View> cacheViews = new SparseArray<>();
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // The first lookup of an id stores its result. A stored null reads as a miss, so that
            // id is searched again next time.
            View view = cacheViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                cacheViews.put(viewId, view);
            }
            return (V) view;
        }
    }
}
