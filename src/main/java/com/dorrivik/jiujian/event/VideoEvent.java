/*
 * Holds a type string and a dynamic id, both public and still changeable after construction.
 */
package com.dorrivik.jiujian.event;

/**
 * 视频动态的评论有变化（type "0"：新评论或回复），did 为动态id。
 */
public class VideoEvent {
    public String type;
    public String did;

    public VideoEvent(String type, String did) {
        this.type = type;
        this.did = did;
    }
}
