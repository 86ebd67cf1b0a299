/*
 * Robolectric tests of the guide pager, the older video splash and four buttons on the home tab,
 * each checked by the class name of the activity a tap starts. finishGuide pages to the last of
 * three pages, clicks whichever finish button is visible, runs the main looper past the delay and
 * returns the started class. Its result depends on the id and phone saved in preferences, so the
 * test changes those between two calls.
 */
package com.project.education.wisdom.ui.commonality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.politics.ScanActivity;
import com.project.education.wisdom.ui.quality.SearchClassQualityActivcity;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide and the video splash, which nothing starts, and the home tab's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends BackendTest {
    /**
     * Fails with a NullPointerException if nothing was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static String finishGuide() {
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Every page child is checked because the pager may hold several pages, and only the
        // visible finish button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View finish = pager.getChildAt(i).findViewById(R.id.bt_finish);
            if (finish.getVisibility() == View.VISIBLE) {
                finish.performClick();
            }
        }
        // 1100 ms of looper time lets the start that follows the finish tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next(guide);
    }

    @Test
    public void guideEndsInLoginForANewUserAndInMainForAKnownOne() {
        assertEquals(LoginActivity.class.getName(), finishGuide());
        // Any activity serves as a context for preferences; saving id and phone makes the second
        // run of the guide end in MainActivity.
        DefaultShared.putStringValue(Robolectric.setupActivity(WelcomeActivity.class), "id", "u1");
        DefaultShared.putStringValue(Robolectric.setupActivity(WelcomeActivity.class), "phone", "13800000001");
        assertEquals(MainActivity.class.getName(), finishGuide());
    }

    @Test
    public void videoSplashSkipOpensMain() {
        WelcomeOldActivity splash = Robolectric.buildActivity(WelcomeOldActivity.class).setup().get();
        splash.findViewById(R.id.welcome_skip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void homeSearchScanAndTilesOpenTheirScreens() throws Exception {
        // Consent is saved first so no privacy dialog covers the home tab.
        DefaultShared.putBooleanValue(Robolectric.setupActivity(WelcomeActivity.class), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(500);
        int[] ids = {R.id.fg_class_home_title_search, R.id.fg_class_home_title_sao, R.id.home_dongman_tv, R.id.home_huiben_tv};
        Class<?>[] screens = {SearchClassQualityActivcity.class, ScanActivity.class, AnimateCustomActivity.class, PaintCustomActivity.class};
        // ids[i] pairs with screens[i], and each tap's intent is taken before the next tap.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            Wait.settle(100);
            assertEquals(screens[i].getName(), next(main));
        }
    }
}
