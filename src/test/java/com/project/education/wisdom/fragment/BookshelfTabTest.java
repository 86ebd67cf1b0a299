/*
 * Covers the bookshelf tab of MainActivity and BookrackActivity against the backend store. It
 * checks u1's reading totals and hall ranking on the tab, opening a shelf book's details, the
 * empty-shelf state, and deleting books chosen in edit mode. logIn stores the user through
 * logInAgreed plus a phone number, and shelf builds BookrackActivity and waits half a second for
 * its list. The cases that delete add shelf records for their own users and check removals by
 * record id. This also confirms that another user's record for the same book survives.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.my.BookrackActivity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTabTest extends BackendTest {
    /**
     * Besides logInAgreed, a phone number is stored under "phone" in DefaultShared before any
     * screen is built.
     */
    private static void logIn(String id) {
        Context app = RuntimeEnvironment.getApplication();
        logInAgreed(id);
        DefaultShared.putStringValue(app, "phone", "13800000001");
    }

    private static BookrackActivity shelf(Intent intent) throws Exception {
        BookrackActivity a = Robolectric.buildActivity(BookrackActivity.class, intent).setup().get();
        // The shelf fills from a backend request, and callers read the adapter count right after
        // this returns, so the settle must cover that request.
        Wait.settle(500);
        return a;
    }

    @Test
    public void theTabShowsTheUsersTimesAndTheShelfOpensBookDetails() throws Exception {
        logIn("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(200);
        main.findViewById(R.id.main_tab_class_read).performClick();
        Wait.settle(100);
        // Waits on the total because it arrives from the backend after the tab click; the seeded
        // readings of u1 add up to "257分钟".
        Wait.until(() -> text(main.getWindow().getDecorView(), R.id.read_tab_class_tv_zxsc).equals("257分钟"));
        assertEquals("5天", text(main.getWindow().getDecorView(), R.id.read_tab_class_tv_dkts)); // the days of u1's seeded readings
        ListView ranking = main.findViewById(R.id.read_tab_class_listview);
        assertEquals(4, ranking.getAdapter().getCount());
        View first = ranking.getAdapter().getView(0, null, ranking), fourth = ranking.getAdapter().getView(3, null, ranking);
        assertEquals("绘本馆", text(first, R.id.ranking_item_01_name));
        assertEquals("120", text(first, R.id.ranking_item_01_time));
        // The first and fourth ranking rows use different views: row 0 fills ranking_item_01 and
        // hides ranking_item_02, while row 3 shows its rank number 4 in ranking_item_02.
        assertEquals(View.GONE, first.findViewById(R.id.ranking_item_02).getVisibility());
        assertEquals("4", text(fourth, R.id.ranking_item_02_num));
        assertEquals("国学馆", text(fourth, R.id.ranking_item_02_name));

        main.findViewById(R.id.read_tab_class_book).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BookrackActivity.class.getName(), open.getComponent().getClassName());
        BookrackActivity rack = shelf(open);
        RecyclerView books = rack.findViewById(R.id.bookrack_recycleview);
        assertEquals(2, books.getAdapter().getItemCount());
        assertEquals("小王子", text(books.getChildAt(0), R.id.bookrack_item_tv_name));
        assertEquals("西游记", text(books.getChildAt(1), R.id.bookrack_item_tv_name));
        // The edit button shows once the shelf has books; the empty-shelf case expects it gone.
        assertEquals(View.VISIBLE, rack.findViewById(R.id.tv_right).getVisibility());

        books.getChildAt(1).performClick();
        Intent details = shadowOf(rack).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b2", details.getStringExtra("bookId"));
        assertEquals("b2", details.getStringExtra("feedId"));
        assertEquals("SEARCHHOME", details.getStringExtra("whereComeFrom"));
    }

    @Test
    public void aUserWithAnEmptyShelfSeesNoBooksAndNoEditButton() throws Exception {
        logIn("u-none");
        BookrackActivity rack = shelf(new Intent(RuntimeEnvironment.getApplication(), BookrackActivity.class));
        assertEquals(0, ((RecyclerView) rack.findViewById(R.id.bookrack_recycleview)).getAdapter().getItemCount());
        assertEquals(View.GONE, rack.findViewById(R.id.tv_right).getVisibility());
        // With no books, the refresh layout holding the list is hidden as well as the edit button.
        assertEquals(View.GONE, rack.findViewById(R.id.bookrack_refreshLayout).getVisibility());
    }

    /** Deletes the books chosen in edit mode, confirming the dialog. */
    private static void deleteChosen(BookrackActivity rack) throws Exception {
        // The delete button opens a confirm dialog whose btn_sure sends the request. Waiting for
        // the "删除成功" toast makes sure the request has finished before callers check the store.
        rack.findViewById(R.id.bookrack_ll_delete).performClick();
        Wait.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingABookTakesItsShelfRecordOffTheShelf() throws Exception {
        JsonObject second = JsonParser.parseString("{\"id\":\"shelf-u2-b2\",\"userInfo\":{\"id\":\"u2\"},"
                + "\"bookInfo\":{\"id\":\"b2\"},\"classType\":\"1\"}").getAsJsonObject();
        backend.store().put("userBookCollectionInfo", second); // u2 has only shelf-3 in the seed
        logIn("u2");
        BookrackActivity rack = shelf(new Intent(RuntimeEnvironment.getApplication(), BookrackActivity.class));
        RecyclerView books = rack.findViewById(R.id.bookrack_recycleview);
        assertEquals(2, books.getAdapter().getItemCount());
        rack.findViewById(R.id.tv_right).performClick(); // 编辑
        Wait.settle(100);
        books.getChildAt(0).performClick(); // 小王子, shelf-3
        Wait.settle(100);
        deleteChosen(rack);
        // Only u2's record shelf-3 goes, while shelf-1 for the same book stays, so the delete is
        // by shelf record id, not by book id.
        assertNull(backend.store().get("userBookCollectionInfo", "shelf-3"));
        assertNotNull(backend.store().get("userBookCollectionInfo", "shelf-1")); // u1's copy of the same book

        // A fresh activity reads the shelf from the backend again, so only 西游记 is left.
        BookrackActivity again = shelf(new Intent(RuntimeEnvironment.getApplication(), BookrackActivity.class));
        RecyclerView left = again.findViewById(R.id.bookrack_recycleview);
        assertEquals(1, left.getAdapter().getItemCount());
        assertEquals("西游记", text(left.getChildAt(0), R.id.bookrack_item_tv_name));
    }

    @Test
    public void cancellingEditModeForgetsTheSelection() throws Exception {
        for (String book : new String[]{"b1", "b2"}) { // a shelf of its own: the other cases delete from u2's
            backend.store().put("userBookCollectionInfo", JsonParser.parseString("{\"id\":\"shelf-u3-" + book + "\","
                    + "\"userInfo\":{\"id\":\"u3\"},\"bookInfo\":{\"id\":\"" + book + "\"},\"classType\":\"1\"}").getAsJsonObject());
        }
        logIn("u3");
        BookrackActivity rack = shelf(new Intent(RuntimeEnvironment.getApplication(), BookrackActivity.class));
        RecyclerView books = rack.findViewById(R.id.bookrack_recycleview);
        View edit = rack.findViewById(R.id.tv_right);
        edit.performClick(); // 编辑
        Wait.settle(100);
        books.getChildAt(0).performClick(); // 小王子, then given up
        Wait.settle(100);
        // Leaving edit mode and entering it again must drop the earlier choice. The asserts below
        // check that shelf-u3-b1 survives and only shelf-u3-b2 is deleted.
        edit.performClick(); // 取消
        Wait.settle(100);
        edit.performClick(); // 编辑
        Wait.settle(100);
        books.getChildAt(1).performClick(); // 西游记 only
        Wait.settle(100);
        deleteChosen(rack);
        assertNotNull(backend.store().get("userBookCollectionInfo", "shelf-u3-b1"));
        assertNull(backend.store().get("userBookCollectionInfo", "shelf-u3-b2"));
    }
}
