// Stand-in for the ad SDK's ad info (cn.jiguang.jgssp, not served by Maven): the ad handed to listeners.
package cn.jiguang.jgssp.ad.data;

/**
 * Carries the network's own ad object (the adapter ad info) until it is released.
 */
public class ADJgAdInfo {
    private Object adapterAdInfo;
    private boolean released;

    public Object getAdapterAdInfo() {
        return adapterAdInfo;
    }

    public void setAdapterAdInfo(Object adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        adapterAdInfo = null;
    }
}
