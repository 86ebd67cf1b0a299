/*
 * Starts a DownloadManager download, waits for its completion broadcast, then opens the package
 * installer on the downloaded file. Only the receiver currently held in sReceiver acts. The id it
 * matches is read back from SpUtils under KEY_DOWNLOAD_ID, the key saveDownloadId writes to.
 */
package com.project.education.wisdom.utils.version;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class UpdaterUtils {
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static BroadcastReceiver sReceiver;

    static void saveDownloadId(Context context, long id) {
        SpUtils.getInstance(context).putLong(KEY_DOWNLOAD_ID, id);
    }

    /**
     * Downloads the APK with the system DownloadManager and opens the installer once it has
     * arrived.
     */
    public static void startDownload(UpdaterConfig config) {
        final Context app = config.getContext();
        // A second call replaces sReceiver and makes the earlier receiver stale, so the earlier
        // one unregisters itself when the next broadcast reaches it.
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (this != sReceiver) {
                    app.unregisterReceiver(this);
                    return;
                }
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Completion broadcasts for other downloads are ignored, and the receiver stays
                // registered.
                if (id != SpUtils.getInstance(context).getLong(KEY_DOWNLOAD_ID, -1L)) {
                    return;
                }
                app.unregisterReceiver(this);
                sReceiver = null;
                FileDownloadManager manager = FileDownloadManager.get();
                // If the download did not succeed, the receiver is already unregistered, so
                // nothing more happens for this download.
                if (manager.getDownloadStatus(context, id) == DownloadManager.STATUS_SUCCESSFUL) {
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(manager.getDownloadUri(context, id), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                }
            }
        };
        // The receiver is registered before the download starts, so the completion broadcast
        // cannot arrive before a receiver exists.
        app.registerReceiver(sReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        FileDownloadManager.get().startDownload(config);
    }
}
