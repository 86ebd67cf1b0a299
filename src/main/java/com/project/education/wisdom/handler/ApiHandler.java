/*
 * Wraps the book-reading HTTP endpoints. Each public request method builds a URL and parameters,
 * sends them through one static OkHttpUtil client, and adapts that client's string callbacks into
 * a typed DataCallback. init must run before any request so that the shared client exists.
 * Responses are parsed from the JSON object's result field, and listBookImageInfo and
 * findBookCatalogInfo treat the literal body "-1" as a failure routed to onError. Each forward to
 * the caller's callback is skipped when that callback is null.
 */
package com.project.education.wisdom.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.project.education.wisdom.bean.BookImage;
import com.project.education.wisdom.bean.BookSection;
import com.project.education.wisdom.ui.WisdomApplication;
import com.project.education.wisdom.utils.AppLog;
import com.project.education.wisdom.utils.OkHttpUtil;
import com.project.education.wisdom.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHandler {
    /**
     * A response body equal to this exact string is treated as a failure rather than parsed.
     */
    private static final String INVALID_DATA = "-1";
    /**
     * Shared by all requests and assigned only in init; until init runs it is null.
     */
    private static OkHttpUtil mHttpClient;

    public static void init(Context context) {
        ApiHandler.mHttpClient = new OkHttpUtil(context);
    }

    /**
     * Only onSuccess must be overridden, because onStart and onError are no-ops unless the caller
     * overrides them.
     */
    public static abstract class DataCallback<T> {
        public void onStart() {}
        public abstract void onSuccess(T result);
        public void onError(String error) {}
    }

    public static void listBookCatalogInfo(
            final String bookInfoId, final int pageIndex, final int pageSize, final DataCallback<List<BookSection>> dataCallback) {

        AppLog.debug(ApiHandler.class, "开始请求章节列表，bookInfo.id: %s", bookInfoId);
        String url = "http://wisdom-api.example:8888/app/" + "readClass/listBookCatalogInfo";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bookInfo.id", bookInfoId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        // The anonymous callback forwards onStart and turns the result array into BookSection
        // objects. JSON parse failures go through its own onError, so the caller sees one error
        // path; a body such as "-1" that is not a JSON object ends there with the exception
        // message.
        mHttpClient.post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (dataCallback != null) {
                    dataCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    List<BookSection> sections = BookSection.parseList(obj.getJSONArray("result"));
                    if (dataCallback != null) {
                        dataCallback.onSuccess(sections);
                    }
                } catch (JSONException e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (dataCallback != null) {
                    dataCallback.onError(error);
                }
            }
        });
    }
    public static void listBookImageInfo(
            final String bookCatalogInfoId, final int pageSize, final DataCallback<List<BookImage>> dataCallback) {

        AppLog.debug(ApiHandler.class, "开始请求章节内所有图片，sectionId: %s", bookCatalogInfoId);
        String url = "http://wisdom-api.example:8888/app/" + "readClass/listBookImageInfo";

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bookCatalogInfo.id", bookCatalogInfoId);
        // The page index is fixed at 1, so only the first pageSize images of the section are
        // requested.
        params.put("pageIndex", 1);
        params.put("pageSize", pageSize);

        mHttpClient.post(url, params, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (dataCallback != null) {
                    dataCallback.onStart();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("listBookImageInfo","======"+response);
                // A body of exactly "-1" skips parsing and is passed to onError as the error text.
                if(!INVALID_DATA.equals(response)){
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONArray array = obj.getJSONArray("result");
                        List<BookImage> imageList = BookImage.parseList(array);
                        // An empty result array shows a toast through the application context and
                        // calls neither onSuccess nor onError, so the caller sees only onStart.
                        // The list is parsed before this check in both cases.
                        if(array.length()==0){
                            ToastUtils.show(WisdomApplication.getAppContext(), "暂无章节");
                        }else if (dataCallback != null) {
                            dataCallback.onSuccess(imageList);
                        }
                    } catch (JSONException e) {
                        onError(e.getMessage());
                    }
                }else{
                    onError(response);
                }
            }

            @Override
            public void onError(String error) {
                if (dataCallback != null) {
                    dataCallback.onError(error);
                }
            }
        });
    }

    /**
     * Last and Next differ only in the boolean, which picks the endpoint suffix in
     * findBookCatalogInfo.
     */
    public static void findBookCatalogInfoLast(String bookCatalgId, DataCallback<String> callback) {
        findBookCatalogInfo(bookCatalgId, false, callback);
    }

    public static void findBookCatalogInfoNext(String bookCatalgId, DataCallback<String> callback) {
        findBookCatalogInfo(bookCatalgId, true, callback);
    }

    public static void findBookCatalogInfo(String bookCatalgId, boolean next, final DataCallback<String> callback) {
        // For example, id "abc" with next false gives readClass/findBookCatalogInfoLast?id=abc,
        // and the id is inserted as given.
        String path = String.format("readClass/findBookCatalogInfo%s?id=%s",
                next ? "Next" : "Last", bookCatalgId);
        mHttpClient.get("http://wisdom-api.example:8888/app/" + path, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onSuccess(String response) throws JSONException {
                // Unlike the two list methods, a JSONException here is thrown out of onSuccess
                // instead of going to onError. Only the id field of the result object reaches the
                // caller.
                if (isValidData(response)) {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                    String newId = jsonObject.getString("id");
                    if (callback != null) {
                        callback.onSuccess(newId);
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
            }
        });
    }

    private static boolean isValidData(String response) {
        // TextUtils.equals accepts null, so only an exact "-1" body is invalid and a null response
        // counts as valid.
        return !TextUtils.equals(response, INVALID_DATA);
    }
}
