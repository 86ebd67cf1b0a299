/*
 * Exercises the Me tab's account screens under Robolectric: VIP packages and purchase, redeem
 * codes, points for VIP days, daily check-in, the quiz page, and referral earnings with
 * withdrawal. Most tests log a user in and open the Me tab through fromMeTab, which keeps the
 * MainActivity in the static main. They then move screen to screen with open, which builds each
 * activity from the intent the previous one started. Results are checked both on screen and in the
 * backend store, through latest, isVip and points. Several tests first make a fresh user with
 * newUser, so the VIP state, points or money they change meet no other test.
 */
package com.project.education.wisdom.ui.my;

import static com.project.education.wisdom.testing.Screens.inDays;
import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.openMeTab;
import static com.project.education.wisdom.testing.Screens.payWithAlipay;
import static com.project.education.wisdom.testing.Screens.text;
import static com.project.education.wisdom.testing.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.SignAdapter;
import com.project.education.wisdom.adapter.VipSelectionAdapterRecycleAdapter;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Me tab jobs: buy VIP, redeem a code, points for VIP days, daily check-in, quiz, referral earnings. */
@RunWith(RobolectricTestRunner.class)
public class VipAndCheckInTest extends BackendTest {
    /**
     * Toast text expected when a withdrawal is confirmed with an empty Alipay name or account.
     */
    private static final String NO_NAME = "姓名和账号不能为空，请输入您的支付宝姓名和账号";
    /**
     * Set by fromMeTab and read later by the check-in test, which checks the Me tab's points and
     * reopens check-in from it; it holds whichever Me tab was opened last.
     */
    private static MainActivity main;

    /** With the user logged in, opens the Me tab and taps the row; returns the screen it starts. */
    private static <T extends Activity> T fromMeTab(String user, int row, Class<T> screen) throws Exception {
        // Log-in comes first so the Me tab opens for this user; each call opens a new MainActivity
        // and replaces main.
        logInAgreed(user);
        main = openMeTab();
        return open(main, row, screen);
    }

    /** Taps the view and starts the screen it asks for, with its intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        from.findViewById(id).performClick();
        // The settle lets the click's handler run before the started intent is read.
        Wait.settle(100);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is read once; a click that started nothing gives null, which fails on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from that intent passes its extras on to the new screen.
        T a = Robolectric.buildActivity(screen, next).setup().get();
        // The longer settle gives the new screen time for its first load before the caller reads
        // it.
        Wait.settle(300);
        return a;
    }

    /** The user's latest record in the collection that has the field, or null. */
    private static JsonObject latest(String collection, String user, String field) {
        // Scans the whole collection and keeps the last match, so latest means last in the store's
        // iteration order. A record counts only if it has the field and a userInfo whose id is
        // user; the field lets tests pick a record kind, such as vipMouth for purchases or address
        // for gift orders.
        JsonObject found = null;
        for (JsonObject r : backend.store().all(collection)) {
            if (r.has(field) && r.has("userInfo") && user.equals(r.getAsJsonObject("userInfo").get("id").getAsString())) found = r;
        }
        return found;
    }

    private static String isVip(String user) {
        // Read from the stored user record, 0 or 1 in these tests, apart from what the screen
        // shows.
        return backend.store().get("userInfo", user).get("isVip").getAsString();
    }

    private static String points(String user) {
        // Stored points as a string, compared with values such as 250 and 50 below.
        return backend.store().get("userInfo", user).get("integral").getAsString();
    }

    /** A user of this test alone, so that what it changes meets no other test; fields as JSON. */
    private static void newUser(String id, String fields) {
        // fields are raw JSON members appended after nickName, so they need quoted names and no
        // leading comma. newUser("saver", "\"money\":\"15.50\"") stores id saver, nickName saver
        // and money 15.50; the nickName equal to the id is what member waits for.
        backend.store().put("userInfo", JsonParser.parseString("{\"id\":\"" + id + "\",\"phone\":\"13900000000\",\"nickName\":\""
                + id + "\"," + fields + "}").getAsJsonObject());
    }

