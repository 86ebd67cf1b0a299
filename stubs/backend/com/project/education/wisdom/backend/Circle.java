// Backend stand-in (not the real server), part of it: the book circle (posts, comments, follows,
// likes, author ranking) and the short videos (lists by type, detail with the user's collection,
// browse count), answered from the Store. Backend.answer hands these paths here first.
package com.project.education.wisdom.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: posts "bookCircleInfo" (bookCircleContent, files = comma-joined photo paths,
 * userInfo), comments "commentInfo" (bookCircleInfo, userInfo, content), follows "followFans"
 * (followUser, fansUser), likes "circleThumbs" (bookCircleInfo, userInfo); short-video classes
 * "shakingTypeInfo" and their videos "shakingVideoInfo" (shakingTypeInfo, browseNumber). A video's
 * collections are the "userCollectionInfo" records whose collectionId is the video's id.
 */
final class Circle {
    private static final String NONE = "-1";
    /** Videos per page, as the play screen pages them; the class list holds the first page. */
    private static final int VIDEO_PAGE = 20;

    private Circle() {
    }

    /** The paths answered here. */
    static boolean serves(String key) {
        return key.matches("bookCircle/(bookCircleHomePage|releaseBookCircle|saveCommentInfo|gainCommentInfoList|changeFollowFans"
                + "|circleThumbsClick|authorRankInfo|authorRankListInfo)|shakingVideoInfo/(queryList|queryPageListByTypeId"
                + "|addBrowseNumberForShaking)|qualityEducationInfo/findQualityEducationInfoByShaking");
    }

