/*
 * Keeps a count between 0 and goods_storage, shown between minus and plus cells built in code.
 * Clicks step the count by one within that range. setGoods_storage pulls the count down if the
 * stock falls below it. Every change goes through setAmount, which updates the text and notifies
 * the listener.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：“-”数量“+”，数量在0到库存(goods_storage)之间，变化时回调监听
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 0;
    /**
     * Starts at 0, so "+" does nothing until setGoods_storage raises it.
     */
    private int goods_storage = 0;
    private TextView reduceTv;
    private TextView amountTv;
    private TextView addTv;
    private OnAmountChangeListener listener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        reduceTv = cell("-");
        amountTv = cell(String.valueOf(amount));
        addTv = cell("+");
        reduceTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setMinWidth((int) (36 * getResources().getDisplayMetrics().density));
        textView.setTextColor(0xff333333);
        addView(textView);
        return textView;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        if (amount > goods_storage) {
            // Example: an amount of 5 with stock set to 3 becomes 3. Stock set to -1 gives 0, and
            // the listener still fires even if the amount was already 0.
            setAmount(Math.max(goods_storage, 0));
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == reduceTv && amount > 0) {
            setAmount(amount - 1);
        } else if (v == addTv && amount < goods_storage) {
            setAmount(amount + 1);
        }
    }

    /**
     * Private, so the count changes only through clicks or setGoods_storage, and the listener
     * hears every change, including clamps.
     */
    private void setAmount(int amount) {
        this.amount = amount;
        amountTv.setText(String.valueOf(amount));
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
