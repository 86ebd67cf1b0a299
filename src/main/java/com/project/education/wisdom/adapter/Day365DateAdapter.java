/*
 * Fills a calendar grid: blank cells first shift the first Day365Date into its weekday column,
 * then each date gets one cell showing its name. A cell's background is chosen from the date's
 * status and whether it is the current day. Blank cells and dates with no matching status get no
 * background, so recycled cells never keep an old one.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.Day365Date;
import com.project.education.wisdom.utils.DateUtil;

import java.util.List;

public class Day365DateAdapter extends BaseAdapter {

    private Context mContext;
    private List<Day365Date> day365Dates;

    /**
     * Number of leading blank cells; the value 6 is replaced in the constructor.
     */
    private int setPosition = 6;  //空出布局的个数

    public Day365DateAdapter(Context context, List<Day365Date> date) {
        this.mContext = context;
        this.day365Dates = date;
        // firstDayWeek() returning 1 gives no blanks; returning 4 gives three, and with 30 dates
        // the grid then has 33 cells.
        setPosition = DateUtil.firstDayWeek() - 1;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (day365Dates != null && day365Dates.size() != 0) {
            count = day365Dates.size();
        }
        // Even a null or empty list still yields the blank cells.
        return setPosition + count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_360day_date, null);
            holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Blank cells clear both text and background, since a recycled view may have shown a date.
        if (position < setPosition) {
            holder.contentTv.setText("");
            holder.contentTv.setBackground(null);
            return view;
        }

        // Cell positions are shifted by the blank count: with three blanks, position 3 shows list
        // index 0.
        holder.contentTv.setText(day365Dates.get(position - setPosition).getName());
        // Order of checks: status 1 wins over the current day, the current day wins over status 2,
        // and any other status clears the background.
        if (day365Dates.get(position - setPosition).getStatus() == 1) {  //已签到
            holder.contentTv.setBackgroundResource(R.mipmap.data_yqd);
        } else {
            if (day365Dates.get(position - setPosition).isCurrentDay()) {       //当前日期
                holder.contentTv.setBackgroundResource(R.mipmap.data_jr);
            } else {
                if (day365Dates.get(position - setPosition).getStatus() == 2) {  //未签到
                    holder.contentTv.setBackgroundResource(R.mipmap.data_wqd);
                } else {
                    holder.contentTv.setBackground(null);                   //不可签到
                }
            }
        }
        return view;
    }

    static class ViewHolder {
        TextView contentTv;
    }
}
