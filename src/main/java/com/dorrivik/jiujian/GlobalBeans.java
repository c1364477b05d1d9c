package com.dorrivik.jiujian;

import android.app.Application;

import com.dorrivik.jiujian.biz.EventCenter;

/**
 * The app-wide objects that the UI shares: the Application and the EventCenter.
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final Application app;
    private final EventCenter eventCenter;

    private GlobalBeans(Application app) {
        this.app = app;
        this.eventCenter = new EventCenter();
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public static synchronized void initForMainUI(Application app) {
        if (self == null) {
            self = new GlobalBeans(app);
        }
    }

    public Application getApp() {
        return app;
    }

    /**
     * Drops the shared objects (and every listener registered with the EventCenter); the next
     * activity sets up new ones.
     */
    public void onTerminate() {
        if (self == this) {
            self = null;
        }
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }
}
