/*
 * Wraps the system DownloadManager to enqueue an APK download and to look it up later by id.
 * startDownload builds the request from an UpdaterConfig, enqueues it and saves the returned id
 * through UpdaterUtils. The query methods take such an id. One lazily created instance caches the
 * DownloadManager it gets from the application context.
 */
package com.project.education.wisdom.utils.version;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

class FileDownloadManager {

    private DownloadManager mDownloadManager;
    private static FileDownloadManager instance = null;

    private FileDownloadManager() {
    }

    static FileDownloadManager get() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDM(Context context) {
        if (mDownloadManager == null) {
            // The application context is used, so the cached manager keeps no reference to the
            // Context the caller passed in.
            mDownloadManager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return mDownloadManager;
    }

    long startDownload(UpdaterConfig config) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(config.getFileUrl()));
        request.setAllowedNetworkTypes(config.getAllowedNetworkTypes());
        request.setAllowedOverRoaming(config.isAllowedOverRoaming());
        if (config.isCanMediaScanner()) {
            request.allowScanningByMediaScanner();
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(config.isShowDownloadUI());
        // The file is saved as Xyss.apk in the app's external Downloads directory, whatever name
        // the URL carries.
        request.setDestinationInExternalFilesDir(config.getContext(), Environment.DIRECTORY_DOWNLOADS, "Xyss.apk");
        request.setTitle(config.getTitle());
        request.setDescription(config.getDescription());

        // The id from enqueue is the key that the query methods below filter on; it is saved so
        // that code without this return value can still find the download.
        long id = getDM(config.getContext()).enqueue(request);
        UpdaterUtils.saveDownloadId(config.getContext(), id);
        return id;
    }

    /**
     * Returns the local URI string of the matching row, or null when no row matches the id; the
     * finally block closes the cursor on both paths.
     */
    private String getDownloadPath(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cur = getDM(context).query(query);
        try {
            if (cur != null && cur.moveToFirst()) {
                return cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return null;
    }

    public Uri getDownloadUri(Context context, long id) {
        Log.e("sssssssss", "========" + getDM(context).getUriForDownloadedFile(id));
        return getDM(context).getUriForDownloadedFile(id);
    }

    /**
     * Returns one of DownloadManager's STATUS_ constants, or -1 when the query yields no row, for
     * example for an id that was never enqueued.
     */
    public int getDownloadStatus(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cur = getDM(context).query(query);
        try {
            if (cur != null && cur.moveToFirst()) {
                return cur.getInt(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return -1;
    }
}
