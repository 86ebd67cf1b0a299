// Backend stand-in (not the real server): a small HTTP server on a loopback port that answers the
// app's backend calls from an in-memory Store. The app keeps its URLs; its traffic reaches this
// server through the proxy system properties, so requests are routed by path, whatever the host.
package com.project.education.wisdom.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Routes on the last two path parts, "module/action" (/app/readClass/listBookCatalogInfo, also
 * /app//module/action and /auth/app/...). A few actions have their own rule (user/sendMsg,
 * user/login, user/weixinLogin, fileUpload, readClass/findBookCatalogInfoLast|Next); the rest is
 * generic: the verb at the start of the action picks the kind and the rest names the collection
 * (listBookImageInfo: list of "bookImageInfo"; the module's name when nothing is left). The seed's
 * "routes" may fix the kind (list, page, all = list ignoring the parameters, find, add, addok = add answering
 * a message, update, delete, ok) and collection per path. Routes holds the endpoints (and web pages)
 * with a rule of their own. What none of these places is not served: 404.
 * Replies: {"errorCode":"0","result":...}; "-1" when a lookup finds nothing or sign-in fails.
 */
public class Backend {
    private static final Gson GSON = new Gson();
    private static final Pattern VERB = Pattern.compile(
            "^(findAll|list|query|find|get|refresh|adds|add|save|release|update|delete|remove)([A-Z]\\w*)?$");
    private static final String NONE = "-1";
    private static byte[] placeholder;

    private final HttpServer server;
    private final Store store;
    private final Routes routes = new Routes(this);
    private final String[] savedProxy = new String[2];
    private boolean proxySet;
    /** Print one line per request to stdout (main turns it on). */
    public volatile boolean verbose;

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the default seed file. */
    public static Backend start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts with the given seed file, or with the default one when null: the system property
     * "backend.seed", else stubs/backend/seed.json or seed.json under the working folder, else
     * seed.json at the class path root or beside this class.
     */
    public static Backend start(int port, File seed) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend b = new Backend(server, new Store(readSeed(seed)));
        server.createContext("/", b::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return b;
    }

    private static JsonObject readSeed(File seed) throws IOException {
        if (seed == null && System.getProperty("backend.seed") != null) seed = new File(System.getProperty("backend.seed"));
        for (String p : new String[]{"stubs/backend/seed.json", "seed.json"}) {
            if (seed == null && new File(p).isFile()) seed = new File(p);
        }
        InputStream in = seed != null ? Files.newInputStream(seed.toPath()) : Backend.class.getResourceAsStream("/seed.json");
        if (in == null) in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("no seed.json found");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Points http.proxyHost/http.proxyPort of this JVM at the server; stop() puts them back. */
    public synchronized Backend useAsProxy() {
        if (!proxySet) {
            savedProxy[0] = System.getProperty("http.proxyHost");
            savedProxy[1] = System.getProperty("http.proxyPort");
            proxySet = true;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
        if (proxySet) {
            String[] keys = {"http.proxyHost", "http.proxyPort"};
            for (int i = 0; i < 2; i++) {
                if (savedProxy[i] == null) System.clearProperty(keys[i]);
                else System.setProperty(keys[i], savedProxy[i]);
            }
            proxySet = false;
        }
    }

    /** Usage: Backend [port (default 9099)] [seed.json]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9099;
        Backend b = start(port, args.length > 1 ? new File(args[1]) : null);
        b.verbose = true;
        System.out.println("Backend stand-in on 127.0.0.1:" + b.getPort()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.getPort() + ")");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = rawType.toLowerCase(Locale.ROOT);
            JsonElement json = null;
            List<Object[]> uploads = new ArrayList<>();
            if (type.contains("json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) Store.flatten("", json.getAsJsonObject(), params);
            } else if (type.startsWith("multipart/")) {
                multipart(body, rawType, params, uploads);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params.keySet());
            if (path.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)$")) {
                byte[] file = store.files().get(path);
                send(ex, 200, file != null ? file : placeholder(), "image/png");
            } else {
                byte[] file = store.files().get(path);
                String answer = file != null ? null : answer(path, params, json, uploads);
                if (file != null) send(ex, 200, file, "application/octet-stream");
                else if (answer == null) send(ex, 404, "not served".getBytes(StandardCharsets.UTF_8), "text/plain");
                else send(ex, 200, answer.getBytes(StandardCharsets.UTF_8), answer.startsWith("<") ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String raw, Map<String, String> out) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Fields go to params; each file part to uploads as {fieldName, fileName, bytes}. */
    private static void multipart(byte[] body, String type, Map<String, String> params, List<Object[]> uploads) {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1); // byte-per-char, so offsets match
        String delim = "--" + bm.group(1);
        for (String part : text.split(Pattern.quote(delim))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // drop trailing CRLF
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) uploads.add(new Object[]{name.group(1), file.group(1), bytes});
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) img.setRGB(x, y, ((x / 4 + y / 4) % 2 == 0 ? Color.LIGHT_GRAY : Color.GRAY).getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    // ---- routing ----

    static String ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", "0");
        o.add("result", result);
        return GSON.toJson(o);
    }

    static String ok(String message) {
        return ok(GSON.toJsonTree(message));
    }

    /** The reply body: JSON, or an HTML page (starting with "<"); null for what is not served (404). */
    private String answer(String path, Map<String, String> p, JsonElement json, List<Object[]> uploads) {
        List<String> seg = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) seg.add(s);
        String action = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        String module = seg.size() < 2 ? "" : seg.get(seg.size() - 2);
        if (module.matches("app|auth")) module = "";
        String key = module.isEmpty() ? action : module + "/" + action;
        if (Money.serves(key)) return new Money(store).answer(key, p, json);
        if (Circle.serves(key)) return Circle.answer(store, key, p);
        switch (key) {
            case "user/sendMsg":
                String phone = p.get("phone");
                if (phone == null || phone.isEmpty()) return NONE;
                store.issueCode(phone);
                return ok("发送成功");
            case "user/login":
                return login(p);
            case "order/findUserSignInfoByDay": { // today's sign-in, or an empty createTime
                Map<String, String> mine = new LinkedHashMap<>();
                mine.put("userInfo.id", p.get("userInfo.id"));
                for (JsonObject r : store.query("userSignInfo", mine, true)) {
                    if (Store.str(r.get("createTime")).startsWith(Store.now().substring(0, 10))) return ok(r);
                }
                JsonObject none = new JsonObject();
                none.addProperty("createTime", "");
                return ok(none);
            }
            case "user/updateUserInfoByPhone": // a new phone needs the code sent to it
                if (!store.useCode(p.get("phone"), p.get("codeRandom"))) return NONE;
                p.remove("codeRandom");
                break;
            case "user/weixinLogin":
                JsonObject wx = p.get("openId") == null || p.get("openId").isEmpty() ? null : store.findBy("userInfo", "openId", p.get("openId"));
                return wx == null ? NONE : ok(wx);
            case "readClass/findBookCatalogInfoLast":
                return neighbour(p.get("id"), -1);
            case "readClass/findBookCatalogInfoNext":
                return neighbour(p.get("id"), 1);
            default:
                if (action.equals("fileUpload")) return upload(uploads);
                String routed = routes.answer(key, p); // endpoints with their own rule (may also amend p)
                if (routed != null) return routed.isEmpty() ? null : routed;
        }
        Matcher m = VERB.matcher(action);
        String kind = null, collection = "";
        if (m.matches()) {
            String verb = m.group(1), rest = m.group(2) == null ? "" : m.group(2);
            kind = verb.matches("findAll|list|query") || rest.contains("List") ? "list"
                    : verb.matches("find|get|refresh") ? "find"
                    : verb.equals("update") ? "update"
                    : verb.matches("delete|remove") ? "delete" : "add";
            collection = rest.replaceAll("By[A-Z]\\w*$", "").replaceAll("(Page)?List$|Detail$", "");
        }
        String rule = store.route(key);
        if (rule != null) {
            String[] r = rule.trim().split("\\s+");
            kind = r[0];
            if (r.length > 1) collection = r[1];
        }
        if (kind == null) return null; // not served: 404
        if (collection.isEmpty()) collection = module;
        if (collection.isEmpty()) return NONE;
        boolean order = module.equalsIgnoreCase("order") || collection.toLowerCase(Locale.ROOT).contains("order");
        return generic(kind, collection, order, p, json);
    }

    String generic(String kind, String collection, boolean order, Map<String, String> p, JsonElement json) {
        Map<String, String> filter = new LinkedHashMap<>(p);
        filter.remove("pageIndex");
        filter.remove("pageSize");
        // add* with addType 2 is how the app takes a collection or shelf entry back.
        if (kind.equals("add") && "2".equals(p.get("addType"))) kind = "delete";
        if (kind.equals("all")) { // a list that ignores what it is sent
            filter.clear();
            kind = "list";
        }
        String asker = p.containsKey("userId") ? p.get("userId") : p.get("userInfo.id"); // whose collections a list or find marks
        switch (kind) {
            case "list":
            case "page": {
                List<JsonObject> all = store.query(collection, filter, false);
                all.sort(Comparator.comparingDouble(Backend::rowNumber));
                int size = intParam(p.get("pageSize"), Integer.MAX_VALUE), index = intParam(p.get("pageIndex"), 1);
                long from = Math.max(0, (long) (index - 1) * size);
                JsonArray page = new JsonArray();
                boolean collections = collection.matches("(?i)user(Book)?CollectionInfo");
                for (long i = from; i < all.size() && i < from + size; i++) {
                    JsonObject row = store.expand(all.get((int) i), 2);
                    if (asker != null && !asker.isEmpty()) { // as a find marks them; a collection marks what it holds
                        if (!collections) markCollected(row, asker);
                        else for (String k : row.keySet()) if (row.get(k).isJsonObject() && row.getAsJsonObject(k).has("id")) markCollected(row.getAsJsonObject(k), asker);
                    }
                    page.add(row);
                }
                if (kind.equals("list")) return ok(page);
                JsonObject o = new JsonObject();
                o.addProperty("total", all.size());
                o.add("list", page);
                return ok(o);
            }
            case "find": {
                filter.remove("userId"); // who asks (their collections are marked below), not a field to match
                JsonObject r = p.containsKey("id") ? store.get(collection, p.get("id")) : null;
                if (r == null && !p.containsKey("id")) {
                    List<JsonObject> found = filter.isEmpty() ? store.all(collection) : store.query(collection, filter, true);
                    r = found.isEmpty() ? null : found.get(0);
                }
                if (r == null && collection.toLowerCase(Locale.ROOT).contains("buyrecords")) {
                    JsonObject unpaid = new JsonObject(); // nothing bought yet
                    unpaid.addProperty("paymentStatus", "0");
                    return ok(unpaid);
                }
                if (r == null) return NONE;
                JsonObject out = store.expand(r, 2);
                if (asker != null && !asker.isEmpty()) markCollected(out, asker);
                return ok(out);
            }
            case "add":
            case "addok": {
                if (json != null && json.isJsonArray()) {
                    JsonArray out = new JsonArray();
                    for (JsonElement e : json.getAsJsonArray()) out.add(add(collection, order, e.getAsJsonObject()));
                    return ok(out);
                }
                JsonObject fields = json != null && json.isJsonObject() ? json.getAsJsonObject() : Store.unflatten(filter);
                JsonObject added = add(collection, order, fields);
                return kind.equals("addok") ? ok("操作成功") : ok(added);
            }
            case "update": {
                JsonObject fields = Store.unflatten(filter);
                JsonObject r = store.update(collection, p.get("id"), fields);
                return r == null ? NONE : ok(store.expand(r, 2));
            }
            case "delete": {
                String ids = p.containsKey("ids") ? p.get("ids") : p.get("id");
                int n = 0;
                if (ids != null) {
                    String user = p.get("userInfo.id");
                    for (String id : ids.split(",")) {
                        JsonObject record = store.get(collection, id.trim());
                        String owner = record == null ? null : Store.str(Store.at(record, "userInfo.id"));
                        if (record != null && (user == null || owner == null || owner.isEmpty() || owner.equals(user))) {
                            n += store.remove(collection, id.trim()) ? 1 : 0;
                            continue;
                        }
                        if (id.trim().isEmpty() || user == null || user.isEmpty()) continue;
                        // Not a record id: the id of what was collected, for this user.
                        Map<String, String> by = new LinkedHashMap<>();
                        by.put("collectionId", id.trim());
                        by.put("userInfo.id", user);
                        for (JsonObject r : store.query(collection, by, true)) n += store.remove(collection, Store.str(r.get("id"))) ? 1 : 0;
                    }
                } else {
                    for (JsonObject r : store.query(collection, filter, true)) n += store.remove(collection, Store.str(r.get("id"))) ? 1 : 0;
                }
                return n == 0 ? NONE : ok("操作成功");
            }
            default:
                return ok("操作成功");
        }
    }

    /** Sets isCollection/collectionId and isBookCollection from what this user has collected or shelved. */
    private void markCollected(JsonObject r, String user) {
        List<String> ids = new ArrayList<>();
        ids.add(Store.str(r.get("id")));
        for (String nested : new String[]{"bookInfo", "videoInfo"}) {
            if (r.has(nested) && r.get(nested).isJsonObject()) ids.add(Store.str(Store.at(r, nested + ".id")));
        }
        String[][] kinds = {{"userCollectionInfo", "isCollection"}, {"userBookCollectionInfo", "isBookCollection"}};
        for (String[] kind : kinds) {
            for (JsonObject c : store.all(kind[0])) {
                if (user.equals(Store.str(Store.at(c, "userInfo.id"))) && ids.contains(Store.str(c.get("collectionId")))) {
                    r.addProperty(kind[1], "1");
                    if (kind[1].equals("isCollection")) r.addProperty("collectionId", Store.str(c.get("id")));
                }
            }
        }
    }

    private JsonObject add(String collection, boolean order, JsonObject fields) {
        JsonObject r = fields.deepCopy();
        if (r.has("id") && store.get(collection, Store.str(r.get("id"))) != null) r.remove("id");
        if (order && !r.has("paymentStatus")) r.addProperty("paymentStatus", "0");
        // A collection or record names what it holds by id only; link it as the lists read it.
        for (String key : new String[]{"collectionId", "recordId"}) {
            String ref = r.has(key) ? Store.str(r.get(key)) : null;
            for (String target : new String[]{"bookInfo", "videoInfo", "informationInfo", "audioInfo", "homeEducationInfo"}) {
                if (ref != null && !r.has(target) && store.get(target, ref) != null) {
                    JsonObject link = new JsonObject();
                    link.addProperty("id", ref);
                    r.add(target, link);
                }
            }
        }
        return store.expand(store.put(collection, r), 2);
    }

    private String login(Map<String, String> p) {
        String phone = p.get("phone");
        if (!store.useCode(phone, p.get("codeRandom"))) return NONE;
        JsonObject user = store.findBy("userInfo", "phone", phone);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        }
        for (String k : new String[]{"openId", "nickName", "photo", "deviceToken", "deviceType"}) {
            if (p.get(k) != null && !p.get(k).isEmpty()) user.addProperty(k, p.get(k));
        }
        user.addProperty("isNewUser", "0");
        JsonObject stored = store.put("userInfo", user);
        stored.addProperty("isNewUser", created ? "1" : "0");
        return ok(stored);
    }

    private String neighbour(String id, int step) {
        JsonObject cur = store.get("bookCatalogInfo", id);
        if (cur == null) return NONE;
        Map<String, String> sameBook = new LinkedHashMap<>();
        sameBook.put("bookInfo.id", Store.str(Store.at(cur, "bookInfo.id")));
        List<JsonObject> all = store.query("bookCatalogInfo", sameBook, false);
        all.sort(Comparator.comparingDouble(Backend::rowNumber));
        for (int i = 0; i < all.size(); i++) {
            if (id.equals(Store.str(all.get(i).get("id")))) {
                int j = i + step;
                return j < 0 || j >= all.size() ? NONE : ok(store.expand(all.get(j), 2));
            }
        }
        return NONE;
    }

    /** Keeps each file under /upload/<n>-<name>; answers {"path": "<JSON array of the paths>"}. */
    private String upload(List<Object[]> uploads) {
        JsonArray paths = new JsonArray();
        for (Object[] u : uploads) {
            String name = ((String) u[1]).replaceAll("[^\\w.\\-]", "_");
            String path = "upload/" + store.newId() + "-" + name;
            store.files().put("/" + path, (byte[]) u[2]);
            paths.add(path);
        }
        JsonObject o = new JsonObject();
        o.addProperty("path", GSON.toJson(paths));
        return ok(o);
    }

    private static double rowNumber(JsonObject r) {
        try {
            return r.has("rowNumber") ? r.get("rowNumber").getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int intParam(String s, int dflt) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
