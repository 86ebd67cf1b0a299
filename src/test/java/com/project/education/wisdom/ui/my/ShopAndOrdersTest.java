/*
 * Drives the points-mall screens end to end under Robolectric: goods, classes and orders are put
 * into the backend with Screens.put, then each activity is built from the intent the previous
 * screen started. The page helper finds a pager tab by its text, switches to it and waits until
 * that page's list has rows or shows its empty notice. row and rows then read the RecyclerView on
 * that page. Each test stores the logged-in user id in DefaultShared before building its first
 * activity, and the orders it checks belong to that id.
 */
package com.project.education.wisdom.ui.my;

import static com.project.education.wisdom.testing.Screens.next;
import static com.project.education.wisdom.testing.Screens.payWithAlipay;
import static com.project.education.wisdom.testing.Screens.put;
import static com.project.education.wisdom.testing.Screens.shows;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.adapter.ViewPageAdapter;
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

/** The points mall's goods rows, and the orders list it opens, against goods and orders put in the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndOrdersTest extends BackendTest {
    /**
     * One order line as JSON for String.format, taking four arguments in order: count, goods id,
     * name and points. The photo path reuses the second argument through %2$s, which does not
     * advance the ordinary %s count, so the last %s still takes the fourth. For example,
     * format(ITEM, "1", "pm-g2", "铜书签", "50") gives id pm-g2, photo goods/pm-g2.jpg and integral
     * 50.
     */
    private static final String ITEM = "{commodityNumber:'%s',commodityInfo:{id:'%s',name:'%s',photo:'goods/%2$s.jpg',integral:'%s'}}";

    /**
     * Builds an order of user u9 with a fixed count of 2, 80 points and no money, holding the
     * given item lines joined by commas. The status digit is also the day of the month in
     * createTime, so it must be a single digit. It also makes a status-3 order two days newer than
     * a status-1 order, which is why pm-o2 is expected before pm-o1 in the all-orders tab.
     */
    private static String order(String id, String status, String items) {
        return "{id:'" + id + "',userInfo:{id:'u9'},orderNumber:'NO" + id + "',createTime:'2024-05-0" + status + " 10:00:00',orderStatus:'" + status
                + "',commodityNumber:'2',consumeIntegral:'80',money:'0',userAddressInfo:{name:'王小明',phone:'13800000001',province:'北京市',city:'北京市',"
                + "area:'海淀区',address:'中关村大街1号'},orderCommodityInfoResponDTOList:[" + items + "]}";
    }

    /** The list on the pager's page whose tab reads tab, once its first reply is shown. */
    private static ViewGroup page(Activity a, int pagerId, int tabsId, String tab, int listId) throws Exception {
        ViewPager pager = a.findViewById(pagerId);
        TabLayout tabs = a.findViewById(tabsId);
        // The tab scan and getItem below run only once the pager has an adapter to cast and read.
        Wait.until(() -> pager.getAdapter() != null);
        // Linear scan for the tab whose text equals tab; if none matches, getTabAt returns null
        // past the last tab and the scan ends in a NullPointerException.
        int i = 0;
        while (!tab.equals(tabs.getTabAt(i).getText().toString())) i++;
        pager.setCurrentItem(i);
        // The list is looked up in the page fragment's own view, not the activity, because every
        // order tab holds a list with the same id.
        View page = ((ViewPageAdapter) pager.getAdapter()).getItem(i).getView();
        ViewGroup list = page.findViewById(listId);
        // An empty tab also ends the wait, with zero children, as the 贴纸 and 待发货 tabs do below.
        Wait.until(() -> list.getChildCount() > 0 || shows(page, "暂无数据"));
        return list;
    }

    /** Row i of a list, scrolled into view. */
    private static View row(ViewGroup list, int i) throws Exception {
        // Only RecyclerView lists work here; the goods grid is read as an AdapterView instead.
        RecyclerView rv = (RecyclerView) list;
        // Scrolling and a short settle let the holder for position i be laid out;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        rv.scrollToPosition(i);
        Wait.settle(50);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Counts adapter items rather than child views, so rows not yet laid out are counted too.
     */
    private static int rows(ViewGroup list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * One user with 100 points and an address, two goods classes with both goods in the first, and
     * two orders: pm-o1 at status 1 with both goods and pm-o2 at status 3 with one. The test walks
     * from the shop grid to the goods details, then through the order tabs to the payment screen
     * of the status-1 order.
     */
    @Test
    public void theShopListsEachClassesGoodsWithTheirPointsAndItsOrdersPayTheUnpaidOne() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u9"); // a new user, with no orders of the seed
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "integral", "100");
        put("userInfo", "{id:'u9',integral:'100'}");
        put("userAddressInfo", "{id:'pm-a9',userInfo:{id:'u9'},name:'王小明',phone:'13800000001',province:'北京市',city:'北京市',area:'海淀区',address:'中关村大街1号'}");

        // Both goods go to pm-c1 and none to pm-c2, so the 书签 tab has two cells and the 贴纸 tab
        // shows the empty notice.
        put("commodityClass", "{id:'pm-c1',className:'书签'}", "{id:'pm-c2',className:'贴纸'}");
        put("commodityInfo",
                "{id:'pm-g1',commodityClass:{id:'pm-c1'},name:'木书签',photo:'goods/pm-g1.jpg',bannerPhoto:'goods/pm-g1b.jpg',title:'木质书签',integral:'30',commodityPrice:'2.00',specification:'2枚',sendType:'1'}",
                "{id:'pm-g2',commodityClass:{id:'pm-c1'},name:'铜书签',photo:'goods/pm-g2.jpg',bannerPhoto:'goods/pm-g2b.jpg',title:'黄铜书签',integral:'50',commodityPrice:'5.00',specification:'1枚',sendType:'2'}");
        // pm-o1 has two lines of one each, and pm-o2 one line of two, which is the x2 read below.
        put("commodityOrderInfo", order("pm-o1", "1", String.format(ITEM, "1", "pm-g1", "木书签", "30") + "," + String.format(ITEM, "1", "pm-g2", "铜书签", "50")),
                order("pm-o2", "3", String.format(ITEM, "2", "pm-g1", "木书签", "30")));

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The goods page is a grid, so it is read through AdapterView child views rather than
        // rows().
        AdapterView<?> goods = (AdapterView<?>) page(shop, R.id.shop_viewPage, R.id.shop_tablayout, "书签", R.id.fg_class_out_gridview);
        assertEquals(2, goods.getChildCount());
        assertEquals("铜书签", text(goods.getChildAt(1), R.id.convert_item_tv_name));
        assertEquals("50积分", text(goods.getChildAt(1), R.id.convert_item_tv_jifen));
        // Position and id are both 1, the second goods; the details intent must carry that goods'
        // id, points and specification joined as pm-g2/50/1枚.
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        Intent details = next(shop, ShopDetailsActivity.class);
        assertEquals("pm-g2/50/1枚", details.getStringExtra("id") + "/" + details.getStringExtra("integral") + "/" + details.getStringExtra("specification"));
        assertEquals(0, page(shop, R.id.shop_viewPage, R.id.shop_tablayout, "贴纸", R.id.fg_class_out_gridview).getChildCount()); // no goods

        // The shop's points-record entry starts the orders screen, which is built from the intent
        // the shop started.
        shop.findViewById(R.id.shop_ll_jifen_jilu).performClick();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, next(shop, OrderActivity.class)).setup().get();
        ViewGroup all = page(orders, R.id.order_viewPage, R.id.order_tablayout, "全部订单", R.id.refresh_class_recycleview);
        assertEquals(2, rows(all));
        View paid = row(all, 0); // newest first
        assertEquals("订单编号：NOpm-o2", text(paid, R.id.order_item_tv_number));
        // The address line joins province, city, area and street with no separator.
        assertEquals("收货地址：北京市北京市海淀区中关村大街1号", text(paid, R.id.order_item_tv_address));
        assertEquals("x2", text(((ViewGroup) paid.findViewById(R.id.order_item_listview)).getChildAt(0), R.id.order_item_book_tv_num));
        // A status-3 order shows the confirm-receipt button and hides the pay button.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.order_item_tv_reap).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.order_item_tv_gotopay).getVisibility());
        // Neither stored status belongs to the 待发货 tab, so its wait ends on the empty notice.
        assertEquals(0, rows(page(orders, R.id.order_viewPage, R.id.order_tablayout, "待发货", R.id.refresh_class_recycleview)));

        ViewGroup unpaid = page(orders, R.id.order_viewPage, R.id.order_tablayout, "待付款", R.id.refresh_class_recycleview);
        assertEquals(1, rows(unpaid));
        // The price joins the order's money and consumeIntegral: 0 and 80 give 0元+80积分.
        assertEquals("0元+80积分", text(row(unpaid, 0), R.id.order_item_tv_price));
        // Both lines of pm-o1 appear in the row's nested list.
        assertEquals(2, ((ViewGroup) row(unpaid, 0).findViewById(R.id.order_item_listview)).getChildCount());
        row(unpaid, 0).findViewById(R.id.order_item_tv_gotopay).performClick();
        Activity pay = Robolectric.buildActivity(CloseAnAccountActivity.class, next(orders, CloseAnAccountActivity.class)).setup().get();
        // The subtotal and receiver are waited for because they are filled after the pay screen is
        // built.
        Wait.until(() -> "80积分".equals(text(pay.getWindow().getDecorView(), R.id.close_tv_xiaoji)));
        assertEquals("共2件", text(pay.getWindow().getDecorView(), R.id.close_tv_shop_num));
        Wait.until(() -> text(pay.getWindow().getDecorView(), R.id.close_tv_address_name).startsWith("收货人：王小明"));
        pay.findViewById(R.id.close_tv_pay).performClick();
        payWithAlipay(); // paying the order again takes no more points
        // The points stay at 100 and u9 still has exactly its two orders, so paying neither took
        // the 80 points again nor added an order.
        assertEquals("100", backend.store().get("userInfo", "u9").get("integral").getAsString());
        assertEquals(2, stored("commodityOrderInfo", "userInfo", "u9").size());
    }

    /**
     * Two status-3 orders are given to user u7 by replacing the id in the JSON, since u9 appears
     * in order() only as the user id.
     */
    @Test
    public void confirmingReceiptMovesTheOrderToFinished() throws Exception {
        String item = String.format(ITEM, "1", "pm-g1", "木书签", "30");
        put("commodityOrderInfo", order("pm-o3", "3", item).replace("u9", "u7"), order("pm-o4", "3", item).replace("u9", "u7"));
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u7");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ViewGroup waiting = page(orders, R.id.order_viewPage, R.id.order_tablayout, "待收货", R.id.refresh_class_recycleview);
        assertEquals(2, rows(waiting));
        // The number is kept because either order may be row 0; the finished tab must then show
        // that same order.
        String number = text(row(waiting, 0), R.id.order_item_tv_number);
        row(waiting, 0).findViewById(R.id.order_item_tv_reap).performClick();
        // Confirming receipt drops the row from this tab, leaving the other order.
        Wait.until(() -> rows(waiting) == 1);
        ViewGroup done = page(orders, R.id.order_viewPage, R.id.order_tablayout, "已完成", R.id.refresh_class_recycleview);
        assertEquals(1, rows(done));
        assertEquals(number, text(row(done, 0), R.id.order_item_tv_number));
        // Finished orders hide the confirm-receipt button.
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.order_item_tv_reap).getVisibility());
    }

    /**
     * The add-address dialog must refuse a save while the street field is empty and keep what was
     * typed, then save once the street is filled.
     */
    @Test
    public void aNewAddressWithAnEmptyFieldKeepsTheDialogAndWhatWasTyped() throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u6"); // no address yet
        SelectAddressActivity a = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        a.findViewById(R.id.address_tv_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view is taken to hold the six EditTexts as its first six direct
        // children, in the order of typed.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        String[] typed = {"王小明", "13800000001", "北京市", "北京市", "海淀区", "中关村大街1号"};
        // Only the first five are filled, leaving the street empty.
        for (int i = 0; i < 5; i++) ((EditText) fields.getChildAt(i)).setText(typed[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The settle lets the refused click's toast appear before the dialog and fields are
        // checked.
        Wait.settle(100);
        assertTrue(dialog.isShowing());
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // The area still being in field 4 shows the refused save did not clear the fields.
        assertEquals("海淀区", ((EditText) fields.getChildAt(4)).getText().toString());

        ((EditText) fields.getChildAt(5)).setText(typed[5]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView list = a.findViewById(R.id.address_listview);
        // After the second save, the list gets the one new address and the dialog is closed.
        Wait.until(() -> list.getCount() == 1);
        assertFalse(dialog.isShowing());
    }
}
