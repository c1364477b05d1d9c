// Stand-in for the ad SDK's bid notice (cn.jiguang.jgssp, not served by Maven), as the beizi adapter implements it.
package cn.jiguang.jgssp.bid;

import java.util.ArrayList;

public interface ADSuyiBidNotice {
    void sendLossNotice(int adnId, ArrayList<Double> prices);

    void sendWinNotice(ArrayList<Double> prices);
}
