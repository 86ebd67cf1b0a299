/*
 * Holds the URL, title and description for a file download, plus fixed DownloadManager request
 * options. The context is narrowed to the application context so the config keeps no Activity
 * alive.
 */
package com.project.education.wisdom.utils.version;

import android.app.DownloadManager;
import android.content.Context;

/**
 * What FileDownloadManager downloads and how: over Wi-Fi or mobile data, not while roaming,
 * shown in the notification area and the Downloads app.
 */
public class UpdaterConfig {
    private final Context context;
    private final String fileUrl;
    private final String title;
    private final String description;

    public UpdaterConfig(Context context, String fileUrl, String title, String description) {
        this.context = context.getApplicationContext();
        this.fileUrl = fileUrl;
        this.title = title;
        this.description = description;
    }

    public Context getContext() {
        return context;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Bitwise OR of the two flags, so the download may use Wi-Fi or mobile data and no other
     * network type.
     */
    public int getAllowedNetworkTypes() {
        return DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE;
    }

    public boolean isAllowedOverRoaming() {
        return false;
    }

    /**
     * Always false, so the downloaded file is not offered to the media scanner.
     */
    public boolean isCanMediaScanner() {
        return false;
    }

    public boolean isShowDownloadUI() {
        return true;
    }
}
