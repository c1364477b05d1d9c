// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the Maven registry.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog at the bottom of the screen with a wheel for each shown part of a date (year, month,
 * day, hour, minute, second). Confirming hands the chosen date, kept within the range, to the
 * listener; cancelling just closes it.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        Calendar date = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();

        // Always shown as a Dialog here, whereas the library's picker is added to the activity's
        // decor view unless it is set to show as a dialog.
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onTimeSelect(chosen().getTime(), null);
            }
        });
        bar.addView(cancel);
        bar.addView(new TextView(options.context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(false);
            wheel.setItemsVisibleCount(5);
            wheel.setTextColorCenter(options.textColorCenter);
            wheels[i] = wheel;
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            if (shown) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(row);

        setItems(0, startYear, endYear);
        setItems(1, 1, 12);
        setItems(3, 0, 23);
        setItems(4, 0, 59);
        setItems(5, 0, 59);
        wheels[0].setCurrentItem(date.get(Calendar.YEAR) - startYear);
        wheels[1].setCurrentItem(date.get(Calendar.MONTH));
        updateDays();
        wheels[2].setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE));
        wheels[5].setCurrentItem(date.get(Calendar.SECOND));
        wheels[0].setOnItemSelectedListener(index -> updateDays());
        wheels[1].setOnItemSelectedListener(index -> updateDays());

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        int pad = (int) (14 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    private void setItems(int wheel, int from, int to) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            // Each item carries its unit, as in 5月, whereas the library keeps the numbers bare and
            // draws the label once beside the middle row.
            items.add(v + LABELS[wheel]);
        }
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
    }

    /** Gives the day wheel the days of the chosen year and month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        setItems(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The date on the wheels, moved into the range if it lies outside it. */
    private Calendar chosen() {
        Calendar date = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        date.set(Calendar.MILLISECOND, 0);
        int[] values = {startYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem()};
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (options.type == null || (i < options.type.length && options.type[i])) {
                date.set(FIELDS[i], values[i]);
            }
        }
        if (options.type == null || (options.type.length > 2 && options.type[2])) {
            date.set(Calendar.DAY_OF_MONTH, wheels[2].getCurrentItem() + 1);
        }
        // Any month or day can be picked on the wheels, and dates outside the range are only
        // clamped here, whereas the library's wheels offer only the months and days inside the
        // range.
        if (options.startDate != null && date.before(options.startDate)) {
            date = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && date.after(options.endDate)) {
            date = (Calendar) options.endDate.clone();
        }
        return date;
    }

    public void show() {
        dialog.show();
    }
}
