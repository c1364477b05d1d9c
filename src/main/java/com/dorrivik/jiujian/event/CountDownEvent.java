/*
 * Immutable signal carrying one flag, set at construction and read through isOver.
 */
package com.dorrivik.jiujian.event;

public class CountDownEvent {
    private final boolean over;

    public CountDownEvent(boolean over) {
        this.over = over;
    }

    public boolean isOver() {
        return over;
    }
}
