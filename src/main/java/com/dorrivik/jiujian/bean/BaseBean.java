package com.dorrivik.jiujian.bean;

/**
 * The fields every server reply has ("0" in result is success), and the few that the callers
 * read straight from a BaseBean reply.
 */
public class BaseBean {
    public String result;
    public String resultNote;
    public boolean isFriend;
    public String qunState;
    public String isCanReceive;
    public String redId;

    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
