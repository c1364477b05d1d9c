// Stand-in for the ad SDK's splash listener (cn.jiguang.jgssp, not served by Maven).
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;

public interface ADJgSplashAdListener extends ADJgAdListener {
    /** Seconds left on the splash countdown. */
    void onADTick(long countdownSeconds);

    void onReward(ADJgAdInfo adInfo);

    void onAdSkip(ADJgAdInfo adInfo);

    void onAdReceive(ADJgAdInfo adInfo);

    void onAdExpose(ADJgAdInfo adInfo);

    void onAdClick(ADJgAdInfo adInfo);

    void onAdClose(ADJgAdInfo adInfo);
}
