/*
 * Exercises the collection, history and purchase screens against the backend store. Each case
 * stores a user id in DefaultShared, builds the host activity, waits for a pager page's list to
 * fill, and then checks row text, the intent a tap starts, and what a long-press delete removes
 * from the store. list and rows poll the page fragment's view until the list exists and holds n
 * children. opened taps a row the way its container expects and checks the started class and its
 * whereComeFrom extra. Cases that delete records or add their own use separate user ids, so u1's
 * rows, which the other cases count, stay as seeded.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.loadMore;
import static com.project.education.wisdom.testing.Screens.tapRow;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.my.MyCollectActivity;
import com.project.education.wisdom.ui.my.MyResourcesActivity;
import com.project.education.wisdom.ui.my.WatchRecordActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The bookshelf tab's collection, history and purchase rows, logged in as u1 with the seeded recs- records (purchases made by the test). */
@RunWith(RobolectricTestRunner.class)
public class BookshelfRecordsTest extends BackendTest {
    /**
     * The id is written before the activity is built, so everything setup triggers sees user u1.
     * The settle gives the first load a moment to start.
     */
    private static <T extends AppCompatActivity> T open(Class<T> host) throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        T a = Robolectric.buildActivity(host).setup().get();
        Wait.settle(200);
        return a;
    }

    /** The list on pager page i, once it is built. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewGroup> T list(AppCompatActivity a, int page, int listId) throws Exception {
        // Polls because the pager creates the page's fragment and view after setup. get(page)
        // relies on the fragment manager listing fragments in page order.
        Wait.until(() -> a.getSupportFragmentManager().getFragments().get(page).getView().findViewById(listId) != null);
        return (T) a.getSupportFragmentManager().getFragments().get(page).getView().findViewById(listId);
    }

    /** The list on pager page i, once n rows are laid out. */
    private static ViewGroup rows(AppCompatActivity a, int page, int listId, int n) throws Exception {
        ViewGroup list = list(a, page, listId);
        // Counts laid-out child views, not adapter items, so n is the number of rows on screen;
        // for example, two collected books give 2.
        Wait.until(() -> list.getChildCount() == n);
        return list;
    }

    private static void tab(Activity a, int tabsId, int i) throws Exception {
        ((TabLayout) a.findViewById(tabsId)).getTabAt(i).select();
        Wait.settle(100);
    }

    private static void longPressAndConfirm(View row) throws Exception {
        row.performLongClick();
        confirm();
    }

    private static void confirm() throws Exception {
        ArrayList<View> ok = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, so ok can also hold the
        // dialog message. The equality check then clicks only the view whose whole text is the
        // button label.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        for (View v : ok) if (((TextView) v).getText().toString().equals("确定")) v.performClick(); // not the message "确定要…"
        Wait.settle(100);
    }

    private static Intent opened(Activity a, View row, Class<?> details) {
        // Grid rows sit in an AdapterView and react only to performItemClick with their child
        // index. Rows of a RecyclerView carry their own click listener, so they are clicked
        // directly.
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) row.getParent();
            grid.performItemClick(row, grid.indexOfChild(row), 0);
        } else {
            row.performClick();
        }
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(details.getName(), i.getComponent().getClassName());
        // Every details screen tested here is expected to be opened with whereComeFrom set to
        // "SEARCHHOME".
        assertEquals("SEARCHHOME", i.getStringExtra("whereComeFrom"));
        return i;
    }

    @Test
    public void collectionsListBooksAndVideosOpenDetailsAndUnCollect() throws Exception {
        MyCollectActivity a = open(MyCollectActivity.class);
        ViewGroup books = rows(a, 0, R.id.fg_collect_book_gridview, 2);
        assertEquals("小王子", text(books.getChildAt(0), R.id.fg_class_out_item_tv_name));
        Intent book = opened(a, books.getChildAt(1), BookDetailsActivity.class);
        assertEquals("b2", book.getStringExtra("bookId"));
        // For a collected book, bookId and feedId both carry the book id "b2".
        assertEquals("b2", book.getStringExtra("feedId"));

        tab(a, R.id.my_collect_tablayout, 1);
        ViewGroup videos = rows(a, 1, R.id.refresh_class_recycleview, 2);
        Intent video = opened(a, videos.getChildAt(1), VideoDetailsActivity.class);
        assertEquals("recs-v2", video.getStringExtra("videoId"));
        assertEquals("2", video.getStringExtra("videoType"));
        // Long-pressing the first video and confirming leaves 成语故事 as the only row, and the store
        // loses recs-c3 while recs-c1 stays. This shows that only the pressed row's record is
        // deleted.
        longPressAndConfirm(videos.getChildAt(0));
        Wait.until(() -> videos.getChildCount() == 1);
        assertEquals("成语故事", text(videos.getChildAt(0), R.id.home_video_item_tv_title));
        assertNull(backend.store().get("userCollectionInfo", "recs-c3"));
        assertNotNull(backend.store().get("userCollectionInfo", "recs-c1"));
    }

    @Test
    public void aCollectionConfirmedAfterComingBackCancelsThatBook() throws Exception {
        for (String b : new String[]{"b1", "b2"}) { // a user of its own: another case takes back u1's
            backend.store().put("userCollectionInfo", JsonParser.parseString("{id:'recs-k" + b + "',userInfo:{id:'recs-uk'},type:'3',classType:'3',bookInfo:{id:'" + b + "'}}").getAsJsonObject());
        }
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "recs-uk");
        // A controller is kept instead of the activity, so the test can pause and resume it while
        // the dialog is open.
        ActivityController<MyCollectActivity> c = Robolectric.buildActivity(MyCollectActivity.class).setup();
        ViewGroup books = rows(c.get(), 0, R.id.fg_collect_book_gridview, 2);
        books.getChildAt(1).performLongClick();
        c.pause().resume(); // the tab reloads its rows while the dialog is open
        confirm();
        // The book pressed before the reload (row 1) must be the one deleted, recs-kb2, while
        // recs-kb1 stays, even though the rows were reloaded between the press and the confirm.
        Wait.until(() -> backend.store().get("userCollectionInfo", "recs-kb2") == null);
        assertNotNull(backend.store().get("userCollectionInfo", "recs-kb1"));
    }

    @Test
    public void historyListsBooksAndVideosOpensDetailsAndDeletesARecord() throws Exception {
        WatchRecordActivity a = open(WatchRecordActivity.class);
        ViewGroup books = rows(a, 0, R.id.refresh_class_recycleview, 2);
        assertEquals("2024-03-07 09:00:00", text(books.getChildAt(0), R.id.watch_record_item_tv_time));
        Intent book = opened(a, books.getChildAt(0), BookDetailsActivity.class);
        assertEquals("b1", book.getStringExtra("bookId"));
        // A history row passes the book id as bookId but the record's own id, recs-r1, as feedId,
        // unlike a collection row.
        assertEquals("recs-r1", book.getStringExtra("feedId"));
        longPressAndConfirm(books.getChildAt(0));
        Wait.until(() -> books.getChildCount() == 1);
        assertEquals("西游记", text(books.getChildAt(0), R.id.watch_record_item_tv_title));
        assertNull(backend.store().get("userRecordsInfo", "recs-r1"));

        tab(a, R.id.my_collect_tablayout, 1);
        ViewGroup videos = rows(a, 1, R.id.refresh_class_recycleview, 2);
        Intent video = opened(a, videos.getChildAt(0), VideoDetailsActivity.class);
        assertEquals("recs-v1", video.getStringExtra("videoId"));
        assertEquals("2", video.getStringExtra("videoType"));
    }

    @Test
    public void purchasesOpenDetailsAndADownBackendShowsRetry() throws Exception {
        String[][] bought = {{"userBookInfo", "bookInfo", "b1"}, {"userBookInfo", "bookInfo", "b2"},
                {"userVideoInfo", "videoInfo", "recs-v1"}, {"userVideoInfo", "videoInfo", "recs-v2"}};
        for (String[] b : bought) { // the seed makes nobody paid: u1's purchases are made here
            backend.store().put(b[0], JsonParser.parseString("{userInfo:{id:'u1'}," + b[1] + ":{id:'" + b[2] + "'}}").getAsJsonObject());
        }
        // The current proxy port is saved, then http.proxyPort is pointed at a port whose
        // ServerSocket closes when the try ends, leaving no listener there.
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket dead = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
        }
        // Drops pooled connections that would otherwise still reach the backend and bypass the
        // dead port.
        OkHttpUtil.getClient().connectionPool().evictAll();
        MyResourcesActivity a = open(MyResourcesActivity.class);
        ViewGroup loading = a.findViewById(R.id.fg_collect_book_loadinglayout);
        try {
            Wait.until(() -> loading.getChildAt(2).isShown()); // "加载失败，点击重试"
        } finally {
            // The port is restored in finally, so a timeout here does not leave later cases
            // without a backend; it also lets the retry tap below reach the backend.
            System.setProperty("http.proxyPort", port);
        }
        // Tapping the failure view after the port is restored loads the purchases, which the
        // following rows check.
        loading.getChildAt(2).performClick();
        ViewGroup books = rows(a, 0, R.id.fg_collect_book_gridview, 2);
        assertEquals("西游记", text(books.getChildAt(1), R.id.fg_class_out_item_tv_name));
        assertEquals("b1", opened(a, books.getChildAt(0), BookDetailsActivity.class).getStringExtra("bookId"));

        tab(a, R.id.my_resource_tablayout, 1);
        ViewGroup videos = rows(a, 1, R.id.refresh_class_recycleview, 2);
        Intent video = opened(a, videos.getChildAt(1), VideoDetailsActivity.class);
        assertEquals("recs-v2", video.getStringExtra("videoId"));
        assertEquals("2", video.getStringExtra("videoType"));
    }

    @Test
    public void historyStillReachesPageTwoAfterComingBackToIt() throws Exception {
        for (int i = 0; i < 16; i++) { // a user with 16 records: 15 on page 1, one on page 2
            backend.store().put("userRecordsInfo", JsonParser.parseString("{userInfo:{id:'recs-u16'},recordType:'1',bookInfo:{id:'b1'}}").getAsJsonObject());
        }
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "recs-u16");
        ActivityController<WatchRecordActivity> c = Robolectric.buildActivity(WatchRecordActivity.class).setup();
        RecyclerView list = list(c.get(), 0, R.id.refresh_class_recycleview);
        // The first page holds 15 records, so the count stops at 15 before load-more brings the
        // 16th.
        Wait.until(() -> list.getAdapter().getItemCount() == 15);
        loadMore(list);
        assertEquals(16, list.getAdapter().getItemCount());
        // After pausing and resuming, the wait for 15 shows the list was reloaded back to its
        // first page. The next load-more must then ask for page 2 again.
        c.pause().resume();
        Wait.until(() -> list.getAdapter().getItemCount() == 15);
        loadMore(list);
        assertEquals(16, list.getAdapter().getItemCount()); // page 2 again, not page 3
    }

    @Test
    public void aCoursewareBookRecordOpensItsBookAndLongPressDeletesTheRecord() throws Exception {
        // The book hangs under coursewareInfo rather than directly on the record, so opening the
        // row must take b1 from the courseware's bookInfo.
        backend.store().put("userRecordsInfo", JsonParser.parseString("{id:'recs-cw',userInfo:{id:'recs-ucw'},recordType:'1',type:'1',createTime:'2024-03-09 09:00:00',"
                + "coursewareInfo:{id:'recs-cw-feed',name:'课件',type:'1',bookInfo:{id:'b1',photo:'c.png'}}}").getAsJsonObject());
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "recs-ucw");
        FragmentActivity host = host(WatchRecordFragment.newInstance("1"));
        RecyclerView list = host.findViewById(R.id.refresh_class_recycleview);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("b1", tapRow(list, host, 0).getStringExtra("bookId"));
        longPressAndConfirm(list.findViewHolderForAdapterPosition(0).itemView);
        // Polls the store because the delete request finishes after the dialog closes.
        Wait.until(() -> backend.store().get("userRecordsInfo", "recs-cw") == null);
    }
}
