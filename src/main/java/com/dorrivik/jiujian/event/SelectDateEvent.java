package com.dorrivik.jiujian.event;

/**
 * A date range picked for the bill lists (yyyy-MM-dd); either end may be null.
 */
public class SelectDateEvent {
    public String beginDate;
    public String endDate;

    public SelectDateEvent(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
}
