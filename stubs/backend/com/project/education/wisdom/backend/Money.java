// Backend stand-in (not the real server): the rules behind points, VIP, purchases, orders and money.
// Backend.answer hands these paths here before its own routes: the paid lookup and points purchases,
// points, redeem codes and agent QR codes for VIP days, check-in, withdrawal, the pay order string,
// the cart, commodity orders, the points, coin and earnings ledgers, the earnings total, VIP and
// top-up packages, referrals, and the user lookup (where a VIP ends at its endTime).
package com.project.education.wisdom.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 100 points are worth 1 yuan, as the app's points dialogs count them, and a VIP day costs 100
 * points. Every rule checks what it is sent against the store and answers "-1" when it refuses,
 * as the app's callers expect. Ledgers: "integralOrderInfo" (points; type 1 earned, 2 spent;
 * resourceType 2 check-in, 3 purchase, 4 invited a friend, 5 was invited), "moneyOrderInfo"
 * (智慧币) and "moneyDetailInfo" (referral earnings; orderType 1 withdrawn).
 */
class Money {
    static final int POINTS_PER_YUAN = 100;
    static final int POINTS_PER_VIP_DAY = 100;
    static final int REFERRAL_POINTS = 10;
    private static final String NONE = "-1";
    private static final String[] ORDERS = {"userBuyRecordsInfo", "commodityOrderInfo", "rechargeOrderInfo", "rightWorksOrderInfo"};
    private static final Set<String> KEYS = new HashSet<>(Arrays.asList(
            "order/findUserBuyRecordsInfo", "order/allIntegralExchange", "order/addIntegralVipOrderInfo",
            "user/updateRedeemCodeInfoVip", "vipQr/updateQrCodeInfoVip", "order/addUserSignInfo",
            "order/findUserSignInfoByMonth", "BalanceOutInfo/addBalanceOutInfo", "payment/getOrderStr",
            "commodity/addShoppingCartInfo", "commodity/addCommodityOrderInfo", "commodity/listCommodityOrderInfo",
            "userIntegralOrderInfo/listIntegralOrderInfo", "commodity/listIntegralOrderInfo",
            "commodity/listMoneyOrderInfo", "MoneyDetailInfo/findTotalMoneyByUserId", "order/findVipOrderMoneyInfoAll", "order/findAllRechargeGiveInfo", "user/findByReferee", "user/refereeUser", "user/refreshUserInfo"));

    private final Store store;

    Money(Store store) {
        this.store = store;
    }

    static boolean serves(String key) {
        return KEYS.contains(key);
    }

