/*
 * Feeds catalog entries into plain single-line text rows, using MyAdapter's row factory so these
 * rows look like the popup menu's rows.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.education.wisdom.bean.JavaBean;

import java.util.List;

/**
 * 音频目录列表：每行显示"序号  名称"（javabean5为目录序号，javabean2为名称）
 */
public class AudioCatalogChooseAdapter extends BaseAdapter {
    private List<JavaBean> datas;
    private Context context;

    public AudioCatalogChooseAdapter(List<JavaBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public JavaBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = MyAdapter.textRow(context, convertView);
        // This is set on every bind, including on recycled rows, so long names are cut to one line
        // instead of wrapping.
        textView.setSingleLine(true);
        JavaBean bean = datas.get(position);
        // Java string concatenation prints a null slot as "null"; for example, number "3" with no
        // name shows as "3  null".
        textView.setText(bean.getJavabean5() + "  " + bean.getJavabean2());
        return textView;
    }
}
