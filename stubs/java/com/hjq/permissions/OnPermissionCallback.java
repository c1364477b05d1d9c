// Stand-in for XXPermissions (com.hjq.permissions), not served by the Maven registry.
package com.hjq.permissions;

import java.util.List;

/** Told which of the asked permissions are granted (all: every one) and which are denied (never: not to be asked again). */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
