// Stand-in for the ad SDK's init listener (cn.jiguang.jgssp, not served by Maven).
package cn.jiguang.jgssp.listener;

public interface ADJgInitListener {
    void onSuccess();

    void onFailed(String error);
}
