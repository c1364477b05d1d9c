/*
 * Holds one chat list entry's ids, nickname, icon, message and state as strings on top of
 * BaseBean; ischeck starts false and is the only non-string field.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class ChatFriendBean extends BaseBean implements Serializable {
    public String kind;
    public String id;
    public String nickname;
    public String fuid;
    public String icon;
    public String uid;
    public String msg;
    public String type;
    public String title;
    public String state;
    public String totalMer;
    public String nowMer;
    public boolean ischeck;

}
