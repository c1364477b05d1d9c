// Stand-in for the ad SDK's splash ad (cn.jiguang.jgssp, not served by Maven): a load is received, shown in the container, ticks down and closes.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;

public class ADJgSplashAd extends ADJgBaseAd<ADJgSplashAdListener> {
    /** Length of the splash countdown. */
    private static final int COUNTDOWN_SECONDS = 3;
    private final Activity activity;
    private final ViewGroup container;
    private boolean immersive;

    public ADJgSplashAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    protected void onLoaded(ADJgSplashAdListener listener) {
        ADJgAdInfo adInfo = new ADJgAdInfo();
        listener.onAdReceive(adInfo);
        // A splash for a closing screen or with nowhere to show is received but not shown.
        if (activity.isFinishing() || container == null) {
            return;
        }
        ADSuyiSplashAdContainer adContainer = new ADSuyiSplashAdContainer(activity);
        adContainer.setSplashAdListener(listener);
        container.removeAllViews();
        container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdExpose(adInfo);
        adContainer.countDown(adInfo, COUNTDOWN_SECONDS);
    }
}