    String answer(String key, Map<String, String> p, JsonElement json) {
        synchronized (store) {
            String user = p.get("userInfo.id");
            switch (key) {
                case "order/findUserBuyRecordsInfo":
                    return Backend.ok(bought(user, p.get("buyRecordsId")));
                case "order/allIntegralExchange":
                    return exchange(user, p);
                case "order/addIntegralVipOrderInfo":
                    return pointsForVip(user, p.get("vipDays"));
                case "user/updateRedeemCodeInfoVip":
                    return redeem(user, store.findBy("redeemCodeInfo", "redeemCode", p.get("redeemCode")));
                case "vipQr/updateQrCodeInfoVip": {
                    JsonObject qr = store.get("qrCodeInfo", p.get("id"));
                    boolean agent = qr != null && (!qr.has("agentInfo") || Store.str(qr.get("agentInfo")).equals(p.get("agentInfo")));
                    return redeem(user, agent ? qr : null);
                }
                case "order/addUserSignInfo":
                    return sign(user);
                case "order/findUserSignInfoByMonth":
                    return signedThisMonth(user);
                case "BalanceOutInfo/addBalanceOutInfo":
                    return withdraw(user, p);
                case "MoneyDetailInfo/findTotalMoneyByUserId":
                    return earnings(user);
                case "payment/getOrderStr":
                    return orderString(p.get("id"));
                case "commodity/addShoppingCartInfo":
                    return cart(user, p.get("commodityInfo.id"), number(p.get("commodityNumber")));
                case "commodity/addCommodityOrderInfo":
                    return commodityOrder(json != null && json.isJsonObject() ? json.getAsJsonObject() : Store.unflatten(p));
                case "commodity/listCommodityOrderInfo": {
                    List<JsonObject> mine = mine("commodityOrderInfo", user);
                    String status = p.get("orderStatus");
                    if (status != null && !status.isEmpty()) mine.removeIf(o -> !status.equals(Store.str(o.get("orderStatus"))));
                    return page(mine, p);
                }
                case "userIntegralOrderInfo/listIntegralOrderInfo":
                case "commodity/listIntegralOrderInfo":
                    return page(mine("integralOrderInfo", user), p);
                case "commodity/listMoneyOrderInfo":
                    return page(mine("moneyOrderInfo", user), p);
                case "order/findVipOrderMoneyInfoAll":
                    return vipPackages(p.get("id"), p.get("isBuyVip"));
                case "order/findAllRechargeGiveInfo": // the top-up packages, whatever page is asked
                    return Backend.ok(Store.array(sorted("rechargeGiveInfo")));
                case "user/findByReferee":
                    return referrals(p.get("userId"));
                case "user/refreshUserInfo": { // the user, whose VIP ends at its endTime
                    JsonObject u = store.get("userInfo", p.get("id"));
                    if (u == null) return NONE;
                    if ("1".equals(Store.str(u.get("isVip"))) && Store.now().compareTo(String.valueOf(Store.str(u.get("endTime")))) > 0
                            && Store.str(u.get("endTime")).matches("\\d{4}-.*")) {
                        JsonObject ended = new JsonObject();
                        ended.addProperty("isVip", "0");
                        u = store.update("userInfo", Store.str(u.get("id")), ended);
                    }
                    return Backend.ok(store.expand(u, 2));
                }
                default: // user/refereeUser
                    return referee(p.get("id"), p.get("refereeNumber"));
            }
        }
    }

    // ---- purchases ----

    /** The user's order for the e-book or video (a paid one first), or an unpaid answer. */
    private JsonObject bought(String user, String item) {
        JsonObject found = null;
        for (JsonObject o : store.all("userBuyRecordsInfo")) {
            boolean forItem = item != null && (item.equals(Store.str(Store.at(o, "bookInfo.id"))) || item.equals(Store.str(Store.at(o, "videoInfo.id"))));
            if (!forItem || !same(user, o) || Store.at(o, "bookInfo.entityPrice") != null) continue; // a paper book is no e-book
            if (found == null || "1".equals(Store.str(o.get("paymentStatus")))) found = o;
        }
        if (found != null) return store.expand(found, 2);
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("paymentStatus", "0");
        return unpaid;
    }

    /** Pays the whole price of a book or video with points and stores a paid order for it. */
    private String exchange(String user, Map<String, String> p) {
        String kind = param(p, "videoInfo.id") != null ? "videoInfo" : "bookInfo";
        String id = param(p, kind + ".id");
        JsonObject item = id == null ? null : store.get(kind, id);
        if (item == null || "1".equals(Store.str(bought(user, id).get("paymentStatus")))) return NONE;
        long cost = yuan(item.get("price")).multiply(BigDecimal.valueOf(POINTS_PER_YUAN)).setScale(0, RoundingMode.CEILING).longValue();
        if (!spend(user, cost)) return NONE;
        JsonObject order = owned(user);
        JsonObject what = ref(id);
        what.addProperty("price", "0");
        order.add(kind, what);
        order.addProperty("buyRecordsName", Store.str(item.get("name")));
        order.addProperty("buyRecordsType", kind.equals("bookInfo") ? "1" : "2");
        order.addProperty("consumeIntegral", String.valueOf(cost));
        order.addProperty("paymentStatus", "1");
        store.put("userBuyRecordsInfo", order);
        JsonObject shelf = owned(user); // what 已购 lists
        shelf.add(kind, ref(id));
        store.put(kind.equals("bookInfo") ? "userBookInfo" : "userVideoInfo", shelf);
        return Backend.ok("兑换成功，消耗" + cost + "积分");
    }

