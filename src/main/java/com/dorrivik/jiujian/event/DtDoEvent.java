/*
 * Two public string fields set by the constructor; the class itself checks neither value.
 */
package com.dorrivik.jiujian.event;

/**
 * 动态被操作（type "0"：收藏/取消收藏），did 为动态id。
 */
public class DtDoEvent {
    public String type;
    public String did;

    public DtDoEvent(String type, String did) {
        this.type = type;
        this.did = did;
    }
}
