// Stand-in for the ad SDK's ad size (cn.jiguang.jgssp, not served by Maven): width and height in pixels.
package cn.jiguang.jgssp.ad.entity;

public class ADJgAdSize {
    private final int width;
    private final int height;

    public ADJgAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