    // ---- VIP ----

    private String pointsForVip(String user, String daysText) {
        long days = number(daysText);
        if (days < 1 || days > 36500 || !spend(user, days * POINTS_PER_VIP_DAY)) return NONE;
        JsonObject order = owned(user);
        order.addProperty("vipDays", String.valueOf(days));
        order.addProperty("integral", String.valueOf(days * POINTS_PER_VIP_DAY));
        order.addProperty("paymentStatus", "1");
        store.put("integralVipOrderInfo", order);
        JsonObject bought = new JsonObject();
        bought.addProperty("isBuyVip", "1");
        store.update("userInfo", user, bought);
        return Backend.ok("兑换成功，会员有效期至" + extendVip(user, (int) days).substring(0, 10));
    }

    /** Uses a redeem code or agent QR record once: the user gets its vipDays. */
    private String redeem(String user, JsonObject code) {
        if (code == null || Store.at(code, "userInfo.id") != null || store.get("userInfo", user) == null) return NONE;
        int days = (int) number(Store.str(code.get("vipDays")));
        if (days < 1) return NONE;
        JsonObject used = new JsonObject();
        used.add("userInfo", ref(user));
        used.addProperty("useTime", Store.now());
        store.update(code.has("redeemCode") ? "redeemCodeInfo" : "qrCodeInfo", Store.str(code.get("id")), used);
        return Backend.ok("兑换成功，获得" + days + "天会员，有效期至" + extendVip(user, days).substring(0, 10));
    }

    /** Adds days to the VIP (from its end when still running, else from now); answers the new end. */
    private String extendVip(String user, int days) {
        JsonObject u = store.get("userInfo", user);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Calendar end = Calendar.getInstance();
        try {
            String was = Store.str(u.get("endTime"));
            if ("1".equals(Store.str(u.get("isVip"))) && was != null && format.parse(was).after(end.getTime())) end.setTime(format.parse(was));
        } catch (ParseException e) {
            // no running VIP: count from now
        }
        end.add(Calendar.DAY_OF_MONTH, days);
        JsonObject f = new JsonObject();
        f.addProperty("isVip", "1");
        f.addProperty("endTime", format.format(end.getTime()));
        f.addProperty("vipDays", String.valueOf(number(Store.str(u.get("vipDays"))) + days));
        if (number(Store.str(u.get("vipLevel"))) < 1) {
            f.addProperty("vipLevel", "1");
            f.addProperty("nextVipLevel", "2");
        }
        f.addProperty("signDays", String.valueOf(mine("userSignInfo", user).size()));
        if (!u.has("upgradeDaysTotal")) f.addProperty("upgradeDaysTotal", "");
        return Store.str(store.update("userInfo", user, f).get("endTime"));
    }

    /** The packages, less those marked for another isBuyVip than the user's (or the one sent). */
    private String vipPackages(String user, String isBuyVip) {
        JsonObject u = user == null ? null : store.get("userInfo", user);
        String buyer = u != null ? Store.str(u.get("isBuyVip")) : isBuyVip;
        List<JsonObject> all = sorted("vipOrderMoneyInfo");
        all.removeIf(r -> r.has("isBuyVip") && !Store.str(r.get("isBuyVip")).equals(buyer));
        return Backend.ok(Store.array(all));
    }

    // ---- check-in ----

