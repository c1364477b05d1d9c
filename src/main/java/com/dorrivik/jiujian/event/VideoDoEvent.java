/*
 * Two public strings set by the constructor; the class defines no type constants.
 */
package com.dorrivik.jiujian.event;

/**
 * 视频页相关的操作（type "0"：关注/取消关注发布者），id 为对象id，可为空。
 */
public class VideoDoEvent {
    public String type;
    public String id;

    public VideoDoEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }
}
