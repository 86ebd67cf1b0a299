/*
 * Wraps the system content picker. startFile opens the picker with a MIME filter and keeps the
 * callback and limit in fields; the activity then forwards its result to onActivityResult. That
 * method turns the picked URIs into paths on a new thread and reports the list on the UI thread.
 * Because of the fields, one instance serves one pick at a time.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick files with the system picker and hands back local paths. Picked documents are
 * copied into the cache folder "select_file" under their own names, off the main thread.
 */
public class SelectFile {
    /**
     * The picker types double as request codes, so onActivityResult recognises its own results by
     * the range 10 to 12.
     */
    private static final int TYPE_IMAGE = 10;
    private static final int TYPE_VIDEO = 11;
    private static final int TYPE_FILE = 12;

    private Activity activity;
    private Callback callback;
    private int maxCount;

    public interface Callback {
        void chooseFileResult(List<String> paths);
    }

    public SelectFile(Activity activity) {
        this.activity = activity;
    }

    /**
     * type 10 picks images, 11 videos, 12 any file; at most number files are returned. The
     * activity must pass its onActivityResult on.
     */
    public void startFile(int type, int number, Callback callback) {
        this.callback = callback;
        this.maxCount = number;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type == TYPE_IMAGE ? "image/*" : type == TYPE_VIDEO ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, number > 1);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), type);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other codes, cancelled picks, missing data and results after relase() are
        // all ignored without calling back.
        if (requestCode < TYPE_IMAGE || requestCode > TYPE_FILE || resultCode != Activity.RESULT_OK
                || data == null || callback == null) {
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multiple selection arrives as ClipData; a single pick only sets getData().
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    // Once maxCount paths are collected, the remaining URIs are skipped without
                    // copying. A URI that fails does not count: with maxCount 2 and three picks
                    // where the first fails, the second and third are returned.
                    String path = paths.size() < maxCount ? toPath(uri) : null;
                    if (path != null) {
                        paths.add(path);
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again here because relase() may have run while the files were
                        // being copied.
                        if (callback != null) {
                            callback.chooseFileResult(paths);
                        }
                    }
                });
            }
        }).start();
    }

    private String toPath(Uri uri) {
        // file URIs already point to a local file, so they are returned as they are, with no copy.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The provider's display name replaces the URI's last segment when it has one.
            // Try-with-resources skips close when query returns null.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // getName drops any directory part, so the copy always lands directly in select_file.
        name = new File(name).getName();
        // A name without a dot gets an extension from the provider's MIME type; for example,
        // image/png gives .png.
        if (!name.contains(".")) {
            name += "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        }
        File file = new File(new File(activity.getCacheDir(), "select_file"), name);
        try (InputStream in = resolver.openInputStream(uri)) {
            return FileUtil.copy(in, file) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            AppLog.warn(SelectFile.class, e, "cannot read %s", uri);
            return null;
        }
    }

    public void relase() {
        callback = null;
    }
}