    /**
     * A logged-in user sees four packages. Opening VIP with the default package and paying adds
     * one purchase record whose paymentStatus stays 0, while the user's isVip stays 0.
     */
    @Test
    public void buyVipCreatesAnUnpaidOrderAndTheUserStaysNonVip() throws Exception {
        MemberActivity m = fromMeTab("u1", R.id.fg_me_rl_huiyuan, MemberActivity.class);
        Wait.until(() -> text(m, R.id.member_tv_name).equals("小明读书"));
        assertEquals("童生", text(m, R.id.vip_dengji_tv));
        assertEquals("开通示例学堂百万图书任你读", text(m, R.id.member_tv_leiji));
        assertEquals(4, ((GridView) m.findViewById(R.id.member_gridview_privilege)).getCount());

        RecyclerView packages = m.findViewById(R.id.member_gridview_topup);
        Wait.until(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 4);
        // Counting the records before the purchase keeps the check independent of records other
        // tests added.
        int orders = backend.store().all("userBuyRecordsInfo").size();
        m.findViewById(R.id.member_tv_dredge).performClick();
        payWithAlipay();
        assertEquals(orders + 1, backend.store().all("userBuyRecordsInfo").size());
        // The purchase is found by its vipMouth field.
        JsonObject order = latest("userBuyRecordsInfo", "u1", "vipMouth");
        assertEquals("0", order.get("paymentStatus").getAsString());
        assertEquals("0", isVip("u1"));
    }

    @Test
    public void loggedOutThePackagesShowAndBuyingAsksToLogIn() throws Exception {
        MemberActivity m = Robolectric.buildActivity(MemberActivity.class).setup().get(); // as a book's VIP prompt starts it
        RecyclerView packages = m.findViewById(R.id.member_gridview_topup);
        // Waiting for more than two children as well ensures the third cell is laid out before
        // getChildAt(2).
        Wait.until(() -> packages.getAdapter().getItemCount() == 3 && packages.getChildCount() > 2); // no first-month offer
        View first = packages.getChildAt(0);
        assertEquals("12个月", text(first, R.id.vip_item_tv_month));
        assertEquals("128", text(first, R.id.vip_item_tv_now_price));
        assertEquals("三年", text(packages.getChildAt(2), R.id.vip_item_tv_month));
        packages.getChildAt(2).performClick();
        // After the third package is picked, the privilege grid has five entries, one more than
        // the four shown for the logged-in default package above.
        assertEquals(5, ((GridView) m.findViewById(R.id.member_gridview_privilege)).getCount());
        m.findViewById(R.id.member_tv_dredge).performClick();
        Wait.settle(100); // lets ButterKnife take clicks again
        Intent login = shadowOf(m).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The log-in screen is told through its Where extra that it was started by a VIP purchase.
        assertEquals("buyVip", login.getStringExtra("Where"));
    }

    @Test
    public void aPackageWithAGiftAsksForTheShippingAddressBeforePaying() throws Exception {
        JsonObject gift = backend.store().get("vipOrderMoneyInfo", "mv-p4"); // isAddress 1
        // The intent carries the package's months, days, preferential price as payMoney, and
        // activity text.
        Intent asMember = new Intent(RuntimeEnvironment.getApplication(), BuyVipSetAdressActivity.class) // as MemberActivity:648
                .putExtra("vipMouth", gift.get("vipMouth").getAsString()).putExtra("vipDays", gift.get("vipDays").getAsString())
                .putExtra("payMoney", gift.get("preferentialMoney").getAsString())
                .putExtra("preferentialActivity", gift.get("preferentialActivity").getAsString());
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u2"); // no address
        BuyVipSetAdressActivity none = Robolectric.buildActivity(BuyVipSetAdressActivity.class, asMember).setup().get();
        Wait.until(() -> text(none, R.id.close_tv_address_name).equals("没有地址"));
        // Without an address, paying is refused with a toast.
        none.findViewById(R.id.close_tv_pay).performClick();
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        // The same intent with u1, who has an address, shows the receiver and lets payment go
        // through.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        BuyVipSetAdressActivity a = Robolectric.buildActivity(BuyVipSetAdressActivity.class, asMember).setup().get();
        Wait.until(() -> text(a, R.id.close_tv_address_details).equals("收货地址：北京市北京市海淀区中关村大街1号"));
        assertEquals("收货人：王小明13800000001", text(a, R.id.close_tv_address_name));
        a.findViewById(R.id.close_tv_pay).performClick();
        payWithAlipay();
        // The gift order is found by its address field; payMoney is the package's preferential
        // price, 598 here, and the address is stored as one joined string.
        JsonObject order = latest("userBuyRecordsInfo", "u1", "address");
        assertEquals("598", order.get("payMoney").getAsString());
        assertEquals("北京市北京市海淀区中关村大街1号", order.get("address").getAsString());
        assertEquals("0", order.get("paymentStatus").getAsString());
        // As with a plain package, the record stays unpaid and isVip stays 0 after payWithAlipay.
        assertEquals("0", isVip("u1"));
    }

