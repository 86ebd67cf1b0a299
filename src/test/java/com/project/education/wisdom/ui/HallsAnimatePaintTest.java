/*
 * Follows the animation and picture-book halls against the seeded backend: hall columns, then a
 * column's list, then the video or book details. On the details screens the signed-in user plays,
 * comments, collects and shelves, and each action is checked through stored backend rows or the
 * latest toast. rows waits for a list to reach an exact child count, and tap clicks a row and
 * checks which screen it started. click settles after performClick, and state picks a child of a
 * loading layout. Two tests cut the network by setting http.proxyPort to 1 and evicting pooled
 * OkHttp connections. Once useAsProxy restores the backend, they exercise cache reads, the error
 * view and retry.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.logIn;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.send;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.animateLibrary.AnimateCustomActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintCustomActivity;
import com.project.education.wisdom.ui.panitLibrary.PanitListActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tiles 动漫 and 绘本: hall columns, a column's list, and the details it opens. */
@RunWith(RobolectricTestRunner.class)
public class HallsAnimatePaintTest extends BackendTest {

    /** Waits for the list to show n rows and returns it. */
    private static ViewGroup rows(Activity a, int id, int n) throws Exception {
        ViewGroup list = a.findViewById(id);
        // The count must equal n exactly; a list that shows more laid-out rows than n never
        // satisfies the wait.
        Wait.until(() -> list.getChildCount() == n);
        return list;
    }

    private static Intent tap(Activity a, int listId, int position, Class<?> screen) throws Exception {
        AdapterView<?> list = a.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
        // The settle lets the click start its screen before the started queue is read.
        Wait.settle(100);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Checking the class here means every caller gets an intent already known to target the
        // expected screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(200);
    }

    private static View state(Activity a, int loadingLayout, int index) {
        // Child 0 of the loading layout is never used in these tests.
        return ((ViewGroup) a.findViewById(loadingLayout)).getChildAt(index); // 1 empty, 2 error
    }

