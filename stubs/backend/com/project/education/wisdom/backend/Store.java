// Backend stand-in (not the real server): the in-memory store behind Backend, seeded from seed.json.
package com.project.education.wisdom.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records are Gson objects kept per collection (collection names are case-insensitive, e.g.
 * "userInfo", "bookInfo", "bookCatalogInfo", "bookImageInfo"); every record has a string "id". A
 * reference to another record is a nested object such as {"bookInfo": {"id": "b1"}}. Every method
 * hands out copies.
 */
public class Store {
    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private final JsonObject defaults;
    private final JsonObject routes;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Store(JsonObject seed) {
        defaults = seed.has("defaults") ? seed.getAsJsonObject("defaults") : new JsonObject();
        routes = seed.has("routes") ? seed.getAsJsonObject("routes") : new JsonObject();
        if (seed.has("collections")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("collections").entrySet()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    put(e.getKey(), r.getAsJsonObject());
                }
            }
        }
        if (seed.has("files")) { // text files by path, e.g. the audio tracks' lyrics
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
                files.put(e.getKey(), e.getValue().getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
    }

    private List<JsonObject> coll(String name) {
        List<JsonObject> list = data.get(name.toLowerCase(Locale.ROOT));
        return list != null ? list : new ArrayList<>();
    }

    /** The route rule from the seed's "routes" for "module/action" (or just "action"), or null. */
    String route(String key) {
        return routes.has(key) ? routes.get(key).getAsString() : null;
    }

    public synchronized Set<String> collections() {
        return new TreeSet<>(data.keySet());
    }

    /** All records of a collection, in store order. */
    public synchronized List<JsonObject> all(String collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : coll(collection)) out.add(r.deepCopy());
        return out;
    }

    public synchronized JsonObject get(String collection, String id) {
        for (JsonObject r : coll(collection)) {
            if (id != null && id.equals(str(r.get("id")))) return r.deepCopy();
        }
        return null;
    }

    /** First record whose field (a dotted path) equals value, or null. */
    public synchronized JsonObject findBy(String collection, String field, String value) {
        for (JsonObject r : coll(collection)) {
            if (value != null && value.equals(str(at(r, field)))) return r.deepCopy();
        }
        return null;
    }

    /**
     * Adds the record, or replaces the one with the same id. A record without an id gets a new one
     * (and a createTime); missing fields come from the seed's "defaults" for the collection.
     * Returns the stored copy.
     */
    public synchronized JsonObject put(String collection, JsonObject record) {
        JsonObject r = record.deepCopy();
        List<JsonObject> list = data.computeIfAbsent(collection.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        String id = str(r.get("id"));
        if (id == null || id.isEmpty()) {
            r.addProperty("id", id = String.valueOf(++nextId));
            if (!r.has("createTime")) r.addProperty("createTime", now());
        }
        for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
            if (!d.getKey().equalsIgnoreCase(collection)) continue;
            for (Map.Entry<String, JsonElement> e : d.getValue().getAsJsonObject().entrySet()) {
                if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(str(list.get(i).get("id")))) {
                list.set(i, r);
                return r.deepCopy();
            }
        }
        list.add(r);
        return r.deepCopy();
    }

    /** Merges the given fields into the stored record; returns the result or null if none has that id. */
    public synchronized JsonObject update(String collection, String id, JsonObject fields) {
        JsonObject r = get(collection, id);
        if (r == null) return null;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue().deepCopy());
        }
        return put(collection, r);
    }

    public synchronized boolean remove(String collection, String id) {
        return coll(collection).removeIf(r -> id != null && id.equals(str(r.get("id"))));
    }

    /**
     * Records matching the filter (dotted field paths, case-insensitive, to values; a path may run
     * into a record referred to, e.g. bookInfo.name). Unless strict, a key that no record of the
     * collection has is no filter (e.g. a userId sent along); a key that some record has must be
     * matched, so a record without that field does not match. Strict: every key is a filter. Keys
     * whose last part ends in "id" must be equal; other non-numeric values may also be contained in
     * the field (searches). Empty values are ignored.
     */
    public synchronized List<JsonObject> query(String collection, Map<String, String> filter, boolean strict) {
        List<JsonObject> seen = new ArrayList<>(); // with the records they refer to (bookInfo.name)
        for (JsonObject r : coll(collection)) seen.add(expand(r, 1));
        Map<String, String> used = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : filter.entrySet()) {
            if (f.getValue() == null || f.getValue().isEmpty()) continue;
            for (JsonObject r : seen) {
                if (strict || at(r, f.getKey()) != null) {
                    used.put(f.getKey(), f.getValue());
                    break;
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < seen.size(); i++) {
            if ((used.isEmpty() && !strict) || matches(seen.get(i), used, true)) out.add(coll(collection).get(i).deepCopy());
        }
        return out;
    }

    static boolean matches(JsonObject r, Map<String, String> filter, boolean strict) {
        boolean any = false;
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String want = f.getValue();
            if (want == null || want.isEmpty()) continue;
            JsonElement v = at(r, f.getKey());
            if (v == null) {
                if (strict) return false;
                continue;
            }
            String have = v.isJsonPrimitive() ? v.getAsString() : v.toString();
            boolean idKey = f.getKey().toLowerCase(Locale.ROOT).endsWith("id");
            if (!have.equals(want) && (idKey || want.matches("-?\\d+") || !have.contains(want))) return false;
            any = true;
        }
        return !strict || any;
    }

    /** The value at a dotted path, matching names case-insensitively, or null. */
    static JsonElement at(JsonObject r, String path) {
        JsonElement cur = r;
        for (String part : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            JsonElement next = null;
            for (Map.Entry<String, JsonElement> e : cur.getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase(part)) next = e.getValue();
            }
            cur = next;
        }
        return cur == null || cur.isJsonNull() ? null : cur;
    }

    /**
     * A copy of the record in which every nested {"id": ...} whose field names a collection holding
     * that id is replaced by the stored record (itself expanded to depth - 1), overlaid with the
     * nested object's own fields.
     */
    public synchronized JsonObject expand(JsonObject record, int depth) {
        JsonObject out = record.deepCopy();
        if (depth <= 0) return out;
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject ref = e.getValue().getAsJsonObject();
            JsonObject stored = ref.has("id") ? get(e.getKey(), str(ref.get("id"))) : null;
            if (stored == null) continue;
            JsonObject merged = expand(stored, depth - 1);
            for (Map.Entry<String, JsonElement> f : ref.entrySet()) merged.add(f.getKey(), f.getValue());
            out.add(e.getKey(), merged);
        }
        return out;
    }

    /** Issues and remembers a new 6-digit sign-in code for the phone. */
    public String issueCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The last code issued for the phone and not yet used, or null. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    /** True if the code is the one issued for the phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        return phone != null && code != null && codes.remove(phone, code);
    }

    /** File contents by path: uploads ("/upload/...") and the seed's "files". */
    public Map<String, byte[]> files() {
        return files;
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Turns flat parameters with dotted keys ("userInfo.id") into nested objects. */
    static JsonObject unflatten(Map<String, String> params) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String[] parts = p.getKey().split("\\.");
            JsonObject cur = out;
            for (int i = 0; i < parts.length - 1; i++) {
                if (!cur.has(parts[i]) || !cur.get(parts[i]).isJsonObject()) cur.add(parts[i], new JsonObject());
                cur = cur.getAsJsonObject(parts[i]);
            }
            cur.add(parts[parts.length - 1], new JsonPrimitive(p.getValue()));
        }
        return out;
    }

    /** Flattens a JSON object into dotted keys (arrays are kept as their JSON text). */
    static void flatten(String prefix, JsonObject o, Map<String, String> out) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String key = prefix + e.getKey();
            if (e.getValue().isJsonObject()) flatten(key + ".", e.getValue().getAsJsonObject(), out);
            else if (!e.getValue().isJsonNull()) out.put(key, str(e.getValue()));
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
