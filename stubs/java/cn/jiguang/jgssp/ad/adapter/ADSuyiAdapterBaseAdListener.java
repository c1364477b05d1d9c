// Stand-in for the ad SDK's base of network adapter listeners (cn.jiguang.jgssp, not served by Maven), as the beizi adapter extends it.
package cn.jiguang.jgssp.ad.adapter;

import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * Holds the app's listener for one network position until release.
 */
public abstract class ADSuyiAdapterBaseAdListener<T extends ADJgAdListener> {
    private final String platformPosId;
    private T adListener;

    public ADSuyiAdapterBaseAdListener(String platformPosId, T adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
    }

    /** The network's name. */
    public abstract String getPlatform();

    public String getPlatformPosId() {
        return platformPosId;
    }

    public T getAdListener() {
        return adListener;
    }

    /** Reports a failed load to the app's listener as an ADJgError. */
    public void onAdFailed(int code, String message) {
        if (adListener != null) {
            adListener.onAdFailed(new ADJgError(code, message));
        }
    }

    public void release() {
        adListener = null;
    }
}
