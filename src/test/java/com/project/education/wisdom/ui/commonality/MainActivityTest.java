/*
 * Robolectric tests of the splash screen and of MainActivity. They cover which fragment each of
 * the five tabs shows, and how the bookshelf and me tabs send a logged-out user to LoginActivity.
 * They also cover the privacy dialog with the update check it triggers, a double back press and a
 * recreate. Login state is kept in shared preferences under id and phone, and privacy consent
 * under isYsxy; the tests write these before the activity is built, since its behaviour depends on
 * them. shown picks the fragment in the container that is added and not hidden, which is how each
 * test tells the current tab.
 */
package com.project.education.wisdom.ui.commonality;

import static com.project.education.wisdom.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.HomeFragment;
import com.project.education.wisdom.fragment.MeFragment;
import com.project.education.wisdom.fragment.RedFragment;
import com.project.education.wisdom.fragment.ShakeClassFragment;
import com.project.education.wisdom.fragment.TSGFragment;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes u1's id and phone to preferences, which the screens read as a logged-in user.
     */
    private static void logIn() {
        DefaultShared.putStringValue(app(), "id", "u1");
        DefaultShared.putStringValue(app(), "phone", "13800000001");
    }

    private static MainActivity startMain() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Gives the screen's startup requests time to answer before the activity is used.
        Wait.settle(300);
        return c.get();
    }

    /**
     * Returns the last fragment in the container that is added and not hidden, or null if there is
     * none; if several are visible, the last one wins.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isAdded() && !f.isHidden()) {
                visible = f;
            }
        }
        return visible;
    }

    /**
     * Takes and removes the next started intent, so a second call sees the one after it, or null.
     */
    private static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashCountsDownIntoMainAndSkipGoesAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After 3 seconds of main-looper time nothing has started; after 3 more, the splash has
        // started MainActivity and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        skipped.findViewById(R.id.welcome_new_skip).performClick();
        // Skip starts MainActivity within 200 ms instead of waiting out the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), next(skipped).getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserSwitchesBetweenTheFiveTabs() throws Exception {
        logIn();
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof HomeFragment);
        // tabs[i] pairs with expected[i], and the last entry goes back to home to show that
        // switching back works.
        int[] tabs = {R.id.main_tab_class_read, R.id.main_tab_class_in, R.id.main_tab_class_politics, R.id.main_tab_class_me, R.id.main_tab_class_home};
        Class<?>[] expected = {RedFragment.class, TSGFragment.class, ShakeClassFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(expected[i], shown(main).getClass());
        }
        // No dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromBookshelfAndMe() throws Exception {
        // Consent is saved first so that the privacy dialog is not shown.
        DefaultShared.putBooleanValue(app(), "isYsxy", true);
        MainActivity main = startMain();
        click(main, R.id.main_tab_class_read);
        // A guarded tab starts LoginActivity instead of switching, and home stays shown.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.main_tab_class_me);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(shown(main) instanceof HomeFragment);

        // The library tab needs no login: it switches and starts nothing.
        click(main, R.id.main_tab_class_in);
        assertTrue(shown(main) instanceof TSGFragment);
        assertNull(next(main));
    }

    @Test
    public void afterSigningInElsewhereTheBookshelfAndMeTabsOpen() throws Exception {
        DefaultShared.putBooleanValue(app(), "isYsxy", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.settle(300);
        c.pause().stop(); // the user goes on to a book's details and signs in there
        LoginActivityTest.signIn(new Intent().putExtra("Where", "bookDetails"), "13800000001");
        // Back in the foreground, the login saved by signIn lets both guarded tabs open without
        // starting LoginActivity.
        c.restart().resume();
        click(c.get(), R.id.main_tab_class_read);
        assertTrue(shown(c.get()) instanceof RedFragment);
        click(c.get(), R.id.main_tab_class_me);
        assertTrue(shown(c.get()) instanceof MeFragment);
        assertNull(next(c.get()));
    }

    @Test
    public void theMeRouteOpensOnTheMeTab() throws Exception {
        logIn();
        // fragmentIndex 4 selects the me tab at start, the value the login sends after Where=me.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("fragmentIndex", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Wait.settle(300);
        assertEquals(MeFragment.class, shown(main).getClass());
    }

    @Test
    public void privacyDialogAgreeIsRememberedAndDeclineIsNot() throws Exception {
        startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining closes the dialog and leaves isYsxy false, so the next start asks again.
        dialog.findViewById(R.id.dialog_main_yszc_nbtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(DefaultShared.getBooleanValue(app(), "isYsxy", false));

        startMain();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second start shows a new dialog instance.
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.dialog_main_yszc_btn).performClick();
        assertFalse(again.isShowing());
        assertTrue(DefaultShared.getBooleanValue(app(), "isYsxy", false));

        // Agreeing runs the version check: the backend offers 2.3.0, newer than 2.2.24.
        Wait.until(() -> ShadowDialog.getLatestDialog() != again);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.3.0", shadowOf(update).getTitle().toString());
        // The positive button queues exactly one download for the offered APK.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.settle(50);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://files.appserver.example:8888/wisdom-2.3.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        update.dismiss();

        startMain();
        // With consent saved, a third start adds no dialog, so the latest one is still the
        // dismissed update dialog.
        assertTrue(ShadowDialog.getLatestDialog() == update);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        logIn();
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press keeps the activity open; a second press right after it finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreateLeavesOneTabShown() throws Exception {
        logIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.settle(300);
        // After a recreate exactly one fragment in the container may be unhidden, not one per
        // restored tab.
        c.recreate();
        Wait.settle(300);
        int visible = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                visible++;
            }
        }
        assertEquals(1, visible);
    }
}
