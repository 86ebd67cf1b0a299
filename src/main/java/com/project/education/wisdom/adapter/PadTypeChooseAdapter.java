/*
 * Lists pad types as rows of a name and a radio button for a choice dialog. Row names come from
 * listText, and ids come from datas at the same index. The selection is stored as an id rather
 * than a row index. getView checks a row's radio button when that row's id equals the stored id.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;

import java.util.HashMap;
import java.util.List;

public class PadTypeChooseAdapter extends BaseAdapter {
    HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    private List<String> listText;
    private Context context;
    private String mSelectedId;
    private List<JavaBean> datas;

    public PadTypeChooseAdapter(List<String> listText, List<JavaBean> datas, Context context) {
        this.listText = listText;
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // Rows follow listText, but datas is indexed with the same position, so it needs at least
        // as many entries.
        return listText.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    private String getPadTypeId(int i){
        return datas.get(i).getJavabean1();
    }

    public String getSelectedId() {
        return mSelectedId;
    }

    /**
     * Stores the id of row i; the caller must notify the adapter for the radio buttons to redraw.
     */
    public void setSelected(int i) {
        mSelectedId = getPadTypeId(i);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is given and inflates only when none is available.
        if (view == null) {
            view = View.inflate(context, R.layout.dialog_pad_choose_item, null);
        }
        TextView nameTv = (TextView) view.findViewById(R.id.dialog_pad_choose_name_tv);
        RadioButton defultRb = (RadioButton) view.findViewById(R.id.dialog_pad_choose_defult_rb);
        String padName = listText.get(i);
        nameTv.setText(padName);

        // TextUtils.equals treats two nulls as equal, so when nothing is selected, a row whose id
        // is null shows as checked.
        defultRb.setChecked(TextUtils.equals(getPadTypeId(i),mSelectedId));
        return view;
    }
}
