// Stand-in for the ad SDK's reward video listener (cn.jiguang.jgssp, not served by Maven).
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgRewardVodAdListener extends ADJgAdListener {
    void onVideoCache(ADJgRewardVodAdInfo adInfo);

    void onVideoComplete(ADJgRewardVodAdInfo adInfo);

    void onVideoError(ADJgRewardVodAdInfo adInfo, ADJgError error);

    void onReward(ADJgRewardVodAdInfo adInfo);

    void onAdReceive(ADJgRewardVodAdInfo adInfo);

    void onAdExpose(ADJgRewardVodAdInfo adInfo);

    void onAdClick(ADJgRewardVodAdInfo adInfo);

    void onAdClose(ADJgRewardVodAdInfo adInfo);
}
