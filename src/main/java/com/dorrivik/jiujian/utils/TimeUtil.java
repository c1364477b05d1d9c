package com.dorrivik.jiujian.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The current time in pattern, e.g. "HH:mm" gives "09:05".
     */
    public static String getCurrentTime(String pattern) {
        return DateUtil.getCurrentDate(pattern);
    }

    public static String getDateString(String pattern) {
        return getCurrentTime(pattern);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurDayDateString() {
        return getCurrentTime("yyyy-MM-dd");
    }

    /**
     * Day of the week of a date, month from 1 to 12: 2024, 1, 1 gives "周一".
     */
    public static String CalculateWeekDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds since 1970 of a "yyyy-MM-dd HH:mm:ss" time, as text.
     */
    public static String dateToStamp(String date) throws ParseException {
        return dateToStamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds since 1970 of a date in pattern, as text.
     */
    public static String dateToStamp(String date, String pattern) throws ParseException {
        return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
    }

    /**
     * Milliseconds since 1970 of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static long String2long(String date) {
        try {
            return Long.parseLong(dateToStamp(date));
        } catch (ParseException e) {
            return 0;
        }
    }
}
