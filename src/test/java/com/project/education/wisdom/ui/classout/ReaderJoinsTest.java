/*
 * Opens reader screens directly with the extras they read, and also drives the paint and textbook
 * detail screens whose read button starts a reader. The tests check chapter navigation, the
 * paywall rule and the extras handed from screen to screen. The helpers chapter, turnPages and
 * read wrap three repeated steps: reading the shown chapter id from the WebView URL, paging a
 * picture book, and pressing read on a loaded details screen. Tests add or change backend store
 * rows before opening a screen, because each screen fetches its data when it starts.
 */
package com.project.education.wisdom.ui.classout;

import static com.project.education.wisdom.testing.Screens.clickNext;
import static com.project.education.wisdom.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.jiaocaiLibrary.JiaoCaiLibraryDetailsActivity;
import com.project.education.wisdom.ui.panitLibrary.PaintLibraryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Readers that nothing in the app starts, opened with the extras their code reads, and the detail screens that open the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJoinsTest extends BackendTest {

    /**
     * Takes the URL the WebView last loaded and strips everything through the last id=, so a URL
     * ending in id=c103 yields c103; this is how the test tells which chapter is shown.
     */
    private static String chapter(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.read_word_webview)).getLastLoadedUrl().replaceAll(".*id=", "");
    }

    @Test
    public void readWordJumpsFromTheCatalogueAndStepsOnFromTheChapterItJumpedTo() throws Exception {
        // Opens the word reader at chapter c101 of book b1.
        Activity r = Robolectric.buildActivity(ReadWordActivity.class, new Intent()
                .putExtra("section_id", "c101").putExtra("bookInfoId", "b1").putExtra("bookInfoName", "小王子")).setup().get();
        assertEquals("c101", chapter(r));
        clickNext(r, R.id.study_tv_catalog);
        ListView catalogue = r.findViewById(R.id.slideview_listview);
        // The catalogue fills asynchronously once opened, and book b1 has four chapters.
        Wait.until(() -> catalogue.getAdapter().getCount() == 4);
        View row = catalogue.getAdapter().getView(2, null, catalogue);
        assertEquals("第三章： 狐狸", ((TextView) row.findViewById(R.id.item_read_details_tv)).getText().toString());
        // Position 2 is the third row, 第三章, so the reader jumps straight to c103.
        catalogue.performItemClick(row, 2, 2);
        assertEquals("c103", chapter(r));
        // Next steps on from the chapter jumped to, c103, not from the chapter the reader opened
        // with.
        clickNext(r, R.id.study_fl_next);
        Wait.until(() -> chapter(r).equals("c104"));
        clickNext(r, R.id.study_fl_next); // the last chapter: the server has no next one
        // There is no change to wait for, so the test settles and then checks that the chapter
        // stayed at c104.
        Wait.settle(300);
        assertEquals("c104", chapter(r));
        clickNext(r, R.id.study_fl_pre);
        Wait.until(() -> chapter(r).equals("c103"));
    }

    /**
     * Reader extras for b1 at chapter c101 as user u1; only isVip and price vary between calls,
     * and the test expects those two to decide whether the paywall opens.
     */
    private static Intent pageCurlBook(String isVip, String price) {
        return new Intent().putExtra("bookinfo_id", "b1").putExtra("section_id", "c101").putExtra("userId", "u1")
                .putExtra("feedId", "b1").putExtra("isVip", isVip).putExtra("price", price).putExtra("paymentStatus", "0")
                .putExtra("discount", "1").putExtra("bookName", "小王子").putExtra("onlyReadType", "1").putExtra("whereComeFrom", "READBOOK");
    }

    /** Pages forward from the first; answers the paywall if it opened. */
    private static Intent turnPages(Intent extras, int pages) throws Exception {
        // A fresh reader on each call, so every run starts at the first page with no started
        // activities left over.
        Activity book = Robolectric.buildActivity(StudyImageBookPageViewActivity.class, extras).setup().get();
        ViewPager pager = book.findViewById(R.id.img_details_bookpageview);
        // Pages load asynchronously; the test expects 11 pages for chapter c101 once its rows are
        // in the store.
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 11);
        for (int i = 1; i <= pages; i++) {
            // Turning without smooth scrolling makes the page change take effect at once.
            pager.setCurrentItem(i, false);
            // No screen may open before page 10; after the loop, the method returns whatever the
            // last turn started, or null.
            if (i < 10) assertNull(shadowOf(book).getNextStartedActivity());
        }
        return shadowOf(book).getNextStartedActivity();
    }

    @Test
    public void thePageCurlBookShowsItsPagesAndTheTenthPictureOpensThePaywallUnlessFreeOrVip() throws Exception {
        // Adds pictures to chapter c101 with rowNumbers 4 to 11, each with its own photo path.
        for (int i = 4; i <= 11; i++) {
            backend.store().put("bookImageInfo", JsonParser.parseString("{\"id\":\"c101-x" + i
                    + "\",\"bookCatalogInfo\":{\"id\":\"c101\"},\"rowNumber\":" + i + ",\"photo\":\"books/b1/c101/" + i + ".jpg\"}").getAsJsonObject());
        }
        // With isVip 0 and price 12.00, turning to page 10 starts the paywall, which receives the
        // book id, the price and read type 1.
        Intent paywall = turnPages(pageCurlBook("0", "12.00"), 10);
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("b1", paywall.getStringExtra("mBookId"));
        assertEquals("12.00", paywall.getStringExtra("price"));
        assertEquals("1", paywall.getStringExtra("onlyReadType"));

        // A VIP (isVip 1) or a free book (price 0.00) reaches page 10 without any screen opening.
        assertNull(turnPages(pageCurlBook("1", "12.00"), 10));
        assertNull(turnPages(pageCurlBook("0", "0.00"), 10));
    }

    /** Waits for the details to load, presses read and answers the reader's intent (or null). */
    private static Intent read(Class<? extends Activity> details, String feedId, String bookId, String name) throws Exception {
        Activity d = Robolectric.buildActivity(details, new Intent().putExtra("feedId", feedId).putExtra("bookId", bookId)).setup().get();
        // Waits for the book's name to show, so read is not pressed before the details have
        // loaded.
        Wait.until(() -> name.equals(((TextView) d.findViewById(R.id.book_details_simple_name)).getText().toString()));
        Wait.settle(300);
        // Returns null when pressing read starts nothing, as happens for a book that has not been
        // paid for.
        return clickNext(d, R.id.book_details_readbook_tv);
    }

    @Test
    public void paintAndTextbookDetailsOpenTheFirstPhotoReaderWithTheGateExtrasAndAPaidBookStaysShut() throws Exception {
        logIn("u2");
        Intent paint = read(PaintLibraryDetailsActivity.class, "h1-pi1", "h1-b1", "猜猜我有多爱你");
        // A free paint book opens the first-photo reader with the price, VIP and payment flags the
        // reader gates on, and with whereComeFrom PAINTLIBRARY.
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), paint.getComponent().getClassName());
        assertEquals("0.00", paint.getStringExtra("price"));
        assertEquals("0", paint.getStringExtra("isVip"));
        assertEquals("0", paint.getStringExtra("paymentStatus"));
        assertEquals("猜猜我有多爱你", paint.getStringExtra("bookName"));
        assertEquals("1", paint.getStringExtra("onlyReadType"));
        assertEquals("PAINTLIBRARY", paint.getStringExtra("whereComeFrom"));
        Activity cover = Robolectric.buildActivity(ReadOutFirstPhotoActivity.class, paint).setup().get();
        Intent letter = clickNext(cover, R.id.letter_photo_view_right);
        assertEquals("0.00", letter.getStringExtra("price"));
        assertEquals("猜猜我有多爱你", letter.getStringExtra("bookName"));

        // The textbook's book id and name are looked up in the store instead of being fixed, so
        // the test follows whatever book h2-tm1 points at.
        JsonObject textbook = backend.store().get("teachMaterialInfo", "h2-tm1");
        String bookId = textbook.getAsJsonObject("bookInfo").get("id").getAsString();
        String name = backend.store().get("bookInfo", bookId).get("name").getAsString();
        // Sets catelogType to 1 on that book before its details are opened; the test then expects
        // read to start the first-photo reader.
        backend.store().update("bookInfo", bookId, JsonParser.parseString("{\"catelogType\":\"1\"}").getAsJsonObject());
        Intent jc = read(JiaoCaiLibraryDetailsActivity.class, "h2-tm1", bookId, name);
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), jc.getComponent().getClassName());
        assertEquals("0.00", jc.getStringExtra("price"));
        assertEquals("0", jc.getStringExtra("isVip"));
        assertEquals("0", jc.getStringExtra("paymentStatus"));
        assertEquals(name, jc.getStringExtra("bookName"));
        assertEquals("JCLIBRARY", jc.getStringExtra("whereComeFrom"));

        // With h1-b2 priced at 9.00, read stays shut: no reader starts, and a toast asks the user
        // to buy the book or become VIP.
        backend.store().update("bookInfo", "h1-b2", JsonParser.parseString("{\"price\":\"9.00\"}").getAsJsonObject());
        assertNull(read(PaintLibraryDetailsActivity.class, "h1-pi2", "h1-b2", "大卫，不可以"));
        assertEquals("您还未购买此书，请购买或成为VIP后阅读", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedOutReaderSeesTextbookDetailsAndOpensAFreeOne() throws Exception {
        // With no login, the textbook details still load and read opens the reader, passing isVip
        // as an empty string.
        Intent jc = read(JiaoCaiLibraryDetailsActivity.class, "h2-tm1", "h2-b1", "语文 一年级上册");
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), jc.getComponent().getClassName());
        assertEquals("", jc.getStringExtra("isVip"));
    }
}
