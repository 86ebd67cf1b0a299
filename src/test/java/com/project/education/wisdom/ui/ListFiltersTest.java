/*
 * Checks that lists show only what matches their filter. The outside-reading search is driven
 * through its text field and button. A subject's courseware tab, opened through DelayActivity,
 * must leave out a record with no subject. A family-hall column is opened through
 * OneLibraryActivity and CommonCentreActivity and must list only its own videos. A signed-in start
 * of MainActivity must send the stored device token to the user's backend record.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.tapRow;
import static com.project.education.wisdom.testing.Screens.tapShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.staticsinfo.OneLibraryActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.addGuan.CommonCentreActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreListActivity;
import com.project.education.wisdom.ui.classin.DelayActivity;
import com.project.education.wisdom.ui.classout.SearchClassOutActivcity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Lists filter on what they are sent: a search names the book, a record without the filtered field is left out. */
@RunWith(RobolectricTestRunner.class)
public class ListFiltersTest extends BackendTest {

    /**
     * Typing does not search by itself; only the search button sends the query.
     */
    private static void find(SearchClassOutActivcity search, String words) {
        ((EditText) search.findViewById(R.id.search_edittext)).setText(words);
        search.findViewById(R.id.search_tv_search).performClick();
    }

    @Test
    public void theOutsideReadingSearchFindsBooksByName() throws Exception {
        // The 200 ms settle lets the screen's first load finish before the query is typed. A late
        // result from that load cannot then be counted.
        SearchClassOutActivcity search = Robolectric.buildActivity(SearchClassOutActivcity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.search_recycleview);
        Wait.settle(200);
        find(search, "水浒");
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // After the first result appears, a further wait makes sure no more rows arrive before the
        // exact count of 1 is checked.
        Wait.settle(200);
        assertEquals(1, rows.getAdapter().getItemCount());
        find(search, "没有这本书");
        // A query that matches nothing leaves the rows as they were and is reported by a toast.
        Wait.until(() -> "没有更多的搜索结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachOutsideReadingSearchRowOpensWithItsOwnFeedId() throws Exception {
        SearchClassOutActivcity search = Robolectric.buildActivity(SearchClassOutActivcity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.search_recycleview);
        Wait.settle(200);
        find(search, "鲁滨逊");
        Wait.until(() -> rows.getAdapter().getItemCount() == 2);
        // The first of the two matches carries its own feed id, h2-os4.
        assertEquals("h2-os4", tapRow(rows, search, 0).getStringExtra("feedId"));
    }

    @Test
    public void aSubjectListsOnlyTheCoursewareFiledUnderIt() throws Exception {
        // This record has no subject column, so the 语文 tab must not list it.
        backend.store().put("coursewareInfo", JsonParser.parseString("{type:'1',name:'没有科目',content:'',bookInfo:{id:'b2'}}").getAsJsonObject());
        Intent intent = new Intent().putExtra("title", "小学").putExtra("type", "1");
        DelayActivity grades = Robolectric.buildActivity(DelayActivity.class, intent).setup().get();
        TabLayout tabs = grades.findViewById(R.id.delay_tablayout);
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("语文", tabs.getTabAt(0).getText().toString());
        ViewPager pager = grades.findViewById(R.id.delay_viewpager);
        // The page fragment's view appears only after the pager lays out, so the test waits for it
        // before searching inside it.
        Wait.until(() -> ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView() != null);
        RecyclerView chinese = ((ViewPageAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.refresh_class_recycleview);
        Wait.until(() -> chinese.getAdapter() != null && chinese.getAdapter().getItemCount() == 3);
        Wait.settle(300);
        // After a further settle the count is still 3, so the subject-less record was not added
        // late.
        assertEquals(3, chinese.getAdapter().getItemCount());
    }

    @Test
    public void aSignedInStartRegistersTheDevice() throws Exception {
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u2");
        // The user id and device token are stored before start, so the home screen has both to
        // send.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "deviceToken", "token-u2");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ends when the backend's u2 record gains a deviceToken field; its value must be
        // the stored token-u2.
        Wait.until(() -> backend.store().get("userInfo", "u2").has("deviceToken"));
        assertEquals("token-u2", backend.store().get("userInfo", "u2").get("deviceToken").getAsString());
    }

    @Test
    public void aFamilyHallColumnListsOnlyItsOwnVideos() throws Exception {
        OneLibraryActivity hub = Robolectric.buildActivity(OneLibraryActivity.class).setup().get();
        tapShown(hub, R.id.library_content__jiating);
        Intent hall = shadowOf(hub).getNextStartedActivity();
        CommonCentreActivity columns = Robolectric.buildActivity(CommonCentreActivity.class, hall).setup().get();
        GridView grid = columns.findViewById(R.id.animate_custom_gridview);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // getView builds a fresh view for position 0 rather than using a laid-out child.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent column = shadowOf(columns).getNextStartedActivity();
        assertEquals("fam-c1", column.getStringExtra("animBtnId"));
        CommonCentreListActivity videos = Robolectric.buildActivity(CommonCentreListActivity.class, column).setup().get();
        AdapterView<?> list = videos.findViewById(R.id.education_gridview);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Wait.settle(200);
        assertEquals(2, list.getAdapter().getCount()); // of the hall's 3 videos
    }
}
