/*
 * Holds one public int type, set by the constructor; the class defines no type values.
 */
package com.dorrivik.jiujian.event;

/**
 * 理发师的服务被添加、编辑或上下架后发出，服务列表收到后刷新。
 */
public class DoServiceEvent {
    public int type;

    public DoServiceEvent(int type) {
        this.type = type;
    }
}
