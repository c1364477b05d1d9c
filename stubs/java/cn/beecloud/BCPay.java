// Stand-in for BCPay (cn.beecloud, not served by Maven; its pay service can't be had): keeps the WeChat app id; no payment is made here.
package cn.beecloud;

import android.content.Context;
import android.text.TextUtils;

public class BCPay {
    private static String wechatAppId;

    /** Null when the app id is kept, else the reason it was not. */
    public static String initWechatPay(Context context, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return "微信AppID为空";
        }
        wechatAppId = appId;
        return null;
    }
}
