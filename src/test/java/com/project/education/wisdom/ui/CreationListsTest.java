/*
 * Hosts the creation fragment in a bare activity under Robolectric and follows its three icons
 * into the practice, cartoon-book and works screens, checking the rows each list builds. The user
 * id written by hub decides whether the pen icon goes to login or to the practice list, so it is
 * set before the fragment is hosted. Each screen is opened from the intent the tap left in the
 * shadow's started queue, and then the main looper is advanced so the delayed fill has run. After
 * that, titles reads the rows straight from the adapter.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.CreationFragment;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The creation hub's practice, cartoon and my-works lists, which show the bundled practice entries. */
@RunWith(RobolectricTestRunner.class)
public class CreationListsTest {
    /** The creation hub (no screen hosts it) as the given user sees it. */
    private static FragmentActivity hub(String user) {
        // The preference is written before host creates the fragment, so the fragment's first
        // reads already see this user.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
        return host(new CreationFragment());
    }

    /** Starts the screen that was asked for last; lists fill 1.5 s after a screen starts. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the oldest unread started intent off the queue; checking
        // its class catches a tap that opened some other screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        // 1600 ms is just past the 1.5 s delay, so the list is filled when open returns; a shorter
        // idle leaves getCount at 0 and titles empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return a;
    }

    private static <T extends Activity> T tapAndOpen(View v, Activity from, Class<T> screen) {
        v.performClick();
        return open(from, screen);
    }

    /** The titles of the list's rows (built by its adapter, whether they fit on the screen or not), joined by "/". */
    private static String titles(Activity a) {
        ListView list = a.findViewById(R.id.listview);
        StringBuilder s = new StringBuilder();
        // With three rows the result is "a/b/c", with no leading or trailing slash.
        for (int i = 0; i < list.getCount(); i++) s.append(i == 0 ? "" : "/").append(text(list.getAdapter().getView(i, null, list), R.id.titleTv));
        return s.toString();
    }

    private static void tapRow(Activity a, int i) {
        AdapterView<?> list = a.findViewById(R.id.listview);
        // getChildAt(i) returns only a laid-out child, so row i must be on screen; the same value
        // is passed as position and id.
        list.performItemClick(list.getChildAt(i), i, i);
    }

    @Test
    public void practiceListsTheEntriesAndItsEditorShowsTheFirstButOnlyForASignedInUser() {
        FragmentActivity out = hub("");
        out.findViewById(R.id.penIV).performClick();
        Intent login = shadowOf(out).getNextStartedActivity();
        // The target class and the "Where" extra are joined into one string, so a single assertion
        // checks both.
        assertEquals(LoginActivity.class.getName() + "/paiming", login.getComponent().getClassName() + "/" + login.getStringExtra("Where"));

        FragmentActivity in = hub("u1");
        PractiseActivity practice = tapAndOpen(in.findViewById(R.id.penIV), in, PractiseActivity.class);
        assertEquals("春天来了/我的好朋友/一次难忘的旅行", titles(practice));
        // Row 1 carries its own date, which differs from the date the editor shows below.
        assertEquals("2024-03-18", text(((ListView) practice.findViewById(R.id.listview)).getChildAt(1), R.id.timeTv));
        tapRow(practice, 2);
        // Tapping row 2 is expected to open an editor that shows the first entry's title and date.
        Activity editor = open(practice, PractiseEditorActivity.class);
        assertEquals("春天来了", text(editor.getWindow().getDecorView(), R.id.titleTv));
        assertEquals("2024-03-12", text(editor.getWindow().getDecorView(), R.id.timeTv));
    }

    @Test
    public void cartoonAndMyWorksListTheEntries() {
        FragmentActivity in = hub("u1");
        CartoonBookActivity cartoons = tapAndOpen(in.findViewById(R.id.writerIV), in, CartoonBookActivity.class);
        assertEquals("春天来了/我的好朋友/一次难忘的旅行", titles(cartoons));
        tapRow(cartoons, 1);
        // The cartoon editor is only matched by class; it is never built.
        assertEquals(CartoonBookEditorActivity.class.getName(), shadowOf(cartoons).getNextStartedActivity().getComponent().getClassName());

        // The hub's queue has already been drained by the earlier tapAndOpen, so open now finds
        // the works intent.
        ProductionActivity works = tapAndOpen(in.findViewById(R.id.productionIv), in, ProductionActivity.class);
        tapRow(works, 0);
        Intent mine = shadowOf(works).getNextStartedActivity();
        assertEquals("我的作品", mine.getStringExtra("title"));
        // The intent was already taken off the queue to read its title extra, so open could not
        // find it again; the screen is built directly and idled for the same 1.6 s.
        ProductionBrowseActivity browse = Robolectric.buildActivity(ProductionBrowseActivity.class, mine).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("我的作品", text(browse.getWindow().getDecorView(), R.id.title_context));
        assertEquals("春天来了/我的好朋友/一次难忘的旅行", titles(browse));
    }
}
