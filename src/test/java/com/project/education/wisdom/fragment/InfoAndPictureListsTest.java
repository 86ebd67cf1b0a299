/*
 * Robolectric tests that host list fragments in a bare FragmentActivity and fill the backend
 * store, either through Screens.put or by tapping collect buttons in detail screens. Each test
 * waits for a list to load, then checks what its rows show and which activity a tap starts, read
 * from the host's next started Intent. Rows are found by position through row, which scrolls first
 * so a holder is bound, or by shown text through rowWith. Collections are per user, so those tests
 * keep a fresh user id in DefaultShared before anything is collected.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.click;
import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.collect.CollectFragment;
import com.project.education.wisdom.fragment.collect.CollectPictureFragment;
import com.project.education.wisdom.fragment.home.CoustomFragment;
import com.project.education.wisdom.fragment.home.RecomendFragment;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The recommended information list and the collected picture sets, hosted as they stand (no screen hosts them). */
@RunWith(RobolectricTestRunner.class)
public class InfoAndPictureListsTest extends BackendTest {
    /** The row at adapter position i, scrolled into view. */
    private static View row(RecyclerView list, int i) throws Exception {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // scrolling first is what lets the next lines reach a bound holder instead of throwing.
        list.scrollToPosition(i);
        // Gives the main looper 50 ms to lay the list out after the scroll.
        Wait.settle(50);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first row that shows the text. */
    private static View rowWith(RecyclerView list, String text) throws Exception {
        // Positions are tried in adapter order, so when two rows contain the text the lower
        // position wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            row(list, i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row(list, i);
        }
        // Reached when no row contains the text, including when the adapter is empty.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void recommendedInformationShowsEachTypeInItsOwnBlockAndOpensIt() throws Exception {
        // Fields shared by all four records: each has isRecommend 1, and all carry the same time
        // and view count that the news row is checked against.
        String common = "isRecommend:1,createTime:'2024-05-01 08:00:00',browseNumber:'12',";
        // One record for each type 1 to 4; the type 3 record's photo holds two comma-separated
        // paths, which the grid check below expects as two cells.
        put("informationInfo", "{id:'in-1'," + common + "type:'1',title:'消防安全小课堂',photo:'info/in-1.jpg',videoUrl:'info/in-1.mp4'}",
                "{id:'in-2'," + common + "type:'2',title:'开学第一课',photo:'info/in-2.jpg'}",
                "{id:'in-3'," + common + "type:'3',title:'春游照片',photo:'info/in-3a.jpg,info/in-3b.jpg'}",
                "{id:'in-4'," + common + "type:'4',title:'校园图集',photo:'info/in-4.jpg'}");
        FragmentActivity host = host(new RecomendFragment());
        RecyclerView list = host.findViewById(R.id.refresh_class_recycleview);
        // Waits for at least the four records; rowWith then finds each by title, not by position.
        Wait.until(() -> list.getAdapter().getItemCount() >= 4);

        View video = rowWith(list, "消防安全小课堂");
        // The type 1 row shows the item_02 block and hides item_04, so each type is a block of the
        // same row view toggled by visibility.
        assertEquals(View.VISIBLE, video.findViewById(R.id.home_recomend_item_02).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.home_recomend_item_04).getVisibility());
        View news = rowWith(list, "开学第一课");
        // browseNumber '12' is shown with the 次 suffix: 12 becomes 12次.
        assertEquals("12次", text(news, R.id.home_recomend_item_04_tv_num));
        assertEquals("2024-05-01 08:00:00", text(news, R.id.home_recomend_item_04_tv_time));
        // Two grid cells, one for each comma-separated photo path of in-3.
        assertEquals(2, ((GridView) rowWith(list, "春游照片").findViewById(R.id.home_recomend_item_03_gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, rowWith(list, "校园图集").findViewById(R.id.home_recomend_item_01).getVisibility());

        // Looked up again because the earlier lookups scrolled the list; tapping the news row
        // opens news details.
        rowWith(list, "开学第一课").performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Joined into one string so one assertion checks both extras: id in-2 and its title.
        assertEquals("in-2/开学第一课", open.getStringExtra("id") + "/" + open.getStringExtra("title"));
    }

    @Test
    public void aColumnsInformationListShowsItsOwnItems() throws Exception {
        // Template filled with id, column id, title and view count; %1$s reuses the id in the
        // photo path, so in-5 gives info/in-5.jpg.
        String item = "{id:'%s',columnInfo:{id:'%s'},isRecommend:0,type:'2',title:'%s',createTime:'2024-05-02 09:00:00',photo:'info/%1$s.jpg',browseNumber:'%s'}";
        // Two records belong to column in-c1 and one to in-c2, which must not show.
        put("informationInfo", String.format(item, "in-5", "in-c1", "校园运动会", "3"), String.format(item, "in-6", "in-c1", "图书漂流活动", "8"),
                String.format(item, "in-7", "in-c2", "别的栏目", "1"));
        FragmentActivity host = host(CoustomFragment.newInstance("2", "in-c1"));
        RecyclerView list = host.findViewById(R.id.refresh_class_recycleview);
        // Exactly two child rows means the in-c2 record was left out; child 1 is expected to be
        // in-6.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("图书漂流活动", text(list.getChildAt(1), R.id.home_loacl_item_tv_title));
        assertEquals("8次", text(list.getChildAt(1), R.id.home_loacl_item_tv_num));
        list.getChildAt(1).performClick();
        // Only the id extra is checked for the tapped row.
        assertEquals("in-6", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void collectedPictureSetsAreListedOpenedAndTakenBack() throws Exception {
        // The collection list is asked for by this stored user id.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u9"); // a new user: only what is collected here
        // An existing collection of type 3 (a book) for the same user; the picture list is later
        // expected to hold two rows, so this one must not show there.
        put("userCollectionInfo", "{userInfo:{id:'u9'},type:'3',bookInfo:{id:'b1'}}");
        // Each pass opens the viewer with TYPE 4 and the set's id, waits for the page indicator to
        // read 1/ (images loaded), taps collect, then waits until the store holds a collection
        // naming that set.
        for (String set : new String[]{"at-f1", "at-f2"}) { // collected in the picture viewer, as the home grid opens it
            ImagePagerActivity viewer = open(ImagePagerActivity.class, new Intent().putExtra("Id", set).putExtra("TYPE", "4"));
            Wait.until(() -> text(viewer, R.id.img_details_pager_indicator).startsWith("1/"));
            viewer.findViewById(R.id.comment_layout_img_collection).performClick();
            // stored matches by substring of the field's JSON text, so the set id only has to
            // appear inside collectionId.
            Wait.until(() -> !stored("userCollectionInfo", "collectionId", set).isEmpty());
        }
        FragmentActivity host = host(new CollectPictureFragment());
        RecyclerView list = host.findViewById(R.id.refresh_class_recycleview);
        // Two rows: the two picture sets, not the type 3 record.
        Wait.until(() -> list.getChildCount() == 2);
        // Child 1 is the second set collected, at-f2, whose name comes from the backend's record.
        assertEquals("海底世界", text(list.getChildAt(1), R.id.delay_item_tv_name));

        list.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());
        // The list opens the viewer with a photo_id extra, not the Id extra the loop above used.
        assertEquals("at-f2/4", open.getStringExtra("photo_id") + "/" + open.getStringExtra("TYPE"));

        // A long press on row 0 (at-f1) opens the confirm dialog that removes the collection.
        list.getChildAt(0).performLongClick();
        ArrayList<View> sure = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches substrings ignoring case, so more than the button can be
        // found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.removeIf(v -> !"确定".equals(((TextView) v).getText().toString())); // not the question that starts with it
        sure.get(0).performClick();
        // Waits on the adapter count, as removal goes to the backend first; the row left, now at
        // 0, is at-f2.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("海底世界", text(list.getChildAt(0), R.id.delay_item_tv_name));
    }

    @Test
    public void collectedInformationIsListedAndOpened() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u8"); // a new user: only what is collected here
        put("userInfo", "{id:'u8'}");
        // An existing type 3 collection for u8; it counts toward the three records awaited below
        // but not toward the list's two rows.
        put("userCollectionInfo", "{userInfo:{id:'u8'},type:'3',bookInfo:{id:'b1'}}");
        // News details take the id and title extras, the same ones the list passes when a row is
        // tapped.
        Activity news = open(NewsDetailsActivity.class, new Intent().putExtra("id", "nw2").putExtra("title", "世界读书日：一起读完一本书"));
        Activity video = open(VideoDetailsActivity.class, new Intent().putExtra("videoId", "nw3").putExtra("videoType", "1")
                .putExtra("whereComeFrom", "InformationInfoDetail")); // as a column's video news opens
        // The title comes from the backend, so waiting on it means the video record has loaded
        // before collect is tapped.
        Wait.until(() -> text(video, R.id.video_details_tv_title).equals("春季科学小实验"));
        // Tapped through click, which settles 100 ms so ButterKnife accepts the second tap.
        for (Activity a : new Activity[]{news, video}) click(a, R.id.comment_layout_img_collection);
        // Three records: the existing type 3 one plus the news and video collections.
        Wait.until(() -> stored("userCollectionInfo", "userInfo", "u8").size() == 3);
        FragmentActivity host = host(new CollectFragment());
        RecyclerView list = host.findViewById(R.id.refresh_class_recycleview);
        // The information list shows only the two new ones, news at 0 and video at 1.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("春季科学小实验", text(list.getChildAt(1), R.id.home_loacl_item_tv_title));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("nw2/世界读书日：一起读完一本书", open.getStringExtra("id") + "/" + open.getStringExtra("title"));
        // The video row starts the video screen; only its videoId extra is checked.
        list.getChildAt(1).performClick();
        assertEquals("nw3", shadowOf(host).getNextStartedActivity().getStringExtra("videoId"));
    }
}
