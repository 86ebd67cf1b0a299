package com.project.education.wisdom.ui.classout;

import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.payWithAlipay;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.my.MemberActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.OkHttpUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a book from its details' read button: cover, copyright page, chapter pages, the trial. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends BackendTest {

    /** The book's details as the shelf opens them, read button pressed: the reader's intent. */
    private static Intent pressRead(String user, String bookId) throws Exception {
        // Sets the current user, opens the details the way the shelf does (whereComeFrom
        // SEARCHHOME, with feedId equal to bookId), waits for a title and then settles so read
        // acts on loaded data, and returns whatever read starts.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
        Intent intent = new Intent().putExtra("bookId", bookId).putExtra("feedId", bookId).putExtra("whereComeFrom", "SEARCHHOME");
        BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        Wait.until(() -> text(d, R.id.book_details_simple_name).length() > 0);
        Wait.settle(300);
        return click(d, R.id.book_details_readbook_tv);
    }

    /** Cover, right half → copyright page, right half → the reader at its first chapter's pages. */
    private static ReadActivity openReader(String user, String bookId, String name) throws Exception {
        Activity cover = Robolectric.buildActivity(ReadOutFirstPhotoActivity.class, pressRead(user, bookId)).setup().get();
        Activity letter = Robolectric.buildActivity(ReadOutLetterActivity.class, click(cover, R.id.letter_photo_view_right)).setup().get();
        Wait.until(() -> text(letter, R.id.copyright_tv_name).equals("书名：" + name));
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, click(letter, R.id.copyright_view_right)).setup().get();
        // The reader's pager has no pages until the first chapter's images arrive.
        Wait.until(() -> pages(reader) > 0);
        return reader;
    }

    /**
     * The 100 ms settle lets posted work run; the method then takes the next started activity off
     * the queue, or returns null if the click started nothing.
     */
    private static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    private static int pages(ReadActivity r) {
        return ((ViewPager) r.findViewById(R.id.img_details_bookpageview)).getAdapter().getCount();
    }

    @Test
    public void aFreeBookShowsTheFirstChapterPagesAndStepsToTheNextAndBack() throws Exception {
        ReadActivity r = openReader("u1", "b2", "西游记");
        assertEquals("第一回  石猴出世", text(r, R.id.study_title_context));
        // The first chapter of b2 has two pages.
        assertEquals(2, pages(r));
        click(r, R.id.read_tv_next_chapter);
        Wait.until(() -> text(r, R.id.study_title_context).equals("第二回  拜师学艺"));
        // b2 ends at chapter two, so pressing next again only shows a toast.
        click(r, R.id.read_tv_next_chapter);
        assertEquals("已经是最后一章", ShadowToast.getTextOfLatestToast());
        click(r, R.id.read_tv_pre_chapter);
        Wait.until(() -> text(r, R.id.study_title_context).startsWith("第一回"));
    }

    @Test
    public void aPricedBookStopsAtTheTwoChapterTrialWhoseButtonsBuyOpenVipOrAskToLogIn() throws Exception {
        ReadActivity r = openReader("u1", "b1", "小王子");
        // b1's first chapter has three pages.
        assertEquals(3, pages(r));
        click(r, R.id.read_tv_next_chapter);
        Wait.until(() -> text(r, R.id.study_title_context).equals("第二章  玫瑰花"));
        // Past the second chapter, an unbought book opens the trial screen instead of loading
        // chapter three, and the title stays on chapter two.
        Intent trial = click(r, R.id.read_tv_next_chapter);
        assertEquals(OnlyTwoChapterActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("第二章  玫瑰花", text(r, R.id.study_title_context));

        OnlyTwoChapterActivity t = Robolectric.buildActivity(OnlyTwoChapterActivity.class, trial).setup().get();
        assertEquals("免费试看只包含前两章", text(t, R.id.onlyread_info1_tv));
        assertEquals("12.00 元", text(t, R.id.onlyread_price_tv));
        // Buying first opens a points dialog, which shows the user's 120 points.
        click(t, R.id.onlyread_buybook_tv);
        Dialog points = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我的积分:120", ((TextView) points.findViewById(R.id.dialog_integral_cost_myintegral)).getText().toString());
        points.findViewById(R.id.dialog_integral_cost_pay).performClick();
        Wait.settle(100);
        payWithAlipay();
        // The order stored for b1 after the Alipay step still has paymentStatus 0.
        JsonObject order = backend.store().all("userBuyRecordsInfo").get(0);
        assertEquals("b1", order.getAsJsonObject("bookInfo").get("id").getAsString());
        assertEquals("0", order.get("paymentStatus").getAsString());

        t.findViewById(R.id.onlyread_buyvip_tv).performClick();
        IntentForResult vip = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(MemberActivity.class.getName(), vip.intent.getComponent().getClassName());
        // Clears the queue so the intent read after receiveResult is the one caused by the VIP
        // result.
        shadowOf(t).clearNextStartedActivities();
        // A successful VIP result opens b1's details again.
        shadowOf(t).receiveResult(vip.intent, Activity.RESULT_OK, null);
        Intent details = shadowOf(t).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b1", details.getStringExtra("bookId"));

        // The same trial intent with an empty userId stands for a logged-out reader; buying then
        // opens login tagged testRead and carrying the book id.
        Activity loggedOut = Robolectric.buildActivity(OnlyTwoChapterActivity.class, new Intent(trial).putExtra("userId", "")).setup().get();
        Intent login = click(loggedOut, R.id.onlyread_buybook_tv);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("testRead", login.getStringExtra("Where"));
        assertEquals("b1", login.getStringExtra("mBookId"));
    }

    @Test
    public void aVipReadsPastTheTrialChoosingFromTheChapterList() throws Exception {
        JsonObject vip = new JsonObject();
        vip.addProperty("isVip", "1");
        // Marks u2 as VIP in the store before the reader loads the user.
        backend.store().update("userInfo", "u2", vip);
        ReadActivity r = openReader("u2", "b1", "小王子");
        click(r, R.id.read_tv_category);
        AlertDialog chapters = ShadowAlertDialog.getLatestAlertDialog();
        // The chapter dialog lists all four chapters of b1, and item 2 jumps to the third.
        assertEquals(4, chapters.getListView().getCount());
        shadowOf(chapters).clickOnItem(2);
        Wait.until(() -> text(r, R.id.study_title_context).equals("第三章  狐狸"));
        assertEquals(2, pages(r));
        click(r, R.id.read_tv_next_chapter);
        Wait.until(() -> text(r, R.id.study_title_context).equals("第四章  回家"));
        // A VIP reaches chapter four without the trial screen opening.
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void aPictureBookWithAnEmptyNextChapterKeepsItsPagesAndPostsTheReadingTime() throws Exception {
        Intent read = pressRead("u1", "rd-b1");
        assertEquals(StudyImageActivity.class.getName(), read.getComponent().getClassName());
        ActivityController<StudyImageActivity> c = Robolectric.buildActivity(StudyImageActivity.class, read).setup();
        ViewPager pager = c.get().findViewById(R.id.img_details_viewpager);
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        // The next chapter, preloaded at once, has no pages.
        Wait.until(() -> "暂无章节".equals(ShadowToast.getTextOfLatestToast()));
        // Turning to the last page appends nothing, because the preloaded next chapter was empty.
        pager.setCurrentItem(1);
        Wait.settle(200);
        assertEquals(2, pager.getAdapter().getCount());

        // Only visits over 10 s are posted: backdate the start rather than wait.
        Field start = StudyImageActivity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        // startTime is held as a date-time string; setting it to a time long past makes the visit
        // count as longer than 10 s.
        start.set(c.get(), "2024-03-01 09:00:00");
        // Taking the activity through pause, stop and destroy triggers the post, which the test
        // then waits for in the store.
        c.pause().stop().destroy();
        Wait.until(() -> !backend.store().all("readingTime").isEmpty());
        JsonObject time = backend.store().all("readingTime").get(0);
        assertEquals("rd-b1", time.get("infoId").getAsString());
        assertEquals("u1", time.get("userId").getAsString());
    }

    @Test
    public void aPictureBookChapterWhosePreloadFailedLoadsOnTheNextTurn() throws Exception {
        put("bookImageInfo", "{id:'rd-c2-p1',bookCatalogInfo:{id:'rd-c2'},rowNumber:1}"); // no photo: its preload fails
        StudyImageActivity book = Robolectric.buildActivity(StudyImageActivity.class, pressRead("u1", "rd-b1")).setup().get();
        ViewPager pager = book.findViewById(R.id.img_details_viewpager);
        // The first chapter shows its two pages while the preload of the second chapter fails.
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        Wait.settle(300);
        // Giving the page a photo means a later attempt can succeed.
        backend.store().update("bookImageInfo", "rd-c2-p1", json("{photo:'books/rd-b1/rd-c2/1.jpg'}"));
        pager.setCurrentItem(1);
        // Turning to the last page retries the failed chapter and appends its one page.
        Wait.until(() -> pager.getAdapter().getCount() == 3);
        // Removes the row this test added.
        backend.store().remove("bookImageInfo", "rd-c2-p1");
    }

    @Test
    public void theCopyrightPageOfABookThatDidNotLoadSaysSoAndOpensNoReader() throws Exception {
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        // Dropping pooled connections makes the next request open a new connection, which uses the
        // changed proxy port and fails.
        OkHttpUtil.getClient().connectionPool().evictAll();
        Activity letter = Robolectric.buildActivity(ReadOutLetterActivity.class, new Intent().putExtra("out_bookId", "b2")).setup().get();
        Wait.until(() -> "书籍信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the backend proxy, so the click below fails only because the book never loaded.
        backend.useAsProxy();
        // With no book loaded, the right half starts no reader.
        assertNull(click(letter, R.id.copyright_view_right));
    }

    @Test
    public void aPictureBookWithAVideoOpensItFromTheReaderAndOneWithoutShowsNoButton() throws Exception {
        StudyImageActivity book = Robolectric.buildActivity(StudyImageActivity.class, pressRead("u1", "rd-b1")).setup().get();
        // The video button carries the bookNumber that links the book to video rd-v1, and the
        // video details then load that video.
        Intent video = click(book, R.id.tovideo_iv);
        assertEquals("9787533259565", video.getStringExtra("bookNumber"));
        VideoDetailsActivity v = Robolectric.buildActivity(VideoDetailsActivity.class, video).setup().get();
        Wait.until(() -> text(v, R.id.video_details_tv_title).equals("猜猜我有多爱你（动画）"));

        // Blanking the video's bookNumber removes the link, so a freshly opened reader hides the
        // button.
        backend.store().update("videoInfo", "rd-v1", JsonParser.parseString("{\"bookNumber\":\"\"}").getAsJsonObject());
        book = Robolectric.buildActivity(StudyImageActivity.class, pressRead("u1", "rd-b1")).setup().get();
        assertEquals(View.GONE, book.findViewById(R.id.tovideo_iv).getVisibility());
    }
}
