package com.project.education.wisdom.utils.permissions;

import java.util.HashSet;
import java.util.Set;

/**
 * Answer to one PermissionsManager request: onGranted once every permission is granted, or
 * onDenied for the first one refused. Exactly one of them is called.
 */
public abstract class PermissionsResultAction {
    final Set<String> pending = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
