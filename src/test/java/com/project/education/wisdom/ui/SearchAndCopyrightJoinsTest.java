package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.clickNext;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.tapRow;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.classin.SearchClassInActivcity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-class search, which nothing in the app starts, into courseware details; copyright review into its pay step. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCopyrightJoinsTest extends BackendTest {

    @Test
    public void inClassSearchOpensCoursewareBooksAndVideosFromTheCoursewareAndAPaidVideoStopsAtThePaywall() throws Exception {
        // Three courseware rows: a book (type '1' with a bookInfo) and two videos (type '2' with a
        // videoInfo); only the first two names contain 春, so a search for 春 should list exactly
        // two rows, the book at position 0 and the video at position 1.
        String[] courseware = {
            "{'id':'cw-1','type':'1','name':'春','content':'朱自清的散文','bookInfo':{'id':'b2'},'rowNumber':1,"
                    + "'collectionId':'','isCollection':'0','countCollection':'3','isBookCollection':'0'}",
            "{'id':'cw-2','type':'2','name':'春晓','content':'古诗动画','videoInfo':{'id':'vd-v2'},'rowNumber':2,"
                    + "'collectionId':'','isCollection':'0','countCollection':'0','isBookCollection':'0'}",
            "{'id':'cw-3','type':'2','name':'静夜思','content':'古诗动画','videoInfo':{'id':'vd-v1'},'rowNumber':3,"
                    + "'collectionId':'','isCollection':'0','countCollection':'0','isBookCollection':'0'}",
        };
        for (String c : courseware) backend.store().put("coursewareInfo", JsonParser.parseString(c).getAsJsonObject());
        // Gives the video behind cw-2 a price, so playing it leads to the paywall, which must
        // receive the same 9.90 as its price extra.
        backend.store().update("videoInfo", "vd-v2", JsonParser.parseString("{\"price\":\"9.90\"}").getAsJsonObject());
        // The screens read the current user from the shared-preferences key id.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u2");

        SearchClassInActivcity search = open(SearchClassInActivcity.class, new Intent());
        // Searching while the box is still empty must only raise a toast.
        clickNext(search, R.id.search_tv_search);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_edittext)).setText("春");
        clickNext(search, R.id.search_tv_search);
        RecyclerView rows = search.findViewById(R.id.search_recycleview);
        // Results arrive asynchronously, so the test polls until the adapter holds the two
        // matching rows.
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);

        // tapRow returns the intent the tapped row starts; both kinds of row tag their target with
        // whereComeFrom JFLIBRARY.
        Intent book = tapRow(rows, search, 0);
        assertEquals(BookDetailsActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("JFLIBRARY", book.getStringExtra("whereComeFrom"));
        BookDetailsActivity details = open(BookDetailsActivity.class, book);
        // The details screen loads the book named by the row's bookInfo id, b2, so seeing that
        // book's title shows the id was passed through.
        Wait.until(() -> "西游记".equals(text(details, R.id.book_details_simple_name)));

        Intent video = tapRow(rows, search, 1);
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("JFLIBRARY", video.getStringExtra("whereComeFrom"));
        VideoDetailsActivity v = open(VideoDetailsActivity.class, video);
        Wait.until(() -> "春晓".equals(text(v, R.id.video_details_tv_title)));
        // Lets the details finish loading before the player is tapped.
        Wait.settle(300);
        v.findViewById(R.id.video_details_videoplayerview).performClick();
        // The paywall does not start at once on play; advancing the main looper 16 seconds runs
        // the callbacks posted with delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The paywall is started for a result, so it is taken from the for-result queue rather
        // than the plain started-activity queue.
        Intent paywall = shadowOf(v).getNextStartedActivityForResult().intent;
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("9.90", paywall.getStringExtra("price"));
    }

    @Test
    public void copyrightReviewNeedsTheAgreementThenThePayStepListsAndOrdersWhatWasReviewed() throws Exception {
        // The review screen works as user u1, who owns both works stored below.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        for (String id : new String[]{"rw-1", "rw-2"}) {
            backend.store().put("rightWorks", JsonParser.parseString("{'id':'" + id + "','name':'作品" + id + "','userId':'u1'}").getAsJsonObject());
        }
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("rw-1", "rw-2"));
        // data is 2, matching the two ids passed in data1, which the pay step later receives
        // unchanged.
        Activity review = open(CopyrightReviewActivity.class, new Intent().putExtra("data", 2).putStringArrayListExtra("data1", ids));
        // The agreement link only opens the protocol text and does not tick it, so confirming
        // straight afterwards still fails with the please-tick toast.
        assertEquals(ProtocolActivity.class.getName(), clickNext(review, R.id.checkTv).getComponent().getClassName());
        clickNext(review, R.id.sureTv);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        // protocolTv ticks the agreement; only after that does sureTv open the pay step.
        clickNext(review, R.id.protocolTv);
        Intent pay = clickNext(review, R.id.sureTv);
        assertEquals(CopyrightPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ids, pay.getStringArrayListExtra("data1"));

        Activity step = open(CopyrightPayActivity.class, pay);
        // The pay step counts the ids it was given: two ids give 共2件作品.
        assertEquals("共2件作品", text(step, R.id.copyright_pay_tv_num));
        clickNext(step, R.id.copyright_pay_tv_pay);
        // Paying shows a bottom-sheet dialog; choosing its Alipay icon places the order, which
        // reaches the store asynchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv).performClick();
        Wait.until(() -> !backend.store().all("rightWorksOrderInfo").isEmpty());
        // The order lists the reviewed ids joined by commas, in the order they were passed.
        assertEquals("rw-1,rw-2", backend.store().all("rightWorksOrderInfo").get(0).get("rightWorksIds").getAsString());
    }
}
