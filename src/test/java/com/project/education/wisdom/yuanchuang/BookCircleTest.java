/*
 * Exercises the book-circle screens against the backend store: the three-tab post list, follow and
 * like toggles, and comments. It also covers publishing with photos after logging in, keeping a
 * preview delete across a restart, the author ranking and the original zone. circle() chooses the
 * user by writing the id preference before building ShuyouquanActivity. list() and row() wait for
 * a tab's fragment and for a scrolled-in row, and comments() renders each comment by binding it
 * into a fresh holder. Most tests undo what they change with a second tap or a store remove,
 * because later tests expect the seeded posts, follows and likes.
 */
package com.project.education.wisdom.yuanchuang;

import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.pull;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
import com.project.education.wisdom.fragment.PoliticsFragment;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.utils.DefaultShared;
import com.project.education.wisdom.utils.photopicker.PhotoPagerActivity;
import com.project.education.wisdom.utils.photopicker.PhotoPickerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Book circle jobs: browse the tabs, follow, like, comment, publish, author ranking. */
@RunWith(RobolectricTestRunner.class)
public class BookCircleTest extends BackendTest {

    /** The circle as the given user ("" = logged out). */
    private static ShuyouquanActivity circle(String user) {
        // The id is written before the activity is built, so the circle sees this user from setup
        // onward.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
        return Robolectric.buildActivity(ShuyouquanActivity.class).setup().get();
    }

