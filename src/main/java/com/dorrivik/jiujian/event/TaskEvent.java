package com.dorrivik.jiujian.event;

/**
 * Posted when a task changes: LingQu when one is received, DONE when one is finished.
 */
public class TaskEvent {
    public static final String LingQu = "0";
    public static final String DONE = "1";

    private String type;

    public TaskEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
