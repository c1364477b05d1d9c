// Stand-in for the ad SDK's log util (cn.jiguang.jgssp, not served by Maven): Android's log.
package cn.jiguang.jgssp.util;

import android.util.Log;

public class ADJgLogUtil {
    public static void d(String message) {
        Log.d("ADJgSdk", message);
    }
}
