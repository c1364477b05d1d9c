// Stand-in for Tencent IM SDK (served only as native code): sends, stores, lists and changes messages in the in-memory IM.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        msg.textElem = new V2TIMTextElem();
        msg.textElem.text = text;
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.data = data;
        return msg;
    }

    /**
     * Sends a created message as the logged-in user to one user (receiver) or to a group the user is
     * in (groupID): it is stored, counts as unread for the other participants, and the callback gets
     * the sent message. Returns the message id, null when it could not be sent.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        // Takes no priority, online-only flag, offline push info or progress callback, all of
        // which the SDK's sendMessage has, and reports through a plain V2TIMValueCallback instead
        // of the SDK's send callback.
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            boolean group = !TextUtils.isEmpty(groupID);
            IMStore.Group g = group ? IMStore.groups.get(groupID) : null;
            int code = me == null ? IMStore.ERR_NOT_LOGGED_IN
                    : msg == null || msg.msgID != null || group == !TextUtils.isEmpty(receiver) ? IMStore.ERR_INVALID_PARAMETERS
                    : group && g == null ? IMStore.ERR_GROUP_NOT_FOUND
                    : group && !g.members.containsKey(me) ? IMStore.ERR_NO_PERMISSION : 0;
            if (code != 0) {
                if (msg != null && msg.msgID == null) msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                IMStore.fail(callback, code, code == IMStore.ERR_NOT_LOGGED_IN ? "not logged in" : code == IMStore.ERR_GROUP_NOT_FOUND
                        ? "group not found" : code == IMStore.ERR_NO_PERMISSION ? "not a group member" : "invalid parameters");
                return null;
            }
            IMStore.User u = IMStore.user(me);
            msg.sender = me;
            msg.nickName = u.nickName;
            msg.faceUrl = u.faceUrl;
            msg.seq = ++IMStore.counter;
            msg.msgID = me + "-" + msg.seq;
            // The timestamp comes from this device's clock in seconds, whereas the SDK stamps
            // messages with server time.
            msg.timestamp = System.currentTimeMillis() / 1000;
            List<String> participants = new ArrayList<>();
            String threadKey;
            if (group) {
                msg.groupID = groupID;
                msg.nameCard = g.members.get(me).nameCard;
                threadKey = "group_" + groupID;
                participants.addAll(g.members.keySet());
            } else {
                IMStore.user(receiver);
                msg.receiver = receiver;
                threadKey = IMStore.c2cThread(me, receiver);
                participants.add(me);
                if (!receiver.equals(me)) participants.add(receiver);
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            List<V2TIMMessage> thread = IMStore.thread(threadKey);
            thread.add(msg);
            IMStore.messagesById.put(msg.msgID, msg);
            for (String p : participants) {
                if (!p.equals(me)) IMStore.unreadOf(p).merge(group ? "group_" + groupID : "c2c_" + me, 1, Integer::sum);
            }
            deliver(msg, participants, thread.size() == 1);
            IMStore.ok(callback, msg);
            return msg.msgID;
        }
    }

    /** Tells the session's listeners of a stored message when the logged-in user takes part in its chat. */
    private void deliver(V2TIMMessage msg, List<String> participants, boolean newConversation) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null || !participants.contains(me)) return;
        if (!me.equals(msg.sender)) {
            for (V2TIMAdvancedMsgListener l : listeners) IMStore.post(() -> l.onRecvNewMessage(msg));
        }
        V2TIMConversationManager.notifyChanged(me, msg.groupID != null, msg.groupID != null ? msg.groupID : msg.getUserID(), newConversation);
    }

    private static List<V2TIMMessage> history(List<V2TIMMessage> thread, int count, V2TIMMessage lastMsg) {
        int end = thread.size();
        if (lastMsg != null) {
            for (int i = 0; i < thread.size(); i++) {
                if (thread.get(i).msgID.equals(lastMsg.msgID)) end = i;
            }
        }
        List<V2TIMMessage> list = new ArrayList<>(thread.subList(Math.max(0, end - count), end));
        Collections.reverse(list);
        return list;
    }

    /** Up to count messages with userID before lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            if (me == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> thread = IMStore.threads.get(IMStore.c2cThread(me, userID));
            IMStore.ok(callback, history(thread == null ? new ArrayList<>() : thread, count, lastMsg));
        }
    }

    /** Up to count messages of a group the user is in before lastMsg (the newest when null), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            IMStore.Group g = IMStore.groups.get(groupID);
            if (me == null || g == null || !g.members.containsKey(me)) {
                IMStore.fail(callback, me == null ? IMStore.ERR_NOT_LOGGED_IN : g == null ? IMStore.ERR_GROUP_NOT_FOUND
                        : IMStore.ERR_NO_PERMISSION, "no access to the group");
                return;
            }
            List<V2TIMMessage> thread = IMStore.threads.get("group_" + groupID);
            IMStore.ok(callback, history(thread == null ? new ArrayList<>() : thread, count, lastMsg));
        }
    }

    /** Stores the message's cloud custom data into the sent message of the same id, for every participant. */
    public void modifyMessage(V2TIMMessage msg, V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (IMStore.class) {
            V2TIMMessage stored = msg == null ? null : IMStore.messagesById.get(msg.msgID);
            if (V2TIMManager.getInstance().getLoginUser() == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (stored == null) {
                IMStore.fail(callback, IMStore.ERR_MESSAGE_NOT_FOUND, "message not found");
            } else {
                // Only the cloud custom data is copied into the stored message, while the SDK's
                // modifyMessage can also change a message's text or custom element.
                stored.cloudCustomData = msg.cloudCustomData;
                for (V2TIMAdvancedMsgListener l : listeners) IMStore.post(() -> l.onRecvMessageModified(stored));
                IMStore.ok(callback, stored);
            }
        }
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(false, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(true, groupID, callback);
    }

    private void markRead(boolean group, String id, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            if (me == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (IMStore.unreadOf(me).remove((group ? "group_" : "c2c_") + id) != null) {
                V2TIMConversationManager.notifyChanged(me, group, id, false);
            }
            IMStore.ok(callback);
        }
    }
}