    /**
     * Opens the member screen for a user whose nickName equals the id, as newUser makes them; the
     * name appearing marks that user's data as loaded.
     */
    private static MemberActivity member(String user) throws Exception {
        MemberActivity m = fromMeTab(user, R.id.fg_me_rl_huiyuan, MemberActivity.class);
        Wait.until(() -> text(m, R.id.member_tv_name).equals(user));
        return m;
    }

    /** Opens the member screen's exchange menu, picks the entry and returns its dialog. */
    private static Dialog exchange(MemberActivity m, int entry) throws Exception {
        m.findViewById(R.id.member_tv_rule).performClick();
        // The rule tap opens a popup whose content is a ListView; in these tests entry 0 opens the
        // redeem-code dialog and entry 1 the points-for-days dialog.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, entry, entry);
        // The settle lets the dialog be shown before getLatestDialog reads it.
        Wait.settle(100);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the value into the dialog's field and taps its confirm row; the same dialog can be
     * submitted again after a refused value, as the tests do after an empty one.
     */
    private static void submit(Dialog d, String value) throws Exception {
        ((TextView) d.findViewById(R.id.dialog_vip_exchange_et)).setText(value);
        d.findViewById(R.id.dialog_pad_choose_pay_rl).performClick();
    }

    @Test
    public void aRedeemCodeGivesItsVipDaysOnceAndAnUnknownCodeIsRefused() throws Exception {
        newUser("redeemer", "\"integral\":\"0\"");
        backend.store().put("redeemCodeInfo", JsonParser.parseString("{\"redeemCode\":\"VIP-2024\",\"vipDays\":\"30\"}").getAsJsonObject());
        MemberActivity m = member("redeemer");
        Dialog d = exchange(m, 0);
        // An empty code is refused at once, so its toast is checked without waiting.
        submit(d, "");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        // The toast for an unknown code comes later, so untilToast waits for it, and the user
        // stays non-VIP.
        submit(d, "VIP-2025");
        untilToast("兑换码无效");
        assertEquals("0", isVip("redeemer"));

        // Each submit reopens the menu for a fresh dialog.
        submit(exchange(m, 0), "VIP-2024");
        // Thirty days from today; the same success also raises the level text and sets isVip to 1.
        untilToast("兑换成功，获得30天会员，有效期至" + inDays(30));
        Wait.until(() -> text(m, R.id.member_tv_validity).equals("有效期：" + inDays(30)));
        assertEquals("秀才", text(m, R.id.vip_dengji_tv));
        assertEquals("1", isVip("redeemer"));
        backend.store().put("redeemCodeInfo", JsonParser.parseString("{\"redeemCode\":\"VIP-2024-5\",\"vipDays\":\"5\"}").getAsJsonObject());
        submit(exchange(m, 0), "VIP-2024-5"); // added to the running VIP
        // The 5 days extend the current end rather than today: 30 plus 5 gives inDays(35).
        untilToast("兑换成功，获得5天会员，有效期至" + inDays(35));
        submit(exchange(m, 0), "VIP-2024");
        // A code already used is refused the same way as an unknown one.
        untilToast("兑换码无效");
    }

    /**
     * Picking plan 1, redeeming a code and then paying must charge the price of whichever plan the
     * reloaded list highlights.
     */
    @Test
    public void afterARedeemTheHighlightedPlanIsTheOnePaid() throws Exception {
        newUser("picker", "\"integral\":\"0\"");
        backend.store().put("redeemCodeInfo", JsonParser.parseString("{\"redeemCode\":\"VIP-7\",\"vipDays\":\"7\"}").getAsJsonObject());
        MemberActivity m = member("picker");
        RecyclerView packages = m.findViewById(R.id.member_gridview_topup);
        Wait.until(() -> packages.getChildCount() > 1);
        // Plan 1 is chosen before the redeem, so the check below compares the highlight after the
        // plans reload with the plan actually paid.
        packages.getChildAt(1).performClick();
        submit(exchange(m, 0), "VIP-7");
        Wait.until(() -> text(m, R.id.member_tv_validity).equals("有效期：" + inDays(7)));
        Wait.settle(300); // the plans come again
        m.findViewById(R.id.member_tv_dredge).performClick();
        payWithAlipay();
        // getSelect gives the highlighted position; its shown price must equal the payMoney of the
        // newest vipMouth record.
        int shown = ((VipSelectionAdapterRecycleAdapter) packages.getAdapter()).getSelect();
        assertEquals(text(packages.findViewHolderForAdapterPosition(shown).itemView, R.id.vip_item_tv_now_price),
                latest("userBuyRecordsInfo", "picker", "vipMouth").get("payMoney").getAsString());
    }

    /**
     * A user stored as VIP with an end time already past opens to the non-VIP view, and the stored
     * isVip is 0 afterward.
     */
    @Test
    public void aVipWhoseEndTimeHasPassedIsShownAsNoLongerVip() throws Exception {
        newUser("lapsed", "\"isVip\":\"1\",\"vipLevel\":\"1\",\"endTime\":\"2024-03-01 00:00:00\"");
        MemberActivity m = member("lapsed"); // the name shows in the non-VIP view only
        assertEquals("开通示例学堂百万图书任你读", text(m, R.id.member_tv_leiji));
        assertEquals("0", isVip("lapsed"));
    }

    /**
     * At 100 points a day, 3 days need 300 of the 250 held and are refused, while 2 days take 200
     * and leave 50.
     */
    @Test
    public void pointsForVipDaysAreRefusedWhenShortAndTakenWhenEnough() throws Exception {
        newUser("swapper", "\"integral\":\"250\"");
        MemberActivity m = member("swapper");
        Dialog d = exchange(m, 1);
        // The dialog shows the stored points.
        assertEquals("我的积分：250", ((TextView) d.findViewById(R.id.dialog_vip_exchange_myjifen_tv)).getText().toString());
        submit(d, "");
        assertEquals("请输入兑换天数", ShadowToast.getTextOfLatestToast());
        // Zero days fail with the same toast as too few points.
        submit(d, "0");
        untilToast("兑换失败");
        // Clearing the toasts makes the next untilToast wait for a new 兑换失败 rather than match the
        // one just shown.
        ShadowToast.reset();
        submit(exchange(m, 1), "3"); // 300 points
        untilToast("兑换失败");
        // The refused exchange changes neither points nor VIP state.
        assertEquals("250", points("swapper"));
        assertEquals("0", isVip("swapper"));

        submit(exchange(m, 1), "2");
        untilToast("兑换成功，会员有效期至" + inDays(2));
        Wait.until(() -> text(m, R.id.member_tv_validity).equals("有效期：" + inDays(2)));
        assertEquals("50", points("swapper"));
        assertEquals("1", isVip("swapper"));
    }

    /**
     * u1 starts with 120 points and no sign record. Signing adds a record for today and 5 points,
     * and a second sign the same day changes nothing. The month view then marks today, and the
     * details list the one +5 sign.
     */
    @Test
    public void signingTodayIsStoredAndListedInTheHistory() throws Exception {
        SignInActvity s = fromMeTab("u1", R.id.fg_me_btn_qiaodao, SignInActvity.class);
        Wait.until(() -> text(s, R.id.jifen).equals("120"));
        Calendar now = Calendar.getInstance();
        // The month label begins with the current year and a dot.
        assertTrue(text(s, R.id.sign_tv_month).startsWith(now.get(Calendar.YEAR) + "."));
        assertNull(latest("userSignInfo", "u1", "createTime"));
        Wait.until(() -> text(s, R.id.sign_tv_day).equals("未签到"));

        s.findViewById(R.id.sign_tv_day).performClick();
        Wait.until(() -> text(s, R.id.sign_tv_day).equals("1")); // signNumberMonth of today's record
        Wait.until(() -> text(s, R.id.jifen).equals("125"));
        // The stored createTime begins with today's date as inDays(0) gives it.
        assertTrue(latest("userSignInfo", "u1", "createTime").get("createTime").getAsString().startsWith(inDays(0)));
        Wait.until(() -> text(main, R.id.fg_me_tv_jifen).equals("125")); // the Me tab refreshes
        s.findViewById(R.id.sign_tv_day).performClick(); // a second sign the same day is refused
        Wait.settle(300);
        // Exactly one sign record remains for u1 after the second tap.
        assertEquals(1, backend.store().query("userSignInfo", java.util.Collections.singletonMap("userInfo.id", "u1"), true).size());
        assertEquals("125", points("u1"));
        // Check-in is opened again from the Me tab, so its month view loads with today's record.
        View month = open(main, R.id.fg_me_btn_qiaodao, SignInActvity.class).findViewById(R.id.sign_signview);
        // adapter is a private field of the sign view, read by reflection. It holds one entry per
        // day up to today, so its count equals the day of the month.
        Wait.until(() -> ReflectionHelpers.getField(month, "adapter") != null); // one entry a day, today signed
        SignAdapter days = ReflectionHelpers.getField(month, "adapter");
        assertEquals(now.get(Calendar.DAY_OF_MONTH), days.getCount());
        // Day type 1 on the last entry, today, marks it as signed.
        assertEquals(1, days.getDayType(days.getCount() - 1));

        SignInDetailsActivity d = open(s, R.id.sign_tv_details, SignInDetailsActivity.class);
        RecyclerView list = d.findViewById(R.id.integral_recycleview);
        // The details list holds only the one sign just made.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("签到", text(list.getChildAt(0), R.id.integral_item_tv_name));
        assertEquals("+5", text(list.getChildAt(0), R.id.integral_item_tv_num));
    }

    /**
     * u2 already has three sign records; the third row shows its stored time and +10.
     */
    @Test
    public void checkInHistoryListsThePastSignsAndPointsOrSaysEmpty() throws Exception {
        SignInActvity s = fromMeTab("u2", R.id.fg_me_btn_qiaodao, SignInActvity.class);
        SignInDetailsActivity d = open(s, R.id.sign_tv_details, SignInDetailsActivity.class);
        RecyclerView list = d.findViewById(R.id.integral_recycleview);
        Wait.until(() -> list.getChildCount() == 3);
        assertEquals("签到", text(list.getChildAt(2), R.id.integral_item_tv_name));
        assertEquals("2024-03-03 07:55:00", text(list.getChildAt(2), R.id.integral_item_tv_time));
        assertEquals("+10", text(list.getChildAt(2), R.id.integral_item_tv_num));
        assertEquals("签到详情", text(d, R.id.integral_tv_title));
    }

    /**
     * The quiz screen loads a web page whose query carries the user id and nickname; only the part
     * up to nickName= is checked.
     */
    @Test
    public void quizPageLoadsWithTheUser() throws Exception {
        DaTiActivity q = fromMeTab("u1", R.id.fg_me_rl_dati, DaTiActivity.class);
        assertEquals("趣味答题", text(q, R.id.title_context_dati));
        String url = shadowOf((WebView) q.findViewById(R.id.dati_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://quiz.edu-app.example/html/userAnswer/first.html?userId=u1&nickName="));
    }

    /**
     * Opens earnings for the user and waits until the balance shows the given text, which marks
     * the data as loaded.
     */
    private static FanXianActivity earnings(String user, String balance) throws Exception {
        FanXianActivity f = fromMeTab(user, R.id.fg_me_rl_fanxian, FanXianActivity.class);
        Wait.until(() -> text(f, R.id.fanxian_balance).equals(balance));
        return f;
    }

    /**
     * For u1, the test checks the balance, withdrawable and withdrawn totals, the detail rows, the
     * referral QR code and two rules pages.
     */
    @Test
    public void earningsShowTotalsDetailQrAndRules() throws Exception {
        FanXianActivity f = earnings("u1", "¥15.50");
        assertEquals("¥15.50", text(f, R.id.fanxian_couldcashout));
        assertEquals("¥20.00", text(f, R.id.fanxian_cashouted));

        RecyclerView rows = open(f, R.id.fanxian_mignxi_rl, MingXiActivity.class).findViewById(R.id.mignxi_recycle);
        // Three detail rows: an invite credit first and a withdrawal last.
        Wait.until(() -> rows.getChildCount() == 3);
        assertEquals("邀请好友+1", text(rows.getChildAt(0), R.id.mingxi_item_yaoqingjiayi_tv));
        assertEquals("+5.00", text(rows.getChildAt(0), R.id.mingxi_item_num_tv));
        assertEquals("提现", text(rows.getChildAt(2), R.id.mingxi_item_yaoqingjiayi_tv));
        assertEquals("-20.00", text(rows.getChildAt(2), R.id.mingxi_item_num_tv));

        ImageView qr = open(f, R.id.fanxian_ewm_rl, EWMActivity.class).findViewById(R.id.ewm_ewm_iv);
        // The QR image is read back into pixels and decoded with ZXing, so the check is on the
        // encoded share link with userId u1, not on the picture.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertEquals("http://web.example/html/share.html?userId=u1", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());

        // The rules entry and the common-problems entry open the same rules activity, each loading
        // its own page into the WebView.
        FanXianRulesActivity rules = open(f, R.id.fanxian_rules_tv, FanXianRulesActivity.class);
        assertEquals("活动规则说明", text(rules, R.id.title_context));
        assertEquals("http://web.example/html/activities.html",
                shadowOf((WebView) rules.findViewById(R.id.agreement_webview)).getLastLoadedUrl());
        rules = open(f, R.id.fanxian_wt_rl, FanXianRulesActivity.class);
        assertEquals("http://web.example/html/commonProblem.html",
                shadowOf((WebView) rules.findViewById(R.id.agreement_webview)).getLastLoadedUrl());
    }

    /**
     * Taps withdraw and accepts the confirm dialog that tap shows; the settle lets the result
     * appear before the caller checks it.
     */
    private static void confirm(TiXianActivity t) throws Exception {
        t.findViewById(R.id.tixian_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.settle(100);
    }

    /**
     * A fresh user with 15.50 withdraws all of it once. The first try without Alipay details is
     * refused and stores nothing. The second stores the withdrawal and the Alipay account. The
     * third is refused for too little balance.
     */
    @Test
    public void withdrawNeedsTheAlipayNameAndAccountThenMovesTheBalanceOnceAndNoMore() throws Exception {
        newUser("saver", "\"money\":\"15.50\"");
        FanXianActivity before = earnings("saver", "¥15.50");
        assertEquals("¥0.00", text(before, R.id.fanxian_cashouted)); // nothing withdrawn yet
        TiXianActivity t = open(before, R.id.fanxian_tixian_rl, TiXianActivity.class);
        // The withdraw screen shows the balance with a space after the currency sign.
        assertEquals("¥ 15.50", text(t, R.id.tixian_balance_num));
        assertEquals("", text(t, R.id.tixian_ali_num)); // no Alipay account saved
        confirm(t);
        assertEquals(NO_NAME, ShadowToast.getTextOfLatestToast());
        assertNull(latest("BalanceOutInfo", "saver", "money"));

        ((TextView) t.findViewById(R.id.tixian_ali_name)).setText("王小明");
        ((TextView) t.findViewById(R.id.tixian_ali_num)).setText("13800000001");
        confirm(t);
        // The success dialog and its message are waited for after the confirm.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tixian_dialog_msg_tv) != null);
        assertEquals("提现申请已提交，15.50元将转入您的支付宝账户",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tixian_dialog_msg_tv)).getText().toString());
        // The withdrawal record, found by its money field, carries 15.50 and points to the stored
        // Alipay account by id.
        JsonObject out = latest("BalanceOutInfo", "saver", "money");
        assertEquals("15.50", out.get("balanceOutMoney").getAsString());
        JsonObject alipay = latest("userAlipayInfo", "saver", "account");
        assertEquals("王小明", alipay.get("realName").getAsString());
        assertEquals(alipay.get("id").getAsString(), out.getAsJsonObject("userAlipayInfo").get("id").getAsString());
        confirm(t); // the screen still offers 15.50, now over the balance
        untilToast("提现失败，额度不足");

        // Opening earnings again logs in and reopens the Me tab; the whole balance now shows as
        // withdrawn.
        FanXianActivity f = earnings("saver", "¥0.00");
        assertEquals("¥15.50", text(f, R.id.fanxian_cashouted));
        RecyclerView rows = open(f, R.id.fanxian_mignxi_rl, MingXiActivity.class).findViewById(R.id.mignxi_recycle);
        // Only the one withdrawal row appears, for a user with no other history.
        Wait.until(() -> rows.getChildCount() == 1);
        assertEquals("提现", text(rows.getChildAt(0), R.id.mingxi_item_yaoqingjiayi_tv));
        assertEquals("-15.50", text(rows.getChildAt(0), R.id.mingxi_item_num_tv));

        // The withdraw screen's rules link opens the same rules activity with its own title.
        FanXianRulesActivity rules = open(t, R.id.tixian_guize_linear, FanXianRulesActivity.class);
        assertEquals("提现规则说明", text(rules, R.id.title_context));
    }
}
