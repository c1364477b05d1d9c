// Stand-in for the beizi adapter's splash wrapper (cn.jiguang.jgssp adapter, not served by Maven): holds the loaded splash for bidding.
package cn.jiguang.jgssp.adapter.beizi.listener.bid.wrapper;

import com.beizi.fusion.SplashAd;

import java.util.Map;

import cn.jiguang.jgssp.adapter.beizi.bid.BidReporter;
import cn.jiguang.jgssp.util.ADJgLogUtil;

/**
 * The stand-in network makes no bid, so its ECPM is 0; bid results are only logged.
 */
public class SplashAdWrapper implements BidReporter {
    private final SplashAd splashAd;

    public SplashAdWrapper(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void reportWin(Map<String, String> params) {
        ADJgLogUtil.d("beizi splash bid win " + params);
    }

    @Override
    public void reportLoss(Map<String, String> params) {
        ADJgLogUtil.d("beizi splash bid loss " + params);
    }

    @Override
    public int getECPM() {
        return 0;
    }
}
