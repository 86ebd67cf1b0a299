package com.project.education.wisdom.ui.my;

import static com.project.education.wisdom.testing.Screens.inDays;
import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.payWithAlipay;
import static com.project.education.wisdom.testing.Screens.text;
import static com.project.education.wisdom.testing.Screens.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.CopyrightPayActivity;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.politics.ScanActivity;
import com.project.education.wisdom.utils.DefaultShared;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points and money: buying with points, VIP QR codes, the points mall, ledgers, top-up and referrals. */
@RunWith(RobolectricTestRunner.class)
public class PointsAndOrdersTest extends BackendTest {

    /** A user of this test alone, logged in, with the fields given as JSON. */
    private static void logIn(String id, String fields) {
        // The JSON is built by concatenation, so fields must be one or more JSON members without a
        // trailing comma, such as "integral":"1500".
        backend.store().put("userInfo", json("{\"id\":\"" + id + "\",\"phone\":\"13900000000\",\"nickName\":\"" + id + "\"," + fields + "}"));
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", id);
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "integral", points(id)); // as login keeps it
    }

    private static String points(String user) {
        // Reads the user's integral from the store as a string; for example, 300 after a
        // 1500-point user spends 1200.
        return backend.store().get("userInfo", user).get("integral").getAsString();
    }

    private static List<JsonObject> mine(String collection, String user) {
        // Returns every record in the collection whose nested userInfo.id equals the user.
        return backend.store().query(collection, Collections.singletonMap("userInfo.id", user), true);
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        // A short settle lets the screen's startup requests answer before the caller reads its
        // views.
        Wait.settle(300);
        return a;
    }

    /** Taps the view and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        from.findViewById(id).performClick();
        Wait.settle(100);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap started a different screen than expected.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Goods as the points mall lists them; ShopDetails opens with ConvertFragment's extras. */
    private static ShopDetailsActivity goods(String id, String name, String integral) throws Exception {
        // Stores the commodity so screens that fetch it by id can find it; name, points, price and
        // send type match the extras below.
        backend.store().put("commodityInfo", json("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"title\":\"" + name
                + "\",\"photo\":\"shop/" + id + ".png\",\"bannerPhoto\":\"[]\",\"integral\":\"" + integral
                + "\",\"commodityPrice\":\"9.90\",\"specification\":\"1件\",\"sendType\":\"1\"}"));
        Intent asMall = new Intent().putExtra("id", id).putExtra("title", name).putExtra("integral", integral)
                .putExtra("bannerPhoto", "[]").putExtra("commodityPrice", "9.90").putExtra("specification", "1件").putExtra("sendType", "1");
        return start(ShopDetailsActivity.class, asMall);
    }

    @Test
    public void pointsBuyAWholeBookThatThenReadsAsBought() throws Exception {
        logIn("reader", "\"integral\":\"1500\"");
        backend.store().put("userBuyRecordsInfo", json("{userInfo:{id:'reader'},bookInfo:{id:'b1',entityPrice:'25.00'},paymentStatus:'1'}")); // a paper copy is no e-book
        Intent fromHome = new Intent().putExtra("bookId", "b1").putExtra("feedId", "f1").putExtra("whereComeFrom", "HOME");
        BookDetailsActivity d = start(BookDetailsActivity.class, fromHome);
        // Once loaded, the buy label shows the e-book price of 12.00.
        Wait.until(() -> text(d, R.id.book_details_simple_cost_tv).equals("¥12.00元购买电子书"));
        d.findViewById(R.id.book_details_simple_cost_tv).performClick();
        Dialog pay = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup amount = pay.findViewById(R.id.dialog_integral_cost_amount);
        for (int yuan = 0; yuan < 13; yuan++) amount.getChildAt(2).performClick(); // "+" stops at the price
        // Thirteen presses on a 12-yuan price leave ¥0 to pay, so the extra press changed nothing.
        assertEquals("¥0元", ((TextView) pay.findViewById(R.id.dialog_integra_cost_waitpay_tv)).getText().toString());
        pay.findViewById(R.id.dialog_integral_cost_pay).performClick();
        // Twelve yuan cost 1200 points, and 1500 − 1200 leaves 300.
        untilToast("兑换成功，消耗1200积分");
        assertEquals("300", points("reader"));

        BookDetailsActivity again = start(BookDetailsActivity.class, fromHome);
        Wait.until(() -> text(again, R.id.book_details_readbook_tv).equals("开始阅读"));
        // Once bought, the read button says start reading and the buy label is gone.
        assertEquals(View.GONE, again.findViewById(R.id.book_details_simple_cost_tv).getVisibility());
        assertEquals("b1", mine("userBookInfo", "reader").get(0).getAsJsonObject("bookInfo").get("id").getAsString()); // 已购
    }

    @Test
    public void anAgentQrCodeGivesItsVipDaysOnce() throws Exception {
        // The store record holds the VIP days, while the scanned text repeats only id, flag and
        // agent.
        backend.store().put("qrCodeInfo", json("{\"id\":\"qr-7\",\"flag\":\"1\",\"agentInfo\":\"agent-3\",\"vipDays\":\"7\"}"));
        String code = "[{\"id\":\"qr-7\",\"flag\":\"1\",\"agentInfo\":\"agent-3\"}]";
        logIn("scanner", "\"integral\":\"0\"");
        ScanActivity scan = start(ScanActivity.class, new Intent());
        ZXingView camera = scan.findViewById(R.id.zxingview);
        camera.deliverScanResult(code.replace("agent-3", "agent-4")); // not the agent the code was made for
        Wait.settle(500);
        // A code scanned with a different agent grants no VIP.
        assertEquals("0", backend.store().get("userInfo", "scanner").get("isVip").getAsString());
        camera.deliverScanResult(code);
        // The toast names an expiry 7 days ahead, as given by inDays.
        untilToast("兑换成功，获得7天会员，有效期至" + inDays(7));
        assertEquals("1", backend.store().get("userInfo", "scanner").get("isVip").getAsString());

        logIn("second", "\"integral\":\"0\"");
        camera.deliverScanResult(code);
        Wait.settle(500);
        // A second user scanning the same code gets no VIP, so each code works once.
        assertEquals("0", backend.store().get("userInfo", "second").get("isVip").getAsString());
    }

    @Test
    public void theCartKeepsOneRowPerItemWithTheNumberSet() throws Exception {
        logIn("shopper", "\"integral\":\"500\"");
        ShopDetailsActivity bookmark = goods("g-1", "书签", "40");
        // The same item is added twice, and the toast is reset each round so the next wait sees a
        // fresh toast.
        for (int i = 0; i < 2; i++) {
            bookmark.findViewById(R.id.shop_details_tv_jiaru).performClick();
            untilToast("加入购物车成功");
            ShadowToast.reset();
        }
        goods("g-2", "笔记本", "80").findViewById(R.id.shop_details_tv_jiaru).performClick();
        untilToast("加入购物车成功");
        // Two adds of g-1 and one of g-2 leave two rows, one per item.
        assertEquals(2, mine("shoppingCartInfo", "shopper").size());

        ShoppingCartActivity cart = open(bookmark, R.id.shop_details_img_car, ShoppingCartActivity.class);
        ListView rows = cart.findViewById(R.id.shopping_cart_listview);
        Wait.until(() -> rows.getAdapter().getCount() == 2);
        ((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(5).performClick(); // "+" on 书签
        Wait.settle(300);
        List<JsonObject> kept = mine("shoppingCartInfo", "shopper");
        assertEquals(2, kept.size());
        // The + press raised the first row's count to 2 without adding a row.
        assertEquals("2", kept.get(0).get("commodityNumber").getAsString());
    }

    @Test
    public void anExchangeTakesItsPointsAndKeepsTheOrderWithItsNumberAddressAndStatus() throws Exception {
        logIn("buyer", "\"integral\":\"100\"");
        backend.store().put("userAddressInfo", json("{\"id\":\"addr-b\",\"userInfo\":{\"id\":\"buyer\"},\"name\":\"李四\",\"phone\":\"13900000000\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"浦东新区\",\"address\":\"世纪大道2号\"}"));
        CloseAnAccountActivity checkout = open(goods("g-3", "书立", "40"), R.id.shop_details_tv_duihuan, CloseAnAccountActivity.class);
        // Waits for a subtotal of 40 points and for the stored address's name and phone to show.
        Wait.until(() -> text(checkout, R.id.close_tv_xiaoji).equals("40积分") && text(checkout, R.id.close_tv_address_name).equals("收货人：李四13900000000"));
        checkout.findViewById(R.id.close_tv_pay).performClick();
        payWithAlipay();

        JsonObject order = mine("commodityOrderInfo", "buyer").get(0);
        assertEquals("40", order.get("consumeIntegral").getAsString());
        assertEquals("1", order.get("commodityNumber").getAsString());
        assertEquals("1", order.get("orderStatus").getAsString()); // waits for payment
        assertEquals("addr-b", order.getAsJsonObject("userAddressInfo").get("id").getAsString());
        assertEquals("书立", order.getAsJsonArray("orderCommodityInfoResponDTOList").get(0).getAsJsonObject()
                .getAsJsonObject("commodityInfo").get("name").getAsString());
        assertTrue(order.get("orderNumber").getAsString().matches("\\d{15,}")); // date and time, then a serial
        // The exchange takes its points: 100 − 40 leaves 60.
        assertEquals("60", points("buyer"));

        RecyclerView ledger = start(JiFenDetailsActivity.class, new Intent()).findViewById(R.id.jifen_details_recycle);
        // The ledger holds only this exchange, shown as a spend of -40.
        Wait.until(() -> ledger.getChildCount() == 1);
        assertEquals("消耗积分", text(ledger.getChildAt(0), R.id.mingxi_item_result_tv));
        assertEquals("-40", text(ledger.getChildAt(0), R.id.mingxi_item_num_tv));
    }

    @Test
    public void checkInPointsShowInTheWalletAndItsLedger() throws Exception {
        logIn("signer", "\"integral\":\"30\",\"money\":\"8.00\"");
        WallatActivity wallet = start(WallatActivity.class, new Intent());
        // The wallet shows the 30 points from the user record.
        Wait.until(() -> text(wallet, R.id.wallat_tv_jifen).equals("30"));
        start(SignInActvity.class, new Intent()).findViewById(R.id.sign_tv_day).performClick();
        // A check-in adds 5 points, so 30 becomes 35.
        Wait.until(() -> points("signer").equals("35"));
        WallatActivity back = start(WallatActivity.class, new Intent());
        Wait.until(() -> text(back, R.id.wallat_tv_jifen).equals("35"));
        // The coin balance is untouched by the check-in.
        assertEquals("8.00", text(back, R.id.wallat_tv_zb_num));

        RecyclerView points = open(back, R.id.wallat_tv_jifen_details, IntegralActivity.class).findViewById(R.id.integral_recycleview);
        Wait.until(() -> points.getChildCount() == 1);
        assertEquals("签到", text(points.getChildAt(0), R.id.integral_item_tv_name));
        assertEquals("+5", text(points.getChildAt(0), R.id.integral_item_tv_num));
    }

    @Test
    public void theCoinLedgerListsTheTopUpAndPurchasesThatMakeTheBalance() throws Exception {
        // Seeded user u1, whose coin balance of 15.50 is 30.00 − 12.00 − 2.50.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u1");
        WallatActivity wallet = start(WallatActivity.class, new Intent());
        Wait.until(() -> text(wallet, R.id.wallat_tv_zb_num).equals("15.50"));
        RecyclerView coins = open(wallet, R.id.wallat_tv_zb_detail, MoneyDetailsActivity.class).findViewById(R.id.integral_recycleview);
        Wait.until(() -> coins.getChildCount() == 3); // newest first: -2.50, -12.00, +30.00
        assertEquals("购买商品", text(coins.getChildAt(0), R.id.integral_item_tv_name));
        assertEquals("-2.50", text(coins.getChildAt(0), R.id.integral_item_tv_num));
        assertEquals("-12.00", text(coins.getChildAt(1), R.id.integral_item_tv_num));
        assertEquals("充值", text(coins.getChildAt(2), R.id.integral_item_tv_name));
        assertEquals("+30.00", text(coins.getChildAt(2), R.id.integral_item_tv_num));
    }

    @Test
    public void topUpListsThePackagesAndOrdersTheOneChosen() throws Exception {
        logIn("payer", "\"integral\":\"0\",\"money\":\"8.00\"");
        TopUpActivity t = open(start(WallatActivity.class, new Intent()), R.id.wallat_tv_zb_buy, TopUpActivity.class);
        GridView packages = t.findViewById(R.id.topup_gridview);
        Wait.until(() -> packages.getAdapter().getCount() == 3);
        // Before any choice, the text offers 30 coins with 300 points.
        assertEquals("购买当前数量获得30智慧币,赠送300积分", text(t, R.id.topup_tv_give));
        EditText custom = t.findViewById(R.id.topup_et_custom); // 12.5 typed: the field's keys take whole numbers only
        // Runs 12.5 through the field's key listener used as a filter, as typed keys would be; the
        // dot is dropped, so 125 is set.
        custom.setText(((InputFilter) custom.getKeyListener()).filter("12.5", 0, 4, new SpannedString(""), 0, 0));
        // 125 coins come with 1250 points, ten per coin.
        assertEquals("购买当前数量获得125智慧币,赠送1250积分", text(t, R.id.topup_tv_give));
        // Choosing the package at position 1 replaces the custom amount with 50 coins and 600
        // points.
        packages.performItemClick(null, 1, 1);
        assertEquals("购买当前数量50智慧币,赠送600积分", text(t, R.id.topup_tv_give));
        t.findViewById(R.id.topup_tv_pay).performClick();
        // The payment is cancelled, yet the order record exists and the balance stays at 8.00.
        untilToast("交易已取消");
        JsonObject order = mine("rechargeOrderInfo", "payer").get(0);
        assertEquals("50", order.get("paymentMoney").getAsString());
        assertEquals("mv-rg2", order.getAsJsonObject("rechargeGiveInfo").get("id").getAsString());
        assertEquals("8.00", backend.store().get("userInfo", "payer").get("money").getAsString());
    }

    @Test
    public void aCopyrightFeeOrderForNoWorkOfTheUsersIsRefused() throws Exception {
        // Work rw-9 belongs to u1, not to the user placing the order.
        backend.store().put("rightWorks", json("{id:'rw-9',name:'别人的作品',userId:'u1'}"));
        logIn("author", "\"integral\":\"0\"");
        // Tries an empty list of works, then the other user's work; both must fail.
        for (ArrayList<String> works : Arrays.asList(new ArrayList<String>(), new ArrayList<>(Arrays.asList("rw-9")))) {
            // data holds the count of works and data1 their ids.
            CopyrightPayActivity pay = start(CopyrightPayActivity.class, new Intent().putExtra("data", works.size()).putStringArrayListExtra("data1", works));
            pay.findViewById(R.id.copyright_pay_tv_pay).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv).performClick();
            Wait.settle(500);
        }
        assertEquals("下单失败，请重试", ShadowToast.getTextOfLatestToast()); // Alipay was never asked
        // No order record was stored for either attempt.
        assertTrue(mine("rightWorksOrderInfo", "author").isEmpty());
    }

    private static String activate(InviteActivity a, String code) throws Exception {
        ((TextView) a.findViewById(R.id.invite_et_code)).setText(code);
        // Clears the last toast so the wait below sees only the answer to this tap.
        ShadowToast.reset();
        a.findViewById(R.id.invite_tv_activate).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReferralCodeActivatesOnceAndOnlyWhenItIsSomeonesCode() throws Exception {
        logIn("inviter", "\"integral\":\"0\"");
        InviteActivity inviter = start(InviteActivity.class, new Intent());
        Wait.until(() -> text(inviter, R.id.invite_tv_code).startsWith("分享我的邀请码【"));
        // The code sits between 【 and 】, and the regex keeps only that part.
        String code = text(inviter, R.id.invite_tv_code).replaceAll(".*【(.*)】", "$1");
        assertEquals("本周已成功邀请0位好友   获得0积分", text(inviter, R.id.invite_tv_num));
        activate(inviter, code); // one's own code
        // Activating one's own code gives no points.
        assertEquals("0", points("inviter"));

        logIn("friend", "\"integral\":\"0\"");
        InviteActivity friend = start(InviteActivity.class, new Intent());
        // An empty code is refused on the screen itself.
        assertEquals("激活码不能为空", activate(friend, ""));
        activate(friend, "NO-SUCH"); // the screen says 激活成功 whatever the answer; the stand-in refuses
        // The unknown code gave no points.
        assertEquals("0", points("friend"));
        assertEquals("激活成功", activate(friend, code));
        // A valid code gives the friend 10 points.
        assertEquals("10", points("friend"));
        activate(friend, code); // once
        assertEquals("10", points("friend"));

        // Switches the saved id back so the screen shows the inviter's weekly count.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "inviter");
        InviteActivity counts = start(InviteActivity.class, new Intent());
        // One friend this week earns the inviter 10 points.
        Wait.until(() -> text(counts, R.id.invite_tv_num).equals("本周已成功邀请1位好友   获得10积分"));
    }
}
