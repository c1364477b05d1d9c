// Stand-in for the ad SDK's bid response (cn.jiguang.jgssp, not served by Maven), as the beizi adapter implements it.
package cn.jiguang.jgssp.bid;

public interface ADSuyiBidResponsed {
    double getCPM();

    ADSuyiBidNotice getNotice();

    String getPlatformPosId();

    String getPlatform();

    String getToken();
}
