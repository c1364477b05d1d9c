/*
 * Immutable event carrying one string, set at construction and read by getEvent.
 */
package com.dorrivik.jiujian.event;

public class NormalEvent {
    private final String event;

    public NormalEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
