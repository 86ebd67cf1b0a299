/*
 * Robolectric tests of the library tab in MainActivity and of LibraryCustomActivity, which lists
 * one column's books from the backend started by BackendTest. The first test walks from the tab's
 * column squares to a column's book grid and on to a book's details, taking the Intent each tap
 * starts and building the next screen with it. The second starts a column that has no books and
 * waits for its content to be hidden.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.library.LibraryCustomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest extends BackendTest {
    @Test
    public void theLibraryTabShowsItsColumnsAndAColumnItsBooks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's start-up requests come back before switching tab.
        Wait.settle(300);
        main.findViewById(R.id.main_tab_class_in).performClick();
        Wait.settle(100);
        ListView rows = main.findViewById(R.id.fg_tsg_listviews);
        // Two rows: a grid of column squares, then a row with a long image.
        Wait.until(() -> rows.getChildCount() == 2);
        GridView squares = rows.getChildAt(0).findViewById(R.id.tsg_item_fang_grid);
        // Six columns show as squares in the first row.
        assertEquals(6, squares.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tsg_grid_item_chang_iv).getVisibility());

        // performItemClick with position 0 and id 0 calls the grid's item listener as a tap on the
        // first square would.
        squares.performItemClick(squares.getChildAt(0), 0, 0);
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(LibraryCustomActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("lib-c1", column.getStringExtra("id"));

        // The tapped Intent is passed on as it is, so the column screen gets exactly the extras
        // the tab gave it.
        LibraryCustomActivity books = Robolectric.buildActivity(LibraryCustomActivity.class, column).setup().get();
        GridView grid = books.findViewById(R.id.librarycustom_gridview);
        Wait.until(() -> grid.getChildCount() == 4);
        // The title bar shows the column name the tab passed in.
        assertEquals("名著经典", text(books.getWindow().getDecorView(), R.id.title_context));
        assertEquals("三国演义", text(grid.getChildAt(1), R.id.fg_class_out_item_tv_name));
        // Taps the second book; its id and the LIBRARY source go to the details screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent details = shadowOf(books).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("lib-b2", details.getStringExtra("bookId"));
        assertEquals("LIBRARY", details.getStringExtra("whereComeFrom"));
    }

    @Test
    public void aColumnWithoutBooksShowsTheEmptyState() throws Exception {
        // Only the id and title extras are set, as the tab sets them; lib-c3 holds no books.
        Intent column = new Intent().putExtra("id", "lib-c3").putExtra("title", "科普百科");
        LibraryCustomActivity books = Robolectric.buildActivity(LibraryCustomActivity.class, column).setup().get();
        View content = books.findViewById(R.id.fg_library_refreshLayout);
        // The refresh layout turning GONE is how the empty state shows.
        Wait.until(() -> content.getVisibility() == View.GONE);
    }
}
