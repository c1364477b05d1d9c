// Stand-in for XCL-Charts (org.xclcharts), not served by the Maven registry.
package org.xclcharts.chart;

/** One slice of a PieChart: its name, its share in percent and its colour. */
public class PieData {
    private final String key;
    private final double percentage;
    private final int sliceColor;

    public PieData(String key, double percentage, int sliceColor) {
        this.key = key;
        this.percentage = percentage;
        this.sliceColor = sliceColor;
    }

    public String getKey() {
        return key;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getSliceColor() {
        return sliceColor;
    }
}
