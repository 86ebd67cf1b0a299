/*
 * Builds each cart row in code (checkbox, cover image, a name and price column, and a minus, count
 * and plus group) and fills it from a CarInfo. The adapter itself changes only the item's checked
 * flag. Count changes are handed to the ModifyCountInterface together with the count view and the
 * row's current checked state, so the page owns quantities and totals. Both callbacks have to be
 * set before a row is tapped, since the click handlers call them directly.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.education.wisdom.bean.CarInfo;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

/**
 * 购物车列表：勾选框、商品图、名称、积分单价、数量加减。勾选和加减都回调给页面处理
 */
public class CarAdapter extends BaseAdapter {
    private Context context;
    private List<CarInfo> list;
    /**
     * Set through setCheckInterface. It is told the position and the new state after the row's
     * checkbox has already written the item's flag.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public CarAdapter(Context context, List<CarInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The view tree is built only when no recycled row is offered. Its children are kept in
        // the holder stored as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(10);
            row.setPadding(pad, pad, pad, pad);
            holder.check = new CheckBox(context);
            row.addView(holder.check);
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(holder.image, new LinearLayout.LayoutParams(dp(70), dp(70)));
            LinearLayout info = new LinearLayout(context);
            info.setOrientation(LinearLayout.VERTICAL);
            info.setPadding(pad, 0, pad, 0);
            holder.name = new TextView(context);
            holder.name.setTextColor(0xff333333);
            holder.price = new TextView(context);
            holder.price.setTextColor(0xffff5a00);
            info.addView(holder.name);
            info.addView(holder.price);
            // A width of 0 with weight 1 lets the name and price column take whatever space the
            // image and the count buttons leave.
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.reduce = button("-");
            // The count starts empty and is filled from spnum on every bind.
            holder.count = button("");
            holder.add = button("+");
            row.addView(holder.reduce);
            row.addView(holder.count);
            row.addView(holder.add);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CarInfo info = list.get(position);
        holder.check.setChecked(info.isChoosed());
        holder.name.setText(info.getSpname());
        // The price string is shown as it is, followed by the points word; for example, spprice
        // "120" becomes "120" plus that suffix.
        holder.price.setText(info.getSpprice() + "积分");
        // spnum is a String, so the CharSequence overload of setText shows it as text. An int here
        // would be taken as a string resource id.
        holder.count.setText(info.getSpnum());
        // The stored image name is appended to a fixed media host prefix to form the address
        // passed to GlidLoad.
        GlidLoad.SetImagView(context, "http://media.example/" + info.getSpimg(), holder.image);
        // Listeners are replaced on every bind so that a recycled row reports its current position
        // and CarInfo, not the item it showed before.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag is updated before the callback, so the page already sees the new
                // state if it walks the list.
                info.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkChild(position, ((CheckBox) v).isChecked());
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view is passed so the page can write the new number into it, together
                // with whether the row is checked at the moment of the tap.
                modifyCountInterface.doIncrease(position, holder.count, holder.check.isChecked());
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position, holder.count, holder.check.isChecked());
            }
        });
        return convertView;
    }

    private TextView button(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth(dp(30));
        textView.setPadding(dp(4), dp(4), dp(4), dp(4));
        textView.setTextColor(0xff333333);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density, and the cast truncates. For example, 10
        // dp at density 1.5 gives 15 px, and 1 dp at density 2.75 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static class ViewHolder {
        CheckBox check;
        ImageView image;
        TextView name;
        TextView price;
        TextView reduce;
        TextView count;
        TextView add;
    }

    /**
     * 勾选某个商品
     */
    public interface CheckInterface {
        void checkChild(int position, boolean isChecked);
    }

    /**
     * 增减商品数量，showCountView为显示数量的控件
     */
    public interface ModifyCountInterface {
        void doIncrease(int position, View showCountView, boolean isChecked);

        void doDecrease(int position, View showCountView, boolean isChecked);
    }
}
