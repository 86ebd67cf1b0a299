package com.project.education.wisdom.ui.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * PagerAdapter that can map a page view back to its position, for page transformers, and tells
 * subclasses while notifyDataSetChanged is running so getItemPosition can rebuild pages.
 */
public abstract class GracePagerAdapter extends PagerAdapter {
    private boolean dataSetChanging;

    /**
     * Position of the given page view, or -1 if this adapter did not create it.
     */
    public abstract int getPageViewPosition(View target);

    public boolean isDataSetChanging() {
        return dataSetChanging;
    }

    @Override
    public void notifyDataSetChanged() {
        // ViewPager calls getItemPosition for every page synchronously inside this call.
        dataSetChanging = true;
        super.notifyDataSetChanged();
        dataSetChanging = false;
    }
}
