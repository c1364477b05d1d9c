package com.dorrivik.jiujian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.view.ChartView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Line chart over the twelve months of a year (categories 1月 to 12月).
 */
public class LineChart02View extends ChartView {

    private final LineChart chart = new LineChart();

    public LineChart02View(Context context) {
        super(context);
        initView();
    }

    public LineChart02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            labels.add(i + "月");
        }
        chart.setCategories(labels);
    }

    /**
     * Draws the lines on a value axis from 0 to axisMax with a grid line every axisSteps.
     */
    public void chartDataSet(LinkedList<LineData> dataSeries, double axisMax, double axisSteps) {
        chart.setDataSource(dataSeries);
        chart.setAxisMax(axisMax);
        chart.setAxisSteps(axisSteps);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        chart.render(canvas);
    }
}
