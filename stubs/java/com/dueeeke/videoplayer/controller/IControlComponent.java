// Stand-in for dueeeke's videoplayer (com.dueeeke.videoplayer), not served by the Maven registry.
package com.dueeeke.videoplayer.controller;

/** A part of a video's controls (a cover, buttons...) that follows the play state of the VideoView. */
public interface IControlComponent {
    /** playState is one of VideoView's STATE_ constants. */
    void onPlayStateChanged(int playState);
}
