/*
 * Drives the video details screen through its entry routes (home grid, a boutique intent, search
 * results) and checks several things: the playback URL, the purchase and VIP labels, watch
 * records, comments, favourites and the paid-video cut-off. It also covers the paged more-comments
 * list and how ScanActivity routes scanned codes. Tests seed or change records through
 * backend.store(), act on real views, and then check both the screen and the stored records.
 * video() is the common entry point: it builds the activity and returns once the title shows.
 * playing() reads the player's private uri by reflection, and idle() advances the main looper's
 * clock so delayed tasks such as the trial timer run.
 */
package com.project.education.wisdom.ui.politics;

import static com.project.education.wisdom.testing.Screens.click;
import static com.project.education.wisdom.testing.Screens.loadMore;
import static com.project.education.wisdom.testing.Screens.logIn;
import static com.project.education.wisdom.testing.Screens.next;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.send;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static com.project.education.wisdom.testing.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.commonality.VideoWebviewActivity;
import com.project.education.wisdom.ui.quality.SearchClassQualityActivcity;
import com.project.education.wisdom.utils.DefaultShared;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Video details from the home grid and the home search, the more-comments page, and scan. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchScanTest extends BackendTest {

    /**
     * Returns only after the title view shows the expected title, so callers can read loaded
     * fields without racing the details request.
     */
    private static VideoDetailsActivity video(Intent intent, String title) throws Exception {
        VideoDetailsActivity v = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        Wait.until(() -> title.equals(text(v, R.id.video_details_tv_title)));
        return v;
    }

    /** The URL the player stand-in was given. */
    private static Object playing(VideoDetailsActivity v) throws Exception {
        // Reads VideoDetailsActivity.userPlayer, then a field named uri declared on that player's
        // own class. Renaming either field, or changing the player's type, makes this throw
        // NoSuchFieldException.
        Field player = VideoDetailsActivity.class.getDeclaredField("userPlayer");
        player.setAccessible(true);
        Field uri = player.getType().getDeclaredField("uri");
        uri.setAccessible(true);
        return uri.get(player.get(v));
    }

    private static void idle(int seconds) {
        // Advancing the main looper by virtual time runs every posted or delayed task due within
        // it, so seconds of playback pass instantly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aHomeVideoPlaysRecordsCollectsAndTakesComments() throws Exception {
        logIn("u1");
        // Written before MainActivity is built, so the value is already stored during its setup.
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> main.findViewById(R.id.home_item_gridview) != null);
        AdapterView<?> grid = main.findViewById(R.id.home_item_gridview);
        // The seeded data gives two home items; clicking position 0 relies on vd-v1 coming first.
        Wait.until(() -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = next(main, VideoDetailsActivity.class);
        // The extra tells the details screen where it was opened from: search passes "SEARCHHOME"
        // and the boutique test passes "BOUTIQUE".
        assertEquals("HOME", open.getStringExtra("whereComeFrom"));

        VideoDetailsActivity v = video(open, "小蝌蚪找妈妈");
        assertEquals("http://media.oss.example/video/vd-v1.mp4", playing(v));
        // For vd-v1 as u1, the buy-video label is hidden while the VIP offer shows.
        assertEquals(View.GONE, v.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.video_details_buyvip_tv).getVisibility());
        v.findViewById(R.id.video_details_videoplayerview).performClick();
        // A tap on the player writes one userRecordsInfo record for this video.
        Wait.until(() -> stored("userRecordsInfo", "recordId", "vd-v1").size() == 1);

        ViewGroup comments = v.findViewById(R.id.video_details_listview);
        Wait.until(() -> comments.getChildCount() == 1);
        // The video starts with one comment; posting adds a second row and raises the heading
        // counter to 2.
        send(v, "小蝌蚪真可爱");
        Wait.until(() -> comments.getChildCount() == 2);
        assertEquals("观后感（2）", text(v, R.id.video_details_tv_comment_num));
        // The stored comment is tied to the video through commentId, the same key
        // MoreCommentActivity later receives.
        assertEquals("vd-v1", stored("userCommentInfo", "content", "小蝌蚪真可爱").get(0).get("commentId").getAsString());

        click(v, R.id.comment_layout_img_collection);
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collection record nests the collecting user as userInfo.id.
        assertEquals("u1", stored("userCollectionInfo", "collectionId", "vd-v1").get(0).getAsJsonObject("userInfo").get("id").getAsString());
        click(v, R.id.video_details_tv_more);
        assertEquals("vd-v1", next(v, MoreCommentActivity.class).getStringExtra("commentId"));
    }

    @Test
    public void aBoutiqueVideosFavouriteTogglesOffOnTheSecondTap() throws Exception {
        // Seeds the article record that the Id extra below points at, linking it to vd-v2.
        put("articleInfo", "{id:'ar-v2',name:'导读',type:'2',videoInfo:{id:'vd-v2'}}");
        logIn("u2");
        VideoDetailsActivity v = video(new Intent().putExtra("videoId", "vd-v2").putExtra("Id", "ar-v2").putExtra("whereComeFrom", "BOUTIQUE").putExtra("videoType", "4"), "小马过河");
        click(v, R.id.comment_layout_img_collection);
        untilToast("收藏成功");
        // Gives the first favourite request time to finish, so the second tap acts on the
        // collected state.
        Wait.settle(500);
        click(v, R.id.comment_layout_img_collection);
        untilToast("取消收藏");
        // The second tap removes the stored record, not only the icon state.
        assertEquals(0, stored("userCollectionInfo", "collectionId", "vd-v2").size());
    }

    @Test
    public void aPaidVideoStopsAfterFifteenSecondsAtThePaywallUnlessTheUserIsVip() throws Exception {
        // Giving vd-v2 a price makes it paid for this test; the VIP logo and the 免费试看 label are
        // checked next.
        backend.store().update("videoInfo", "vd-v2", JsonParser.parseString("{\"price\":\"6.00\"}").getAsJsonObject());
        logIn("u2");
        // The same intent is reused for the VIP run below, so both screens start from an identical
        // entry.
        Intent home = new Intent().putExtra("videoId", "vd-v2").putExtra("Id", "vd-f2").putExtra("whereComeFrom", "HOME").putExtra("videoType", "4");
        VideoDetailsActivity v = video(home, "小马过河");
        assertEquals(View.VISIBLE, v.findViewById(R.id.video_details_viplogo).getVisibility());
        assertEquals("免费试看", text(v, R.id.video_details_buyvideo_tv));
        v.findViewById(R.id.video_details_videoplayerview).performClick();
        // Nothing has started at 14 seconds, and the 2 seconds below cross the cut-off, so the
        // paywall opens between 14 and 16 seconds of play.
        idle(14);
        assertNull(shadowOf(v).getNextStartedActivityForResult());
        idle(2);
        IntentForResult paywall = shadowOf(v).getNextStartedActivityForResult();
        assertEquals(OnlyTwoChapterActivity.class.getName(), paywall.intent.getComponent().getClassName());
        // The paywall receives onlyReadType "3" and the price exactly as stored on the video, as a
        // string.
        assertEquals("3", paywall.intent.getStringExtra("onlyReadType"));
        assertEquals("6.00", paywall.intent.getStringExtra("price"));
        // Twenty more seconds without a second start shows the cut-off fires once and playback
        // stays stopped.
        idle(20);
        assertNull(shadowOf(v).getNextStartedActivityForResult()); // stopped, not cut again

        // The user record turns VIP in the store, and a new screen is built from the same intent
        // to see it.
        backend.store().update("userInfo", "u2", JsonParser.parseString("{\"isVip\":\"1\"}").getAsJsonObject());
        VideoDetailsActivity vip = video(home, "小马过河");
        // The test waits until the VIP offer hides before checking the buy-video label.
        Wait.until(() -> vip.findViewById(R.id.video_details_buyvip_tv).getVisibility() == View.GONE);
        assertEquals(View.GONE, vip.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        vip.findViewById(R.id.video_details_videoplayerview).performClick();
        // Thirty seconds is well past the trial length, yet no paywall starts for a VIP.
        idle(30);
        assertNull(shadowOf(vip).getNextStartedActivityForResult());
    }

    @Test
    public void searchFindsAVideoWhoseDetailsSendALoggedOutUserToLogin() throws Exception {
        // An empty id means no logged-in user, so actions needing one go to login.
        logIn("");
        SearchClassQualityActivcity s = Robolectric.buildActivity(SearchClassQualityActivcity.class).setup().get();
        click(s, R.id.search_tv_search);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) s.findViewById(R.id.search_edittext)).setText("蝌蚪");
        click(s, R.id.search_tv_search);
        RecyclerView videos = s.findViewById(R.id.search_recycleview_video);
        // Waits for both the single video hit and the toast reporting no matching books; the
        // section headers are checked next, with the video header shown and the book header
        // hidden.
        Wait.until(() -> videos.getChildCount() == 1 && "没有更多的书籍搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_video_tv).getVisibility());
        assertEquals("没有更多的书籍搜索结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.findViewById(R.id.search_book_tv).getVisibility());
        videos.getChildAt(0).performClick();
        Intent open = next(s, VideoDetailsActivity.class);
        assertEquals("SEARCHHOME", open.getStringExtra("whereComeFrom"));

        VideoDetailsActivity v = video(open, "小蝌蚪找妈妈");
        assertEquals("http://media.oss.example/video/vd-v1.mp4", playing(v));
        // Logged out, both comment and collect open login with Where=videoDetails, and no comment
        // is stored.
        send(v, "想评论");
        assertEquals("videoDetails", next(v, LoginActivity.class).getStringExtra("Where"));
        click(v, R.id.comment_layout_img_collection);
        assertEquals("videoDetails", next(v, LoginActivity.class).getStringExtra("Where"));
        assertEquals(0, stored("userCommentInfo", "content", "想评论").size());
    }

    @Test
    public void moreCommentsPageOnAndAPostStartsAgainFromPageOne() throws Exception {
        // Sixteen comments is one more than the page size of 15, so the first load shows 15 and
        // loadMore adds the last one.
        for (int i = 0; i < 16; i++) {
            backend.store().put("userCommentInfo", JsonParser.parseString("{\"commentId\":\"vd-v2\",\"userInfo\":{\"id\":\"u2\"},\"content\":\"第" + i + "条\"}").getAsJsonObject());
        }
        logIn("u1");
        MoreCommentActivity m = Robolectric.buildActivity(MoreCommentActivity.class, new Intent().putExtra("commentId", "vd-v2")).setup().get();
        RecyclerView list = m.findViewById(R.id.more_comment_recycleview);
        Wait.until(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("读后感（16）", text(m, R.id.more_comment_tv_num));
        loadMore(list);
        assertEquals(16, list.getAdapter().getItemCount());

        // A comment of only a space is refused like an empty one.
        send(m, " ");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        send(m, "又看了一遍");
        Wait.until(() -> "读后感（17）".equals(text(m, R.id.more_comment_tv_num)));
        // After a post, the list reloads from page one and shows 15 of the now 17 comments.
        assertEquals(15, list.getAdapter().getItemCount());
        loadMore(list);
        // With 17 comments and pages of 15, page 2 holds 2 and the total is 17. A page counter
        // left at 2 would ask for page 3, which is empty, and the count would stay at 15.
        assertEquals(17, list.getAdapter().getItemCount()); // page 2, not page 3
    }

    @Test
    public void scanOpensMediaLinksAsksBeforeAPadLoginAndRejectsOtherCodes() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ZXingView camera = scan.findViewById(R.id.zxingview);
        // deliverScanResult hands the view a decoded string as the camera would; plain text that
        // is neither a URL nor the zhiqinLibrary form only raises the unsupported toast.
        camera.deliverScanResult("hello");
        assertEquals("抱歉，扫一扫功能仅支持示例公司旗下产品", ShadowToast.getTextOfLatestToast());

        // A code made of the zhiqinLibrary: prefix and an id asks for confirmation in a dialog;
        // the negative button dismisses it.
        camera.deliverScanResult("zhiqinLibrary:pad-7");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("示例公司提示您:", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        String url = "http://media.service.example/v/12.html";
        // A web URL opens VideoWebviewActivity with the URL as an extra, and that screen loads
        // exactly that URL.
        camera.deliverScanResult(url);
        Intent web = next(scan, VideoWebviewActivity.class);
        assertEquals(url, web.getStringExtra("url"));
        VideoWebviewActivity page = Robolectric.buildActivity(VideoWebviewActivity.class, web).setup().get();
        assertEquals("二维码详情", text(page, R.id.title_context));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
