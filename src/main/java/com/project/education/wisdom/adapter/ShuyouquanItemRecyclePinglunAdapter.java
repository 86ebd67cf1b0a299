/*
 * Shows a post's comments as rows of commenter name and comment text, taking getJavabean13() as
 * the name and getJavabean12() as the content of each JavaBean.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

/**
 * ShuyouquanAdapter builds a new instance on each bind from the post's getList2(), and only when
 * that list is non-null.
 */
public class ShuyouquanItemRecyclePinglunAdapter extends RecyclerView.Adapter<ShuyouquanItemRecyclePinglunAdapter.ViewHolder> {

    private Context mContext;
    private List<JavaBean> mDatas;

    static class ViewHolder extends RecyclerView.ViewHolder {
         TextView name;//评论者姓名
         TextView m_content;//评论内容

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.shuyouquan_pinglun_item_recycle_name);
            m_content = (TextView) itemView.findViewById(R.id.shuyouquan_pinglun_item_recycle_content);
        }
    }

    public ShuyouquanItemRecyclePinglunAdapter(List<JavaBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shuyouquan_pinglun_recyle_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JavaBean data = mDatas.get(position);
        // A colon is appended to the name, so "reader" shows as "reader:"; string concatenation
        // turns a null name into "null:".
        holder.name.setText(data.getJavabean13()+":");
        holder.m_content.setText(data.getJavabean12());
    }

    @Override
    public int getItemCount() {
        // One row per comment in the list given at construction.
        return mDatas.size();
    }
}
