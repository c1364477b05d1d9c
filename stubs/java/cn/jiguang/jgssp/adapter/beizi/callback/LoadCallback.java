// Stand-in for the beizi adapter's load callback (cn.jiguang.jgssp adapter, not served by Maven): a bidding load's result.
package cn.jiguang.jgssp.adapter.beizi.callback;

import cn.jiguang.jgssp.adapter.beizi.bid.AdErrorInfo;
import cn.jiguang.jgssp.adapter.beizi.bid.BidReporter;

public interface LoadCallback {
    /** The loaded ad, wrapped so that its bid can be reported. */
    void onSuccess(BidReporter adWrapper);

    void onFailure(AdErrorInfo errorInfo);

    void release();
}
