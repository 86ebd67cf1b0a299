/*
 * Builds an expandable filter list. Each row shows a step label and a prompt and holds a GridView
 * of six grade choices, driven by a RadioGridviewAdapter. Tapping a row's header toggles
 * currentItem, so at most one row is expanded, and notifyDataSetChanged then redraws every row so
 * that only that row shows its grid and the selected background. The row count follows the
 * JavaBean list, but every row shows the same fixed text and options.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAdapter extends BaseAdapter {

    private Context context;
    private List<JavaBean> list;
    /**
     * -1 means that no row is expanded.
     */
    private int currentItem = -1;
    /**
     * Held as a field and reassigned at the start of every getView call.
     */
    private ViewHolder holder;

    /**
     * The raw List is stored as List<JavaBean> without a check; here its elements are only counted
     * and handed back by getItem.
     */
    public ScreenAdapter(Context context, List list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false);
            holder = new ViewHolder();
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.item_screen_ll);
            holder.tv_step = (TextView) convertView.findViewById(R.id.item_screen_tv_step);
            holder.tv_option = (TextView) convertView.findViewById(R.id.item_screen_tv_option);
            holder.gridView = (GridView) convertView.findViewById(R.id.item_screen_gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is stored as the tag so the click listener can tell which row was tapped,
        // even after the view is recycled for another position.
        holder.ll_item.setTag(position);
        holder.tv_option.setTag(position);
        holder.tv_step.setText("第一步：");
        holder.tv_option.setText("请选择年级");

        // A new option list and grid adapter are built on every bind, so a grade picked in a grid
        // does not survive a rebind of that row, such as the one the header toggle's
        // notifyDataSetChanged causes.
        final List<String> datas = new ArrayList<String>();
        datas.add("一年级");
        datas.add("二年级");
        datas.add("三年级");
        datas.add("四年级");
        datas.add("五年级");
        datas.add("六年级");

        // Only the row equal to currentItem shows its grid; every other row hides it.
        if (currentItem == position) {
            holder.ll_item.setBackgroundResource(R.drawable.screen_select_bg);
            holder.gridView.setBackgroundResource(R.drawable.screen_select_bg);
            holder.gridView.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setBackgroundResource(R.drawable.screen_unselect_bg);
            holder.gridView.setBackgroundResource(R.drawable.screen_unselect_bg);
            holder.gridView.setVisibility(View.GONE);
        }

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the expanded row again sets -1 and collapses it. Tapping row 2 while row
                // 0 is open makes row 2 the only expanded row.
                int i = (int) v.getTag();
                if (i == currentItem) {
                    currentItem = -1;
                } else {
                    currentItem = i;
                }
                ScreenAdapter.this.notifyDataSetChanged();
            }
        });

        final RadioGridviewAdapter adapter = new RadioGridviewAdapter(context, datas);
        holder.gridView.setAdapter(adapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("选择", "========" +datas.get(position));
                // Highlights the tapped cell, and the notify call below redraws the grid to show
                // it.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout ll_item;
        TextView tv_step, tv_option;
        GridView gridView;
    }
}
