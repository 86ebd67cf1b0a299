/*
 * Robolectric tests of SMS sign-in on LoginActivity and of phone binding on BindingPhoneActivity.
 * They check the toasts that guard an empty phone and an unticked agreement, that only the issued
 * code signs in, what is saved to shared preferences, and which screen each Where value leads to
 * afterwards. signIn runs the whole flow against the backend store and returns the intent the
 * login starts; MainActivityTest reuses it. routeFrom clears the saved user id, opens a screen,
 * taps a control that needs a login and passes the resulting intent to signIn. trial builds a
 * trial page's extras, and the tests check which of them come back on the next intent.
 */
package com.project.education.wisdom.ui.commonality;

import static com.project.education.wisdom.testing.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.ui.OnlyTwoChapterActivity;
import com.project.education.wisdom.ui.bigphoto.ImagePagerActivity;
import com.project.education.wisdom.ui.my.JiFenDetailsActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.my.ShopDetailsActivity;
import com.project.education.wisdom.ui.politics.NewsDetailsActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.yuanchuang.CopyrightActivity;
import com.project.education.wisdom.yuanchuang.FabiaoActivity;
import com.project.education.wisdom.yuanchuang.PaimingActivity;
import com.project.education.wisdom.yuanchuang.ShuyouquanActivity;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by SMS code, as the bookshelf and me tabs send a logged-out user to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {
    /**
     * The store issues an SMS code for this phone when the code button is tapped.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void signInWithTheIssuedCodeOnlyAndGoToTheMeTab() throws Exception {
        Intent intent = new Intent().putExtra("Where", "me");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText phone = login.findViewById(R.id.login_et_phone);
        EditText code = login.findViewById(R.id.login_et_code);

        // Asking for a code with an empty phone field only shows a toast.
        click(login, R.id.login_tv_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        click(login, R.id.login_tv_code);
        // After the success toast, the store holds the code sent to PHONE.
        Wait.until(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        String issued = backend.store().smsCode(PHONE);

        code.setText(issued);
        click(login, R.id.login_btn_login);
        // A correct code is still refused while the agreement is not ticked.
        assertEquals("请确认APP用户使用协议书", ShadowToast.getTextOfLatestToast());
        // Both agreement rows are clicked, so the next attempts get past the agreement check.
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_ll_agree2);

        // The wrong code can never equal the issued one: 000000, or 111111 when the issued code is
        // itself 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn_login);
        Wait.settle(300);
        // After a wrong code no user id is saved, the latest dialog is closed and no screen has
        // been started.
        assertEquals("", DefaultShared.getStringValue(login, "id", ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        code.setText(issued);
        click(login, R.id.login_btn_login);
        // With the issued code the login finishes itself, and the saved phone and a non-empty id
        // mark the user as signed in.
        Wait.until(login::isFinishing);
        assertEquals(PHONE, DefaultShared.getStringValue(login, "phone", ""));
        assertTrue(!DefaultShared.getStringValue(login, "id", "").isEmpty());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Where=me leads to tab index 4; the default of 2 makes a missing extra fail the check.
        assertEquals(4, main.getIntExtra("fragmentIndex", 2));
    }

    /** Signs in on a LoginActivity started with the given extras; returns the intent it starts. */
    public static Intent signIn(Intent extras, String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, extras).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        click(login, R.id.login_tv_code);
        // Waits until the store has issued a code for this phone, then types that code in.
        Wait.until(() -> backend.store().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_et_code)).setText(backend.store().smsCode(phone));
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_ll_agree2);
        click(login, R.id.login_btn_login);
        // peek leaves the intent in place, so the get that follows can return it.
        Wait.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The trial page (OnlyTwoChapterActivity) sends a logged-out reader here with Where=testRead. */
    private static Intent trial(String type) {
        // Book, video, price and feed extras are expected back on the next intent, so the tests
        // can see them passed through the login.
        return new Intent().putExtra("Where", "testRead").putExtra("onlyReadType", type)
                .putExtra("mBookId", "b1").putExtra("bookName", "书").putExtra("videoId", "v1")
                .putExtra("videoName", "视频").putExtra("mBookNumber", "BN1").putExtra("price", "9.00")
                .putExtra("discount", "1").putExtra("feedId", "f1").putExtra("whereComeFrom", "HOME");
    }

    @Test
    public void vipReaderAfterTrialLoginOpensTheFullBook() throws Exception {
        // Only a test makes a user VIP: the seed has none.
        JsonObject vip = new JsonObject();
        // Sets isVip to 1 on u2 in the store; the sign-in below uses that user's phone.
        vip.addProperty("isVip", "1");
        backend.store().update("userInfo", "u2", vip);
        Intent next = signIn(trial("1"), "13800000002");
        // For a VIP coming from trial type 1, the login skips the trial page and opens
        // BookDetailsActivity with book, feed and source carried over.
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("bookId"));
        assertEquals("f1", next.getStringExtra("feedId"));
        assertEquals("HOME", next.getStringExtra("whereComeFrom"));
    }

    @Test
    public void otherViewerAfterVideoTrialLoginGetsTheTrialPageWithBookNumberAndPoints() throws Exception {
        Intent next = signIn(trial("3"), "13800000001"); // u1: not VIP, 120 points
        assertEquals(OnlyTwoChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BN1", next.getStringExtra("bookNumber"));
        // The user's points reach the trial page as a string extra named integral.
        assertEquals("120", next.getStringExtra("integral"));
        assertEquals("v1", next.getStringExtra("videoId"));
        assertEquals("9.00", next.getStringExtra("price"));
    }

    /** Opens the screen logged out, taps a control that needs a login, signs in; returns the intent the login starts. */
    private static Intent routeFrom(Class<? extends Activity> screen, Intent opened, int control, Class<?> target) throws Exception {
        // Clearing the saved id makes the screen see a logged-out user, so the tapped control
        // starts LoginActivity.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "");
        Activity a = Robolectric.buildActivity(screen, opened).setup().get();
        a.findViewById(control).performClick();
        // The intent the screen started goes straight to signIn, so every extra the screen added
        // reaches LoginActivity.
        Intent back = signIn(shadowOf(a).getNextStartedActivity(), "13800000001");
        assertEquals(target.getName(), back.getComponent().getClassName());
        return back;
    }

    @Test
    public void eachRouteReturnsTheUserToTheScreenThatSentThem() throws Exception {
        Intent atlas = new Intent().putExtra("Id", "at-f1").putExtra("photo_id", "at-a1").putExtra("TYPE", "4");
        // The login returns to the atlas page; rebuilding it from that intent shows photo 1 of 11,
        // so the feed and photo ids survived.
        Intent back = routeFrom(ImagePagerActivity.class, atlas, R.id.comment_layout_img_collection, ImagePagerActivity.class);
        ImagePagerActivity again = Robolectric.buildActivity(ImagePagerActivity.class, back).setup().get();
        TextView indicator = again.findViewById(R.id.img_details_pager_indicator);
        Wait.until(() -> "1/11".equals(indicator.getText().toString()));

        Intent video = new Intent().putExtra("videoId", "vd-v2").putExtra("Id", "vd-f2").putExtra("whereComeFrom", "HOME").putExtra("videoType", "4");
        back = routeFrom(VideoDetailsActivity.class, video, R.id.comment_layout_img_collection, VideoDetailsActivity.class);
        // The four video extras are joined into one string, so a single assertion checks them all.
        assertEquals("vd-v2/vd-f2/HOME/4", back.getStringExtra("videoId") + "/" + back.getStringExtra("Id") + "/"
                + back.getStringExtra("whereComeFrom") + "/" + back.getStringExtra("videoType"));
        Intent news = new Intent().putExtra("id", "n1").putExtra("title", "新闻");
        back = routeFrom(NewsDetailsActivity.class, news, R.id.comment_layout_img_collection, NewsDetailsActivity.class);
        assertEquals("n1", back.getStringExtra("id"));
        Intent goods = new Intent().putExtra("id", "g1").putExtra("title", "书包").putExtra("integral", "30").putExtra("bannerPhoto", "[\"g1.jpg\"]");
        back = routeFrom(ShopDetailsActivity.class, goods, R.id.shop_details_img_car, ShopDetailsActivity.class);
        assertEquals("g1/30", back.getStringExtra("id") + "/" + back.getStringExtra("integral"));
        // The shop's points-ledger link leads, after login, to JiFenDetailsActivity rather than
        // back to the shop.
        routeFrom(ShopActivity.class, new Intent(), R.id.shop_ll_jifen_mingxi, JiFenDetailsActivity.class);

        // As the book circle (shuyouquan, fabiao), the creation tiles (paiming) and the WeChat switch (banquan) send them.
        String[] where = {"shuyouquan", "fabiao", "paiming", "banquan"};
        Class<?>[] screen = {ShuyouquanActivity.class, FabiaoActivity.class, PaimingActivity.class, CopyrightActivity.class};
        // The arrays run in parallel: where[i] is the Where extra and screen[i] the activity the
        // login must start for it.
        for (int i = 0; i < where.length; i++) {
            back = signIn(new Intent().putExtra("Where", where[i]), "13800000001");
            assertEquals(screen[i].getName(), back.getComponent().getClassName());
        }
    }

    /** Binding a phone after a WeChat sign-in the server did not know, as http_wxLogin opens it, from a trial page. */
    @Test
    public void bindingAPhoneSignsInWithTheOpenIdAndReturnsToTheTrial() throws Exception {
        // The saved device token must end up on the user record when the phone is bound.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "deviceToken", "token-7");
        // Trial type 3 extras plus the WeChat uid, name and icon the binding screen receives.
        Intent extras = trial("3").putExtra("mUid", "wx-open-7").putExtra("mName", "微信用户").putExtra("mIconUrl", "");
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, extras).setup().get();
        bind.findViewById(R.id.login_btn_login).performClick();
        // Binding with an empty phone is refused with the same toast the login uses.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.login_et_phone)).setText("13800000001");
        Wait.settle(100);
        bind.findViewById(R.id.login_tv_code).performClick();
        Wait.until(() -> backend.store().smsCode("13800000001") != null);
        ((EditText) bind.findViewById(R.id.login_et_code)).setText(backend.store().smsCode("13800000001"));
        bind.findViewById(R.id.login_btn_login).performClick();
        // Binding without the agreement is refused; this screen is ticked through one agreement
        // row, where login uses two.
        assertEquals("请确认APP用户使用协议书", ShadowToast.getTextOfLatestToast());
        Wait.settle(100);
        bind.findViewById(R.id.login_ll_agree).performClick();
        Wait.settle(100);
        bind.findViewById(R.id.login_btn_login).performClick();
        Wait.until(() -> shadowOf(bind).peekNextStartedActivity() != null);

        Intent next = shadowOf(bind).getNextStartedActivity(); // u1: not VIP, 120 points
        assertEquals(OnlyTwoChapterActivity.class.getName(), next.getComponent().getClassName());
        // The phone belongs to u1, so binding signs in as that existing user.
        assertEquals("u1", next.getStringExtra("userId"));
        assertEquals("BN1", next.getStringExtra("bookNumber"));
        assertEquals("120", next.getStringExtra("integral"));
        JsonObject u1 = backend.store().get("userInfo", "u1");
        // Binding writes the WeChat open id and the device token onto u1's record.
        assertEquals("wx-open-7", u1.get("openId").getAsString());
        assertEquals("token-7", u1.get("deviceToken").getAsString());
    }
}
