// Stand-in for ncalendar (com.necer), not served by the Maven registry.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A page of six weeks (Sunday first) around the shown month. A tap on a day of the month checks
 * or unchecks it; a horizontal swipe or toLastPager/toNextPager turns the month. The listener hears
 * the first showing, each tap and each page turn.
 */
public abstract class BaseCalendar extends View {
    private final InnerPainter painter;
    private final TreeSet<LocalDate> checked = new TreeSet<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    private OnCalendarMultipleChangedListener listener;
    private boolean shown;
    private float downX;
    private float downY;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        painter = new InnerPainter(context);
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the checked dates with these yyyy-MM-dd dates; notifyCalendar() redraws. */
    public void setCheckedDates(List<String> dates) {
        checked.clear();
        for (String date : dates) {
            String[] parts = date.trim().split("-");
            try {
                checked.add(new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
            } catch (RuntimeException e) {
                // not a date: left out
            }
        }
    }

    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        turn(-1);
    }

    public void toNextPager() {
        turn(1);
    }

    private void turn(int months) {
        month = month.plusMonths(months);
        invalidate();
        notifyChange(DateChangeBehavior.PAGE);
    }

    private void notifyChange(DateChangeBehavior behavior) {
        if (listener == null) {
            return;
        }
        List<LocalDate> page = new ArrayList<>();
        for (LocalDate date : checked) {
            if (date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear()) {
                page.add(date);
            }
        }
        listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), page, new ArrayList<>(checked), behavior);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            post(() -> notifyChange(DateChangeBehavior.INITIALIZE));
        }
    }

    /** First day drawn: the Sunday on or before the first of the month. */
    private LocalDate firstCell() {
        return month.minusDays(month.getDayOfWeek() % 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (6 * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        LocalDate today = LocalDate.now();
        LocalDate date = firstCell();
        for (int i = 0; i < 42; i++, date = date.plusDays(1)) {
            float left = (i % 7) * cellWidth;
            float top = (i / 7) * cellHeight;
            boolean inMonth = date.getMonthOfYear() == month.getMonthOfYear();
            painter.onDrawDay(canvas, new RectF(left, top, left + cellWidth, top + cellHeight), date, inMonth,
                    checked.contains(date), date.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    turn(dx > 0 ? -1 : 1);
                } else if (getWidth() > 0 && getHeight() > 0) {
                    int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = Math.min(5, (int) (event.getY() / (getHeight() / 6f)));
                    tap(firstCell().plusDays(row * 7 + column));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(LocalDate date) {
        // A tap on a day of the month before or after is ignored in this stub, while the library
        // by default turns to that month.
        if (date.getMonthOfYear() != month.getMonthOfYear()) {
            return;
        }
        if (checked.contains(date)) {
            checked.remove(date);
        } else {
            if (checkModel != CheckModel.MULTIPLE) {
                checked.clear();
            }
            checked.add(date);
        }
        invalidate();
        notifyChange(DateChangeBehavior.CLICK);
    }
}