    static String answer(Store store, String key, Map<String, String> p) {
        String user = p.getOrDefault("userInfo.id", "");
        switch (key) {
            case "bookCircle/bookCircleHomePage":
                return Backend.ok(page(posts(store, p.get("type"), user), p));
            case "bookCircle/gainCommentInfoList":
                return Backend.ok(comments(store, p.get("bookCircleInfo.id")));
            case "bookCircle/releaseBookCircle": {
                String text = p.getOrDefault("bookCircleContent", ""), files = p.getOrDefault("files", "");
                if (store.get("userInfo", user) == null || text.trim().isEmpty() && files.isEmpty()) return NONE;
                JsonObject post = new JsonObject();
                post.addProperty("bookCircleContent", text);
                post.addProperty("files", files);
                post.add("userInfo", ref(user));
                return Backend.ok(store.expand(store.put("bookCircleInfo", post), 1));
            }
            case "bookCircle/saveCommentInfo": {
                String post = p.get("bookCircleInfo.id"), text = p.getOrDefault("content", "");
                if (store.get("bookCircleInfo", post) == null || store.get("userInfo", user) == null || text.trim().isEmpty()) return NONE;
                JsonObject comment = new JsonObject();
                comment.add("bookCircleInfo", ref(post));
                comment.add("userInfo", ref(user));
                comment.addProperty("content", text);
                return Backend.ok(store.expand(store.put("commentInfo", comment), 2));
            }
            case "bookCircle/changeFollowFans": {
                String followed = p.get("followUser.id"), fan = p.get("fansUser.id");
                if (store.get("userInfo", followed) == null || store.get("userInfo", fan) == null || followed.equals(fan)) return NONE;
                return toggle(store, "followFans", "followUser.id", followed, "fansUser.id", fan) ? Backend.ok("关注成功") : Backend.ok("取消关注成功");
            }
            case "bookCircle/circleThumbsClick": {
                String post = p.get("bookCircleInfo.id");
                if (store.get("bookCircleInfo", post) == null || store.get("userInfo", user) == null) return NONE;
                return toggle(store, "circleThumbs", "bookCircleInfo.id", post, "userInfo.id", user) ? Backend.ok("点赞成功") : Backend.ok("取消成功");
            }
            case "bookCircle/authorRankInfo": {
                JsonObject u = store.get("userInfo", p.get("id"));
                if (u == null) return NONE;
                String id = Store.str(u.get("id"));
                JsonObject o = new JsonObject();
                o.addProperty("nickname", Store.str(u.get("nickName")));
                o.addProperty("photo", Store.str(u.get("photo")));
                List<String> ranked = new ArrayList<>();
                for (JsonObject a : ranking(store, false)) ranked.add(Store.str(a.get("id")));
                o.addProperty("rank", String.valueOf(ranked.indexOf(id) + 1));
                o.addProperty("thumbs", String.valueOf(thumbs(store, id)));
                o.addProperty("fans", String.valueOf(count(store, "followFans", "followUser.id", id)));
                o.addProperty("follow", String.valueOf(count(store, "followFans", "fansUser.id", id)));
                o.addProperty("articleNum", String.valueOf(count(store, "bookCircleInfo", "userInfo.id", id)));
                return Backend.ok(o);
            }
            case "bookCircle/authorRankListInfo":
                return Backend.ok(page(ranking(store, true), p));
            case "shakingVideoInfo/queryList": {
                JsonArray out = new JsonArray();
                for (JsonObject type : store.all("shakingTypeInfo")) {
                    List<JsonObject> videos = videos(store, Store.str(type.get("id")));
                    type.addProperty("totalCount", videos.size());
                    type.add("shakingVideoInfoList", Store.array(videos.subList(0, Math.min(VIDEO_PAGE, videos.size()))));
                    out.add(type);
                }
                return Backend.ok(out);
            }
            case "shakingVideoInfo/queryPageListByTypeId": {
                List<JsonObject> videos = videos(store, p.get("shakingTypeInfo.id"));
                int size = number(p.get("pageSize"), VIDEO_PAGE);
                JsonObject o = new JsonObject();
                o.add("datas", page(videos, p));
                o.addProperty("totalPages", (videos.size() + size - 1) / size);
                return Backend.ok(o);
            }
            case "shakingVideoInfo/addBrowseNumberForShaking": {
                JsonObject video = store.get("shakingVideoInfo", p.get("id"));
                if (video == null) return NONE;
                JsonObject browse = new JsonObject();
                browse.addProperty("browseNumber", String.valueOf(number(Store.str(video.get("browseNumber")), 0) + 1));
                return Backend.ok(store.update("shakingVideoInfo", p.get("id"), browse));
            }
            case "qualityEducationInfo/findQualityEducationInfoByShaking": {
                JsonObject video = store.get("shakingVideoInfo", p.get("shakingVideoInfo.id"));
                if (video == null) return NONE;
                String id = Store.str(video.get("id")), mine = "";
                List<JsonObject> all = store.query("userCollectionInfo", filter("collectionId", id), true);
                for (JsonObject c : all) {
                    if (String.valueOf(Store.str(Store.at(c, "userInfo.id"))).equals(p.get("userId"))) mine = Store.str(c.get("id"));
                }
                JsonObject o = store.expand(video, 1);
                o.addProperty("collectionId", mine);
                o.addProperty("isCollection", mine.isEmpty() ? "0" : "1");
                o.addProperty("countCollection", String.valueOf(all.size()));
                return Backend.ok(o);
            }
            default:
                return NONE;
        }
    }