    @Test
    public void animationHallColumnOpensItsCartoonsWhichPlayTakeCommentsAndCollect() throws Exception {
        // Logging in first makes the view record, the comment, the collection and the time order
        // all belong to u1.
        logIn("u1");
        AnimateCustomActivity hall = open(AnimateCustomActivity.class, new Intent());
        ViewGroup columns = rows(hall, R.id.animate_custom_gridview, 2);
        assertEquals("经典动画", text(columns.getChildAt(0), R.id.fg_class_out_item_tv_name));
        assertEquals("名著故事改编的动画", text(columns.getChildAt(0), R.id.expandable_text));
        Intent column = tap(hall, R.id.animate_custom_gridview, 0, AnimateListActivity.class);
        // The column id travels as animBtnId, and it later shows up as the consulateId of the time
        // order.
        assertEquals("h1-cc1", column.getStringExtra("animBtnId"));

        // The controller is kept so the list screen can be paused, stopped and destroyed at the
        // end, which completes its time order.
        ActivityController<AnimateListActivity> listScreen = Robolectric.buildActivity(AnimateListActivity.class, column).setup();
        AnimateListActivity list = listScreen.get();
        assertEquals("经典动画", text(list, R.id.title_context));
        ViewGroup cartoons = rows(list, R.id.education_gridview, 2);
        assertEquals("西游记·大闹天宫", text(cartoons.getChildAt(0), R.id.education_item_02_tv_title));
        // A free cartoon has its VIP badge hidden; the paid test below expects the badge to be
        // visible.
        assertEquals(View.GONE, cartoons.getChildAt(0).findViewById(R.id.education_item_viplogo_iv).getVisibility());
        Intent cartoon = tap(list, R.id.education_gridview, 0, VideoDetailsActivity.class);
        assertEquals("ANIMATELIBRARY", cartoon.getStringExtra("whereComeFrom"));

        VideoDetailsActivity v = open(VideoDetailsActivity.class, cartoon);
        Wait.until(() -> "西游记·大闹天宫".equals(text(v, R.id.video_details_tv_title)));
        assertEquals(View.GONE, v.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        v.findViewById(R.id.video_details_videoplayerview).performClick();
        // Starting the player stores exactly one view record keyed by the video id.
        Wait.until(() -> stored("userRecordsInfo", "recordId", "h1-v1").size() == 1);
        // One comment is already seeded, so after send the list has two and the header count reads
        // 2.
        ViewGroup comments = rows(v, R.id.video_details_listview, 1);
        send(v, "猴哥真威风");
        Wait.until(() -> comments.getChildCount() == 2);
        assertEquals("观后感（2）", text(v, R.id.video_details_tv_comment_num));
        click(v, R.id.comment_layout_img_collection);
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A collection made from an animation is stored with classType 5.
        assertEquals("5", stored("userCollectionInfo", "collectionId", "h1-v1").get(0).get("classType").getAsString());

        // With port 1 no new connection succeeds, and evicting the pool stops a reused connection
        // from reaching the backend, so the reopened list can only fill from the cache.
        System.setProperty("http.proxyPort", "1"); // again, offline: from the cache alone
        OkHttpUtil.getClient().connectionPool().evictAll();
        rows(open(AnimateListActivity.class, column), R.id.education_gridview, 2);
        // The backend is restored right after the cached list has loaded, so later requests reach
        // it again.
        backend.useAsProxy();
        // Opening the list created a time order of type 8 for the column; destroying the first
        // list screen then adds orderStatus 2 to it.
        JsonObject time = stored("timeOrderInfo", "consulateId", "h1-cc1").get(0);
        assertEquals("8", time.get("type").getAsString());
        listScreen.pause().stop().destroy();
        Wait.until(() -> stored("timeOrderInfo", "consulateId", "h1-cc1").get(0).has("orderStatus"));
        assertEquals("2", stored("timeOrderInfo", "consulateId", "h1-cc1").get(0).get("orderStatus").getAsString());
    }

    @Test
    public void pictureBookHallColumnOpensItsBooksWhichReadTakeCommentsCollectAndShelve() throws Exception {
        logIn("u1");
        PaintCustomActivity hall = open(PaintCustomActivity.class, new Intent());
        ViewGroup columns = rows(hall, R.id.paint_paint_gridview, 2);
        assertEquals("亲子绘本", text(columns.getChildAt(0), R.id.fg_class_out_item_tv_name2));
        assertEquals("陪孩子一起读", text(columns.getChildAt(0), R.id.expandable_text2));
        Intent column = tap(hall, R.id.paint_paint_gridview, 0, PanitListActivity.class);

        PanitListActivity list = open(PanitListActivity.class, column);
        assertEquals("亲子绘本", text(list, R.id.title_context));
        ViewGroup books = rows(list, R.id.librarycustom_gridview, 2);
        assertEquals("猜猜我有多爱你", text(books.getChildAt(0), R.id.fg_class_out_item_tv_name4));
        Intent book = tap(list, R.id.librarycustom_gridview, 0, BookDetailsActivity.class);
        // The details screen receives the row's feed id, while the reader it opens later is given
        // the book id h1-b1.
        assertEquals("h1-pi1", book.getStringExtra("feedId"));
        assertEquals("PAINTLIBRARY", book.getStringExtra("whereComeFrom"));

        // Reopening the list shows that the second visit still reaches two rows when the cache is
        // read first.
        rows(open(PanitListActivity.class, column), R.id.librarycustom_gridview, 2); // again, from the cache first
        BookDetailsActivity d = open(BookDetailsActivity.class, book);
        Wait.until(() -> "猜猜我有多爱你".equals(text(d, R.id.book_details_simple_name)));
        assertEquals("开始阅读", text(d, R.id.book_details_readbook_tv));
        click(d, R.id.book_details_readbook_tv);
        Intent read = shadowOf(d).getNextStartedActivity();
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("h1-b1", read.getStringExtra("out_bookId"));
        ViewGroup comments = rows(d, R.id.book_details_listview, 1);
        send(d, "兔子的爱好温暖");
        Wait.until(() -> comments.getChildCount() == 2);
        click(d, R.id.comment_layout_img_collection);
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(d, R.id.comment_layout_img_bookrack);
        Wait.until(() -> "加入书架".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one shelf row must exist for the book, so a repeated add would fail this check.
        assertEquals(1, stored("userBookCollectionInfo", "collectionId", "h1-b1").size());
    }

    @Test
    public void aPaidCartoonShowsItsBadgeAndStopsAtThePaywall() throws Exception {
        // Setting a price on h1-v3 makes the only cartoon in column h1-cc2 a paid one.
        backend.store().update("videoInfo", "h1-v3", JsonParser.parseString("{\"price\":\"6.00\"}").getAsJsonObject());
        logIn("u2");
        // The list is opened directly with the column id and title extras, without going through
        // the hall.
        AnimateListActivity list = open(AnimateListActivity.class, new Intent().putExtra("animBtnId", "h1-cc2").putExtra("title", "科普动画"));
        ViewGroup cartoons = rows(list, R.id.education_gridview, 1);
        assertEquals(View.VISIBLE, cartoons.getChildAt(0).findViewById(R.id.education_item_viplogo_iv).getVisibility());
        VideoDetailsActivity v = open(VideoDetailsActivity.class, tap(list, R.id.education_gridview, 0, VideoDetailsActivity.class));
        Wait.until(() -> v.findViewById(R.id.video_details_buyvideo_tv).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.video_details_videoplayerview).performClick();
        // Advancing the main looper 16 s runs whatever delayed start the click scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The paywall is started for a result, so it is read from the for-result queue and not
        // from getNextStartedActivity.
        Intent paywall = shadowOf(v).getNextStartedActivityForResult().intent;
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("ANIMATELIBRARY", paywall.getStringExtra("whereComeFrom"));
    }

    @Test
    public void hallsShowTheErrorViewWhenTheServerIsDownRetryLoadsAndAnEmptyColumnSaysSo() throws Exception {
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        AnimateCustomActivity animate = open(AnimateCustomActivity.class, new Intent());
        PaintCustomActivity paint = open(PaintCustomActivity.class, new Intent());
        // Both halls are awaited in one condition, so neither test step goes on until each one
        // shows its error view, child 2.
        Wait.until(() -> state(animate, R.id.animate_custom_loadinglayout, 2).isShown() && state(paint, R.id.paint_paint_loadinglayout, 2).isShown());
        backend.useAsProxy();
        // Tapping the error view retries the load, which now succeeds through the restored proxy
        // and fills both grids.
        state(animate, R.id.animate_custom_loadinglayout, 2).performClick();
        state(paint, R.id.paint_paint_loadinglayout, 2).performClick();
        rows(animate, R.id.animate_custom_gridview, 2);
        rows(paint, R.id.paint_paint_gridview, 2);

        // No entries exist for h1-none, so both lists should show the empty view, child 1.
        AnimateListActivity cartoons = open(AnimateListActivity.class, new Intent().putExtra("animBtnId", "h1-none"));
        PanitListActivity books = open(PanitListActivity.class, new Intent().putExtra("paintBtnId", "h1-none"));
        Wait.until(() -> state(cartoons, R.id.education_loadinglayout, 1).isShown() && state(books, R.id.fg_library_loadinglayout, 1).isShown());
    }
}
