package com.dorrivik.jiujian.ad;

/**
 * Posted by AdUtils about its reward video: TYPE_CLOSE (2) when the video has played out and
 * closed.
 */
public class AdEvent {
    public static final int TYPE_CLOSE = 2;

    private int type;

    public AdEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
