// Stand-in for the ad SDK's native ad listener (cn.jiguang.jgssp, not served by Maven), as the beizi adapter calls it.
package cn.jiguang.jgssp.ad.listener;

import java.util.List;

import cn.jiguang.jgssp.ad.data.ADJgNativeAdInfo;

public interface ADJgNativeAdListener extends ADJgAdListener {
    void onAdReceive(List<ADJgNativeAdInfo> adInfos);

    void onAdExpose(ADJgNativeAdInfo adInfo);

    void onAdClick(ADJgNativeAdInfo adInfo);

    void onAdClose(ADJgNativeAdInfo adInfo);
}
