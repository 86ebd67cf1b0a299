/*
 * Opens screens directly with the extras their code reads, checks their rows against backend data,
 * then checks the extras of the intent each tapped row starts. Read lists and education columns
 * are first opened with an unknown id to see the 暂无数据 text, then with a seeded id; the boutique
 * test seeds its own two series with put. card finds a boutique card by series name, and extras
 * joins intent extras with slashes so a single assertEquals covers several.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.next;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.shows;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.demo.CardBookListActivity;
import com.project.education.wisdom.fragment.BoutiqueActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.classout.ReadListActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.ui.quality.EducationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens nothing starts, opened with the extras their code reads: the read list, a quality-education column, the boutique page. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListsTest extends BackendTest {
    /** The boutique card of the named series, or null. */
    private static View card(AdapterView<?> cards, String series) {
        // Only laid-out children are searched, and the first card whose series name matches is
        // returned.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (series.equals(text(cards.getChildAt(i), R.id.home_item_tv_name2))) return cards.getChildAt(i);
        }
        return null;
    }

    /**
     * Joins the string extras in key order with slashes, so h2-b6, h2-os7 and READBOOK give
     * h2-b6/h2-os7/READBOOK. A missing extra appends the text null, and no slash is added while
     * the builder is still empty.
     */
    private static String extras(Intent i, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String k : keys) s.append(s.length() == 0 ? "" : "/").append(i.getStringExtra(k));
        return s.toString();
    }

    @Test
    public void aReadListShowsItsColumnsBooksAndOpensTheTappedOneAsAReadingBook() throws Exception {
        ReadListActivity empty = open(ReadListActivity.class, new Intent().putExtra("id", "no-such-column"));
        Wait.until(() -> shows(empty.getWindow().getDecorView(), "暂无数据"));

        ReadListActivity list = open(ReadListActivity.class, new Intent().putExtra("id", "h2-oc1"));
        RecyclerView rows = list.findViewById(R.id.refresh_class_recycleview);
        Wait.until(() -> rows.getChildCount() == 2);
        assertEquals("读书列表", text(list.getWindow().getDecorView(), R.id.title_context));
        assertEquals("海底两万里", text(rows.getChildAt(1), R.id.readlist_item_tv_title));
        // Each row opens BookDetailsActivity with its own book id, its feed id and READBOOK as
        // whereComeFrom.
        rows.getChildAt(0).performClick();
        Intent first = next(list, BookDetailsActivity.class);
        assertEquals("h2-b6/h2-os7/READBOOK", extras(first, "bookId", "feedId", "whereComeFrom"));
        rows.getChildAt(1).performClick();
        Intent second = next(list, BookDetailsActivity.class);
        assertEquals("h2-b13/h2-os8/READBOOK", extras(second, "bookId", "feedId", "whereComeFrom"));

        // Opening the second row's intent shows that book's name, so those extras are enough for
        // the details screen to load the book.
        BookDetailsActivity details = open(BookDetailsActivity.class, second);
        Wait.until(() -> "海底两万里".equals(text(details.getWindow().getDecorView(), R.id.book_details_simple_name)));
    }

    @Test
    public void anEducationColumnTitlesPictureSetsAndVideosAndOpensThem() throws Exception {
        EducationActivity empty = open(EducationActivity.class, new Intent().putExtra("title", "空栏目").putExtra("id", "no-such-column"));
        Wait.until(() -> shows(empty.getWindow().getDecorView(), "暂无数据"));

        EducationActivity atlases = open(EducationActivity.class, new Intent().putExtra("title", "精美图册").putExtra("id", "at-s1"));
        AdapterView<?> rows = atlases.findViewById(R.id.education_gridview);
        Wait.until(() -> rows.getChildCount() == 2);
        assertEquals("精美图册", text(atlases.getWindow().getDecorView(), R.id.title_context));
        assertEquals("海底世界", text(rows.getChildAt(1), R.id.education_item_item_01_tv_title));
        // Picture sets fill the first item layout and hide the second.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.education_item_item_02).getVisibility());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // photo_id carries the feed id at-f2 and TYPE is 4.
        assertEquals("at-f2/4", extras(next(atlases, ImagePagerActivity.class), "photo_id", "TYPE"));

        EducationActivity videos = open(EducationActivity.class, new Intent().putExtra("title", "精选视频").putExtra("id", "vd-qc1"));
        AdapterView<?> videoRows = videos.findViewById(R.id.education_gridview);
        // The title is waited on as well as the count, so the row has been filled with data before
        // its layouts are checked; video rows hide the first layout.
        Wait.until(() -> videoRows.getChildCount() == 2 && !"".equals(text(videoRows.getChildAt(1), R.id.education_item_02_tv_title)));
        assertEquals(View.GONE, videoRows.getChildAt(1).findViewById(R.id.education_item_item_01).getVisibility());
        videoRows.performItemClick(videoRows.getChildAt(1), 1, 1);
        assertEquals("vd-v2/vd-f2/HOME", extras(next(videos, VideoDetailsActivity.class), "videoId", "Id", "whereComeFrom"));
    }

    @Test
    public void theBoutiquePageShowsEachSeriesWithItsArticlesAndOpensThem() throws Exception {
        // Series bq-s1 gets a book article of type 3 and a video article of type 1; bq-s2 gets
        // none, to check an empty card.
        put("articleInfo", "{id:'bq-a1',qualityArticleSeries:{id:'bq-s1'},name:'小王子',type:'3',bookInfo:{id:'b1'}}",
                "{id:'bq-a2',qualityArticleSeries:{id:'bq-s1'},name:'小马过河',type:'1',videoInfo:{id:'vd-v2'}}");
        put("qualityArticleSeries", "{id:'bq-s1',name:'名著精选',type:1}", "{id:'bq-s2',name:'暂无文章',type:2}");

        BoutiqueActivity page = open(BoutiqueActivity.class, new Intent());
        AdapterView<?> cards = page.findViewById(R.id.fg_boutique_listviews);
        // The wait ends once the 暂无文章 card is laid out; the 名著精选 card is then read without a
        // further wait.
        Wait.until(() -> card(cards, "暂无文章") != null);
        View first = card(cards, "名著精选");
        AdapterView<?> articles = first.findViewById(R.id.home_item_gridview2);
        assertEquals(2, articles.getChildCount());
        assertEquals("小马过河", text(articles.getChildAt(1), R.id.home_item_grid_item_tv_name));
        assertEquals(0, ((AdapterView<?>) card(cards, "暂无文章").findViewById(R.id.home_item_gridview2)).getChildCount());

        // The type 3 article opens the book with BOUTIQUE as whereComeFrom, the type 1 article
        // opens the video, and the series header opens the series book list with its id and name.
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        assertEquals("b1/bq-a1/BOUTIQUE", extras(next(page, BookDetailsActivity.class), "bookId", "feedId", "whereComeFrom"));
        articles.performItemClick(articles.getChildAt(1), 1, 1);
        assertEquals("vd-v2/bq-a2", extras(next(page, VideoDetailsActivity.class), "videoId", "Id"));
        first.findViewById(R.id.fg_boutipue_rela2).performClick();
        assertEquals("bq-s1/名著精选", extras(next(page, CardBookListActivity.class), "id", "title"));
    }
}
