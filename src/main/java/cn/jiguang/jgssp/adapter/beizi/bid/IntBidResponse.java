/*
 * Wraps a Beizi bid whose ECPM is an int already scaled by 100, and converts it back for the host
 * SDK's CPM query. It creates an IntBidNotice bound to itself so win and loss reports use this
 * reporter and ecpm.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.math.BigDecimal;

/**
 * Description : 返回竞价结果
 */
public class IntBidResponse implements ADSuyiBidResponsed {
    BidReporter reporter;
    int ecpm;
    private String posId;

    public IntBidResponse(BidReporter bidReporter, int ecpm, String posId) {
        this.reporter = bidReporter;
        this.ecpm = ecpm;
        this.posId = posId;
    }

    @Override
    public double getCPM() {
        // A positive ecpm is divided by 100: 250 gives 2.5.
        if (ecpm > 0) {
            return BigDecimal.valueOf(ecpm).divide(BigDecimal.valueOf(100)).doubleValue();
        }
        if (ecpm <= 0) {
            ADJgLogUtil.d("Beizi 渠道当前无竞价权限 ECPM : " + ecpm);
        }
        // Zero or negative values are logged as no bidding permission and returned unscaled, so -1
        // stays -1.0.
        return ecpm;
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new IntBidNotice(this);
    }

    @Override
    public String getPlatformPosId() {
        return posId;
    }

    @Override
    public String getPlatform() {
        return "beizi";
    }

    @Override
    public String getToken() {
        return "";
    }
}
