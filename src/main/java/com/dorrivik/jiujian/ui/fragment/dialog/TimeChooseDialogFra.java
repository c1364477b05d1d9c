/*
 * Lets the user pick a start date and an end date with three linked wheels for year, month and
 * day, covering the last 100 years up to today. The type field says which date the wheels are
 * editing: tapping the start or end row switches it and restyles the rows through doSelect. Every
 * wheel change rebuilds the lists that depend on it and calls setData, which writes the composed
 * date into startDate or endDate. endDate begins as today and startDate as null, and the done view
 * reports both to the callback only when a start exists and lies before the end.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.DateUtil;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeChooseDialogFra extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.wheelViewYear)
    WheelView wheelViewYear;
    @BindView(R.id.wheelViewDay)
    WheelView wheelViewDay;
    @BindView(R.id.wheelMonth)
    WheelView wheelMonth;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvDone)
    TextView tvDone;
    View frView;
    Unbinder unbinder;
    Window window;
    List<String> days;
    List<String> months;
    List<String> years;
    /**
     * Current wheel values as strings: year has four digits, month has no leading zero, and day is
     * the two-digit label from the days list.
     */
    private String day, month, year;
    @BindView(R.id.tvStartTimeShow)
    TextView tvStartTimeShow;
    @BindView(R.id.startView)
    View startView;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.endView)
    View endView;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.tvEndTimeShow)
    TextView tvEndTimeShow;
    @BindView(R.id.tvHint)
    TextView tvHint;
    OnConfirmClick onConfirmClick;
    /**
     * Both are in yyyy-MM-dd form; startDate stays null until setData runs while type is 0, and
     * reset sets it back to null.
     */
    private String startDate, endDate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_choose_time, null);
        unbinder = ButterKnife.bind(this, frView);
        llStartTime.setOnClickListener(this::onClick);
        llEndTime.setOnClickListener(this::onClick);
        tvDone.setOnClickListener(this::onClick);
        tvReset.setOnClickListener(this::onClick);
        // Called here rather than in onResume because it needs the bound wheels and text views and
        // should run only once per view.
        initData();
        return frView;
    }

    public TimeChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(attributes);
    }

    private void initData() {
        // year must be assigned before getDay runs, because getDay reads the year field rather
        // than taking a year parameter.
        year = DateUtil.getYear() + "";
        month = DateUtil.getMonth() + "";
        days = getDay(DateUtil.getMonth());
        years = getYears();
        months = getMonths("" + DateUtil.getYear());
        // With year and month set to the current ones, getDay lists days up to today, so the last
        // entry is today's day of the month.
        day = days.get(days.size() - 1);
        endDate = DateUtil.getCurrentDate("yyyy-MM-dd");
        tvEndTimeShow.setText(endDate);
        wheelViewDay.setCyclic(false);
        wheelViewYear.setCyclic(false);
        wheelMonth.setCyclic(false);
        wheelViewDay.setItemsVisibleCount(5);
        wheelViewYear.setItemsVisibleCount(5);
        wheelMonth.setItemsVisibleCount(5);
        wheelViewYear.setAdapter(new ArrayWheelAdapter(years));
        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year = years.get(index);
                // Changing the year can shrink the month list, since the current year lists only
                // months up to now.
                months = getMonths(years.get(index));
                wheelMonth.setAdapter(new ArrayWheelAdapter(months));
                // Month labels are "1".."n", so month value N sits at index N-1; if N is above n
                // it no longer fits and the wheel is clamped to the last month. Example: month 11
                // with only 5 months listed gives index 4; onItemSelected then makes the month
                // listener update the month field.
                if (Integer.parseInt(month) > months.size()) {
                    wheelMonth.setCurrentItem(months.size() - 1);
                    wheelMonth.onItemSelected();
                }
                // Rebuilt because the month length depends on the year, for February in leap years
                // and for the current month, which stops at today.
                days = getDay(Integer.parseInt(month));
                wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
                Log.e("day", "" + wheelViewDay.getCurrentItem());
                // Keeps the same day index if it still exists and otherwise clamps to the last
                // day; for instance index 30, the 31st, in a 30-day month becomes index 29.
                // onItemSelected in both branches makes the day listener copy the visible day into
                // the day field.
                if (wheelViewDay.getCurrentItem() >= days.size()) {
                    wheelViewDay.setCurrentItem(days.size() - 1);
                    wheelViewDay.onItemSelected();
                } else {
                    wheelViewDay.setCurrentItem(wheelViewDay.getCurrentItem());
                    wheelViewDay.onItemSelected();
                }
                setData();
            }
        });
        wheelMonth.setAdapter(new ArrayWheelAdapter(months));
        wheelMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The month length changes with the month, so the day list is rebuilt and the day
                // index kept or clamped exactly as in the year listener.
                month = months.get(index);
                days = getDay(Integer.parseInt(months.get(index)));
                wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
                Log.e("day", "" + wheelViewDay.getCurrentItem());
                if (wheelViewDay.getCurrentItem() >= days.size()) {
                    wheelViewDay.setCurrentItem(days.size() - 1);
                    wheelViewDay.onItemSelected();
                } else {
                    wheelViewDay.setCurrentItem(wheelViewDay.getCurrentItem());
                    wheelViewDay.onItemSelected();
                }
                setData();
            }
        });
        wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
        wheelViewDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the day changes here, so no list needs rebuilding.
                day = days.get(index);
                setData();
            }
        });
        // Each wheel starts on its last entry, which together is today's date.
        wheelViewYear.setCurrentItem(years.size() - 1);
        wheelMonth.setCurrentItem(months.size() - 1);
        wheelViewDay.setCurrentItem(days.size() - 1);
        // type is still 0, so the start row is shown as the active one.
        doSelect();
    }

    /**
     * Writes the composed date into the field chosen by type, zero-padding the month: month 3
     * becomes "03" while 11 stays "11", and day already comes padded from getDay.
     */
    private void setData() {
        if (type == 0) {
            int month = Integer.parseInt(this.month);
            startDate = year + "-" + (month > 9 ? month : ("0" + month)) + "-" + day;
        } else {
            int month = Integer.parseInt(this.month);
            endDate = year + "-" + (month > 9 ? month : ("0" + month)) + "-" + day;
        }
        try {
            // Until a start date exists the start row shows the placeholder text instead of a
            // date.
            if (startDate != null) {
                tvStartTimeShow.setText(startDate);
            } else {
                tvStartTimeShow.setText("开始日期");
            }
            tvEndTimeShow.setText(endDate);
        } catch (Exception e) {
        }
    }

    /**
     * Builds two-digit day labels for the given month of the year held in the year field. The
     * current month of the current year stops at today; February has 29 days when the year is
     * divisible by 4 but not by 100, or by 400, and 28 otherwise; months 1, 3, 5, 7, 8, 10 and 12
     * have 31 days and the rest 30.
     */
    private List<String> getDay(int month) {
        List<String> days = new ArrayList<>();
        if (Integer.parseInt(year) == DateUtil.getYear() && (month == DateUtil.getMonth())) {
            int day = DateUtil.getDay();
            for (int i = 1; i <= day; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
        } else if (month == 2) {
            int y = Integer.parseInt(year);
            int last = ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) ? 29 : 28;
            for (int i = 1; i <= last; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
        } else if (month == 1 || month == 3 || month == 5 || month == 10 || month == 12 || month == 7 || month == 8) {
            for (int i = 1; i <= 31; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
        } else {
            for (int i = 1; i <= 30; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add("" + i);
                }
            }
        }
        return days;
    }

    /**
     * Returns 101 years in ascending order, from the current year minus 100 up to the current
     * year, so the last index is always the current year.
     */
    private List<String> getYears() {
        List<String> years = new ArrayList<>();
        int year = DateUtil.getYear();
        for (int i = 100; i >= 0; i--) {
            years.add(year - i + "");
        }
        return years;
    }

    /**
     * Labels carry no leading zero; the current year stops at the current month, and any other
     * year lists all twelve.
     */
    private List<String> getMonths(String year) {
        List<String> months = new ArrayList<>();
        if (Integer.parseInt(year) == DateUtil.getYear()) {
            int month = DateUtil.getMonth();
            for (int i = 1; i <= month; i++) {
                months.add(i + "");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(i + "");
            }
        }
        return months;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 0：正在选择开始日期，1：正在选择结束日期
    private int type = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only changes which field later wheel moves write to and restyles the rows; the
            // wheels keep their positions and no date is recomputed here.
            case R.id.llEndTime:
                type = 1;
                doSelect();
                break;
            case R.id.llStartTime:
                type = 0;
                doSelect();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvDone:
                // Nothing happens until a start date exists. Both dates are turned into timestamps
                // and compared as longs, so an end equal to the start is refused as well. Any
                // exception from parsing or from the callback is caught and ignored, leaving the
                // dialog open.
                try {
                    if (startDate != null) {
                        long start = Long.parseLong(TimeUtil.dateToStamp(startDate, "yyyy-MM-dd"));
                        long end = Long.parseLong(TimeUtil.dateToStamp(endDate, "yyyy-MM-dd"));
                        if (end <= start) {
                            ToastUtil.show("结束日期不得早于开始日期");
                            return;
                        }
                        onConfirmClick.onConform(startDate, endDate);
                        dismiss();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.tvReset:
                // Goes back to editing the start date with no start chosen, rebuilds the three
                // lists for the current date and moves each wheel to its last entry.
                type = 0;
                startDate = null;
                days = getDay(DateUtil.getMonth());
                years = getYears();
                months = getMonths("" + DateUtil.getYear());
                wheelViewYear.setAdapter(new ArrayWheelAdapter(years));
                wheelMonth.setAdapter(new ArrayWheelAdapter(months));
                wheelViewDay.setAdapter(new ArrayWheelAdapter(days));
                wheelViewYear.setCurrentItem(years.size() - 1);
                wheelMonth.setCurrentItem(months.size() - 1);
                wheelViewDay.setCurrentItem(days.size() - 1);
                // Each call makes its wheel report its current position to its listener, which
                // updates the fields and the shown dates through setData.
                wheelViewYear.onItemSelected();
                wheelMonth.onItemSelected();
                wheelViewDay.onItemSelected();
                doSelect();
                break;
        }
    }

    /**
     * The active row gets the main color and its marker view is shown; the other row gets the
     * secondary color and its marker is made INVISIBLE, so it still keeps its space in the layout.
     */
    private void doSelect() {
        if (type == 0) {
            tvStartTimeShow.setTextColor(getResources().getColor(R.color.main_color));
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.txt_lv4));
            startView.setVisibility(View.VISIBLE);
            endView.setVisibility(View.INVISIBLE);
        } else {
            tvEndTimeShow.setTextColor(getResources().getColor(R.color.main_color));
            tvStartTimeShow.setTextColor(getResources().getColor(R.color.txt_lv4));
            startView.setVisibility(View.INVISIBLE);
            endView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnConfirmClick {
        /**
         * Receives both dates as yyyy-MM-dd strings, with the start strictly before the end.
         */
        void onConform(String startDate, String endDate);
    }

}
