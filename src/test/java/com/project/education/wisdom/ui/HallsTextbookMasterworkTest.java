/*
 * Drives the home screen and the textbook, masterwork, required-reading, party-history and
 * periodical screens it leads to under Robolectric, against the backend set up by BackendTest. The
 * helpers click, let the looper settle briefly, and then take the next started Intent from the
 * activity's shadow. Robolectric only records that Intent, so each test passes it to
 * Robolectric.buildActivity to bring up the target screen itself. grid makes a test wait until the
 * backend's rows are both in the adapter and laid out before any child is read. downBackend and
 * retriedAfterAFailedStart reach the failure state by pointing the http.proxyPort system property
 * at a closed port, and they restore the property before retry is tapped.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.MasterworkActivity;
import com.project.education.wisdom.fragment.SetBookActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Screens;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiCustomActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiListActivity;
import com.project.education.wisdom.ui.periodicalLibrary.PeriodicalListActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tiles 教材, 名著 and 党史 and the home rows' "more" headers: columns, book lists, details. */
@RunWith(RobolectricTestRunner.class)
public class HallsTextbookMasterworkTest extends BackendTest {
    /**
     * Writes the isYsxy preference before setup() creates, starts and resumes the activity. It
     * then allows 500 ms for the home screen to settle before callers look up its views.
     */
    private static MainActivity home() throws Exception {
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(500);
        return main;
    }

