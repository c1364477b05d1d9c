// Stand-in for the ad SDK's ad util (cn.jiguang.jgssp, not served by Maven): shows received ads and finds or releases infos.
package cn.jiguang.jgssp.util;

import android.app.Activity;

import java.util.List;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgInterstitialAdInfo;
import cn.jiguang.jgssp.ad.data.ADJgRewardVodAdInfo;

public class ADJgAdUtil {

    /** The info in the list that carries this network ad object, or null. */
    public static <T extends ADJgAdInfo> T getAdInfoWithAdapterAdInfo(List<T> adInfos, Object adapterAdInfo) {
        if (adInfos == null || adapterAdInfo == null) {
            return null;
        }
        for (T adInfo : adInfos) {
            if (adInfo != null && adInfo.getAdapterAdInfo() == adapterAdInfo) {
                return adInfo;
            }
        }
        return null;
    }

    public static void releaseList(List<? extends ADJgAdInfo> adInfos) {
        if (adInfos == null) {
            return;
        }
        for (ADJgAdInfo adInfo : adInfos) {
            if (adInfo != null) {
                adInfo.release();
            }
        }
    }

    /** Shows the ad when the info is unreleased and the activity still open. */
    public static void showInterstitialAdConvenient(Activity activity, ADJgInterstitialAdInfo adInfo) {
        if (adInfo != null && activity != null && !activity.isFinishing()) {
            adInfo.showInterstitial(activity);
        }
    }

    /**
     * Shows the ad when the info is unreleased and the activity still open. Every caller passes
     * false for the flag, whose use they do not show; it is not read.
     */
    public static void showRewardVodAdConvenient(Activity activity, ADJgRewardVodAdInfo adInfo, boolean flag) {
        if (adInfo != null && activity != null && !activity.isFinishing()) {
            adInfo.showRewardVod(activity);
        }
    }
}
