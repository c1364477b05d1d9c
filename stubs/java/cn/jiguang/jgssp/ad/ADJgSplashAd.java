// Stand-in for the ad SDK's splash ad (cn.jiguang.jgssp, not served by Maven): a load goes to the beizi network through its adapter, which reports the received ad; the ad is shown in the container, ticks down and closes.
package cn.jiguang.jgssp.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.beizi.fusion.SplashAd;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.jiguang.jgssp.ad.widget.ADSuyiSplashAdContainer;
import cn.jiguang.jgssp.adapter.beizi.listener.SplashAdAdapter;

public class ADJgSplashAd extends ADJgBaseAd<ADJgSplashAdListener> {
    /** Length of the splash countdown. */
    private static final long COUNTDOWN_MILLIS = 3000;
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
        ADSuyiSplashAdContainer adContainer = new ADSuyiSplashAdContainer(activity);
        SplashAdAdapter adapter = new SplashAdAdapter(adContainer, getPosId(), listener, null);
        SplashAd splashAd = new SplashAd(activity, getPosId(), adapter, COUNTDOWN_MILLIS);
        adapter.setSplashAd(splashAd);
        splashAd.loadAd();
        // A splash for a closing screen or with nowhere to show is received but not shown.
        if (activity.isFinishing() || container == null) {
            adapter.release();
            return;
        }
        container.removeAllViews();
        container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashAd.show(adContainer);
    }
}
