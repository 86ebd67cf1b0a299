/*
 * ViewPager that applies BookPageViewTransformer, draws pages in reverse order and puts a 15dp gap
 * between pages, converted to pixels.
 */
package com.project.education.wisdom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.project.education.wisdom.ui.helper.BookPageViewTransformer;

/**
 * 绘本翻页控件：使用BookPageViewTransformer的ViewPager，两侧页面半透明缩小
 */
public class BookPageView extends ViewPager {

    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new BookPageViewTransformer());
        setPageMargin((int) (15 * getResources().getDisplayMetrics().density));
    }
}
