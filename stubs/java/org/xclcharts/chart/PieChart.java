// Stand-in for XCL-Charts (org.xclcharts), not served by the Maven registry.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart drawn plainly: one slice per PieData, sized by its share of the sum of all
 * percentages, with a key (colour, name, percent) beside the pie.
 */
public class PieChart {
    private List<PieData> dataSource = new ArrayList<>();
    private float width;
    private float height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setDataSource(List<PieData> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<>() : dataSource;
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
        float text = Math.max(12f, height / 16f);
        paint.setTextSize(text);
        float size = Math.min(width * 0.55f, height) - text;
        RectF oval = new RectF(text / 2, (height - size) / 2, text / 2 + size, (height + size) / 2);
        double total = 0;
        for (PieData slice : dataSource) {
            total += Math.max(0, slice.getPercentage());
        }
        paint.setStyle(Paint.Style.FILL);
        if (total <= 0) {
            paint.setColor(Color.LTGRAY);
            canvas.drawOval(oval, paint);
        }
        float start = -90f;
        float keyX = oval.right + text;
        float keyY = (height - dataSource.size() * text * 1.6f) / 2 + text;
        for (PieData slice : dataSource) {
            paint.setColor(slice.getSliceColor());
            if (total > 0) {
                float sweep = (float) (360 * Math.max(0, slice.getPercentage()) / total);
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            canvas.drawRect(keyX, keyY - text * 0.8f, keyX + text * 0.8f, keyY, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(slice.getKey() + " " + String.format("%.1f%%", slice.getPercentage()), keyX + text * 1.2f, keyY, paint);
            keyY += text * 1.6f;
        }
    }
}
