// Stand-in for Tencent IM SDK (served only as native code): a text or custom message as the in-memory IM stores it.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    String msgID, sender, receiver, groupID, nickName, nameCard, faceUrl, cloudCustomData;
    long timestamp, seq;
    int elemType, status = V2TIM_MSG_STATUS_SENDING;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's card in the group at sending time. */
    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** For a one-to-one message, the other party as seen by the logged-in user; null for a group message. */
    public String getUserID() {
        if (receiver == null) return null;
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Changes this copy only; V2TIMMessageManager.modifyMessage stores it. */
    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public boolean isSelf() {
        return sender != null && TextUtils.equals(sender, V2TIMManager.getInstance().getLoginUser());
    }

    public int getStatus() {
        return status;
    }
}
