// Stand-in for the ad SDK's splash view (cn.jiguang.jgssp, not served by Maven): the frame the network's splash shows in.
package cn.jiguang.jgssp.ad.widget;

import android.content.Context;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;

/**
 * Holds the app's listener that the network adapter hands it for the shown splash.
 */
public class ADSuyiSplashAdContainer extends FrameLayout {
    private ADJgSplashAdListener listener;

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }

    public void setSplashAdListener(ADJgSplashAdListener listener) {
        this.listener = listener;
    }
}
