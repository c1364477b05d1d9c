// Stand-in for Tencent TUIKit's TUIChat (not served): the presenter of a one-to-one chat.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class C2CChatPresenter extends ChatPresenter {
    public interface TypingListener {
        void onTyping();
    }

    private TypingListener typingListener;

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** Kept for the other user's typing notices; the in-memory IM carries none, so it is not called. */
    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }
}
