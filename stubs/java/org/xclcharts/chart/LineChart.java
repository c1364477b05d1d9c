// Stand-in for XCL-Charts (org.xclcharts), not served by the Maven registry.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart drawn plainly: a value axis from 0 to the axis maximum with a grid line every
 * step, the categories along the bottom, one line per LineData and their names on top.
 */
public class LineChart {
    private List<LineData> dataSource = new ArrayList<>();
    private List<String> categories = new ArrayList<>();
    private double axisMax;
    private double axisSteps;
    private float width;
    private float height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setDataSource(List<LineData> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    /** Top of the value axis. */
    public void setAxisMax(double axisMax) {
        this.axisMax = axisMax;
    }

    /** Distance between two grid lines of the value axis; 0 draws only the bottom and the top. */
    public void setAxisSteps(double axisSteps) {
        this.axisSteps = axisSteps;
    }

    /** Size of the area drawn, in pixels. */
    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void render(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        float text = Math.max(12f, height / 18f);
        paint.setTextSize(text);
        float left = paint.measureText(format(axisMax)) + text;
        float top = text * 2.5f;
        float right = width - text;
        float bottom = height - text * 2f;
        int points = categories.size();
        for (LineData line : dataSource) {
            points = Math.max(points, line.getDataSet() == null ? 0 : line.getDataSet().size());
        }
        double max = axisMax > 0 ? axisMax : 1;

        // value axis with its grid
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setTextAlign(Paint.Align.RIGHT);
        List<Double> ticks = new ArrayList<>();
        ticks.add(0d);
        if (axisSteps > 0) {
            for (double v = axisSteps; v < max; v += axisSteps) {
                ticks.add(v);
            }
        }
        ticks.add(max);
        for (double v : ticks) {
            float y = (float) (bottom - (bottom - top) * v / max);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(format(v), left - text / 3, y + text / 3, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, top, left, bottom, paint);

        // categories
        paint.setTextAlign(Paint.Align.CENTER);
        float stepX = points > 1 ? (right - left) / (points - 1) : 0;
        for (int i = 0; i < categories.size(); i++) {
            canvas.drawText(categories.get(i), left + stepX * i, bottom + text * 1.4f, paint);
        }

        // lines and their names
        float keyX = left;
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineData line : dataSource) {
            paint.setColor(line.getLineColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(keyX, text * 0.6f, keyX + text, text * 1.2f, paint);
            String key = line.getLineKey() == null ? "" : line.getLineKey();
            canvas.drawText(key, keyX + text * 1.3f, text * 1.3f, paint);
            keyX += text * 2.5f + paint.measureText(key);

            List<Double> values = line.getDataSet();
            if (values == null) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                double v = values.get(i) == null ? 0 : values.get(i);
                float x = left + stepX * i;
                float y = (float) (bottom - (bottom - top) * Math.min(v, max) / max);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (line.getDotStyle() == XEnum.DotStyle.DOT) {
                    canvas.drawCircle(x, y, text / 4, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(text / 6);
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(1f);
        }
    }

    private static String format(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
