// Stand-in for Tencent TUIKit's TUIChat (not served): a message as the chat shows it, over the IM's V2TIMMessage.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Each kind reads its content from the message in onProcessMessage and says what it shows in onGetDisplayString. */
public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public abstract String onGetDisplayString();

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage.getMsgID();
    }

    public String getSender() {
        return v2TIMMessage.getSender();
    }

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }

    public boolean isGroup() {
        return !TextUtils.isEmpty(v2TIMMessage.getGroupID());
    }

    /** The sender's group card, else nickname, else id. */
    public String getNickName() {
        if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) return v2TIMMessage.getNameCard();
        if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) return v2TIMMessage.getNickName();
        return v2TIMMessage.getSender();
    }

    public String getFaceUrl() {
        return v2TIMMessage.getFaceUrl();
    }

    public int getStatus() {
        return v2TIMMessage.getStatus();
    }

    /** Seconds. */
    public long getMessageTime() {
        return v2TIMMessage.getTimestamp();
    }

    /** The text that stands for the message, e.g. in a conversation list. */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
