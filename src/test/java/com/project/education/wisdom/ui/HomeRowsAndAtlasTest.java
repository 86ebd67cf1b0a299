/*
 * Opens MainActivity against the seeded backend and walks its six home row types. Each row is
 * found by its title in the home ListView. The test checks the items shown, taps them, and reads
 * the Intent of the expected screen through Screens.next. Then ImagePagerActivity is built
 * directly to check paging, commenting, collecting, uncollecting and the signed-out redirects. The
 * Screens helpers put, stored and logIn read and write the backend store and the sign-in state,
 * and send, shows and text drive and read the screens. Tests that add records remove them
 * afterwards, so the other tests see only the seed.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.logIn;
import static com.project.education.wisdom.testing.Screens.next;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.send;
import static com.project.education.wisdom.testing.Screens.shows;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.demo.CardBookListActivity2;
import com.project.education.wisdom.fragment.SetBookActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.politics.MoreCommentActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.ui.shake.ShakeListActivity;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab's six row types and the picture-set viewer they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsAndAtlasTest extends BackendTest {
    /** The extras the home grid passes for the first seeded picture set. */
    private static final Intent ATLAS = new Intent().putExtra("Id", "at-f1").putExtra("photo_id", "at-a1").putExtra("TYPE", "4");

    /** The home row titled title, once it and its items are shown. */
    private static View row(Activity main, String title, int items, int listId) throws Exception {
        // The one-element array lets the lambda record the match. The loop keeps the last matching
        // child, and only children currently laid out in the ListView are scanned.
        ListView home = main.findViewById(R.id.fg_class_home_listviews);
        View[] row = new View[1];
        Wait.until(() -> {
            for (int i = 0; i < home.getChildCount(); i++) {
                if (shows(home.getChildAt(i), title)) row[0] = home.getChildAt(i);
            }
            // The item count must match exactly, so a row that loads more items than expected
            // keeps the wait going until it times out.
            return row[0] != null && ((ViewGroup) row[0].findViewById(listId)).getChildCount() == items;
        });
        return row[0];
    }

    /**
     * Click, then 100 ms for any started screen or toast to be recorded.
     */
    private static void tap(View v) throws Exception {
        v.performClick();
        Wait.settle(100);
    }

    /**
     * The indicator reads as current page over page count, so "1/11" means the first of 11
     * pictures has loaded.
     */
    private static ImagePagerActivity viewer(Intent intent, String indicator) throws Exception {
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        Wait.until(() -> indicator.equals(text(a, R.id.img_details_pager_indicator)));
        return a;
    }

    /**
     * The shadow reports which resource the drawable was made from. Callers compare it against
     * sc_xz (collected) and sc_bar (not collected).
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.comment_layout_img_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachHomeRowShowsItsItemsAndItsTapsOpenWhatTheCodeSays() throws Exception {
        // Written before the build, as in the other home tests.
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View recommend = row(main, "精品推荐", 2, R.id.home_item_recommend_recycle);
        ViewGroup cards = recommend.findViewById(R.id.home_item_recommend_recycle);
        assertEquals("笛福", text(cards.getChildAt(0), R.id.home_tuijian_zuozhe_name));
        tap(cards.getChildAt(0));
        Intent book = next(main, BookDetailsActivity.class);
        // Joining the three extras with slashes lets one assertion check the book, feed and origin
        // together.
        assertEquals("h2-b6/h2-q4/HOME", book.getStringExtra("bookId") + "/" + book.getStringExtra("feedId") + "/" + book.getStringExtra("whereComeFrom"));
        tap(recommend.findViewById(R.id.item_zhuti_title));
        assertEquals("s1", next(main, CardBookListActivity2.class).getStringExtra("id"));

        // The videos row and the atlas row both use home_item_gridview. row() tells them apart
        // only by title.
        AdapterView<?> videos = row(main, "精选视频", 2, R.id.home_item_gridview).findViewById(R.id.home_item_gridview);
        assertEquals("小马过河", text(videos.getChildAt(1), R.id.home_item_grid_item_tv_name));
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        assertEquals("vd-v2", next(main, VideoDetailsActivity.class).getStringExtra("videoId"));

        View bidu = row(main, "比读绘本", 2, R.id.home_item_bidu_recycle);
        ViewGroup biduBooks = bidu.findViewById(R.id.home_item_bidu_recycle);
        assertEquals("西游记", text(biduBooks.getChildAt(1), R.id.home_item_grid_bidu_item_tv_name));
        tap(biduBooks.getChildAt(1));
        assertEquals("b2", next(main, BookDetailsActivity.class).getStringExtra("bookId"));
        tap(bidu.findViewById(R.id.item_bidu_title));
        next(main, SetBookActivity.class);

        AdapterView<?> books = row(main, "好书必读", 2, R.id.home_item_gridbookview).findViewById(R.id.home_item_gridbookview);
        assertEquals("西游记", text(books.getChildAt(1), R.id.home_item_gridbook_item_tv_name));
        books.performItemClick(books.getChildAt(1), 1, 1);
        assertEquals("f2", next(main, BookDetailsActivity.class).getStringExtra("feedId"));

        View like = row(main, "猜你喜欢", 1, R.id.home_item_like_recycle);
        ViewGroup liked = like.findViewById(R.id.home_item_like_recycle);
        assertEquals("一位独立女性的成长。", text(liked.getChildAt(0), R.id.home_item_grid_like_item_tv_content));
        tap(liked.getChildAt(0));
        assertEquals("h2-b14", next(main, BookDetailsActivity.class).getStringExtra("bookId"));

        // The shake row reuses the picture-book row's list id home_item_bidu_recycle, so the title
        // is what selects it.
        View shake = row(main, "抖课精选", 2, R.id.home_item_bidu_recycle);
        ViewGroup series = shake.findViewById(R.id.home_item_bidu_recycle);
        assertEquals("古诗新唱", text(series.getChildAt(1), R.id.nameTv));
        // The tap goes to the card's image, not to the card itself.
        tap(series.getChildAt(1).findViewById(R.id.imageIv));
        assertEquals("orig-t2", next(main, ShakePlayActivity.class).getStringExtra("seriesId"));
        tap(shake.findViewById(R.id.item_bidu_title));
        // This screen receives a serialized JavaBean rather than a string id, and its first field
        // carries the series column.
        assertEquals("at-s3", ((JavaBean) next(main, ShakeListActivity.class).getSerializableExtra("bean")).getJavabean1());
    }

    @Test
    public void aBookWithoutAPriceStillShowsInTheHomeRows() throws Exception {
        put("bookInfo", "{id:'g1-b',name:'无价之书',firstPhoto:'covers/g1-b.jpg',price:''}");
        // The priceless book is filed under three columns at once, so it appears in several home
        // rows.
        for (String column : new String[]{"at-s2", "s1", "s3"}) {
            put("qualityEducationInfo", "{id:'g1-" + column + "',type:'3',name:'无价之书',qualityEducationColumnInfo:{id:'" + column + "'},bookInfo:{id:'g1-b'}}");
        }
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            ViewGroup bidu = row(main, "比读绘本", 1, R.id.home_item_bidu_recycle).findViewById(R.id.home_item_bidu_recycle);
            assertEquals("无价之书", text(bidu.getChildAt(0), R.id.home_item_grid_bidu_item_tv_name));
            row(main, "猜你喜欢", 2, R.id.home_item_like_recycle);
            RecyclerView cards = row(main, "精品推荐", 2, R.id.home_item_recommend_recycle).findViewById(R.id.home_item_recommend_recycle);
            cards.scrollToPosition(2); // the new book, last in the row
            // A view holder for position 2 exists only once the adapter has bound the priceless
            // book's card.
            Wait.until(() -> cards.findViewHolderForAdapterPosition(2) != null);
        } finally {
            // The finally block removes the book and its three column links even when an assertion
            // fails.
            backend.store().remove("bookInfo", "g1-b");
            for (String column : new String[]{"at-s2", "s1", "s3"}) backend.store().remove("qualityEducationInfo", "g1-" + column);
        }
    }

    @Test
    public void anAtlasFromTheHomeGridPagesThroughAllElevenPicturesWithoutAPaywall() throws Exception {
        logIn("u2"); // not VIP: the viewer has no picture limit, unlike the book reader
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> atlases = row(main, "精美图册", 2, R.id.home_item_gridview).findViewById(R.id.home_item_gridview);
        assertEquals("四季的景色", text(atlases.getChildAt(0), R.id.home_item_grid_item_tv_name));
        atlases.performItemClick(atlases.getChildAt(0), 0, 0);
        Intent open = next(main, ImagePagerActivity.class);
        // The grid passes the folder id, the atlas id and type 4 in the same form as the ATLAS
        // constant.
        assertEquals("at-f1/at-a1/4", open.getStringExtra("Id") + "/" + open.getStringExtra("photo_id") + "/" + open.getStringExtra("TYPE"));

        ImagePagerActivity pager = viewer(open, "1/11");
        ViewPager pages = pager.findViewById(R.id.img_details_viewpager);
        assertEquals("详情", text(pager, R.id.img_details_pager_tv_context));
        Wait.until(() -> shows(pages, "第1张：初春的柳芽"));
        // The test pages forward one picture at a time, from index 1 to 10. It lands on the
        // eleventh picture, which the indicator shows as "11/11".
        for (int i = 1; i < 11; i++) {
            pages.setCurrentItem(i);
            Wait.settle(20);
        }
        assertEquals("11/11", text(pager, R.id.img_details_pager_indicator));
        Wait.until(() -> shows(pages, "第11张：冬夜的星空"));
        // Paging to the end started no other screen, so neither a login nor a payment screen
        // interrupted it.
        assertNull(shadowOf(pager).getNextStartedActivity());
        tap(pager.findViewById(R.id.img_details_pager_img_left));
        // The left image finishes the viewer.
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aSignedInUserCommentsOnCollectsAndUncollectsAnAtlas() throws Exception {
        logIn("u1");
        ImagePagerActivity pager = viewer(ATLAS, "1/11");
        // Sending an empty comment is refused locally with a toast.
        send(pager, "");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        send(pager, "秋天的稻田真美");
        Wait.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The comment is stored under the atlas's Id extra at-f1, not under the photo id.
        assertEquals("at-f1", stored("userCommentInfo", "content", "秋天的稻田真美").get(0).get("commentId").getAsString());
        tap(pager.findViewById(R.id.comment_layout_img_praise));
        // The praise icon opens the comment list for the same id.
        assertEquals("at-f1", next(pager, MoreCommentActivity.class).getStringExtra("commentId"));

        tap(pager.findViewById(R.id.comment_layout_img_collection));
        Wait.until(() -> icon(pager) == R.mipmap.sc_xz);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject collected = stored("userCollectionInfo", "collectionId", "at-f1").get(0);
        // The collection record ties user u1 to type 4, the TYPE extra the viewer was opened with.
        assertEquals("u1/4", collected.getAsJsonObject("userInfo").get("id").getAsString() + "/" + collected.get("type").getAsString());
        // Collecting must not shrink the pager: all 11 pictures are still there.
        assertEquals(11, ((ViewPager) pager.findViewById(R.id.img_details_viewpager)).getAdapter().getCount());

        tap(pager.findViewById(R.id.comment_layout_img_collection));
        Wait.until(() -> icon(pager) == R.mipmap.sc_bar);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // Uncollecting deletes the record instead of marking it.
        assertTrue(stored("userCollectionInfo", "collectionId", "at-f1").isEmpty());
    }

    @Test
    public void aNewsAtlasKeepsItsPicturesOnceCollected() throws Exception {
        // atlasContent holds the pictures as a JSON string of photo/content pairs. Type 1 opens it
        // as a news atlas.
        put("informationInfo", "{id:'g1-at',type:'3',title:'图',atlasContent:'[{\"photo\":\"a.jpg\",\"content\":\"一\"},{\"photo\":\"b.jpg\",\"content\":\"二\"}]'}");
        logIn("u1");
        ImagePagerActivity pager = viewer(new Intent().putExtra("Id", "g1-at").putExtra("TYPE", "1"), "1/2");
        tap(pager.findViewById(R.id.comment_layout_img_collection));
        Wait.until(() -> icon(pager) == R.mipmap.sc_xz);
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.img_details_viewpager)).getAdapter().getCount());
        // After collecting, the pager still has both pictures and is still on the first.
        assertEquals("1/2", text(pager, R.id.img_details_pager_indicator));
        // Cleanup looks up the collection record's own id, because the store removes records by
        // id.
        backend.store().remove("userCollectionInfo", stored("userCollectionInfo", "collectionId", "g1-at").get(0).get("id").getAsString());
        backend.store().remove("informationInfo", "g1-at");
    }

    @Test
    public void signedOutTapsGoToLoginAndAnEmptyAtlasSaysSo() throws Exception {
        Intent empty = new Intent().putExtra("Id", "at-f2").putExtra("photo_id", "at-a2").putExtra("TYPE", "4");
        // at-f2 has no pictures, so the indicator reads "1/0" and a toast reports the empty atlas.
        ImagePagerActivity pager = viewer(empty, "1/0");
        assertEquals("暂无图册数据", ShadowToast.getTextOfLatestToast());
        send(pager, "好看");
        // Signed out, even sending a comment opens login, with imagePager as the origin.
        assertEquals("imagePager", next(pager, LoginActivity.class).getStringExtra("Where"));
        // The praise and collection icons redirect in the same way.
        for (int id : new int[]{R.id.comment_layout_img_praise, R.id.comment_layout_img_collection}) {
            tap(pager.findViewById(id));
            assertEquals("imagePager", next(pager, LoginActivity.class).getStringExtra("Where"));
        }
    }
}
