// Stand-in for versionchecklib (com.allenliu.versionchecklib.v2), not served by the Maven registry.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/**
 * Shows the version dialog of a UIData: the app's own dialog if it gives one (its buttons with the
 * ids versionchecklib_version_dialog_commit and versionchecklib_version_dialog_cancel are wired),
 * else a plain one with the title and text. Confirming closes the dialog: this stand-in downloads
 * and installs nothing. Turning the update down (cancel or back) calls the force-update listener
 * if one is set.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    /** Download settings: nothing is downloaded here. */
    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        return this;
    }

    public void executeMission(Context context) {
        Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
            View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
            if (commit != null) {
                commit.setOnClickListener(v -> dialog.dismiss());
            }
            View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
            if (cancel != null) {
                cancel.setOnClickListener(v -> dialog.cancel());
            }
        } else {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", (d, which) -> d.dismiss())
                    .setNegativeButton("取消", (d, which) -> d.cancel())
                    .create();
        }
        dialog.setOnCancelListener(d -> {
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
