package com.dorrivik.jiujian.event;

/**
 * The user asked to follow the anchor shown in the anchor info dialog (AppConsts.anchorId).
 */
public class AttentAnchorEvent {
}
