package com.dorrivik.jiujian.biz;

import android.app.Activity;

/**
 * The activity in the foreground, set by BaseFragAct on resume and cleared on pause.
 */
public class ActivityWatcher {

    private static Activity curAct;

    public static void setCurAct(Activity act) {
        curAct = act;
    }

    public static Activity getCurAct() {
        return curAct;
    }
}
