/*
 * Holds one reply record as public String fields, with childCounts stored as text rather than a
 * number; Serializable, with no methods.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class ReplayBean implements Serializable {

    public String commentId;
    public String otherId;
    public String createDate;
    public String nickname;
    public String icon;
    public String content;
    public String replyName;
    public String childCounts;
}
