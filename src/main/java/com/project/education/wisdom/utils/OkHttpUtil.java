/*
 * Sends GET, form, JSON and multipart requests through one static OkHttpClient and reports the
 * results on the main thread. Each public request method fills a Request.Builder and passes it to
 * execute. execute builds the request, fires onStart and enqueues the call, then routes the reply
 * through deliverError or a success runnable. All instances share the client and the main-thread
 * Handler, so an OkHttpUtil object holds no state and can be created per request.
 */
package com.project.education.wisdom.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small wrapper over one shared OkHttpClient. Every callback runs on the main thread: onStart before
 * the request goes out, then exactly one of onSuccess (body of a 2xx reply) or onError. A
 * JSONException thrown by onSuccess is logged and passed to onError instead of crashing.
 * URLs are sent as given; proxies come from the system properties (http.proxyHost/http.proxyPort).
 */
public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every instance and caller, so connections are pooled. Writes may take up
     * to 60 s, twice the connect and read limits, which gives large uploads room.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static Handler sMainHandler;

    /**
     * These methods run on the main thread. A null callback is allowed, and every delivery step
     * checks for it.
     */
    public interface HttpCallback {
        void onStart();

        void onSuccess(String data) throws JSONException;

        void onError(String error);
    }

    /**
     * The context is not kept; it may be null.
     */
    public OkHttpUtil(Context context) {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public void get(String url, HttpCallback callback) {
        execute(new Request.Builder().url(url).get(), callback);
    }

    /**
     * Sends params as an application/x-www-form-urlencoded body; null values are sent empty.
     */
    public void post(String url, Map<String, ?> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                // text() turns a null value into an empty field instead of the text "null".
                form.add(e.getKey(), text(e.getValue()));
            }
        }
        execute(new Request.Builder().url(url).post(form.build()), callback);
    }

    public void postJson(String url, String json, HttpCallback callback) {
        // A null json is sent as an empty body with the JSON media type.
        execute(new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)), callback);
    }

    /**
     * Multipart upload: the params as form fields and every existing file as a part named "file".
     */
    public void FileSend(List<String> paths, Map<String, ?> params, String url, HttpCallback callback) {
        upload(paths, params, "file", url, callback);
    }

    /**
     * Multipart upload of files as parts named "files"; the server answers as for FileSend.
     */
    public void uploadFile(List<String> paths, String url, HttpCallback callback) {
        upload(paths, null, "files", url, callback);
    }

    private void upload(List<String> paths, Map<String, ?> params, String partName, String url, HttpCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), text(e.getValue()));
                parts++;
            }
        }
        if (paths != null) {
            for (String path : paths) {
                // Null paths and paths that are not regular files, such as directories, are logged
                // and left out instead of failing the whole upload.
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    Log.w(TAG, "upload: skipping missing file " + path);
                    continue;
                }
                // The content type is guessed from the file name: "photo.jpg" gives image/jpeg,
                // and a name with no known extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                body.addFormDataPart(partName, file.getName(), RequestBody.create(mediaType, file));
                parts++;
            }
        }
        // MultipartBody.Builder.build() throws when no part was added. An upload with no fields
        // and no usable files therefore sends one placeholder field; for example, FileSend with an
        // empty list and null params posts fileCount=0.
        if (parts == 0) {
            body.addFormDataPart(partName + "Count", "0");
        }
        execute(new Request.Builder().url(url).post(body.build()), callback);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private void execute(Request.Builder builder, final HttpCallback callback) {
        final Request request;
        // A builder that build() rejects with an IllegalArgumentException never reaches the
        // network. The callback still gets onStart, followed by onError with the exception
        // message.
        try {
            request = builder.build();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad request: " + e.getMessage());
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onStart();
                        callback.onError(e.getMessage());
                    }
                }
            });
            return;
        }
        // Called from the main thread, this runs before enqueue. From another thread it is posted,
        // and because the reply runnables go to the same main Looper later, onStart still arrives
        // first.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        // enqueue returns at once. onFailure and onResponse run on an OkHttp worker thread, so
        // every callback call goes through runOnMain.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, request.method() + " " + request.url() + " failed: " + e);
                deliverError(callback, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                // The body is read fully on the worker thread. The finally block closes the
                // response on every path, including a failed read.
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(callback, e.getMessage() == null ? e.toString() : e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                // A non-2xx reply drops its body and reports only the status, e.g. "HTTP 404".
                if (!response.isSuccessful()) {
                    Log.w(TAG, request.method() + " " + request.url() + " -> HTTP " + response.code());
                    deliverError(callback, "HTTP " + response.code());
                    return;
                }
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        try {
                            callback.onSuccess(body);
                        } catch (JSONException e) {
                            Log.w(TAG, "onSuccess could not parse the reply of " + request.url(), e);
                            callback.onError(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    private static void deliverError(final HttpCallback callback, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Synchronized so that threads delivering results at the same time share one lazily created
     * Handler.
     */
    private static synchronized Handler mainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static void runOnMain(Runnable task) {
        // When already on the main thread the task runs inline, which keeps onStart synchronous
        // for main-thread callers; otherwise it is queued on the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }
}
