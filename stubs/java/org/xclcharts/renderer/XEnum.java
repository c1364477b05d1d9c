// Stand-in for XCL-Charts (org.xclcharts), not served by the Maven registry.
package org.xclcharts.renderer;

/** Chart options. */
public class XEnum {
    /** How the points of a line are marked. */
    public enum DotStyle {
        DOT
    }
}
