// Stand-in for the ad SDK's base ad listener (cn.jiguang.jgssp, not served by Maven): the failure every ad kind reports.
package cn.jiguang.jgssp.ad.listener;

import cn.jiguang.jgssp.ad.error.ADJgError;

public interface ADJgAdListener {
    void onAdFailed(ADJgError error);
}
