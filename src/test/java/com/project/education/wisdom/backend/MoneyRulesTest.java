package com.project.education.wisdom.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's refusals behind points, VIP, orders and money. */
public class MoneyRulesTest {
    private Backend backend;
    private Store store;

    @Before
    public void start() throws Exception {
        backend = Backend.start(0);
        store = backend.store();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private String call(String key, String... pairs) {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) p.put(pairs[i], pairs[i + 1]);
        return new Money(store).answer(key, p, null);
    }

    private JsonObject result(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result");
    }

    private String field(String collection, String id, String name) {
        return store.get(collection, id).get(name).getAsString();
    }

    private void put(String collection, String json) {
        store.put(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void pointsBuyAnItemOnceAndOnlyWhenTheyCoverItsPrice() {
        assertEquals("-1", call("order/allIntegralExchange", "userInfo.id", "u1", "bookInfo.Id", "b1")); // 1200 > 120
        assertEquals("-1", call("order/allIntegralExchange", "userInfo.id", "u1", "bookInfo.Id", "no-book"));
        assertEquals("120", field("userInfo", "u1", "integral"));

        store.update("userInfo", "u1", JsonParser.parseString("{\"integral\":\"1500\"}").getAsJsonObject());
        put("userBuyRecordsInfo", "{\"userInfo\":{\"id\":\"u1\"},\"bookInfo\":{\"id\":\"b1\",\"entityPrice\":\"25\"},\"paymentStatus\":\"1\"}");
        assertEquals("0", result(call("order/findUserBuyRecordsInfo", "userInfo.id", "u1", "buyRecordsId", "b1")).get("paymentStatus").getAsString()); // a paper book

        call("order/allIntegralExchange", "userInfo.id", "u1", "bookInfo.Id", "b1");
        assertEquals("300", field("userInfo", "u1", "integral"));
        assertEquals("1", result(call("order/findUserBuyRecordsInfo", "userInfo.id", "u1", "buyRecordsId", "b1")).get("paymentStatus").getAsString());
        assertEquals("0", result(call("order/findUserBuyRecordsInfo", "userInfo.id", "u2", "buyRecordsId", "b1")).get("paymentStatus").getAsString());
        store.update("userInfo", "u1", JsonParser.parseString("{\"integral\":\"1500\"}").getAsJsonObject());
        assertEquals("-1", call("order/allIntegralExchange", "userInfo.id", "u1", "bookInfo.Id", "b1")); // bought already
    }

    @Test
    public void vipDaysNeedWholeDaysCodesFitTheirAgentAndWorkOnceAndTheVipEndsAtItsEndTime() {
        assertEquals("-1", call("order/addIntegralVipOrderInfo", "userInfo.id", "u1", "vipDays", "0"));
        assertEquals("-1", call("order/addIntegralVipOrderInfo", "userInfo.id", "u1", "vipDays", "两天"));
        put("qrCodeInfo", "{\"id\":\"qr-1\",\"agentInfo\":\"a-7\",\"vipDays\":\"10\"}");
        assertEquals("-1", call("vipQr/updateQrCodeInfoVip", "userInfo.id", "u1", "id", "qr-1", "agentInfo", "a-8"));
        assertEquals("0", field("userInfo", "u1", "isVip"));
        call("vipQr/updateQrCodeInfoVip", "userInfo.id", "u1", "id", "qr-1", "agentInfo", "a-7");
        String end = field("userInfo", "u1", "endTime");
        assertEquals("-1", call("vipQr/updateQrCodeInfoVip", "userInfo.id", "u2", "id", "qr-1", "agentInfo", "a-7"));

        put("redeemCodeInfo", "{\"redeemCode\":\"R-5\",\"vipDays\":\"5\"}");
        call("user/updateRedeemCodeInfoVip", "userInfo.id", "u1", "redeemCode", "R-5");
        assertTrue(field("userInfo", "u1", "endTime").compareTo(end) > 0); // added to the running VIP
        assertEquals("15", field("userInfo", "u1", "vipDays"));

        store.update("userInfo", "u1", JsonParser.parseString("{\"endTime\":\"2024-03-01 00:00:00\"}").getAsJsonObject());
        assertEquals("0", result(call("user/refreshUserInfo", "id", "u1")).get("isVip").getAsString()); // ended
        assertEquals("-1", call("user/refreshUserInfo", "id", "nobody"));
    }

    @Test
    public void withdrawalsAndOrderStringsRefuseWhatTheyCannotServe() {
        assertEquals("-1", call("BalanceOutInfo/addBalanceOutInfo", "userInfo.id", "u1", "money", "0"));
        assertEquals("-1", call("BalanceOutInfo/addBalanceOutInfo", "userInfo.id", "u1", "money", "15.51"));
        assertEquals("15.50", field("userInfo", "u1", "money"));

        assertEquals("-1", call("payment/getOrderStr", "id", "no-order"));
        put("rechargeOrderInfo", "{\"id\":\"ro-1\",\"paymentMoney\":\"50\",\"paymentStatus\":\"0\"}");
        assertTrue(result(call("payment/getOrderStr", "id", "ro-1")).get("result").getAsString().contains("total_amount=50.00"));
        put("rechargeOrderInfo", "{\"id\":\"ro-1\",\"paymentMoney\":\"50\",\"paymentStatus\":\"1\"}");
        assertEquals("-1", call("payment/getOrderStr", "id", "ro-1")); // paid already
    }

    @Test
    public void cartAndCommodityOrdersCheckTheGoodsTheAddressAndThePoints() {
        put("commodityInfo", "{\"id\":\"g1\",\"name\":\"书签\",\"photo\":\"g1.png\",\"integral\":\"50\"}");
        assertEquals("-1", call("commodity/addShoppingCartInfo", "userInfo.id", "u1", "commodityInfo.id", "g1", "commodityNumber", "0"));
        assertEquals("-1", call("commodity/addShoppingCartInfo", "userInfo.id", "u1", "commodityInfo.id", "g9", "commodityNumber", "1"));

        String[] orders = {
            "{\"commodityInfoBackDTOList\":[{\"id\":\"g1\",\"commodityNumber\":\"3\"}],\"userInfo\":{\"id\":\"u1\"},\"userAddressInfo\":{\"id\":\"mv-addr1\"}}",
            "{\"commodityInfoBackDTOList\":[{\"id\":\"g1\",\"commodityNumber\":\"1\"}],\"userInfo\":{\"id\":\"u2\"},\"userAddressInfo\":{\"id\":\"mv-addr1\"}}",
            "{\"commodityInfoBackDTOList\":[{\"id\":\"g9\",\"commodityNumber\":\"1\"}],\"userInfo\":{\"id\":\"u1\"},\"userAddressInfo\":{\"id\":\"mv-addr1\"}}"};
        for (String o : orders) assertEquals(o, "-1", new Money(store).answer("commodity/addCommodityOrderInfo", new LinkedHashMap<>(), JsonParser.parseString(o)));
        assertEquals("120", field("userInfo", "u1", "integral"));

        String two = orders[0].replace("\"3\"", "\"2\"");
        String id = result(new Money(store).answer("commodity/addCommodityOrderInfo", new LinkedHashMap<>(), JsonParser.parseString(two))).get("id").getAsString();
        assertEquals("20", field("userInfo", "u1", "integral"));
        String again = two.replace("{\"commodityInfoBackDTOList\"", "{\"id\":\"" + id + "\",\"commodityInfoBackDTOList\"");
        assertEquals(id, result(new Money(store).answer("commodity/addCommodityOrderInfo", new LinkedHashMap<>(), JsonParser.parseString(again))).get("id").getAsString());
        assertEquals("20", field("userInfo", "u1", "integral")); // paying an order again takes no more points

        String waiting = call("commodity/listCommodityOrderInfo", "userInfo.id", "u1", "orderStatus", "1", "pageIndex", "1", "pageSize", "12");
        JsonObject listed = JsonParser.parseString(waiting).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("中关村大街1号", listed.getAsJsonObject("userAddressInfo").get("address").getAsString()); // as OrderFragment reads it
        assertEquals("书签", listed.getAsJsonArray("orderCommodityInfoResponDTOList").get(0).getAsJsonObject()
                .getAsJsonObject("commodityInfo").get("name").getAsString());
        assertEquals("{\"errorCode\":\"0\",\"result\":[]}", call("commodity/listCommodityOrderInfo", "userInfo.id", "u1", "orderStatus", "2"));
    }

    @Test
    public void aReferralCodeIsSomeoneElsesAndIsTakenOnce() {
        String code = result(call("user/findByReferee", "userId", "u1")).get("refereeNumber").getAsString();
        assertEquals(code, result(call("user/findByReferee", "userId", "u1")).get("refereeNumber").getAsString());
        assertEquals("-1", call("user/refereeUser", "id", "u1", "refereeNumber", code));
        assertEquals("-1", call("user/refereeUser", "id", "u2", "refereeNumber", "NO-SUCH"));
        call("user/refereeUser", "id", "u2", "refereeNumber", code);
        assertEquals("-1", call("user/refereeUser", "id", "u2", "refereeNumber", code));
        JsonObject counts = result(call("user/findByReferee", "userId", "u1"));
        assertEquals("1", counts.get("userNumber").getAsString());
        assertEquals("10", counts.get("userIntegral").getAsString());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefusedAndTheMonthShowsOneEntryADay() {
        call("order/addUserSignInfo", "userInfo.id", "u1");
        assertEquals("-1", call("order/addUserSignInfo", "userInfo.id", "u1"));
        assertEquals("125", field("userInfo", "u1", "integral"));
        String month = call("order/findUserSignInfoByMonth", "userInfo.id", "u1");
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        com.google.gson.JsonArray days = JsonParser.parseString(month).getAsJsonObject().getAsJsonArray("result");
        assertEquals(today, days.size());
        assertEquals(1, days.get(today - 1).getAsJsonObject().get("isSign").getAsInt());
    }
}
