// Stand-in for Tencent TUIKit's TUIGroup (not served): the group module's log, on android.util.Log.
package com.tencent.qcloud.tuikit.tuigroup.util;

import android.util.Log;

public class TUIGroupLog {
    public static void e(String tag, String msg) {
        Log.e("TUIGroup-" + tag, msg);
    }
}
