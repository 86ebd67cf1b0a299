/*
 * Robolectric tests that open the book details screen from the sources the home rows do not reach,
 * and walk the list screens that lead there. Each test builds an activity and waits for its
 * backend-fed adapters to fill. It then taps a row, takes the started intent from the activity's
 * shadow, and where useful builds the next screen from that same intent. Feed and book ids come
 * from the seeded backend store. One test adds rows to that store for a pull and removes them
 * again afterwards.
 */
package com.project.education.wisdom.ui.commonality;

import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.openDetails;
import static com.project.education.wisdom.testing.Screens.pull;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.fragment.BoutiqueActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaActivity;
import com.project.education.wisdom.ui.mingjiaLibrary.MingJiaListActivity;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Book details from the sources the home rows do not cover, and the lists that lead to them. */
@RunWith(RobolectricTestRunner.class)
public class BookSourcesTest extends BackendTest {

    @Test
    public void eachSourceLooksItsRecordUpAndShowsTheBook() throws Exception {
        // Each row holds source tag, feed id, book id and expected title; after the user id,
        // openDetails gets the columns in the order 2, 1, 0.
        String[][] sources = {
                {"JFLIBRARY", "cw-1", "b1", "小王子"},
                {"MINGJIALIBRARY", "mj-i1", "b2", "西游记"},
                {"PERIODICALLIBRARY", "pe-i3", "h1-b3", "一粒种子的旅行"},
                {"RecommendDialog", "rb-2", "h2-b13", "海底两万里"},
                {"BOUTIQUE", "ar-2", "lib-b1", "红楼梦"}};
        for (String[] s : sources) {
            // The source tag is the assertion message, so a failure names its row; for example,
            // the BOUTIQUE row must show 红楼梦 in the simple-name view.
            assertEquals(s[0], s[3], text(openDetails("u1", s[2], s[1], s[0]), R.id.book_details_simple_name));
        }
    }

    @Test
    public void theAuthorsListLeadsToAnAuthorsBooksAndTheirDetails() throws Exception {
        MingJiaActivity authors = Robolectric.buildActivity(MingJiaActivity.class).setup().get();
        Wait.settle(500);
        RecyclerView rows = authors.findViewById(R.id.mingjia_recycleview);
        // The authors list must hold exactly three rows before the test goes on.
        Wait.until(() -> rows.getAdapter().getItemCount() == 3);
        // The books list is started from a hand-built intent with column id mj-c3 and the author
        // name, not by tapping a row.
        Intent column = new Intent().putExtra("id", "mj-c3").putExtra("authorName", "罗贯中"); // what a row tap sends

        MingJiaListActivity books = Robolectric.buildActivity(MingJiaListActivity.class, column).setup().get();
        Wait.settle(500);
        AdapterView<?> list = books.findViewById(R.id.librarycustom_gridview);
        // Column mj-c3 has two books before anything is added, so the first pull finds nothing
        // more.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Moves the selection to the last of the two rows before pulling for more.
        list.setSelection(1);
        pull(list, false); // page 2 is empty: the list stays
        List<String> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) { // now page 2 holds one, and the next pull asks for it again
            // Each put returns the stored record, whose generated id is kept so the rows can be
            // removed once the pull has read them.
            added.add(backend.store().put("authorInfo", json("{authorColumnInfo:{id:'mj-c3'},bookInfo:{id:'lib-b1'}}")).get("id").getAsString());
        }
        pull(list, false);
        // Two seeded plus eleven added make thirteen rows, and only the single row on page 2 is
        // appended: 2 + 1 gives 3.
        Wait.until(() -> list.getAdapter().getCount() == 3);
        // The added rows are taken out again, so later tests read the store without them.
        added.forEach(id -> backend.store().remove("authorInfo", id));
        // performItemClick needs a view, so one is inflated from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = shadowOf(books).getNextStartedActivity();
        assertEquals("MINGJIALIBRARY", details.getStringExtra("whereComeFrom"));
        // The first row of column mj-c3 carries feed id mj-i3, and the details screen looks the
        // book up by it.
        assertEquals("mj-i3", details.getStringExtra("feedId"));
        BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        // The test waits for the price text to start with ¥ as its sign that the details have
        // loaded.
        Wait.until(() -> text(d, R.id.book_details_simple_cost_tv).startsWith("¥"));
        assertEquals("三国演义", text(d, R.id.book_details_simple_name));
    }

    @Test
    public void anArticleSeriesListsItsArticlesAndATapCountsTheBookBrowsedAndOpensTheArticle() throws Exception {
        Intent intent = new Intent().putExtra("title", "经典名著精读").putExtra("id", "as-1");
        CardBookListActivity series = Robolectric.buildActivity(CardBookListActivity.class, intent).setup().get();
        GridView grid = series.findViewById(R.id.carbooklist_gridview);
        // Series as-1 lists two articles.
        Wait.until(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Tapping an article raises book b2's browse count in the store, and the test waits until
        // it reads 13.
        Wait.until(() -> "13".equals(backend.store().get("bookInfo", "b2").get("browseNumber").getAsString()));
        Intent details = shadowOf(series).getNextStartedActivity();
        // From a series the details intent is checked only for the book id, not for a source tag.
        assertEquals("b2", details.getStringExtra("bookId"));
        BookDetailsActivity d = Robolectric.buildActivity(BookDetailsActivity.class, details).setup().get();
        Wait.until(() -> text(d, R.id.book_details_simple_cost_tv).startsWith("¥"));
        assertEquals("西游记", text(d, R.id.book_details_simple_name));
    }

    @Test
    public void theBoutiqueScreenShowsEachSeriesWithItsArticlesAndAnArticleOpensItsBook() throws Exception {
        BoutiqueActivity boutique = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        ListView cards = boutique.findViewById(R.id.fg_boutique_listviews);
        // The boutique list shows two series cards.
        Wait.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        View first = cards.getAdapter().getView(0, null, cards);
        assertEquals("经典名著精读", ((TextView) first.findViewById(R.id.home_item_tv_name2)).getText().toString());
        GridView articles = first.findViewById(R.id.home_item_gridview2);
        assertEquals(2, articles.getAdapter().getCount());
        // The second article of the first series carries feed ar-2 and book lib-b1, the same pair
        // the BOUTIQUE row of the first test uses.
        articles.performItemClick(articles.getAdapter().getView(1, null, articles), 1, 1);
        Intent details = shadowOf(boutique).getNextStartedActivity();
        assertEquals("BOUTIQUE", details.getStringExtra("whereComeFrom"));
        assertEquals("ar-2", details.getStringExtra("feedId"));
        assertEquals("lib-b1", details.getStringExtra("bookId"));
    }
}
