// Stand-in for dueeeke's videoplayer (com.dueeeke.videoplayer), not served by the Maven registry.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * A video player without a decoder: it keeps the url and the play state (idle, playing, paused)
 * and tells its controller each change; no picture or sound is played.
 */
public class VideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private BaseVideoController controller;
    private String url;
    private int playState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is played, so there is nothing to loop. */
    public void setLooping(boolean looping) {
    }

    /** Nothing is drawn, so there is nothing to scale. */
    public void setScreenScaleType(int screenScaleType) {
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Starts playing the url set; without one the player stays idle. */
    public void start() {
        if (url != null && !url.isEmpty()) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /** Stops and goes back to idle; the next video needs setUrl and start again. */
    public void release() {
        setPlayState(STATE_IDLE);
        url = null;
        if (controller != null) {
            controller.removePrivateComponents();
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
