// Stand-in for the ad SDK's interstitial info (cn.jiguang.jgssp, not served by Maven): showing it exposes, then closes, on the main Looper.
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class ADJgInterstitialAdInfo extends ADJgAdInfo {
    /** How long the shown interstitial stays before it closes. */
    private static final long SHOW_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ADJgInterstitialAdListener listener;
    private boolean shown;

    public ADJgInterstitialAdInfo(ADJgInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad once; a released or already shown ad shows nothing. */
    public void showInterstitial(Activity activity) {
        if (isReleased() || shown) {
            return;
        }
        shown = true;
        handler.post(() -> listener.onAdExpose(this));
        handler.postDelayed(() -> {
            listener.onAdClose(this);
            release();
        }, SHOW_MILLIS);
    }
}