    /** One sign a day; its points (the record's integral) go to the user. */
    private String sign(String user) {
        if (store.get("userInfo", user) == null) return NONE;
        String now = Store.now();
        int month = 0;
        for (JsonObject s : mine("userSignInfo", user)) {
            String at = String.valueOf(Store.str(s.get("createTime")));
            if (at.startsWith(now.substring(0, 10))) return NONE;
            if (at.startsWith(now.substring(0, 7))) month++;
        }
        JsonObject s = owned(user);
        s.addProperty("isSign", 1);
        s.addProperty("signNumberMonth", String.valueOf(month + 1));
        JsonObject stored = store.put("userSignInfo", s);
        earn(user, number(Store.str(stored.get("integral"))), "2");
        return Backend.ok(store.expand(stored, 2));
    }

    /** One entry per day of this month up to today: isSign 1 on the days the user signed. */
    private String signedThisMonth(String user) {
        Set<String> signed = new HashSet<>();
        for (JsonObject s : mine("userSignInfo", user)) {
            String at = String.valueOf(Store.str(s.get("createTime")));
            signed.add(at.substring(0, Math.min(10, at.length())));
        }
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        for (int d = 1; d <= today; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            JsonObject o = new JsonObject();
            o.addProperty("day", format.format(day.getTime()));
            o.addProperty("isSign", signed.contains(format.format(day.getTime())) ? 1 : 0);
            days.add(o);
        }
        return Backend.ok(days);
    }

    // ---- money ----

    /** Takes the amount off the balance and lists it in the earnings detail as withdrawn. */
    private String withdraw(String user, Map<String, String> p) {
        JsonObject u = store.get("userInfo", user);
        BigDecimal amount = yuan(p.containsKey("balanceOutMoney") ? p.get("balanceOutMoney") : p.get("money"));
        if (u == null || amount.signum() <= 0 || amount.compareTo(yuan(u.get("money"))) > 0) return NONE;
        JsonObject f = new JsonObject();
        f.addProperty("money", money(yuan(u.get("money")).subtract(amount)));
        store.update("userInfo", user, f);
        JsonObject detail = owned(user);
        detail.addProperty("rowNumber", store.all("moneyDetailInfo").size() + 1);
        detail.addProperty("orderType", 1);
        detail.addProperty("payMoney", money(amount));
        detail.addProperty("updateTime", Store.now());
        store.put("moneyDetailInfo", detail);
        JsonObject out = owned(user);
        out.addProperty("money", money(amount));
        out.addProperty("balanceOutMoney", money(amount));
        out.add("userAlipayInfo", ref(p.get("userAlipayInfo.id")));
        store.put("balanceOutInfo", out);
        return Backend.ok("提现申请已提交，" + money(amount) + "元将转入您的支付宝账户");
    }

