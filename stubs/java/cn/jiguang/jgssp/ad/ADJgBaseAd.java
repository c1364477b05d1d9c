// Stand-in for the ad SDK's common ad loader (cn.jiguang.jgssp, not served by Maven): keeps the listener and settings and answers a load on the main Looper.
package cn.jiguang.jgssp.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;

/**
 * A load with no position id fails through onAdFailed; any other load hands the ad to onLoaded.
 */
public abstract class ADJgBaseAd<L extends ADJgAdListener> {
    /** Error code for a load without a position id. */
    public static final int ERROR_NO_POS_ID = -1;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private L listener;
    private ADJgExtraParams extraParams;
    private String onlySupportPlatform;
    private String sceneId;
    private String posId;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setLocalExtraParams(ADJgExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setOnlySupportPlatform(String platform) {
        this.onlySupportPlatform = platform;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void loadAd(String posId) {
        this.posId = posId;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new ADJgError(ERROR_NO_POS_ID, "广告位ID为空"));
            } else {
                onLoaded(listener);
            }
        });
    }

    /** The position id of the last load. */
    protected String getPosId() {
        return posId;
    }

    /** Reports the received ad to the listener; runs on the main Looper. */
    protected abstract void onLoaded(L listener);
}
