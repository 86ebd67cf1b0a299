package com.project.education.wisdom.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Requests runtime permissions and reports the outcome to a PermissionsResultAction. The activity
 * must pass its onRequestPermissionsResult on to notifyPermissionsChange. Used on the main thread.
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private final List<PermissionsResultAction> actions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Calls action.onGranted at once when all permissions are held; otherwise asks for the missing
     * ones and answers when their results arrive.
     */
    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                action.pending.add(permission);
            }
        }
        if (action.pending.isEmpty()) {
            action.onGranted();
            return;
        }
        actions.add(action);
        ActivityCompat.requestPermissions(activity, action.pending.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Settles every waiting action these results complete. Callbacks run after the bookkeeping, so
     * they may start new requests.
     */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<PermissionsResultAction> done = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        Iterator<PermissionsResultAction> it = actions.iterator();
        while (it.hasNext()) {
            PermissionsResultAction action = it.next();
            // An empty result answers the newest request (one made while a dialog was open): only it is refused.
            String refused = permissions.length == 0 && !it.hasNext() ? action.pending.iterator().next() : null;
            for (int i = 0; i < permissions.length && i < results.length && refused == null; i++) {
                if (action.pending.remove(permissions[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused = permissions[i];
                }
            }
            if (refused != null || action.pending.isEmpty()) {
                action.pending.clear();
                it.remove();
                done.add(action);
                denied.add(refused);
            }
        }
        for (int i = 0; i < done.size(); i++) {
            if (denied.get(i) == null) {
                done.get(i).onGranted();
            } else {
                done.get(i).onDenied(denied.get(i));
            }
        }
    }
}