    /**
     * Each call takes one Intent off the shadow's queue of started activities, so consecutive taps
     * each see their own Intent. The result is null if the click started nothing.
     */
    private static Intent tap(Activity a, View v) throws Exception {
        v.performClick();
        Wait.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The child index i equals the adapter position only while the grid is scrolled to its top.
     * The tests only call this on a freshly loaded or refreshed grid.
     */
    private static Intent item(Activity a, GridView g, int i) throws Exception {
        g.performItemClick(g.getChildAt(i), i, i);
        Wait.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A null Intent makes this throw rather than fail an assertion. The Intent is returned so a
     * caller can check further extras.
     */
    private static Intent checkDetails(Intent details, String bookId, String feedId, String from) {
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bookId, details.getStringExtra("bookId"));
        assertEquals(feedId, details.getStringExtra("feedId"));
        assertEquals(from, details.getStringExtra("whereComeFrom"));
        return details;
    }

    /** The grid once the backend's n rows are in it. */
    private static GridView grid(View root, int id, int n) throws Exception {
        // The view is looked up first because the next wait dereferences g. An exact count of n
        // together with at least one laid-out child means getChildAt works once this returns.
        Wait.until(() -> root.findViewById(id) != null);
        GridView g = root.findViewById(id);
        Wait.until(() -> g.getAdapter().getCount() == n && g.getChildCount() > 0);
        return g;
    }

    /** The view of the pager's page i (a column's ClassOutCoustomFragment). */
    private static View page(Activity a, int pagerId, int i) {
        // getItem returns the page's fragment, and its view is the root that callers hand to grid.
        return ((ViewPageAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter()).getItem(i).getView();
    }

    /**
     * Reads from a laid-out child, not from the adapter, so it checks what the row actually shows.
     */
    private static String name(GridView g, int i, int nameId) {
        return ((TextView) g.getChildAt(i).findViewById(nameId)).getText().toString();
    }

    /** A pull down from the top (refresh) or up from the end (load-more) on the grid's refresh layout. */
    private static void pull(GridView g, boolean down) throws Exception {
        // Moving the selection to the first or the last position first puts the grid at the edge
        // that the gesture needs: the top for a refresh, the end for load-more.
        g.setSelection(down ? 0 : g.getCount() - 1);
        Screens.pull(g, down);
    }

    /** Points the app at a closed port until the returned port is put back. */
    private static String downBackend() throws Exception {
        // The current value is returned so that the caller can put it back.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 gets a free port from the system. try-with-resources closes the socket at
        // once, so nothing listens there and proxied connections are refused.
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
        }
        // Evicting pooled connections stops OkHttp from reusing a connection that is still open
        // through the working proxy. New requests therefore go to the dead port.
        OkHttpUtil.getClient().connectionPool().evictAll();
        return port;
    }

    /** Starts the screen with the backend down, waits for its retry view, brings the backend back and taps retry. */
    private static <A extends Activity> A retriedAfterAFailedStart(Class<A> screen, Intent intent, int loadingId) throws Exception {
        String port = downBackend();
        A a = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup loading = a.findViewById(loadingId);
        try {
            // The wait sits in a try block so that the finally clause restores the proxy port even
            // if the retry view never appears. Otherwise later tests would run with the backend
            // unreachable.
            Wait.until(() -> loading.getChildAt(2).isShown()); // "加载失败，点击重试"
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The click comes after the restore, so the reload it triggers reaches the working
        // backend.
        loading.getChildAt(2).performClick();
        return a;
    }

    /** Adds n more books to the 语文 textbook column. */
    private static void addLanguageBooks(int n) {
        // Each pass stores another record that links column h2-tc1 to book h2-b3. The column's
        // count grows by one per record even though the book repeats.
        for (int i = 0; i < n; i++) {
            backend.store().put("teachMaterialInfo", JsonParser.parseString("{teachMaterialColumnInfo:{id:'h2-tc1'},bookInfo:{id:'h2-b3'}}").getAsJsonObject());
        }
    }

    @Test
    public void textbookTileOpensColumnsThenAColumnsBooksPagedAndRefreshedThenDetails() throws Exception {
        addLanguageBooks(10); // 13 books in 语文: 12 on page 1, one on page 2
        MainActivity main = home();
        Intent columns = tap(main, main.findViewById(R.id.home_jiaocai_tv));
        assertEquals(JiaoCaiCustomActivity.class.getName(), columns.getComponent().getClassName());
        // The recorded Intent is built into the activity here, because tap only captured it.
        JiaoCaiCustomActivity c = Robolectric.buildActivity(JiaoCaiCustomActivity.class, columns).setup().get();
        GridView cols = grid(c.getWindow().getDecorView(), R.id.jiaocai_custom_gridview, 3);
        assertEquals("教材", text(c, R.id.title_context));
        assertEquals("数学", name(cols, 1, R.id.fg_class_out_item_tv_name));

        Intent list = item(c, cols, 0);
        assertEquals("h2-tc1", list.getStringExtra("jiaoCaiBtnId"));
        JiaoCaiListActivity l = Robolectric.buildActivity(JiaoCaiListActivity.class, list).setup().get();
        // Page size 12: grid waits for exactly 12 of the 13 books.
        GridView books = grid(l.getWindow().getDecorView(), R.id.librarycustom_gridview, 12);
        assertEquals("语文", text(l, R.id.title_context));
        assertEquals("语文 一年级下册", name(books, 1, R.id.fg_class_out_item_tv_name));
        // Load-more fetches page 2, which holds the thirteenth book.
        pull(books, false);
        assertEquals(13, books.getCount());
        pull(books, false); // page 3 is empty: the list stays
        assertEquals(13, books.getCount());
        addLanguageBooks(12); // now page 3 holds one, and the next pull asks for it again
        pull(books, false);
        // 3 seeded + 10 + 12 added = 25 records, so page 3 holds 25 − 24 = 1. The list re-asks for
        // page 3 and appends that one: 13 + 1 = 14. Page 2's new records are not fetched again.
        assertEquals(14, books.getCount());
        pull(books, true);
        // A pull down replaces the list with page 1 only, taking the count back to 12.
        Wait.until(() -> books.getCount() == 12);
        checkDetails(item(l, books, 0), "h2-b1", "h2-tm1", "JCLIBRARY");
    }

    @Test
    public void aTextbookColumnWithoutBooksShowsTheEmptyState() throws Exception {
        // h2-tc3 is passed directly, with no tap from the column grid. The backend has no books
        // under it.
        Intent list = new Intent().putExtra("jiaoCaiBtnId", "h2-tc3").putExtra("title", "英语");
        JiaoCaiListActivity l = Robolectric.buildActivity(JiaoCaiListActivity.class, list).setup().get();
        View content = l.findViewById(R.id.fg_library_refreshLayout);
        // A GONE refresh layout is how this screen shows that the column is empty.
        Wait.until(() -> content.getVisibility() == View.GONE);
    }

    @Test
    public void masterworkTileShowsColumnTabsWhoseBooksOpenDetailsAndStayOnceAfterComingBack() throws Exception {
        MainActivity main = home();
        Intent masterwork = tap(main, main.findViewById(R.id.home_mingzhu_tv));
        assertEquals(MasterworkActivity.class.getName(), masterwork.getComponent().getClassName());
        ActivityController<MasterworkActivity> c = Robolectric.buildActivity(MasterworkActivity.class, masterwork).setup();
        MasterworkActivity m = c.get();
        TabLayout tabs = m.findViewById(R.id.fg_mastrwork_tablayout);
        // The tabs come from a backend load, so the test waits for the count rather than reading
        // the tabs at once.
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("外国名著", tabs.getTabAt(1).getText().toString());
        GridView books = grid(page(m, R.id.fg_mastrwork_viewPage, 0), R.id.fg_class_out_gridview, 3);
        assertEquals("红楼梦", name(books, 0, R.id.fg_class_out_item_tv_name));
        // The first book shows no VIP badge.
        assertEquals(View.GONE, books.getChildAt(0).findViewById(R.id.fg_class_out_item_viplogo).getVisibility());
        checkDetails(item(m, books, 1), "h2-b11", "h2-os2", "READBOOK");

        c.pause().resume(); // back from the details
        Wait.settle(300);
        // Coming back must not append the books a second time: the adapter still holds 3, not 6.
        assertEquals(3, books.getAdapter().getCount());
        pull(books, true);
        // A refresh also ends with 3, so reloading replaces the list rather than adding to it.
        Wait.until(() -> books.getAdapter().getCount() == 3);

        // Selecting the second tab makes the pager create and load that column's page.
        tabs.getTabAt(1).select();
        GridView foreign = grid(page(m, R.id.fg_mastrwork_viewPage, 1), R.id.fg_class_out_gridview, 3);
        assertEquals("鲁滨逊漂流记", name(foreign, 0, R.id.fg_class_out_item_tv_name));
        Wait.settle(200);
        c.pause().stop().destroy(); // each column's reading-time record is closed
        // Both columns were shown, so exactly 2 timeOrderInfo records gain an orderStatus once the
        // activity is destroyed.
        Wait.until(() -> backend.store().all("timeOrderInfo").stream().filter(r -> r.has("orderStatus")).count() == 2);
    }

    @Test
    public void requiredReadingFromTheBiduHeaderShowsItsColumnsBooks() throws Exception {
        SetBookActivity b = Robolectric.buildActivity(SetBookActivity.class, new Intent()).setup().get(); // as HomeInfoAdapter starts it
        TabLayout tabs = b.findViewById(R.id.fg_class_out_tablayout);
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("初中必读", tabs.getTabAt(1).getText().toString());
        // The first tab's grid holds 2 books. The second of them opens details with READBOOK.
        GridView books = grid(page(b, R.id.fg_class_out_viewPage, 0), R.id.fg_class_out_gridview, 2);
        checkDetails(item(b, books, 1), "h2-b13", "h2-os8", "READBOOK");
    }

    @Test
    public void masterworkWithTheBackendDownShowsRetryWhichLoadsTheTabs() throws Exception {
        // A null Intent is enough here: the masterwork screen loads its tabs without extras.
        MasterworkActivity m = retriedAfterAFailedStart(MasterworkActivity.class, null, R.id.fg_mastrwork_loadinglayout);
        TabLayout tabs = m.findViewById(R.id.fg_mastrwork_tablayout);
        Wait.until(() -> tabs.getTabCount() == 2);
    }

    @Test
    public void dangshiTileAndTheHomeRowsMoreHeadersListTheirColumnsBooks() throws Exception {
        MainActivity main = home();
        Intent dangshi = tap(main, main.findViewById(R.id.home_dangshi_tv));
        assertEquals(CardBookListActivity2.class.getName(), dangshi.getComponent().getClassName());
        CardBookListActivity2 d = Robolectric.buildActivity(CardBookListActivity2.class, dangshi).setup().get();
        // The party-history list opens with 3 books, and the refresh below must leave it at the
        // same 3.
        GridView books = grid(d.getWindow().getDecorView(), R.id.carbooklist_gridview2, 3);
        assertEquals("党史教育", text(d, R.id.cardbooklist_title_tv2));
        assertEquals("红星照耀中国", name(books, 1, R.id.card_book_list_item_name1));
        pull(books, true);
        Wait.until(() -> books.getCount() == 3);
        checkDetails(item(d, books, 2), "h2-b9", "h2-q3", "HOME");

        // The home rows arrive after the tiles, so the test waits for the like-row header before
        // tapping any row header.
        Wait.until(() -> main.findViewById(R.id.item_like_title) != null);
        // The recommend row's header opens the card list for column s1.
        Intent more = tap(main, main.findViewById(R.id.item_zhuti_title));
        assertEquals("s1", more.getStringExtra("id"));
        CardBookListActivity2 s = Robolectric.buildActivity(CardBookListActivity2.class, more).setup().get();
        GridView column = grid(s.getWindow().getDecorView(), R.id.carbooklist_gridview2, 2);
        ViewGroup cards = main.findViewById(R.id.home_item_recommend_recycle);
        for (int i = 0; i < 2; i++) { // the row's cards are the books its header opens
            assertEquals(name(column, i, R.id.card_book_list_item_name1), text(cards.getChildAt(i), R.id.home_item_grid_recommend_item_tv_name));
        }
        assertEquals("海底两万里", name(column, 1, R.id.card_book_list_item_name1));
        // The like row's header opens column s3 instead.
        assertEquals("s3", tap(main, main.findViewById(R.id.item_like_title)).getStringExtra("id"));
    }

    @Test
    public void aCardListWithTheBackendDownShowsRetryWhichLoadsTheBooks() throws Exception {
        // The column id is passed as the home tile would pass it. After retry, its 3 books load,
        // with 中国共产党简史 first.
        Intent column = new Intent().putExtra("title", "党史教育").putExtra("id", "2c913a796fb148b2016fb79f03ea08a5");
        CardBookListActivity2 d = retriedAfterAFailedStart(CardBookListActivity2.class, column, R.id.carbooklist_loadinglayout2);
        assertEquals("中国共产党简史", name(grid(d.getWindow().getDecorView(), R.id.carbooklist_gridview2, 3), 0, R.id.card_book_list_item_name1));
    }

    @Test
    public void aPeriodicalColumnWithTheBackendDownShowsRetryWhichLoadsTheBooks() throws Exception {
        Intent column = new Intent().putExtra("title", "少年科学").putExtra("PeriodicalBtnId", "pe-c2");
        // After retry, the column pe-c2 shows one book. That book opens details with
        // PERIODICALLIBRARY as its origin.
        PeriodicalListActivity p = retriedAfterAFailedStart(PeriodicalListActivity.class, column, R.id.fg_library_loadinglayout);
        checkDetails(item(p, grid(p.getWindow().getDecorView(), R.id.librarycustom_gridview, 1), 0), "h1-b3", "pe-i3", "PERIODICALLIBRARY");
    }
}
