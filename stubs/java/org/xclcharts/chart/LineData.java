// Stand-in for XCL-Charts (org.xclcharts), not served by the Maven registry.
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** One line of a LineChart: its name, its values (one per category) and its colour. */
public class LineData {
    private final String lineKey;
    private final List<Double> dataSet;
    private final int lineColor;
    private XEnum.DotStyle dotStyle;

    public LineData(String lineKey, List<Double> dataSet, int lineColor) {
        this.lineKey = lineKey;
        this.dataSet = dataSet;
        this.lineColor = lineColor;
    }

    public void setDotStyle(XEnum.DotStyle dotStyle) {
        this.dotStyle = dotStyle;
    }

    public String getLineKey() {
        return lineKey;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public int getLineColor() {
        return lineColor;
    }

    public XEnum.DotStyle getDotStyle() {
        return dotStyle;
    }
}
