/*
 * Wraps an XCL-Charts PieChart in a ChartView, sized to the view and redrawn whenever new data is
 * set.
 */
package com.dorrivik.jiujian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import org.xclcharts.chart.PieChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.view.ChartView;

import java.util.LinkedList;

/**
 * Pie chart of shares in percent, one slice per PieData.
 */
public class PieChart02View extends ChartView {

    private final PieChart chart = new PieChart();

    public PieChart02View(Context context) {
        super(context);
    }

    public PieChart02View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void chartDataSet(LinkedList<PieData> data) {
        // Replaces all the slices and invalidates the view, so the next draw shows the new data.
        chart.setDataSource(data);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart area equal to the view's width and height after every size change.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        chart.render(canvas);
    }
}