    /** The user with what they have withdrawn in all (their earnings rows of orderType 1). */
    private String earnings(String user) {
        JsonObject u = user == null ? null : store.get("userInfo", user);
        if (u == null) return NONE;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonObject r : mine("moneyDetailInfo", user)) {
            if ("1".equals(Store.str(r.get("orderType")))) out = out.add(yuan(r.get("payMoney")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalexpenditure", money(out));
        o.add("userInfo", store.expand(u, 2));
        return Backend.ok(o);
    }

    /** The order string for Alipay of an unpaid order, in whichever order collection it is. */
    private String orderString(String id) {
        for (String c : ORDERS) {
            JsonObject o = store.get(c, id);
            if (o == null) continue;
            if ("1".equals(Store.str(o.get("paymentStatus")))) return NONE;
            String amount = null;
            for (String f : new String[]{"payMoney", "paymentMoney", "money", "bookInfo.price", "videoInfo.price", "bookInfo.entityPrice"}) {
                if (amount == null && Store.at(o, f) != null) amount = money(yuan(Store.at(o, f)));
            }
            JsonObject out = store.expand(o, 2);
            // Amount, trade number and subject go out as plain top-level parameters with no sign,
            // sign_type or biz_content field. An order string made by Alipay's server SDK for
            // alipay.trade.app.pay instead carries these values as JSON inside biz_content and is
            // signed.
            out.addProperty("result", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + (amount == null ? "0.00" : amount) + "&subject=" + c);
            return Backend.ok(out);
        }
        return NONE;
    }

    // ---- points mall ----

    /** One cart row per user and commodity, holding the number sent. */
    private String cart(String user, String commodity, long n) {
        if (store.get("userInfo", user) == null || commodity == null || store.get("commodityInfo", commodity) == null || n < 1) return NONE;
        JsonObject row = null;
        for (JsonObject r : mine("shoppingCartInfo", user)) {
            if (commodity.equals(Store.str(Store.at(r, "commodityInfo.id")))) row = r;
        }
        if (row == null) {
            row = owned(user);
            row.add("commodityInfo", ref(commodity));
        }
        row.addProperty("commodityNumber", String.valueOf(n));
        return Backend.ok(store.expand(store.put("shoppingCartInfo", row), 2));
    }

    /**
     * Places the order (or answers the user's order with the id sent, paying it again): the goods'
     * points are taken at once, the order waits for payment (status 1), and its goods leave the cart.
     */
    private String commodityOrder(JsonObject sent) {
        String user = Store.str(Store.at(sent, "userInfo.id"));
        JsonObject again = store.get("commodityOrderInfo", Store.str(sent.get("id")));
        if (again != null && same(user, again)) return Backend.ok(store.expand(again, 2));
        JsonObject address = store.get("userAddressInfo", Store.str(Store.at(sent, "userAddressInfo.id")));
        JsonElement items = sent.get("commodityInfoBackDTOList");
        if (address == null || !same(user, address) || items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) return NONE;
        JsonArray lines = new JsonArray();
        long points = 0, count = 0;
        BigDecimal cash = BigDecimal.ZERO;
        List<String> bought = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject c = store.get("commodityInfo", Store.str(Store.at(e.getAsJsonObject(), "id")));
            long n = number(Store.str(Store.at(e.getAsJsonObject(), "commodityNumber")));
            if (c == null || n < 1) return NONE;
            points += n * yuan(c.get("integral")).longValue();
            cash = cash.add(yuan(c.get("money")).multiply(BigDecimal.valueOf(n)));
            count += n;
            bought.add(Store.str(c.get("id")));
            JsonObject line = new JsonObject();
            line.add("commodityInfo", c);
            line.addProperty("commodityNumber", String.valueOf(n));
            lines.add(line);
        }
        if (!spend(user, points)) return NONE;
        JsonObject order = owned(user);
        order.addProperty("orderNumber", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + store.newId());
        order.add("userAddressInfo", ref(Store.str(address.get("id"))));
        order.addProperty("commodityNumber", String.valueOf(count));
        order.addProperty("consumeIntegral", String.valueOf(points));
        order.addProperty("money", money(cash));
        order.addProperty("orderStatus", "1");
        order.addProperty("paymentStatus", "0");
        order.add("orderCommodityInfoResponDTOList", lines);
        JsonObject stored = store.put("commodityOrderInfo", order);
        for (JsonObject r : mine("shoppingCartInfo", user)) {
            if (bought.contains(Store.str(Store.at(r, "commodityInfo.id")))) store.remove("shoppingCartInfo", Store.str(r.get("id")));
        }
        return Backend.ok(store.expand(stored, 2));
    }

    // ---- referrals ----

    /** The user's invite code (made on first ask), how many used it, and the points it earned. */
    private String referrals(String user) {
        JsonObject u = store.get("userInfo", user);
        if (u == null) return NONE;
        String code = Store.str(u.get("refereeNumber"));
        if (code == null || code.isEmpty()) {
            SecureRandom random = new SecureRandom();
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                code = b.toString();
            } while (store.findBy("userInfo", "refereeNumber", code) != null);
            JsonObject f = new JsonObject();
            f.addProperty("refereeNumber", code);
            store.update("userInfo", user, f);
        }
        long earned = 0;
        for (JsonObject r : mine("integralOrderInfo", user)) {
            if ("4".equals(Store.str(r.get("resourceType")))) earned += number(Store.str(r.get("integral")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("userNumber", String.valueOf(store.query("userInfo", Collections.singletonMap("refereeUser.id", user), true).size()));
        o.addProperty("userIntegral", String.valueOf(earned));
        o.addProperty("refereeNumber", code);
        return Backend.ok(o);
    }

    /** Links the user, once, to the existing user whose code it is; both earn points. */
    private String referee(String user, String code) {
        JsonObject u = store.get("userInfo", user);
        JsonObject by = code == null || code.isEmpty() ? null : store.findBy("userInfo", "refereeNumber", code);
        if (u == null || by == null || Store.at(u, "refereeUser.id") != null || user.equals(Store.str(by.get("id")))) return NONE;
        JsonObject f = new JsonObject();
        f.add("refereeUser", ref(Store.str(by.get("id"))));
        store.update("userInfo", user, f);
        earn(Store.str(by.get("id")), REFERRAL_POINTS, "4");
        earn(user, REFERRAL_POINTS, "5");
        return Backend.ok("激活成功");
    }

    // ---- points ----

    private void earn(String user, long points, String resourceType) {
        move(user, points, "1", resourceType);
    }

    /** Takes the points if the user has them, with a ledger row; false when short. */
    private boolean spend(String user, long points) {
        JsonObject u = user == null ? null : store.get("userInfo", user);
        if (u == null || number(Store.str(u.get("integral"))) < points) return false;
        move(user, -points, "2", "3");
        return true;
    }

    private void move(String user, long points, String type, String resourceType) {
        JsonObject f = new JsonObject();
        f.addProperty("integral", String.valueOf(number(Store.str(store.get("userInfo", user).get("integral"))) + points));
        store.update("userInfo", user, f);
        JsonObject row = owned(user);
        row.addProperty("orderNumber", "JF" + store.newId());
        row.addProperty("integral", String.valueOf(Math.abs(points)));
        row.addProperty("type", type);
        row.addProperty("resourceType", resourceType);
        store.put("integralOrderInfo", row);
    }

    // ---- helpers ----

    /** The user's records of the collection, newest first. */
    private List<JsonObject> mine(String collection, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.all(collection)) if (same(user, r)) out.add(0, r);
        return out;
    }

    private List<JsonObject> sorted(String collection) {
        List<JsonObject> all = store.all(collection);
        all.sort(Comparator.comparingLong(r -> number(Store.str(r.get("rowNumber")))));
        return all;
    }

    private String page(List<JsonObject> rows, Map<String, String> p) {
        long size = number(p.get("pageSize")), index = Math.max(1, number(p.get("pageIndex")));
        if (size < 1) size = Integer.MAX_VALUE;
        JsonArray out = new JsonArray();
        for (long i = (index - 1) * size; i < rows.size() && i < index * size; i++) out.add(store.expand(rows.get((int) i), 2));
        return Backend.ok(out);
    }

    private static boolean same(String user, JsonObject r) {
        return user != null && user.equals(Store.str(Store.at(r, "userInfo.id")));
    }

    private static JsonObject owned(String user) {
        JsonObject o = new JsonObject();
        o.add("userInfo", ref(user));
        return o;
    }

    private static JsonObject ref(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** The parameter, its name matched case-insensitively ("bookInfo.Id" too), or null. */
    private static String param(Map<String, String> p, String name) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue() != null && !e.getValue().isEmpty()) return e.getValue();
        }
        return null;
    }

    private static long number(String s) {
        try {
            return new BigDecimal(s.trim()).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static BigDecimal yuan(JsonElement e) {
        return yuan(Store.str(e));
    }

    private static BigDecimal yuan(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException ex) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