    /** Newest first; type 1 all posts, 2 the user's own, 3 those of the authors the user follows. */
    private static List<JsonObject> posts(Store store, String type, String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject post : store.all("bookCircleInfo")) {
            String author = Store.str(Store.at(post, "userInfo.id"));
            boolean follows = count(store, "followFans", "followUser.id", author, "fansUser.id", user) > 0;
            if (!String.valueOf(type).matches("[123]") || "2".equals(type) && !user.equals(author) || "3".equals(type) && !follows) continue;
            JsonObject o = store.expand(post, 1);
            JsonArray photos = new JsonArray();
            for (String path : Store.str(post.get("files")) == null ? new String[0] : Store.str(post.get("files")).split(",")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("photo", path.trim());
                if (!path.trim().isEmpty()) photos.add(photo);
            }
            o.add("photoList", photos);
            o.add("commentInfoList", comments(store, Store.str(post.get("id"))));
            o.addProperty("isChoice", follows ? "1" : "0");
            o.addProperty("isThumbs", count(store, "circleThumbs", "bookCircleInfo.id", Store.str(post.get("id")), "userInfo.id", user) > 0 ? "1" : "0");
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.str(o.get("createTime")))).reversed());
        return out;
    }

    /** Oldest first, each with its author and its post (with the post's author). */
    private static JsonArray comments(Store store, String post) {
        List<JsonObject> list = post == null ? store.all("commentInfo") : store.query("commentInfo", filter("bookCircleInfo.id", post), true);
        list.sort(Comparator.comparing((JsonObject o) -> String.valueOf(Store.str(o.get("createTime")))));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(store.expand(c, 3));
        return out;
    }

    /** Users by posts, then likes on them; only those who posted when authorsOnly. */
    private static List<JsonObject> ranking(Store store, boolean authorsOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.all("userInfo")) {
            String id = Store.str(u.get("id"));
            int works = count(store, "bookCircleInfo", "userInfo.id", id);
            if (authorsOnly && works == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("nickName", Store.str(u.get("nickName")));
            row.addProperty("photo", Store.str(u.get("photo")));
            row.addProperty("worksNum", String.valueOf(works));
            row.addProperty("thumbs", String.valueOf(thumbs(store, id)));
            out.add(row);
        }
        out.sort(Comparator.comparingInt((JsonObject r) -> -r.get("worksNum").getAsInt()).thenComparingInt(r -> -r.get("thumbs").getAsInt()));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("positions", String.valueOf(i + 1));
        return out;
    }

    /** Likes on all the user's posts. */
    private static int thumbs(Store store, String user) {
        int n = 0;
        for (JsonObject post : store.query("bookCircleInfo", filter("userInfo.id", user), true)) {
            n += count(store, "circleThumbs", "bookCircleInfo.id", Store.str(post.get("id")));
        }
        return n;
    }

    /** The class's videos in store order, each with its class. */
    private static List<JsonObject> videos(Store store, String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == null) return out;
        for (JsonObject v : store.query("shakingVideoInfo", filter("shakingTypeInfo.id", type), true)) out.add(store.expand(v, 1));
        return out;
    }

    /** Adds the pair, or removes it if stored; true when added. */
    private static boolean toggle(Store store, String collection, String k1, String v1, String k2, String v2) {
        synchronized (store) { // one tap at a time
            List<JsonObject> found = store.query(collection, filter(k1, v1, k2, v2), true);
            for (JsonObject r : found) store.remove(collection, Store.str(r.get("id")));
            if (!found.isEmpty()) return false;
            JsonObject r = new JsonObject();
            r.add(k1.replace(".id", ""), ref(v1));
            r.add(k2.replace(".id", ""), ref(v2));
            store.put(collection, r);
            return true;
        }
    }

    private static int count(Store store, String collection, String... keysAndValues) {
        for (int i = 1; i < keysAndValues.length; i += 2) if (keysAndValues[i] == null || keysAndValues[i].isEmpty()) return 0;
        return store.query(collection, filter(keysAndValues), true).size();
    }

    private static Map<String, String> filter(String... keysAndValues) {
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) f.put(keysAndValues[i], keysAndValues[i + 1]);
        return f;
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int size = number(p.get("pageSize"), Integer.MAX_VALUE), index = number(p.get("pageIndex"), 1);
        JsonArray out = new JsonArray();
        for (long i = (long) (index - 1) * size; i < all.size() && i < (long) index * size; i++) out.add(all.get((int) i));
        return out;
    }

    private static JsonObject ref(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static int number(String s, int dflt) {
        try {
            int v = Integer.parseInt(s.trim());
            return v > 0 ? v : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
