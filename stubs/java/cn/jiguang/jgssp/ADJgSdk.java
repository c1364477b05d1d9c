// Stand-in for the ad SDK's entry point (cn.jiguang.jgssp, not served by Maven): init answers on the main Looper.
package cn.jiguang.jgssp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.jgssp.config.ADJgInitConfig;
import cn.jiguang.jgssp.listener.ADJgInitListener;

/**
 * Init succeeds when the config names an app id, and fails with a message when it does not.
 */
public class ADJgSdk {
    private static final ADJgSdk INSTANCE = new ADJgSdk();

    public static ADJgSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ADJgInitConfig config, ADJgInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (config == null || TextUtils.isEmpty(config.getAppId())) {
                listener.onFailed("appId为空");
            } else {
                listener.onSuccess();
            }
        });
    }
}
