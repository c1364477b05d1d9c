// Stand-in for the ad SDK's interstitial ad (cn.jiguang.jgssp, not served by Maven): a load is received and ready; ADJgAdUtil shows it.
package cn.jiguang.jgssp.ad;

import android.app.Activity;

import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgInterstitialAdListener;

public class ADJgInterstitialAd extends ADJgBaseAd<ADJgInterstitialAdListener> {

    public ADJgInterstitialAd(Activity activity) {
    }

    @Override
    protected void onLoaded(ADJgInterstitialAdListener listener) {
        ADJgInterstitialAdInfo adInfo = new ADJgInterstitialAdInfo(listener);
        listener.onAdReceive(adInfo);
        listener.onAdReady(adInfo);
    }
}
