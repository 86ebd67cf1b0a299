/*
 * Connects BookrackActivity's views for ButterKnife. The constructor looks up each required view
 * by id under the given root, which defaults to the window's decor view, and assigns it to the
 * matching activity field. It also attaches a debounced click listener to the delete bar that
 * calls onViewClicked. unbind clears those fields and the listener, and it can run only once.
 */
package com.project.education.wisdom.ui.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;
import com.project.education.wisdom.view.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookrackActivity_ViewBinding implements Unbinder {
    private BookrackActivity target;

    /**
     * Kept so that unbind can detach the click listener from the delete bar.
     */
    private View bookrackLlDeleteView;

    public BookrackActivity_ViewBinding(BookrackActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public BookrackActivity_ViewBinding(final BookrackActivity target, View source) {
        this.target = target;

        target.bookrackRecycleview = Utils.findRequiredViewAsType(source, R.id.bookrack_recycleview, "field 'bookrackRecycleview'", RecyclerView.class);
        target.bookrackRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bookrack_refreshLayout, "field 'bookrackRefreshLayout'", SmartRefreshLayout.class);
        target.bookrackLoadinglayout = Utils.findRequiredViewAsType(source, R.id.bookrack_loadinglayout, "field 'bookrackLoadinglayout'", LoadingLayout.class);
        target.bookrackImgDelete = Utils.findRequiredViewAsType(source, R.id.bookrack_img_delete, "field 'bookrackImgDelete'", ImageView.class);
        target.bookrackTvDelete = Utils.findRequiredViewAsType(source, R.id.bookrack_tv_delete, "field 'bookrackTvDelete'", TextView.class);
        View view;
        // The delete bar is both a field and a click target, so it is first found as a plain View
        // and then cast.
        view = Utils.findRequiredView(source, R.id.bookrack_ll_delete, "field 'bookrackLlDelete' and method 'onViewClicked'");
        target.bookrackLlDelete = Utils.castView(view, R.id.bookrack_ll_delete, "field 'bookrackLlDelete'", LinearLayout.class);
        bookrackLlDeleteView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open
        // two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.bookrackTvNum = Utils.findRequiredViewAsType(source, R.id.bookrack_tv_num, "field 'bookrackTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        BookrackActivity target = this.target;
        // A second call throws because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookrackRecycleview = null;
        target.bookrackRefreshLayout = null;
        target.bookrackLoadinglayout = null;
        target.bookrackImgDelete = null;
        target.bookrackTvDelete = null;
        target.bookrackLlDelete = null;
        target.bookrackTvNum = null;

        // Removing the listener drops its reference to the activity.
        bookrackLlDeleteView.setOnClickListener(null);
        bookrackLlDeleteView = null;
    }
}
