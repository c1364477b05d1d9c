package com.dorrivik.jiujian.utils;

import android.app.Activity;

/**
 * The notice of why a permission is asked for. Y.show is the same notice under another name, so
 * this hands over to it.
 */
public class PermissionNoticeUtil {

    public static void show(Activity activity, String permissionName, String text) {
        Y.show(activity, permissionName, text);
    }
}
