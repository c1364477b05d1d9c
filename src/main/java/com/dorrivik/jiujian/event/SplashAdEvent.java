package com.dorrivik.jiujian.event;

/**
 * Type 0 asks the next resumed activity to show the splash ad.
 */
public class SplashAdEvent {
    private final int type;

    public SplashAdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
