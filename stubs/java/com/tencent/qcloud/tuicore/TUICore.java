// Stand-in for Tencent TUIKit's TUICore (not served): starts an activity of the app by its simple name.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";

    /** Starts the manifest's activity whose class has this simple name; logs when there is none. */
    public static void startActivity(Context context, String activityName, Bundle param) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo a : info.activities) {
                    if (a.name.endsWith("." + activityName)) {
                        Intent intent = new Intent();
                        intent.setClassName(context, a.name);
                        if (param != null) intent.putExtras(param);
                        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Log.e(TAG, "startActivity: no activity named " + activityName);
    }
}
