/*
 * Checks the keyboard state from KeyboardUtil.isSoftShowing on every layout pass of an activity's
 * window, compares it with the last seen state and calls the listener only on a change.
 * Construction registers the watcher at once, so changes that happen before
 * setKeyboardVisibilityListener are tracked but not reported.
 */
package com.dorrivik.jiujian.utils;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard of an activity opens and when it closes.
 */
public class KeyboardStateObserver {

    private final Activity activity;
    private OnKeyboardVisibilityListener listener;
    /**
     * Starts false, so a keyboard that is already up at the first layout pass is reported as a
     * show.
     */
    private boolean showing;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean nowShowing = KeyboardUtil.isSoftShowing(KeyboardStateObserver.this.activity);
                // Only a change is reported, not every layout pass.
                if (nowShowing != showing) {
                    showing = nowShowing;
                    // With no listener the state is still updated, so a listener set later hears
                    // only of later changes.
                    if (listener != null) {
                        if (showing) {
                            listener.onKeyboardShow();
                        } else {
                            listener.onKeyboardHide();
                        }
                    }
                }
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
