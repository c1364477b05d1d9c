// Stand-in for Tencent TUIKit's TUIChat (not served): loads, sends and receives the messages of one chat through the IM.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.List;

/** The loaded messages, oldest first, go to the list listener (the view) on every change. */
public abstract class ChatPresenter {
    private static final String TAG = "ChatPresenter";
    private static final int PAGE = 20;

    public interface MessageListListener {
        void onMessageListChanged(List<TUIMessageBean> messages, boolean scrollToEnd);
    }

    protected ChatInfo chatInfo;
    private final List<TUIMessageBean> loadedMessages = new ArrayList<>();
    private MessageListListener listener;
    private boolean loading, noMore;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (listener == null || chatInfo == null || !isOfThisChat(msg)) return;
            loadedMessages.add(ChatMessageParser.parseMessage(msg));
            markRead();
            notifyList(true);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            for (TUIMessageBean bean : loadedMessages) {
                if (TextUtils.equals(bean.getId(), msg.getMsgID())) {
                    bean.setCommonAttribute(msg);
                    bean.onProcessMessage(msg);
                    notifyList(false);
                }
            }
        }
    };

    private boolean isGroup() {
        return chatInfo.getType() == ChatInfo.TYPE_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        return isGroup() ? TextUtils.equals(chatInfo.getId(), msg.getGroupID())
                : msg.getGroupID() == null && TextUtils.equals(chatInfo.getId(), msg.getUserID());
    }

    /** Starts hearing new and changed messages. */
    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** A listener gets the list at once (loading the latest page first); null stops hearing messages. */
    public void setMessageListListener(MessageListListener listener) {
        this.listener = listener;
        if (listener == null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        } else {
            initListener();
            if (loadedMessages.isEmpty()) loadMessage();
            else notifyList(false);
        }
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Loads the page of messages before the oldest loaded one (the latest page at first) and marks the chat read. */
    public void loadMessage() {
        if (chatInfo == null || loading || noMore) return;
        loading = true;
        V2TIMMessage last = loadedMessages.isEmpty() ? null : loadedMessages.get(0).getV2TIMMessage();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                loading = false;
                noMore = messages.size() < PAGE;
                boolean first = loadedMessages.isEmpty();
                for (V2TIMMessage m : messages) loadedMessages.add(0, ChatMessageParser.parseMessage(m));
                if (first) markRead();
                notifyList(first);
            }

            @Override
            public void onError(int code, String desc) {
                loading = false;
                TUIChatLog.e(TAG, "loadMessage " + chatInfo.getId() + " failed: " + code + " " + desc);
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, last, callback);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, last, callback);
    }

    /** Sends the message to this chat and shows it at the end of the list, marked failed when the IM refuses it. */
    public void sendMessage(TUIMessageBean message, IUIKitCallback<TUIMessageBean> callback) {
        if (chatInfo == null || message == null) return;
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        notifyList(true);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        notifyList(true);
                        if (callback != null) callback.onError("TUIChat", code, desc);
                    }
                });
        loadedMessages.add(message);
        notifyList(true);
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    private void notifyList(boolean scrollToEnd) {
        if (listener != null) listener.onMessageListChanged(new ArrayList<>(loadedMessages), scrollToEnd);
    }
}
