/*
 * Methods a bid notice calls to send win or loss parameters, plus an ECPM getter.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

import java.util.Map;

public interface BidReporter {
    //上报竞价成功
    void reportWin(Map<String, String> params);

    //上报竞价失败
    void reportLoss(Map<String, String> params);

    //获取 ECPM
    int getECPM();
}