    /** The post list of tab i (0 全部, 1 我的, 2 关注), once it holds n posts. */
    private static RecyclerView list(ShuyouquanActivity circle, int tab, int n) throws Exception {
        ViewPager pager = circle.findViewById(R.id.shuyouquan_viewPage);
        pager.setCurrentItem(tab);
        // The pager creates a tab's fragment view only once that page is made, so getView() stays
        // null until then.
        Wait.until(() -> ((ViewPageAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        RecyclerView list = ((ViewPageAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.me_shuyouquan_fragment_recycle);
        Wait.until(() -> list.getAdapter().getItemCount() == n);
        return list;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the holder exist, because RecyclerView keeps holders only for rows
        // it has laid out.
        list.scrollToPosition(position);
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The comments under a post as shown, "name:text" joined by "|". */
    private static String comments(View post) {
        RecyclerView list = post.findViewById(R.id.shuyouquan_item_pinglun_recycle);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binding into a fresh holder for each item, instead of reading children, sees every
            // comment even when the nested list lays out fewer rows.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            // Name and content are joined with no separator here; the expected strings put ':'
            // between them, so one of the two views supplies it.
            shown.add(text(h.itemView, R.id.shuyouquan_pinglun_item_recycle_name) + text(h.itemView, R.id.shuyouquan_pinglun_item_recycle_content));
        }
        return String.join("|", shown);
    }

    /** The row lies whole inside the list, and each named part of it has a height and lies inside the row. */
    private static void laidOutInside(RecyclerView list, View row, int... parts) {
        // The message carries the row's bounds and the list height, so a failure shows how far the
        // row overflows.
        assertTrue("row " + row.getTop() + ".." + row.getBottom() + " in " + list.getHeight(),
                row.getHeight() > 0 && row.getTop() >= 0 && row.getBottom() <= list.getHeight());
        for (int id : parts) {
            View part = row.findViewById(id);
            int top = 0;
            // getTop is relative to the direct parent, so the loop sums the tops up to the row;
            // for example, a part 8 px into a container at 40 gives 48. Each id must name a view
            // inside the row, since the loop stops only at the row.
            for (View v = part; v != row; v = (View) v.getParent()) top += v.getTop();
            assertTrue(row.getResources().getResourceEntryName(id), part.getHeight() > 0 && top >= 0 && top + part.getHeight() <= row.getHeight());
        }
    }

    /** The preview FabiaoActivity opens on two picked photos, with 删除. */
    private static Intent preview() {
        // A fresh intent on each call lets the restart test pass an identical first intent twice.
        return new Intent().putExtra("current_item", 0).putExtra("show_delete", true)
                .putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
    }

    private static int icon(View v, int id) {
        // Compares the resource id that Robolectric's shadow records for the drawable, not the
        // pixels.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View v, int id) throws Exception {
        v.findViewById(id).performClick();
        // 300 ms lets the click's request and the redraw finish before the caller checks.
        Wait.settle(300);
    }

    /** Stored records of the collection with these field values ("userInfo.id", "u1", ...). */
    private static List<JsonObject> stored(String collection, String... keysAndValues) {
        Map<String, String> filter = new LinkedHashMap<>();
        // Arguments come as key and value pairs, so their number must be even.
        for (int i = 0; i < keysAndValues.length; i += 2) filter.put(keysAndValues[i], keysAndValues[i + 1]);
        return backend.store().query(collection, filter, true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics, as on the host's screen
    public void browseTheTabsByTapAndSwipe() throws Exception {
        ShuyouquanActivity circle = circle("u2");
        // Three seeded posts, newest first.
        RecyclerView all = list(circle, 0, 3);
        View newest = row(all, 0);
        assertEquals("小明读书", text(newest, R.id.shuyouquan_item_name));
        assertEquals("推荐《海底两万里》，适合十岁左右的孩子。", text(newest, R.id.shuyouquan_item_content));
        // dainzan1 is the liked icon and dianzan the unliked one, as the like test confirms.
        assertEquals(R.mipmap.dainzan1, icon(newest, R.id.shuyouquan_item_dianzan_image)); // u2 liked it
        View oldest = row(all, 2);
        // The oldest post shows two photos in its nested list and two comments.
        assertEquals(2, ((RecyclerView) oldest.findViewById(R.id.shuyouquan_item_recycle)).getAdapter().getItemCount());
        RecyclerView comments = oldest.findViewById(R.id.shuyouquan_item_pinglun_recycle);
        assertEquals(2, comments.getAdapter().getItemCount());
        laidOutInside(all, oldest, R.id.shuyouquan_item_photo, R.id.shuyouquan_item_content, R.id.shuyouquan_item_recycle,
                R.id.shuyouquan_item_pinglun_recycle, R.id.shuyouquan_item_guanzhu_image, R.id.shuyouquan_item_dianzan_image);
        // getChildCount counts laid-out rows, so 2 means both comments fit; getItemCount alone
        // would pass even if one row filled the list.
        assertEquals(2, comments.getChildCount()); // both comments shown, not one as tall as the list
        laidOutInside(comments, comments.getChildAt(1), R.id.shuyouquan_pinglun_item_recycle_content);
        assertEquals("阅读达人:这句话我也很喜欢！|小明读书:谢谢，一起读书。", comments(oldest)); // each by its own author

        // A post put straight into the store by u1 shows only after a pull-to-refresh.
        backend.store().put("bookCircleInfo", json("{id:'bc-9',userInfo:{id:'u1'},bookCircleContent:'今天读了《草房子》。',files:'',createTime:'2024-03-08 08:00:00'}"));
        row(all, 0); // 小明读书 posts; 阅读达人 pulls 全部 down from the top
        pull(all, true);
        Wait.until(() -> all.getAdapter().getItemCount() == 4);
        // Removed from the store right away: the list keeps its loaded copy, and later tests see
        // three posts again.
        backend.store().remove("bookCircleInfo", "bc-9");
        // The fresh row must not borrow another row's states: u1's new post is followed but not
        // liked, and u2's own post at index 2 shows the unfollowed text and icons.
        View fresh = row(all, 0), own = row(all, 2); // each row shows its own post's states
        assertEquals("今天读了《草房子》。/已关注", text(fresh, R.id.shuyouquan_item_content) + "/" + text(fresh, R.id.shuyouquan_item_guanzhu_text));
        assertEquals(R.mipmap.dianzan, icon(fresh, R.id.shuyouquan_item_dianzan_image));
        assertEquals("阅读达人/关注", text(own, R.id.shuyouquan_item_name) + "/" + text(own, R.id.shuyouquan_item_guanzhu_text));
        assertEquals(R.mipmap.guanzhu + "/" + R.mipmap.dianzan, icon(own, R.id.shuyouquan_item_guanzhu_image) + "/" + icon(own, R.id.shuyouquan_item_dianzan_image));

        TabLayout tabs = circle.findViewById(R.id.shuyouquan_tablayout);
        ViewPager pager = circle.findViewById(R.id.shuyouquan_viewPage);
        // Selecting a tab moves the pager; setting the pager item below checks the reverse link.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Tab 1 holds only the user's own post.
        assertEquals("阅读达人", text(row(list(circle, 1, 1), 0), R.id.shuyouquan_item_name));

        pager.setCurrentItem(2); // a swipe: the pager selects the tab
        Wait.settle(200);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());
        // Tab 2 lists posts by followed authors, which for u2 are u1's two posts.
        View followed = row(list(circle, 2, 2), 1);
        assertEquals("小明读书", text(followed, R.id.shuyouquan_item_name));
        // guahzhu1 is the followed icon and guanzhu the unfollowed one, as the follow test checks.
        assertEquals(R.mipmap.guahzhu1, icon(followed, R.id.shuyouquan_item_guanzhu_image));
    }

    @Test
    public void followTheAuthorThenTakeItBackButNeverOneself() throws Exception {
        RecyclerView all = list(circle("u1"), 0, 3);
        View own = row(all, 0);
        tap(own, R.id.shuyouquan_item_guanzhu);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("您自己不能关注自己"));
        // In followFans, fansUser is the follower and followUser the followed author.
        assertEquals(0, stored("followFans", "fansUser.id", "u1").size());

        View other = row(all, 1);
        tap(other, R.id.shuyouquan_item_guanzhu);
        assertEquals("已关注", text(other, R.id.shuyouquan_item_guanzhu_text));
        assertEquals("阅读达人说谢谢您的关注", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("followFans", "followUser.id", "u2", "fansUser.id", "u1").size());
        // A newly built circle for u1 already lists the followed author on tab 2.
        assertEquals("阅读达人", text(row(list(circle("u1"), 2, 1), 0), R.id.shuyouquan_item_name));

        tap(other, R.id.shuyouquan_item_guanzhu);
        assertEquals("关注", text(other, R.id.shuyouquan_item_guanzhu_text));
        assertEquals(R.mipmap.guanzhu, icon(other, R.id.shuyouquan_item_guanzhu_image));
        // Unfollowing deletes the record, leaving u1 with no follows for the other tests.
        assertEquals(0, stored("followFans", "fansUser.id", "u1").size());
    }

    @Test
    public void aFollowStillShowsWhenTheListIsBoundAgain() throws Exception {
        RecyclerView all = list(circle("u1"), 0, 3);
        // The follow made here has to survive a full rebind of the list.
        tap(row(all, 1), R.id.shuyouquan_item_guanzhu);
        all.getAdapter().notifyDataSetChanged(); // as when the next page comes in
        Wait.settle(200);
        View other = row(all, 1);
        assertEquals("已关注", text(other, R.id.shuyouquan_item_guanzhu_text));
        tap(other, R.id.shuyouquan_item_guanzhu);
        // Unfollowing again puts the store back to no follows for u1.
        assertEquals(0, stored("followFans", "fansUser.id", "u1").size());
    }

    @Test
    public void anUnfollowReachesTheAuthorsOtherPostsAndALikeStaysWhenTheListIsBoundAgain() throws Exception {
        // Both taps below change seeded state; the second half of the test taps them back.
        RecyclerView all = list(circle("u2"), 0, 3); // u2 follows u1, who wrote the newest and the oldest
        tap(row(all, 0), R.id.shuyouquan_item_guanzhu);
        tap(row(all, 1), R.id.shuyouquan_item_dianzan);
        all.getAdapter().notifyDataSetChanged();
        Wait.settle(200);
        // After the rebind, u1's oldest post also shows 关注, so the unfollow reached every post by
        // that author and not only the tapped row.
        assertEquals("关注", text(row(all, 2), R.id.shuyouquan_item_guanzhu_text));
        assertEquals(R.mipmap.dainzan1, icon(row(all, 1), R.id.shuyouquan_item_dianzan_image));
        tap(row(all, 0), R.id.shuyouquan_item_guanzhu); // as the class's other tests find them
        tap(row(all, 1), R.id.shuyouquan_item_dianzan);
        assertEquals(1, stored("followFans", "fansUser.id", "u2").size());
        // u2 is back to the one seeded follow and two seeded likes.
        assertEquals(2, stored("circleThumbs", "userInfo.id", "u2").size());
    }

    @Test
    public void likeAPostThenTakeItBack() throws Exception {
        View post = row(list(circle("u1"), 0, 3), 1);
        tap(post, R.id.shuyouquan_item_dianzan);
        assertEquals(R.mipmap.dainzan1, icon(post, R.id.shuyouquan_item_dianzan_image));
        assertEquals("阅读达人说谢谢您的金赞", ShadowToast.getTextOfLatestToast());
        // u1 had no likes before, so the tap stored exactly one.
        assertEquals(1, stored("circleThumbs", "userInfo.id", "u1").size());

        tap(post, R.id.shuyouquan_item_dianzan);
        assertEquals(R.mipmap.dianzan, icon(post, R.id.shuyouquan_item_dianzan_image));
        assertEquals(0, stored("circleThumbs", "userInfo.id", "u1").size());
        assertEquals(2, stored("circleThumbs", "userInfo.id", "u2").size()); // another's likes stay
    }

    @Test
    public void aCommentShowsInTheNextList() throws Exception {
        View post = row(list(circle("u1"), 0, 3), 1);
        tap(post, R.id.shuyouquan_item_pinglun);
        // The comment box is a PopupWindow, found as the latest popup on the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.pinglun_pop_item_edit)).setText("我家孩子也爱问为什么。");
        tap(popup.getContentView(), R.id.pinglun_pop_item_image);
        // bc-2 had one comment; waiting for two makes sure the new one is stored before another
        // circle loads.
        Wait.until(() -> stored("commentInfo", "bookCircleInfo.id", "bc-2").size() == 2);

        // The new comment follows the old one and is shown under the commenter's name.
        assertEquals("小明读书:孩子爱提问是好事。|小明读书:我家孩子也爱问为什么。", comments(row(list(circle("u1"), 0, 3), 1)));
        // Removes the added comment by its id, so other tests see one comment on bc-2.
        backend.store().remove("commentInfo", stored("commentInfo", "content", "我家孩子也爱问为什么。").get(0).get("id").getAsString());
    }

    @Test
    public void publishTwoPhotosAfterLoggingInFromTheCircle() throws Exception {
        // Starts logged out, so publishing first goes to login with Where=fabiao.
        ShuyouquanActivity circle = circle("");
        circle.findViewById(R.id.shuyouquan_fabu).performClick();
        Intent login = shadowOf(circle).getNextStartedActivity();
        assertEquals("fabiao", login.getStringExtra("Where"));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.login_et_phone)).setText("13800000002");
        tap(screen.getWindow().getDecorView(), R.id.login_tv_code);
        // The store keeps the SMS code sent to the number, and the test reads it back from there.
        Wait.until(() -> backend.store().smsCode("13800000002") != null);
        ((EditText) screen.findViewById(R.id.login_et_code)).setText(backend.store().smsCode("13800000002"));
        // Both agreement toggles are tapped before the login button.
        tap(screen.getWindow().getDecorView(), R.id.login_ll_agree);
        tap(screen.getWindow().getDecorView(), R.id.login_ll_agree2);
        tap(screen.getWindow().getDecorView(), R.id.login_btn_login);
        // The login screen finishing marks success; the circle itself is not rebuilt.
        Wait.until(screen::isFinishing);

        circle.findViewById(R.id.shuyouquan_fabu).performClick(); // back on the circle, now logged in as u2
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(FabiaoActivity.class.getName(), next.getComponent().getClassName());
        FabiaoActivity fabiao = Robolectric.buildActivity(FabiaoActivity.class, next).setup().get();
        tap(fabiao.getWindow().getDecorView(), R.id.fabiao_fabu);
        // Publishing with neither text nor a photo is refused with a toast.
        assertEquals("请输入文字或图片", ShadowToast.getTextOfLatestToast());

        ViewGroup pics = fabiao.findViewById(R.id.fabiao_addPicLayout);
        pics.getChildAt(pics.getChildCount() - 1).performClick(); // the add tile
        Intent pick = shadowOf(fabiao).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            // The picked paths point at real temporary files holding three bytes each.
            File f = File.createTempFile("circle-" + name, ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            photos.add(f.getPath());
        }
        // Delivers the picker's result as though the user had chosen both files.
        shadowOf(fabiao).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        ((EditText) fabiao.findViewById(R.id.fabiao_edittext)).setText("周末读完了《草房子》。");
        tap(fabiao.getWindow().getDecorView(), R.id.fabiao_fabu);
        Wait.until(fabiao::isFinishing);

        // Tab 1 now holds u2's seeded post and the new one, newest first.
        View mine = row(list(circle("u2"), 1, 2), 0);
        JsonObject post = stored("bookCircleInfo", "bookCircleContent", "周末读完了《草房子》。").get(0);
        // The record is removed before the checks, so it is gone even if they fail.
        backend.store().remove("bookCircleInfo", post.get("id").getAsString());
        assertEquals("周末读完了《草房子》。", text(mine, R.id.shuyouquan_item_content));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.shuyouquan_item_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void aPhotoDeletedInThePreviewStaysDeletedWhenThePreviewComesBack() throws Exception {
        ActivityController<PhotoPagerActivity> shown = Robolectric.buildActivity(PhotoPagerActivity.class, preview()).setup();
        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found by its text, not by an id.
        shown.get().getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        Bundle saved = new Bundle();
        // The bundle saved here is the only thing that carries the delete; the rebuilt screen gets
        // the same two-photo intent plus this bundle.
        shown.pause().saveInstanceState(saved).stop().destroy();
        // The app was ended in the background: the system starts the preview again from its first intent.
        PhotoPagerActivity back = Robolectric.buildActivity(PhotoPagerActivity.class, preview()).setup(saved).get();
        back.finish();
        // finish() sets the result, and only b.jpg remains, so the saved state wins over the
        // intent's two photos.
        assertEquals(Arrays.asList("/sdcard/b.jpg"), shadowOf(back).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS));
    }

    @Test
    public void authorRankingShowsTheUserAndTheAuthorsByPosts() throws Exception {
        // As u2, the header shows u2's rank, post count and follow count.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u2");
        PaimingActivity ranking = Robolectric.buildActivity(PaimingActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.ranking_recycle);
        Wait.until(() -> list.getAdapter().getItemCount() >= 2);
        TextView name = ranking.findViewById(R.id.ranking_writer_name);
        Wait.until(() -> "阅读达人".equals(name.getText().toString()));
        List<String> header = new ArrayList<>();
        for (int id : new int[]{R.id.ranking_writer_ranking_number, R.id.ranking_works_number, R.id.ranking_works_attention}) {
            header.add(((TextView) ranking.findViewById(id)).getText().toString());
        }
        assertEquals("[2, 1, 1]", header.toString()); // 2nd, one post, follows u1
        Wait.until(() -> list.getChildCount() > 0);
        assertEquals("小明读书", text(list.getChildAt(0), R.id.paiming_recycle_item_name));
        assertEquals("2", text(list.getChildAt(0), R.id.paiming_recycle_item_number));
        // Every author has a laid-out row at once, and the loop checks that none is clipped.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount()); // every author row, under the header
        for (int i = 0; i < list.getChildCount(); i++) {
            laidOutInside(list, list.getChildAt(i), R.id.paiming_recycle_item_paiming_image, R.id.paiming_recycle_item_photo,
                    R.id.paiming_recycle_item_name, R.id.paiming_recycle_item_number);
        }
    }

    @Test
    public void theOriginalZoneListsThePostsAndSendsALoggedOutUserToLogIn() throws Exception {
        // Runs once logged in and once logged out; only the shortcut's target differs between the
        // two.
        for (String user : new String[]{"u1", ""}) {
            DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
            FragmentActivity zone = host(new PoliticsFragment());
            RecyclerView posts = zone.findViewById(R.id.original_recycle);
            // The zone lists every stored post, whoever the user is.
            Wait.until(() -> posts.getAdapter().getItemCount() == backend.store().all("bookCircleInfo").size());
            assertTrue(posts.getAdapter().getItemCount() >= 3);
            // The last row is the oldest post, with its two comments in order.
            assertEquals("阅读达人:这句话我也很喜欢！|小明读书:谢谢，一起读书。", comments(row(posts, posts.getAdapter().getItemCount() - 1)));
            zone.findViewById(R.id.yuanchuang_shuyouquan).performClick();
            Intent next = shadowOf(zone).getNextStartedActivity();
            // Logged out, the shortcut goes to login with Where=shuyouquan; logged in, it goes
            // straight to the circle.
            assertEquals((user.isEmpty() ? LoginActivity.class : ShuyouquanActivity.class).getName(), next.getComponent().getClassName());
            if (user.isEmpty()) assertEquals("shuyouquan", next.getStringExtra("Where"));
        }
    }
}
