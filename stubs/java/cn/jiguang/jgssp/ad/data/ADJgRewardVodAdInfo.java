// Stand-in for the ad SDK's reward video info (cn.jiguang.jgssp, not served by Maven): showing it exposes, plays out, rewards and closes on the main Looper.
package cn.jiguang.jgssp.ad.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

public class ADJgRewardVodAdInfo extends ADJgAdInfo {
    /** How long the stand-in video plays before it completes. */
    private static final long PLAY_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ADJgRewardVodAdListener listener;
    private boolean shown;

    public ADJgRewardVodAdInfo(ADJgRewardVodAdListener listener) {
        this.listener = listener;
    }

    /** Plays the video once; a released or already shown ad shows nothing. */
    public void showRewardVod(Activity activity) {
        if (isReleased() || shown) {
            return;
        }
        shown = true;
        handler.post(() -> listener.onAdExpose(this));
        handler.postDelayed(() -> {
            listener.onVideoComplete(this);
            listener.onReward(this);
            listener.onAdClose(this);
            release();
        }, PLAY_MILLIS);
    }
}
