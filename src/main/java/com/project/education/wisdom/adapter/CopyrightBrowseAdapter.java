package com.project.education.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.CopyrightBrowse;

import java.util.List;

public class CopyrightBrowseAdapter extends BaseAdapter {

    private Context mContext;
    private List<CopyrightBrowse> mBeans;

    public CopyrightBrowseAdapter(Context context, List<CopyrightBrowse> bean) {
        mContext = context;
        mBeans = bean;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (mBeans == null || mBeans.size() == 0) {
            return 0;
        }
        return mBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so item data has to come from the list given to the
        // constructor.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_copyright_browse, null);
            holder.photo = (ImageView) view.findViewById(R.id.photoIv);
            holder.title = (TextView) view.findViewById(R.id.titleTv);
            holder.time = (TextView) view.findViewById(R.id.timeTv);
            holder.status = (TextView) view.findViewById(R.id.statusTv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.title.setText(mBeans.get(position).getName());
        String time = mBeans.get(position).getTime();
        // Cleared first, so a recycled row shows no old date when this time is null, empty or too
        // short.
        holder.time.setText("");
        if (!TextUtils.isEmpty(time)) {
            // Shows only the first 10 characters; a 19-character value shows characters 0 to 9.
            // Values shorter than 10 leave the time text empty.
            if (time.length() >= 10) {
                holder.time.setText(time.substring(0, 10));
            }
        }
        // A status equal to this literal hides the image; any other status, null included, shows
        // it. The status text is shown in both cases.
        if ("审核中".equals(mBeans.get(position).getStatus())) {
            holder.status.setText(mBeans.get(position).getStatus());
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.status.setText(mBeans.get(position).getStatus());
            holder.photo.setVisibility(View.VISIBLE);
        }

        return view;
    }

    static class ViewHolder {
        ImageView photo;
        TextView title;
        TextView time;
        TextView status;
    }
}
