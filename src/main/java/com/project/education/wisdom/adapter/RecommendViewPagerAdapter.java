/*
 * Supplies ViewPager pages, one ImageView per entry of mImages, each loaded through GlidLoad.
 * Tapping page N opens BookDetailsActivity with extras taken from mDatas at the same index N, so
 * mDatas needs at least as many entries as mImages. Each page's view is also the key object for
 * that page, which is why isViewFromObject compares identity and destroyItem removes the object
 * directly.
 */
package com.project.education.wisdom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.utils.GlidLoad;

import java.util.List;

public class RecommendViewPagerAdapter  extends PagerAdapter {

    private List<String> mImages;
    private Context mContext;
    private List<JavaBean> mDatas;

    public RecommendViewPagerAdapter(Context context, List<String> list,List<JavaBean> data) {
        mContext=context;
        mImages=list;
        mDatas=data;
    }


    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself, so an identity check is enough to match a page
        // to its view.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView=new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Log.e("mImages.get(position)", "========" +mImages.get(position));
        GlidLoad.SetImagView_book(mContext,"http://media-assets.example/"+mImages.get(position), imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whereComeFrom marks where the screen was opened from; feedId is javabean4 and
                // bookId is javabean1 of the JavaBean at the same index.
                Intent intent=new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("whereComeFrom","RecommendDialog");
                intent.putExtra("feedId",mDatas.get(position).getJavabean4());
                intent.putExtra("bookId",mDatas.get(position).getJavabean1());
                mContext.startActivity(intent);
            }
        });

        // The ViewPager contract requires instantiateItem to add the page to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, once the pager drops that page.
        container.removeView((View) object);
    }
}
