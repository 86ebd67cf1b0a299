/*
 * Walks from MainActivity's video tile into OneLibraryActivity and checks the extras its hall
 * entries send to CommonCentreVideoActivity. It also checks ClassInFragment's grade menu, a
 * DelayFragment's rows and the video they open, and that a pull-to-refresh empties the courseware
 * list while the request is still pending. next settles briefly, asserts which activity the last
 * action started, and returns its intent, so a case can read extras or build that activity. The
 * fragment cases use host from Screens, so they do not go through MainActivity.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.pull;
import static com.project.education.wisdom.testing.Screens.tapShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.staticsinfo.OneLibraryActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.addGuan.CommonCentreVideoActivity;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's 视频 tile into the halls hub, the hub's copyright entry, and the in-class grade menu. */
@RunWith(RobolectricTestRunner.class)
public class HallsHubTest extends BackendTest {
    private static Intent next(Activity a, Class<?> screen) throws Exception {
        Wait.settle(100);
        // getNextStartedActivity returns the latest start and clears it, so each next call checks
        // only what the preceding tap started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static OneLibraryActivity hubFromTheVideoTile(String user) throws Exception {
        logInAgreed(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        main.findViewById(R.id.home_shipin_tv).performClick();
        // The hub is built from the intent the tile started, so it sees the same extras as in the
        // app.
        return Robolectric.buildActivity(OneLibraryActivity.class, next(main, OneLibraryActivity.class)).setup().get();
    }

    @Test
    public void theVideoTileOpensTheHallsWhoseListsAreVideos() throws Exception {
        OneLibraryActivity hub = hubFromTheVideoTile("");
        tapShown(hub, R.id.library_content__laodong);
        assertEquals("劳动馆", next(hub, CommonCentreVideoActivity.class).getStringExtra("title"));
        tapShown(hub, R.id.library_content__tiyu);
        // Entries are told apart by different extras: the library_content__laodong entry is
        // checked through its title, and the library_content__tiyu entry through the url path it
        // passes.
        assertEquals("consulateInfo2023/listAppSportsInfo?", next(hub, CommonCentreVideoActivity.class).getStringExtra("url"));
    }

    @Test
    public void theGradeMenuListsTheGradesAndOpensTheirCourseware() throws Exception {
        FragmentActivity host = host(new ClassInFragment());
        RecyclerView menu = host.findViewById(R.id.fg_class_in_menu_recycleview);
        // The adapter holds 10 grades, but only laid-out rows have views, so the test waits for
        // more than one child before it reads position 1.
        assertEquals(10, menu.getAdapter().getItemCount());
        Wait.until(() -> menu.getChildCount() > 1);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // 幼小衔接
        Intent grade = next(host, DelayActivity.class);
        assertEquals("幼小衔接", grade.getStringExtra("title"));
        // Position 1 sends its label as the title and "6" as the type to DelayActivity, which
        // shows that title in its title bar.
        assertEquals("6", grade.getStringExtra("type"));
        DelayActivity courseware = Robolectric.buildActivity(DelayActivity.class, grade).setup().get();
        assertEquals("幼小衔接", ((TextView) courseware.findViewById(R.id.title_context)).getText().toString());
    }

    @Test
    public void aGradesCoursewareVideoOpensAsCourseware() throws Exception {
        FragmentActivity host = host(DelayFragment.newInstance("gs-1"));
        RecyclerView rows = host.findViewById(R.id.refresh_class_recycleview);
        Wait.until(() -> rows.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to position 2 first.
        rows.scrollToPosition(2);
        Wait.settle(100);
        View book = rows.findViewHolderForAdapterPosition(1).itemView, row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("西游记导读", ((TextView) book.findViewById(R.id.fg_class_in_item_02_tv_title)).getText().toString());
        assertEquals("true/false", book.findViewById(R.id.fg_class_in_item_02_tv_title).isShown() + "/" + book.findViewById(R.id.fg_class_in_item_tv_title).isShown());
        // A book row shows fg_class_in_item_02_tv_title and hides fg_class_in_item_tv_title; a
        // video row shows the opposite pair.
        assertEquals("false/true", row.findViewById(R.id.fg_class_in_item_02_tv_title).isShown() + "/" + row.findViewById(R.id.fg_class_in_item_tv_title).isShown());
        row.performClick(); // 春晓朗读, a video
        Intent video = next(host, VideoDetailsActivity.class);
        assertEquals("JFLIBRARY", video.getStringExtra("whereComeFrom"));
        VideoDetailsActivity v = Robolectric.buildActivity(VideoDetailsActivity.class, video).setup().get();
        // The details screen gets its title from the backend, so the test polls until 春晓朗读
        // appears.
        Wait.until(() -> "春晓朗读".equals(((TextView) v.findViewById(R.id.video_details_tv_title)).getText().toString()));
    }

    @Test
    public void aPullToRefreshTakesTheOldCoursewareAwayUntilTheNewArrives() throws Exception {
        FragmentActivity host = host(new ClassInFragment());
        AdapterView<?> rows = host.findViewById(R.id.fg_class_in_recycleview);
        Wait.until(() -> rows.getChildCount() == 2);
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket silent = new ServerSocket(0)) { // takes the refresh and never answers
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            // Evicting pooled connections makes the refresh open a new connection, which goes to
            // the silent port instead of reusing one to the backend.
            OkHttpUtil.getClient().connectionPool().evictAll();
            pull(rows, true);
            for (int i = 0; i < rows.getChildCount(); i++) rows.performItemClick(rows.getChildAt(i), i, 0); // a tap on any row still shown
            // The old rows are gone as soon as the refresh starts, without waiting for a response
            // that never comes.
            assertEquals(0, rows.getChildCount());
        } finally {
            System.setProperty("http.proxyPort", port);
            // Cancels the call still waiting on the silent socket, so it does not carry on into
            // later cases once the proxy port is restored.
            OkHttpUtil.getClient().dispatcher().cancelAll();
        }
    }
}
