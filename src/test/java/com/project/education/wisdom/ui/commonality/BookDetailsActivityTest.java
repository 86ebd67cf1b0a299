/*
 * Exercises book details opened with each whereComeFrom value its callers use, for a logged-in
 * user, for a user id the server does not know, and with no user. The click helper taps a view and
 * settles for 300 ms so the request it sends and the UI update after it can finish. Results are
 * then read from toasts, dialogs, the started-intent queue and backend store rows fetched with
 * stored. Collection and shelf taps toggle state, so their order within a test matters.
 */
package com.project.education.wisdom.ui.commonality;

import static com.project.education.wisdom.testing.Screens.openDetails;
import static com.project.education.wisdom.testing.Screens.payWithAlipay;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.classout.ReadOutFirstPhotoActivity;
import com.project.education.wisdom.ui.my.BuyEntityBookActivity;
import com.project.education.wisdom.ui.my.MemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Book details as the home rows (HOME), a library column (LIBRARY) and the shelf (SEARCHHOME) open it. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailsActivityTest extends BackendTest {

    private static void click(BookDetailsActivity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(300);
    }

    @Test
    public void fromTheShelfShowTheBookReadCommentCollectAndShelveIt() throws Exception {
        BookDetailsActivity d = openDetails("u1", "b1", "b1", "SEARCHHOME");
        assertEquals("小王子", text(d, R.id.book_details_simple_name));
        assertEquals("作者： 圣埃克苏佩里", text(d, R.id.book_details_simple_author));
        // b1 costs 12.00, shown as the e-book price, and while it is unbought the read button
        // offers a free trial.
        assertEquals("¥12.00元购买电子书", text(d, R.id.book_details_simple_cost_tv));
        assertEquals("免费试读", text(d, R.id.book_details_readbook_tv));

        click(d, R.id.book_details_readbook_tv);
        Intent read = shadowOf(d).getNextStartedActivity();
        assertEquals(ReadOutFirstPhotoActivity.class.getName(), read.getComponent().getClassName());
        // The reader receives the book id, the price and paymentStatus 0, which it needs to apply
        // the trial.
        assertEquals("b1", read.getStringExtra("out_bookId"));
        assertEquals("12.00", read.getStringExtra("price"));
        assertEquals("0", read.getStringExtra("paymentStatus"));

        ListView comments = d.findViewById(R.id.book_details_listview);
        // b1 starts with one stored comment.
        Wait.until(() -> comments.getChildCount() == 1);
        EditText input = d.findViewById(R.id.comment_layout_edittext);
        input.setText("读完想去看星星");
        // Sending from the keyboard posts the comment; the list and the 读后感 count both go from 1
        // to 2, and the store holds the new text once.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Wait.until(() -> comments.getChildCount() == 2);
        assertEquals("读后感（2）", text(d, R.id.book_details_tv_comment_num));
        assertEquals(1, stored("userCommentInfo", "content", "读完想去看星星").size());

        click(d, R.id.comment_layout_img_collection); // u1 has collected 小王子 (seed): the tap takes it back
        Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The first tap removes collection recs-c1; the second tap adds a new collection for u1
        // with addType 1.
        assertEquals(0, stored("userCollectionInfo", "id", "recs-c1").size());
        Wait.settle(300);
        click(d, R.id.comment_layout_img_collection);
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject collected = stored("userCollectionInfo", "collectionId", "b1").get(0);
        assertEquals("u1", collected.getAsJsonObject("userInfo").get("id").getAsString());
        assertEquals("1", collected.get("addType").getAsString());

        click(d, R.id.comment_layout_img_bookrack); // and shelved it
        Wait.until(() -> "删除书架".equals(ShadowToast.getTextOfLatestToast()));
        // The shelf toggle removes shelf-1, u1's existing shelf entry for b1.
        assertEquals(0, stored("userBookCollectionInfo", "id", "shelf-1").size());
    }

    @Test
    public void aKeptUserTheServerDoesNotKnowStillSeesTheDetails() throws Exception {
        // A user id the server has no record of must not stop the details from loading.
        BookDetailsActivity d = openDetails("gone-user", "b1", "b1", "SEARCHHOME");
        assertEquals("小王子", text(d, R.id.book_details_simple_name));
    }

    @Test
    public void fromAHomeRowBuyingWithTooFewPointsLeavesAnUnpaidOrder() throws Exception {
        BookDetailsActivity d = openDetails("u1", "b1", "f1", "HOME");
        assertEquals("小王子", text(d, R.id.book_details_simple_name));

        // Tapping the price opens a points dialog showing 120 points; paying from it goes on to
        // Alipay.
        click(d, R.id.book_details_simple_cost_tv);
        Dialog points = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我的积分:120", ((TextView) points.findViewById(R.id.dialog_integral_cost_myintegral)).getText().toString());
        points.findViewById(R.id.dialog_integral_cost_pay).performClick();
        Wait.settle(100);
        payWithAlipay();
        JsonObject order = stored("userBuyRecordsInfo", "bookInfo", "b1").get(0);
        assertEquals("0", order.get("paymentStatus").getAsString());
        // The order keeps the book's price as 12 and stays unpaid, so the buy button is still
        // visible.
        assertEquals("12", order.getAsJsonObject("bookInfo").get("price").getAsString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.book_details_simple_cost_tv).getVisibility());

        click(d, R.id.book_entity_details_simple_cost_tv);
        // The paper-book purchase is started for a result with the print price 25.00 and the book
        // id.
        IntentForResult paper = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(BuyEntityBookActivity.class.getName(), paper.intent.getComponent().getClassName());
        assertEquals("25.00", paper.intent.getStringExtra("entityPrice"));
        assertEquals("b1", paper.intent.getStringExtra("bookId"));
        click(d, R.id.book_details_simple_buyvip_tv);
        IntentForResult vip = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(MemberActivity.class.getName(), vip.intent.getComponent().getClassName());
        // Becoming VIP starts MemberActivity with request code 1.
        assertEquals(1, vip.requestCode);
    }

    @Test
    public void fromALibraryColumnLoggedOutCollectAsksToLogIn() throws Exception {
        // An empty user id means no one is logged in.
        BookDetailsActivity d = openDetails("", "lib-b2", "lib-i2", "LIBRARY");
        assertEquals("三国演义", text(d, R.id.book_details_simple_name));
        assertEquals("¥9.90元购买电子书", text(d, R.id.book_details_simple_cost_tv));

        click(d, R.id.comment_layout_img_collection);
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("bookDetails", login.getStringExtra("Where"));
        // Collecting while logged out opens login tagged bookDetails and stores nothing.
        assertTrue(stored("userCollectionInfo", "collectionId", "lib-b2").isEmpty());
    }

    @Test
    public void afterTheLoginItAsksForTheSameBookIsShownAgain() throws Exception {
        BookDetailsActivity d = openDetails("", "lib-b2", "lib-i2", "LIBRARY");
        click(d, R.id.comment_layout_img_bookrack);
        // signIn completes the login and returns the intent that login starts, which must reopen
        // details for the same book.
        Intent back = LoginActivityTest.signIn(shadowOf(d).getNextStartedActivity(), "13800000001");
        assertEquals(BookDetailsActivity.class.getName(), back.getComponent().getClassName());
        BookDetailsActivity again = Robolectric.buildActivity(BookDetailsActivity.class, back).setup().get();
        // The reopened details load the same book and price as before the login.
        Wait.until(() -> "三国演义".equals(text(again, R.id.book_details_simple_name)));
        assertEquals("¥9.90元购买电子书", text(again, R.id.book_details_simple_cost_tv));
    }
}
