package com.dorrivik.jiujian.event;

/**
 * A booking time was picked: the day (days, as the schedule names it) and the half-hour slot.
 */
public class OrderTimeEvent {
    public String days;
    public String time;

    public OrderTimeEvent(String days, String time) {
        this.days = days;
        this.time = time;
    }
}
