// Backend stand-in (not the real server), part of Backend: the endpoints whose reply is more than
// the generic verbs give (nested lists, sums over stored records, upserts, the 365-day challenge,
// the copyright fee order's check of its works) and the web pages the app opens in its WebViews
// (plain files under stubs/backend/pages/, or built from a stored record).
package com.project.education.wisdom.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Routes {
    /** An answer meaning "not served" (404), where null would go on to the generic rules. */
    static final String NOT_FOUND = "";
    private static final String NONE = "-1";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The halls by the type a time record (consulateInfo2023/addTimeOrderInfo) is opened with. */
    private static final Map<String, String> HALLS = new HashMap<>();

    static {
        String[] halls = {"2", "体育馆", "3", "美术馆", "4", "劳动馆", "5", "音乐馆", "6", "图书馆", "7", "绘本馆",
                "8", "动画馆", "9", "阅读馆", "10", "音频馆", "11", "家庭馆"};
        for (int i = 0; i < halls.length; i += 2) HALLS.put(halls[i], halls[i + 1]);
    }

    private final Backend backend;

    Routes(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store();
    }

    /**
     * The reply for key ("module/action", or the action alone), NOT_FOUND for a page or record that
     * is not there, or null to go on with the generic rules (p may have been amended for them).
     */
    String answer(String key, Map<String, String> p) {
        String action = key.substring(key.lastIndexOf('/') + 1).trim();
        if (action.endsWith(".html")) return file(action);
        String user = p.get("id");
        switch (key) {
            case "findSysMessageDetail":
                return record("sysMessage", p.get("id"), "title", "pushTime", "text");
            case "information/findInformationInfo":
                return record("informationInfo", p.get("id"), "title", "createTime", "content");
            case "readClass/findBookCatalogInfo": // ReadWordActivity shows the chapter in its WebView
                return record("bookCatalogInfo", p.get("id"), "name", "sortName", "content");
            case "commodity/findCommodityInfoDetail":
                return record("commodityInfo", p.get("id"), "name", "title", "content");
            case "articleInfo/qualityActicleHomePage":
                return articleSeries();
            case "qualityEducationInfo/qualityEducationHomePage":
                return homeSections();
            case "userCollectionInfo/addUserCollectionInfo": // the new record's id
                if ("2".equals(p.get("addType"))) return null;
                return Backend.ok(result(backend.generic("add", "userCollectionInfo", false, p, null)).getAsJsonObject().get("id"));
            case "outside/listOutsideInfo": // a search names the book
                if (p.containsKey("name")) p.put("bookInfo.name", p.remove("name"));
                return null;
            case "rightWorks/list": {
                JsonObject page = result(backend.generic("page", "rightWorks", false, p, null)).getAsJsonObject();
                page.add("records", page.remove("list"));
                return Backend.ok(page);
            }
            case "information/addBrowseNumber":
                return browse(p.get("id"));
            case "consulateInfo2023/updateTimeOrderInfoStatus": // closing a time record notes when
                if ("2".equals(p.get("orderStatus"))) p.put("endTime", Store.now());
                return null;
            case "consulateInfo2023/findAllUserTimeOrderInfo":
                return timeSummary(p.get("userId"));
            case "ReadingRecordInfo/findReadingRecordInfoByUserId":
                return interests(p.get("userInfo.id"), p.get("timeInterval"));
            case "readingTime/findAllMuseumReadInfo":
                return museumTimes(p.get("userInfosId"), p.get("showType"), null);
            case "readingTime/listKindReadInfo":
                return museumTimes(p.get("userInfosId"), "3", p.get("museumType"));
            case "order/addRightWorksOrderInfo": // a copyright fee only for works the user has registered
                for (String w : String.valueOf(p.get("rightWorksIds")).split(",")) {
                    JsonObject work = store().get("rightWorks", w.trim());
                    if (work == null || !String.valueOf(Store.str(work.get("userId"))).equals(p.get("userInfo.id"))) return NONE;
                }
                return null;
            case "UserAlipayInfo/updateUserAlipayInfo": { // one account per user
                JsonObject mine = store().findBy("userAlipayInfo", "userInfo.id", p.get("userInfo.id"));
                if (mine == null) return backend.generic("add", "userAlipayInfo", false, p, null);
                p.put("id", Store.str(mine.get("id")));
                return backend.generic("update", "userAlipayInfo", false, p, null);
            }
            case "appActivityInfo/isEnjoy":
                return okNumber(enjoy(user));
            case "appActivityInfo/getActivityInfo":
                return okNumber(activity(user));
            case "appActivityInfo/listActivityPclockInfo":
                return okNumber(punches(user));
            case "appActivityInfo/addPclockInfo":
                return okNumber(makeUpPunch(user));
            case "appActivityInfo/getGiftInfo":
                return okNumber(gifts(user));
            case "MoneyDetailInfo/addMoneyInfo":
                return okNumber(takeCashGift(user));
            default:
                return null;
        }
    }

    /** The 365-day screens read errorCode as a number. */
    private static String okNumber(String reply) {
        if (!reply.startsWith("{")) return reply;
        JsonObject o = JsonParser.parseString(reply).getAsJsonObject();
        o.addProperty("errorCode", 0);
        return o.toString();
    }

    private static JsonElement result(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("result");
    }

    private static String id(JsonObject r) {
        return Store.str(r.get("id"));
    }

    private List<JsonObject> mine(String collection, String field, String user) {
        Map<String, String> by = new LinkedHashMap<>();
        by.put(field, user == null ? "" : user);
        return user == null || user.isEmpty() ? new ArrayList<>() : store().query(collection, by, true);
    }

    // ---- web pages ----

    /** A plain file from stubs/backend/pages/ (beside the seed file), or from pages/ on the class path. */
    private static String file(String name) {
        if (!name.matches("[\\w.\\-]+")) return NOT_FOUND;
        File dir = new File(System.getProperty("backend.seed", "stubs/backend/seed.json")).getAbsoluteFile().getParentFile();
        try {
            File f = new File(dir, "pages/" + name);
            if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            try (InputStream in = Routes.class.getResourceAsStream("/pages/" + name)) {
                return in == null ? NOT_FOUND : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return NOT_FOUND;
        }
    }

    /** A page showing a stored record's title, time (or subtitle) and text. */
    private String record(String collection, String recordId, String title, String time, String text) {
        JsonObject r = store().get(collection, recordId);
        if (r == null) return NOT_FOUND;
        String t = html(Store.str(r.get(title)));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + t + "</title></head><body><h3>" + t + "</h3><p>" + html(Store.str(r.get(time)))
                + "</p><div>" + html(Store.str(r.get(text))).replace("\n", "<br>") + "</div></body></html>";
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- articles, browse counts ----

    /** The boutique article series, each with its articles as articleDTOList. */
    private String articleSeries() {
        JsonArray out = new JsonArray();
        for (JsonObject series : store().all("qualityArticleSeries")) {
            JsonArray articles = new JsonArray();
            for (JsonObject a : mine("articleInfo", "qualityArticleSeries.id", id(series))) articles.add(store().expand(a, 2));
            series.add("articleDTOList", articles);
            out.add(series);
        }
        return Backend.ok(out);
    }

    /** The home rows; a row whose header opens the column of its id lists that column's items. */
    private String homeSections() {
        JsonArray out = new JsonArray();
        for (JsonObject section : store().all("homeSection")) {
            JsonArray items = new JsonArray();
            for (JsonObject q : mine("qualityEducationInfo", "qualityEducationColumnInfo.id", id(section))) items.add(store().expand(q, 2));
            if (items.size() > 0 || !section.has("qualityEducationInfoList")) section.add("qualityEducationInfoList", items);
            out.add(section);
        }
        return Backend.ok(out);
    }

    /** One more browse on the record with that id (a book, video, news item...). */
    private String browse(String recordId) {
        int n = 0;
        for (String c : store().collections()) {
            JsonObject r = recordId == null || recordId.isEmpty() ? null : store().get(c, recordId);
            if (r == null) continue;
            JsonObject count = new JsonObject();
            count.addProperty("browseNumber", String.valueOf(number(r.get("browseNumber")) + 1));
            store().update(c, recordId, count);
            n++;
        }
        return n == 0 ? NONE : Backend.ok("操作成功");
    }

    private static int number(JsonElement e) {
        try {
            return e == null ? 0 : (int) Double.parseDouble(Store.str(e));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    // ---- reading statistics ----

    /** One stretch of reading: {hall, column, minutes, date}. */
    private List<String[]> readings(String user) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject r : mine("readingRecordInfo", "userInfo.id", user)) {
            out.add(new String[]{Store.str(r.get("museumName")), Store.str(r.get("columnName")),
                    String.valueOf(number(r.get("totalTime"))), date(r.get("createTime"))});
        }
        for (JsonObject t : mine("timeOrderInfo", "userId", user)) { // closed time records
            String from = Store.str(t.get("createTime")), to = Store.str(t.get("endTime"));
            String hall = HALLS.get(Store.str(t.get("type")));
            if (from == null || to == null || hall == null) continue;
            long minutes = ChronoUnit.MINUTES.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME));
            String column = hall;
            for (String c : store().collections()) {
                JsonObject col = store().get(c, Store.str(t.get("consulateId")));
                if (col != null && col.has("name")) column = Store.str(col.get("name"));
            }
            if (minutes > 0) out.add(new String[]{hall, column, String.valueOf(minutes), from.substring(0, 10)});
        }
        return out;
    }

    private static String date(JsonElement e) {
        String s = Store.str(e);
        return s == null || s.length() < 10 ? "" : s.substring(0, 10);
    }

    /** Readings within the interval: 1 today, 2 the last 7 days, 3 the last 30 days. */
    private List<String[]> readings(String user, String interval) {
        int days = "1".equals(interval) ? 1 : "2".equals(interval) ? 7 : 30;
        String from = LocalDate.now().minusDays(days - 1).toString();
        List<String[]> out = new ArrayList<>();
        for (String[] r : readings(user)) if (r[3].compareTo(from) >= 0) out.add(r);
        return out;
    }

    /** Minutes per key (r[index]), in the order first seen. */
    private static Map<String, Integer> sum(List<String[]> readings, int index) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (String[] r : readings) out.merge(r[index], Integer.parseInt(r[2]), Integer::sum);
        return out;
    }

    private String timeSummary(String user) {
        List<String[]> all = readings(user);
        Set<String> days = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (String[] r : all) days.add(r[3]);
        int total = 0;
        List<Map.Entry<String, Integer>> halls = new ArrayList<>(sum(all, 0).entrySet());
        halls.sort((a, b) -> b.getValue() - a.getValue()); // a ranking, the longest first
        for (Map.Entry<String, Integer> e : halls) {
            JsonObject o = new JsonObject();
            o.addProperty("type", e.getKey());
            o.addProperty("minutes", String.valueOf(e.getValue()));
            list.add(o);
            total += e.getValue();
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalMinutes", String.valueOf(total));
        o.addProperty("days", String.valueOf(days.size()));
        o.add("list", list);
        return Backend.ok(o);
    }

    /** Per hall: its share of the time as "n%" and its columns' minutes. */
    private String interests(String user, String interval) {
        List<String[]> all = readings(user, interval);
        Map<String, Integer> halls = sum(all, 0);
        int total = 0;
        for (int m : halls.values()) total += m;
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> h : halls.entrySet()) {
            List<String[]> inHall = new ArrayList<>();
            for (String[] r : all) if (r[0].equals(h.getKey())) inHall.add(r);
            JsonArray columns = new JsonArray();
            for (Map.Entry<String, Integer> c : sum(inHall, 1).entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("columnName", c.getKey());
                o.addProperty("totalTime", c.getValue());
                columns.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", h.getKey());
            o.addProperty("percent", String.format(java.util.Locale.ROOT, "%.1f%%", 100.0 * h.getValue() / Math.max(1, total)));
            o.add("listUserInterestTime", columns);
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** Minutes per hall, or per column of one hall: [{name, readingTime}]. */
    private String museumTimes(String user, String interval, String hall) {
        List<String[]> all = new ArrayList<>();
        for (String[] r : readings(user, interval)) if (hall == null || r[0].equals(hall)) all.add(r);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : sum(all, hall == null ? 0 : 1).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("readingTime", e.getValue());
            out.add(o);
        }
        return Backend.ok(out);
    }

    // ---- the 365-day challenge: a user takes part once an activityInfo names them ----

    private JsonObject joined(String user) {
        List<JsonObject> a = mine("activityInfo", "userInfo.id", user);
        return a.isEmpty() ? null : a.get(0);
    }

    /** The days of make-up punches, and of the user's check-ins (order/addUserSignInfo) since joining. */
    private Set<String> punchedDays(String user) {
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject r : mine("activityPclockInfo", "userInfo.id", user)) days.add(Store.str(r.get("day")));
        JsonObject a = joined(user);
        for (JsonObject s : mine("userSignInfo", "userInfo.id", user)) {
            if (a != null && date(s.get("createTime")).compareTo(date(a.get("createTime"))) >= 0) days.add(date(s.get("createTime")));
        }
        return days;
    }

    private String enjoy(String user) {
        JsonObject a = joined(user);
        List<JsonObject> config = store().all("appActivityInfo");
        JsonObject o = new JsonObject();
        o.addProperty("startTime", config.isEmpty() ? "" : Store.str(config.get(0).get("startTime")));
        o.addProperty("endTime", config.isEmpty() ? "" : Store.str(config.get(0).get("endTime")));
        o.addProperty("flag", a != null);
        return Backend.ok(o);
    }

    /** The days from joining to yesterday with no punch. */
    private int lacking(JsonObject a, Set<String> punched) {
        int n = 0;
        for (LocalDate d = LocalDate.parse(date(a.get("createTime"))); d.isBefore(LocalDate.now()); d = d.plusDays(1)) {
            if (!punched.contains(d.toString())) n++;
        }
        return n;
    }

    private String activity(String user) {
        JsonObject a = joined(user);
        if (a == null) return NONE;
        Set<String> punched = punchedDays(user);
        a.addProperty("supDays", number(a.get("supDays")));
        a.addProperty("totalCount", punched.size());
        a.addProperty("lackCount", lacking(a, punched));
        return Backend.ok(a);
    }

    /** Each day of this month: isSign 0 when punched, 1 when not. */
    private String punches(String user) {
        if (joined(user) == null) return NONE;
        Set<String> punched = punchedDays(user);
        JsonArray out = new JsonArray();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("day", d.toString());
            o.addProperty("isSign", punched.contains(d.toString()) ? 0 : 1);
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** A make-up punch for the first missed day since joining: uses one of supDays. */
    private String makeUpPunch(String user) {
        JsonObject a = joined(user);
        if (a == null || number(a.get("supDays")) <= 0) return NONE;
        Set<String> punched = punchedDays(user);
        for (LocalDate d = LocalDate.parse(date(a.get("createTime"))); d.isBefore(LocalDate.now()); d = d.plusDays(1)) {
            if (punched.contains(d.toString())) continue;
            JsonObject punch = new JsonObject();
            JsonObject who = new JsonObject();
            who.addProperty("id", user);
            punch.add("userInfo", who);
            punch.addProperty("day", d.toString());
            store().put("activityPclockInfo", punch);
            JsonObject left = new JsonObject();
            left.addProperty("supDays", number(a.get("supDays")) - 1);
            store().update("activityInfo", id(a), left);
            return Backend.ok("补签成功");
        }
        return NONE;
    }

    /** Whether the user has taken this gift (a money detail row names it). */
    private boolean taken(String user, JsonObject gift) {
        for (JsonObject m : mine("moneyDetailInfo", "userInfo.id", user)) {
            if (id(gift).equals(Store.str(Store.at(m, "activityGiftInfo.id")))) return true;
        }
        return false;
    }

    /** Gifts with isPartner 0 once the user's punches reach needDays and the gift is not yet taken. */
    private String gifts(String user) {
        JsonObject a = joined(user);
        if (a == null) return NONE;
        int punched = punchedDays(user).size();
        JsonArray out = new JsonArray();
        for (JsonObject g : store().all("activityGiftInfo")) {
            JsonObject o = store().expand(g, 2);
            o.addProperty("partnerType", number(g.get("partnerType")));
            o.addProperty("isPartner", punched >= number(g.get("needDays")) && !taken(user, g) ? 0 : 1);
            if (!o.has("commodityInfo")) o.addProperty("commodityInfo", "");
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** The cash gift the user has reached goes to their money, with a money detail row. */
    private String takeCashGift(String user) {
        JsonObject a = joined(user);
        if (a == null) return NONE;
        int punched = punchedDays(user).size();
        for (JsonObject g : store().all("activityGiftInfo")) {
            if (g.has("commodityInfo") || punched < number(g.get("needDays")) || taken(user, g)) continue;
            JsonObject u = store().get("userInfo", user);
            double money = Double.parseDouble(Store.str(g.get("money")));
            JsonObject sum = new JsonObject();
            sum.addProperty("money", String.format(java.util.Locale.ROOT, "%.2f", money + Double.parseDouble(Store.str(u.get("money")))));
            store().update("userInfo", user, sum);
            JsonObject row = JsonParser.parseString("{\"userInfo\":{\"id\":\"\"},\"orderType\":2,\"activityGiftInfo\":{\"id\":\"\"}}").getAsJsonObject();
            row.getAsJsonObject("userInfo").addProperty("id", user);
            row.getAsJsonObject("activityGiftInfo").addProperty("id", id(g));
            row.addProperty("payMoney", Store.str(g.get("money")));
            row.addProperty("updateTime", Store.now());
            store().put("moneyDetailInfo", row);
            return Backend.ok("领取成功");
        }
        return NONE;
    }
}
