// Stand-in for ncalendar (com.necer), not served by the Maven registry.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import org.joda.time.LocalDate;

/**
 * Draws one day of a calendar: its number, grey outside the shown month, red for today, white on
 * a filled circle when checked.
 */
public class InnerPainter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int checkedColor = 0xFFE0412B;

    public InnerPainter(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
    }

    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean checked, boolean today) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        if (checked && inMonth) {
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) * 0.4f, paint);
            paint.setColor(Color.WHITE);
        } else if (!inMonth) {
            paint.setColor(Color.LTGRAY);
        } else {
            paint.setColor(today ? checkedColor : Color.DKGRAY);
        }
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
