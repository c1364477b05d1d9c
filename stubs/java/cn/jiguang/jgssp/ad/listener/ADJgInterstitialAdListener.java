// Stand-in for the ad SDK's interstitial listener (cn.jiguang.jgssp, not served by Maven).
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;

public interface ADJgInterstitialAdListener extends ADJgAdListener {
    void onAdReady(ADJgInterstitialAdInfo adInfo);

    void onAdReceive(ADJgInterstitialAdInfo adInfo);

    void onAdExpose(ADJgInterstitialAdInfo adInfo);

    void onAdClick(ADJgInterstitialAdInfo adInfo);

    void onAdClose(ADJgInterstitialAdInfo adInfo);
}
