// Stand-in for the beizi adapter's native wrapper (cn.jiguang.jgssp adapter, not served by Maven): holds the loaded native ad for bidding.
package cn.jiguang.jgssp.adapter.beizi.listener.bid.wrapper;

import com.beizi.fusion.NativeAd;

import java.util.Map;

import cn.jiguang.jgssp.adapter.beizi.bid.BidReporter;
import cn.jiguang.jgssp.util.ADJgLogUtil;

/**
 * The stand-in network makes no bid, so its ECPM is 0; bid results are only logged.
 */
public class NativeAdWrapper implements BidReporter {
    private final NativeAd nativeAd;

    public NativeAdWrapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void reportWin(Map<String, String> params) {
        ADJgLogUtil.d("beizi native bid win " + params);
    }

    @Override
    public void reportLoss(Map<String, String> params) {
        ADJgLogUtil.d("beizi native bid loss " + params);
    }

    @Override
    public int getECPM() {
        return 0;
    }
}
