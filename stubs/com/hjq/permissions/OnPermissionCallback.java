/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: receives the result
 * of a permission request. onGranted gets the granted permissions (allGranted tells whether that
 * is all of them); onDenied gets the denied ones (doNotAskAgain when the system will no longer ask).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
