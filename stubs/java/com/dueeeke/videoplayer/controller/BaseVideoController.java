// Stand-in for dueeeke's videoplayer (com.dueeeke.videoplayer), not served by the Maven registry.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The controls laid over a VideoView. Its components hear every play state; a component added as
 * not private is also shown inside the controller, a private one stays where it is in its own
 * layout.
 */
public class BaseVideoController extends FrameLayout {
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.put(component, isPrivate);
        if (!isPrivate && component instanceof View) {
            addView((View) component);
        }
    }

    /** Called by the VideoView when its play state changes. */
    public void setPlayState(int playState) {
        for (IControlComponent component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    /** Called by the VideoView when it is released: private components belong to the video just played. */
    public void removePrivateComponents() {
        components.values().removeIf(isPrivate -> isPrivate);
    }
}
