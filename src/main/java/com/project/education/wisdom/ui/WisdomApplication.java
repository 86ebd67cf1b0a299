/*
 * Holds state for the whole process: the application context, which is set in onCreate, and two
 * lists of activities that callers fill through addActivity and addReadActivity. A lifecycle
 * callback registered at start removes each destroyed activity from both lists. addLayoutListener
 * is a separate helper that moves a view so its bottom bar stays above the soft keyboard.
 */
package com.project.education.wisdom.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.project.education.wisdom.handler.ApiHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the API client and keeps the open main and reading screens until each
 * is destroyed.
 */
public class WisdomApplication extends Application {

    private static Context appContext;
    private static final List<Activity> activities = new ArrayList<>();
    private static final List<Activity> readActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this line has run.
        appContext = getApplicationContext();
        ApiHandler.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                // Removing from both lists is harmless when the activity is in only one or in
                // neither: List.remove returns false and changes nothing.
                readActivities.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void addReadActivity(Activity activity) {
        readActivities.add(activity);
    }

    /**
     * Keeps the bottom bar (the comment box) above the soft keyboard: when the visible part of
     * the window shrinks, the main view scrolls up by the part of the bar that is hidden.
     */
    public static void addLayoutListener(final View main, final View bottom) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                // The height of the window that lies below the visible frame; more than 100 pixels
                // is taken to mean the keyboard is open.
                int hidden = main.getRootView().getHeight() - rect.bottom;
                if (hidden > 100) {
                    int[] location = new int[2];
                    bottom.getLocationInWindow(location);
                    // Example: with a visible frame bottom of 1200 and the bar's top at 1100 with
                    // height 150, the bar ends at 1250, so the view scrolls by 50.
                    int scrollHeight = (location[1] + bottom.getHeight()) - rect.bottom;
                    if (scrollHeight > 0) {
                        // scrollTo sets an absolute offset, so repeated layout passes with the
                        // same numbers do not add up.
                        main.scrollTo(0, scrollHeight);
                    }
                } else {
                    // With the keyboard closed the scroll goes back to the top, undoing any
                    // earlier shift.
                    main.scrollTo(0, 0);
                }
            }
        });
    }
}
