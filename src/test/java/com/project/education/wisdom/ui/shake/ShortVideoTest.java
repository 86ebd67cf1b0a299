/*
 * Covers the short-video player reached from the class grid on the 原创 tab: the loaded counts, the
 * browse counter, collecting, and paging through a class's videos. play() logs in, opens
 * MainActivity, switches tab, taps a grid cell, and builds ShakePlayActivity from the intent that
 * tap started. pager() finds one row's ViewPager by its computed id. Tests that add records remove
 * them at the end, so later tests in the class see the seeded data unchanged.
 */
package com.project.education.wisdom.ui.shake;

import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.MainActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Watching 抖课 short videos: from the 原创 tab's class grid into the player. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends BackendTest {

    /** As the user, taps the class at the grid position on the 原创 tab and opens its player. */
    private static ShakePlayActivity play(String user, int position) throws Exception {
        Jzvd.CURRENT_JZVD = null; // a fresh start: no player yet
        logInAgreed(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The short settles let the tab switch and the grid finish their posted work before the
        // next tap.
        Wait.settle(300);
        main.findViewById(R.id.main_tab_class_politics).performClick();
        Wait.settle(100);
        GridView grid = main.findViewById(R.id.gridview);
        // The grid must already have a child at this position, because performItemClick is given
        // getChildAt(position).
        Wait.until(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // The started intent is read from the application's shadow and used as-is to build the
        // player.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShakePlayActivity play = Robolectric.buildActivity(ShakePlayActivity.class, intent).setup().get();
        Wait.settle(200);
        return play;
    }

    /** The video pager of the class row at the position (each pager's id is its row plus 10). */
    private static ViewPager pager(ShakePlayActivity play, int position) throws Exception {
        RecyclerView rows = play.findViewById(R.id.recyclerView);
        // A row's view holder exists only once the RecyclerView has laid that row out, hence the
        // wait.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        // This relies on the adapter giving each row's pager the id position + 10; if that
        // changes, the lookup returns null.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(position + 10);
    }

    /** userCollectionInfo records of the video, of the user when given. */
    private static List<JsonObject> collections(String video, String user) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("collectionId", video);
        if (user != null) f.put("userInfo.id", user);
        // Only the given keys filter the records, and dotted keys reach into nested objects. With
        // user null, every user's record for the video is returned.
        return backend.store().query("userCollectionInfo", f, true);
    }

    private static void dropCollections(String video) {
        // Removes each record by its id, including the u2 records a test seeded.
        for (JsonObject c : collections(video, null)) backend.store().remove("userCollectionInfo", c.get("id").getAsString());
    }

    @Test
    public void theFirstVideoLoadsItsCountsCountsTheBrowseAndIsCollected() throws Exception {
        // u2's collection of orig-v11 makes the starting count 1, so u1's tap should raise it to
        // 2.
        backend.store().put("userCollectionInfo", JsonParser.parseString(
                "{\"userInfo\":{\"id\":\"u2\"},\"collectionId\":\"orig-v11\",\"type\":\"1\",\"classType\":\"1\"}").getAsJsonObject());
        ShakePlayActivity play = play("u1", 0);
        // The counts arrive asynchronously; the comment count comes from seeded data and the
        // collection count from the record above.
        Wait.until(() -> "2".equals(text(play, R.id.commentTv)) && "1".equals(text(play, R.id.collectionTv)));
        assertEquals("成语故事", text(play, R.id.titleTv));

        // Ten seconds on the main looper's clock lets the delayed browse counting run, which then
        // writes to the stored video record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Wait.until(() -> "129".equals(backend.store().get("shakingVideoInfo", "orig-v11").get("browseNumber").getAsString()));

        play.findViewById(R.id.collectionTv).performClick();
        Wait.until(() -> "2".equals(text(play, R.id.collectionTv)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collections("orig-v11", "u1").size());
        dropCollections("orig-v11");
    }

    @Test
    public void collectActsOnTheVideoOnScreenNotOnAPreloadedNeighbour() throws Exception {
        backend.store().put("userCollectionInfo", JsonParser.parseString(
                "{\"userInfo\":{\"id\":\"u2\"},\"collectionId\":\"orig-v21\",\"type\":\"1\",\"classType\":\"1\"}").getAsJsonObject());
        ShakePlayActivity play = play("u1", 1);
        ViewPager pager = pager(play, 1);
        Wait.until(() -> "1".equals(text(play, R.id.collectionTv)));
        // Moving to orig-v22 and back leaves that video's count request still open; the screen
        // must keep orig-v21's counts when it answers.
        pager.setCurrentItem(1, false); // to 古诗新唱's 2nd video, and straight back before it answers
        pager.setCurrentItem(0, false);
        // The settle gives the neighbour's late answer time to arrive, so the counts checked next
        // would show it if it leaked through.
        Wait.settle(500);
        assertEquals("0", text(play, R.id.commentTv)); // orig-v22 has a comment and no collection
        assertEquals("1", text(play, R.id.collectionTv));

        play.findViewById(R.id.collectionTv).performClick();
        Wait.until(() -> "2".equals(text(play, R.id.collectionTv)));
        assertEquals(1, collections("orig-v21", "u1").size());
        // No record for orig-v22 shows that the tap used the video on screen.
        assertEquals(0, collections("orig-v22", null).size());
        dropCollections("orig-v21");
    }

    /** A class "big" of 23 videos: one page of 20 and a second page of 3. */
    private static void putBigClass() {
        backend.store().put("shakingTypeInfo", JsonParser.parseString(
                "{\"id\":\"big\",\"name\":\"大班\",\"photo\":\"shake/type/big.jpg\",\"type\":\"1\"}").getAsJsonObject());
        // Twenty-three videos at a page size of 20: the first page holds 20 and the second holds
        // the remaining 3.
        for (int i = 1; i <= 23; i++) {
            backend.store().put("shakingVideoInfo", JsonParser.parseString("{\"id\":\"big-" + i + "\",\"videoPhoto\":\"shake/big.jpg\","
                    + "\"videoUrl\":\"shake/big-" + i + ".mp4\",\"browseNumber\":\"0\",\"shakingTypeInfo\":{\"id\":\"big\"}}").getAsJsonObject());
        }
    }

    private static void dropBigClass() {
        backend.store().remove("shakingTypeInfo", "big");
        for (int i = 1; i <= 23; i++) backend.store().remove("shakingVideoInfo", "big-" + i);
    }

    @Test
    public void theTwentiethVideoOfABigClassLoadsTheNextPage() throws Exception {
        putBigClass();
        ViewPager pager = pager(play("u1", 3), 3);
        assertEquals(20, pager.getAdapter().getCount());
        // Index 19 is the last video of the first page; reaching it loads page 2.
        pager.setCurrentItem(19, false);
        Wait.until(() -> pager.getAdapter().getCount() == 23);
        dropBigClass();
    }

    @Test
    public void aRowBoundAgainLoadsTheNextPageOnlyOnce() throws Exception {
        putBigClass();
        ShakePlayActivity play = play("u1", 3);
        pager(play, 3);
        ((RecyclerView) play.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged(); // the rows are bound again
        Wait.settle(300);
        ViewPager pager = pager(play, 3);
        pager.setCurrentItem(19, false);
        // Using >= rather than == lets a double append (26) still end the wait, so the exact check
        // below can catch it.
        Wait.until(() -> pager.getAdapter().getCount() >= 23);
        Wait.settle(1000); // the replaced adapter must not append page 2 as well
        assertEquals(23, pager.getAdapter().getCount());
        dropBigClass();
    }
}
