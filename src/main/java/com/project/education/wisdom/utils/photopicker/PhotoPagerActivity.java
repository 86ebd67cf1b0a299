/*
 * Builds its whole layout in code: a black FrameLayout holding the ViewPager, a top-centred
 * "current/total" title and, when deleting is allowed, a top-right button. The photos list is the
 * single state shared by the adapter, the title and the result. deleteCurrent edits that list and
 * rebuilds the adapter, and onSaveInstanceState keeps the list so deletions survive re-creation.
 * finish() is the one place the result is set, so a back press and deleting the last photo return
 * the same way.
 */
package com.project.education.wisdom.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen, zoomable pager over the "photos" extra (paths or URLs), opened at "current_item".
 * With "show_delete" a 删除 button removes the shown photo, and on finishing the remaining list
 * is returned as RESULT_OK under "SELECTED_PHOTOS"; without it no result is set.
 */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private boolean showDelete;
    private ViewPager viewPager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A saved list takes priority over the extra, because it already lacks the deleted photos.
        photos = savedInstanceState != null
                ? savedInstanceState.getStringArrayList("photos")
                : getIntent().getStringArrayListExtra("photos");
        showDelete = getIntent().getBooleanExtra("show_delete", false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager);
        title = addBarText(root, Gravity.CENTER_HORIZONTAL);
        if (showDelete) {
            TextView delete = addBarText(root, Gravity.END);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
        }
        setContentView(root);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setAdapter(new PhotoAdapter());
        // The adapter must be set first, or there are no pages to move to. updateTitle is called
        // here because onPageSelected does not fire when the item stays at 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        updateTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("photos", photos);
    }

    @Override
    public void finish() {
        if (showDelete) {
            // setResult has to come before super.finish() for the result to be delivered. When
            // every photo was deleted, the returned list is empty.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos));
        }
        super.finish();
    }

    private TextView addBarText(FrameLayout root, int gravity) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        // Converts 14dp to pixels, truncating the fraction.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // Added after the pager, so the text draws on top of it.
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | gravity));
        return text;
    }

    private void deleteCurrent() {
        int position = viewPager.getCurrentItem();
        photos.remove(position);
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // A fresh adapter forces every page to rebuild; notifyDataSetChanged alone would keep the
        // old views, because PagerAdapter reports positions as unchanged by default.
        viewPager.setAdapter(new PhotoAdapter());
        // Stays on the same index, or on the new last one: deleting page 2 of three photos leaves
        // two, and min(2, 1) shows page 1, titled "2/2".
        viewPager.setCurrentItem(Math.min(position, photos.size() - 1));
        updateTitle();
    }

    private void updateTitle() {
        // Pages are counted from 0 and titles from 1, so page 0 of five reads "1/5".
        title.setText((viewPager.getCurrentItem() + 1) + "/" + photos.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // No cross-fade: PhotoView sizes its zoom from the final drawable.
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).dontAnimate().into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
