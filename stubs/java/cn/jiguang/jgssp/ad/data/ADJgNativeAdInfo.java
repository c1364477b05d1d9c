// Stand-in for the ad SDK's native ad info (cn.jiguang.jgssp, not served by Maven).
package cn.jiguang.jgssp.ad.data;

public class ADJgNativeAdInfo extends ADJgAdInfo {
}
