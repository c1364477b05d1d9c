/*
 * Wraps a Beizi bid whose ECPM arrives as a double in yuan-style units, storing it scaled by 100
 * and scaling it back for the host SDK. It also hands out a DoubleBidNotice bound to itself, so
 * win and loss reports reuse its reporter and stored value.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

import cn.jiguang.jgssp.bid.ADSuyiBidNotice;
import cn.jiguang.jgssp.bid.ADSuyiBidResponsed;

import java.math.BigDecimal;

/**
 * Description : 返回竞价结果
 */
public class DoubleBidResponse implements ADSuyiBidResponsed {
    BidReporter reporter;
    double cpm;
    private String posId;

    public DoubleBidResponse(BidReporter bidReporter, double ecpm, String posId) {
        this.reporter = bidReporter;
        // Scales by 100 and drops the fraction before storing as double: 12.345 becomes 1234, then
        // 1234.0.
        this.cpm = BigDecimal.valueOf(ecpm).multiply(new BigDecimal(100)).intValue();
        this.posId = posId;
    }

    @Override
    public double getCPM() {
        // Undoes the scaling: 1234.0 gives 12.34; dividing by 100 always terminates, so no
        // rounding mode is needed.
        return BigDecimal.valueOf(cpm).divide(BigDecimal.valueOf(100)).doubleValue();
    }

    @Override
    public ADSuyiBidNotice getNotice() {
        return new DoubleBidNotice(this);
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
