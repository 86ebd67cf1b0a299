/*
 * Fetches the newest release from URL_NEW_VERSION and compares its versionName numerically with
 * the caller's. When the release is newer, it opens a dialog whose confirm button starts a
 * background download of the reply's url. checkUpdate drives the whole flow: its network callback
 * filters by compareVersion and by the window's state, then calls showNoticeDialog. Nothing is
 * shown when the reply is older, equal or has no result object.
 */
package com.project.education.wisdom.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.project.education.wisdom.utils.version.UpdaterConfig;
import com.project.education.wisdom.utils.version.UpdaterUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the server for a newer release of the app and offers to download and install it.
 * The server answers {"result":{"versionName":"2.3.0","url":"http://.../app.apk","content":"..."}}.
 */
public class UpdateManager {
    private static final String URL_NEW_VERSION = "http://appserver.example:8888/app/version/findNewVersion";
    /**
     * Used for the request, the dialog and the download; AlertDialog needs an Activity context
     * here.
     */
    private final Context mContext;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Asks for the newest release and shows the update dialog when it is newer than versionName.
     */
    public void checkUpdate(final String versionName) {
        new OkHttpUtil(mContext).get(URL_NEW_VERSION, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) throws JSONException {
                JSONObject result = new JSONObject(data).optJSONObject("result");
                // Equal versions also stop here, so "2.3" against "2.3.0" shows nothing. A result
                // without versionName or url makes getString throw JSONException out of onSuccess.
                if (result == null || compareVersion(result.getString("versionName"), versionName) <= 0) {
                    return;
                }
                // The reply arrives asynchronously, and a dialog cannot be shown on the window of
                // an activity that is already closing.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                showNoticeDialog(result.getString("versionName"), result.optString("content"), result.getString("url"));
            }

            @Override
            public void onError(String error) {
                Log.e("UpdateManager", "检查更新失败: " + error);
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers: "2.10.0" is newer than "2.9.1". Missing or
     * non-numeric parts count as 0.
     */
    static int compareVersion(String a, String b) {
        // String.valueOf turns null into "null", which then parses as 0. Trace "2.10.0" against
        // "2.9.1": 2-2 gives 0, then 10-9 gives 1, so 1 is returned and the first version is
        // newer. Callers use only the sign of the result, not its size.
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showNoticeDialog(String version, String content, final String url) {
        final String appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + version)
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdaterUtils.startDownload(new UpdaterConfig(mContext, url, appName, "正在下载新版本"));
                        ToastUtils.show(mContext, "正在后台下载新版本");
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
