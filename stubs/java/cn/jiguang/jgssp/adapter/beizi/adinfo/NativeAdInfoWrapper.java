// Stand-in for the beizi adapter's native info (cn.jiguang.jgssp adapter, not served by Maven): the ad info of a beizi native ad view.
package cn.jiguang.jgssp.adapter.beizi.adinfo;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgNativeAdListener;

public class NativeAdInfoWrapper extends ADJgNativeAdInfo {
    private final String posId;
    private final String platformPosId;
    private ADJgNativeAdListener adListener;

    public NativeAdInfoWrapper(String posId, String platformPosId) {
        this.posId = posId;
        this.platformPosId = platformPosId;
    }

    public void setAdListener(ADJgNativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void release() {
        super.release();
        adListener = null;
    }
}
