// Stand-in for the beizi adapter's splash info (cn.jiguang.jgssp adapter, not served by Maven): the ad info of a beizi splash.
package cn.jiguang.jgssp.adapter.beizi.adinfo;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.adapter.beizi.listener.bid.wrapper.SplashAdWrapper;

public class SplashAdInfoWrapper extends ADJgAdInfo {
    private final String platformPosId;
    private SplashAdWrapper splashAdWrapper;

    public SplashAdInfoWrapper(String platformPosId) {
        this.platformPosId = platformPosId;
    }

    public void setSplashAdWrapper(SplashAdWrapper splashAdWrapper) {
        this.splashAdWrapper = splashAdWrapper;
    }

    @Override
    public void release() {
        super.release();
        splashAdWrapper = null;
    }
}
