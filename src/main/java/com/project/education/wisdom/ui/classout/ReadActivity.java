/*
 * Chapter navigation all goes through open(index). It rejects out-of-range indexes with a toast,
 * sends the third chapter onward to the purchase screen while needToPay holds, and otherwise
 * fetches that chapter's page images. Only a successful fetch updates current, the saved position,
 * the shared pages list and the title, so a refused or failed request leaves the reader on the
 * chapter it was showing. The catalogue in chapters is filled once in onCreate; until it arrives,
 * next shows the last-chapter toast and previous shows the first-chapter toast.
 */
package com.project.education.wisdom.ui.classout;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.BookImagePagerAdapter;
import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.handler.ApiHandler;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.ToastUtils;
import com.project.education.wisdom.utils.book.db.entity.CollBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader opened from ReadOutLetterActivity (the first commit lacks it). It shows the pages of one
 * chapter of the book in "extra_coll_book" (readClass/listBookCatalogInfo, then listBookImageInfo),
 * with previous/next chapter and a chapter list. Unless the book is free ("0.00"), bought or the
 * reader is VIP, only the first two chapters open and the third opens OnlyTwoChapterActivity with
 * the extras received here (onlyReadType "1"). The open chapter is kept under userId+bookId+"mPos",
 * which ReadOutLetterActivity hands back as "extra_is_position".
 */
public class ReadActivity extends AppCompatActivity implements BookImagePagerAdapter.PagerListener {
    private final List<BookSection> chapters = new ArrayList<>();
    /**
     * This list is shared with BookImagePagerAdapter and is cleared and refilled in place, so the
     * adapter must be told through notifyDataSetChanged.
     */
    private final List<BookImage> pages = new ArrayList<>();
    private BookImagePagerAdapter adapter;
    private ViewPager pager;
    private TextView title;
    private View menu;
    private Bundle extras;
    private String bookId;
    /**
     * The index of the chapter on screen; it starts at 0 and changes only after that chapter's
     * images have loaded.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_image_bookpageview);
        WisdomApplication.addReadActivity(this);
        extras = getIntent().getExtras();
        bookId = ((CollBookBean) extras.getSerializable("extra_coll_book")).get_id();
        title = findViewById(R.id.study_title_context);
        title.setText(extras.getString("bookName"));
        title.setOnClickListener(v -> finish());
        menu = findViewById(R.id.read_ll_bottom_menu);
        findViewById(R.id.read_tv_pre_chapter).setOnClickListener(v -> open(current - 1));
        findViewById(R.id.read_tv_next_chapter).setOnClickListener(v -> open(current + 1));
        findViewById(R.id.read_tv_category).setOnClickListener(v -> showChapters());
        pager = findViewById(R.id.img_details_bookpageview);
        adapter = new BookImagePagerAdapter(pages, this);
        pager.setAdapter(adapter);
        // Loads the catalogue as a single page of at most 999 entries.
        ApiHandler.listBookCatalogInfo(bookId, 1, 999, new ApiHandler.DataCallback<List<BookSection>>() {
            @Override
            public void onSuccess(List<BookSection> result) {
                chapters.addAll(result);
                // getInt returns 0 when "extra_is_position" is absent, and max turns a negative
                // value into the first chapter; a value past the end only shows the last-chapter
                // toast.
                open(Math.max(0, extras.getInt("extra_is_position")));
            }
        });
    }

    private void open(final int index) {
        if (index < 0 || index >= chapters.size()) {
            ToastUtils.show(this, index < 0 ? "已经是第一章" : "已经是最后一章");
        } else if (index >= 2 && needToPay()) {
            startActivity(new Intent(this, OnlyTwoChapterActivity.class).putExtras(extras).putExtra("mBookId", bookId));
        } else {
            final BookSection chapter = chapters.get(index);
            // An empty chapter gets the "暂无章节" toast from ApiHandler and no callback.
            ApiHandler.listBookImageInfo(chapter.getId(), 99, new ApiHandler.DataCallback<List<BookImage>>() {
                @Override
                public void onSuccess(List<BookImage> result) {
                    // Set inside the callback so that after a failed load, previous and next still
                    // count from the chapter on screen.
                    current = index;
                    // The key is built by concatenation, for example "12" + "345" + "mPos" gives
                    // "12345mPos", and it stores the chapter index.
                    DefaultShared.putIntValue(ReadActivity.this, extras.getString("userId") + bookId + "mPos", index);
                    pages.clear();
                    pages.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Jumps to page 0 without animation, because the pager may still be on a page
                    // index left from the previous chapter.
                    pager.setCurrentItem(0, false);
                    title.setText(chapter.getSortName() + "  " + chapter.getName());
                }
            });
        }
    }

    private void showChapters() {
        String[] names = new String[chapters.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = chapters.get(i).getSortName() + "  " + chapters.get(i).getName();
        }
        // The dialog's item index equals the chapter index, so open applies the same range and
        // payment checks as the arrows.
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> open(which)).show();
    }

    private boolean needToPay() {
        // Payment is needed only when all three checks fail: not VIP, not bought, and price not
        // exactly "0.00". A missing extra never matches, so with no "price" extra the reader must
        // pay.
        return !"1".equals(extras.getString("isVip")) && !"1".equals(extras.getString("paymentStatus"))
                && !"0.00".equals(extras.getString("price"));
    }

    @Override
    public void onImageClick(View view) {
        // Tapping a page toggles the bottom menu between visible and gone.
        menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
