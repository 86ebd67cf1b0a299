/*
 * Binds MainActivity's five tab labels and five tab icons to its fields, and routes clicks on five
 * tab containers to the activity's onViewClicked. unbind undoes all of this. The constructor fills
 * the target's fields and keeps the clicked views in its own fields so that unbind can detach
 * their listeners. After unbind the object is spent. Every view id must be present in the layout,
 * or construction fails.
 */
package com.project.education.wisdom.ui.commonality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.education.wisdom.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * These click sources are kept only so unbind can remove their listeners. The label and icon
     * views need no such field because no listener is attached to them.
     */
    private View viewHome;
    private View viewPolitics;
    private View viewRead;
    private View viewIn;
    private View viewMe;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. Call it after setContentView, or the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException when the id is missing or, for the
        // typed form, when the view is not of the given class. The quoted string names the field
        // in that message.
        target.mainTabClassTvPolitics = Utils.findRequiredViewAsType(source,R.id.main_tab_class_tv_politics, "field 'mainTabClassTvPolitics'", TextView.class);
        target.mainTabClassTvIn = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_in, "field 'mainTabClassTvIn'", TextView.class);
        target.mainTabClassTvRead = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_read, "field 'mainTabClassTvRead'", TextView.class);
        target.mainTabClassTvHome = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_home, "field 'mainTabClassTvHome'", TextView.class);
        target.mainTabClassTvMe = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_me, "field 'mainTabClassTvMe'", TextView.class);
        target.mainTabClassTvPoliticsImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_politics_image, "field 'mainTabClassTvPoliticsImage'", ImageView.class);
        target.mainTabClassTvInImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_in_image, "field 'mainTabClassTvInImage'", ImageView.class);
        target.mainTabClassTvReadImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_read_image, "field 'mainTabClassTvReadImage'", ImageView.class);
        target.mainTabClassTvHomeImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_home_image, "field 'mainTabClassTvHomeImage'", ImageView.class);
        target.mainTabClassTvMeImage = Utils.findRequiredViewAsType(source, R.id.main_tab_class_tv_me_image, "field 'mainTabClassTvMeImage'", ImageView.class);
        // The tab containers are bound for clicks only. All five share one handler, which must
        // tell the tabs apart by the clicked view's id.
        viewHome = Utils.findRequiredView(source, R.id.main_tab_class_home, "method 'onViewClicked'");
        // The debouncing listener filters out a rapid repeat click before forwarding the view to
        // the activity.
        viewHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewPolitics = Utils.findRequiredView(source, R.id.main_tab_class_politics, "method 'onViewClicked'");
        viewPolitics.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewRead = Utils.findRequiredView(source, R.id.main_tab_class_read, "method 'onViewClicked'");
        viewRead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewIn = Utils.findRequiredView(source, R.id.main_tab_class_in, "method 'onViewClicked'");
        viewIn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewMe = Utils.findRequiredView(source, R.id.main_tab_class_me, "method 'onViewClicked'");
        viewMe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing the field first means a second call hits the exception
        // below instead of clearing again.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's view fields releases views it would otherwise keep after its
        // layout is gone.
        target.mainTabClassTvPolitics = null;
        target.mainTabClassTvIn = null;
        target.mainTabClassTvRead = null;
        target.mainTabClassTvHome = null;
        target.mainTabClassTvMe = null;
        target.mainTabClassTvPoliticsImage = null;
        target.mainTabClassTvInImage = null;
        target.mainTabClassTvReadImage = null;
        target.mainTabClassTvHomeImage = null;
        target.mainTabClassTvMeImage = null;
        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable.
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewPolitics.setOnClickListener(null);
        viewPolitics = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewIn.setOnClickListener(null);
        viewIn = null;
        viewMe.setOnClickListener(null);
        viewMe = null;
    }
}
