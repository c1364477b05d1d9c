// Stand-in for the ad SDK's reward video ad (cn.jiguang.jgssp, not served by Maven): a load is received and cached; ADJgAdUtil shows it.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgRewardVodAdListener;

public class ADJgRewardVodAd extends ADJgBaseAd<ADJgRewardVodAdListener> {

    public ADJgRewardVodAd(Activity activity) {
    }

    public ADJgRewardVodAd(Fragment fragment) {
    }

    @Override
    protected void onLoaded(ADJgRewardVodAdListener listener) {
        ADJgRewardVodAdInfo adInfo = new ADJgRewardVodAdInfo(listener);
        listener.onAdReceive(adInfo);
        listener.onVideoCache(adInfo);
    }
}
