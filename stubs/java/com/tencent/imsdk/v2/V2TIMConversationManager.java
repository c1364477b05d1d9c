// Stand-in for Tencent IM SDK (served only as native code): the logged-in user's conversations, made from the in-memory IM's messages.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private static final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** The conversation of user with another user or a group, or null when it holds no message. */
    static V2TIMConversation build(String user, boolean group, String id) {
        List<V2TIMMessage> thread = IMStore.threads.get(group ? "group_" + id : IMStore.c2cThread(user, id));
        if (thread == null || thread.isEmpty()) return null;
        V2TIMConversation c = new V2TIMConversation();
        c.type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        c.conversationID = (group ? "group_" : "c2c_") + id;
        c.lastMessage = thread.get(thread.size() - 1);
        Integer unread = IMStore.unreadOf(user).get(c.conversationID);
        c.unreadCount = unread == null ? 0 : unread;
        if (group) {
            IMStore.Group g = IMStore.groups.get(id);
            c.groupID = id;
            c.showName = g == null || TextUtils.isEmpty(g.name) ? id : g.name;
            c.faceUrl = g == null ? null : g.faceUrl;
        } else {
            IMStore.User u = IMStore.user(id);
            c.userID = id;
            // The other user's nickname, else their id, is shown; the real SDK shows a friend
            // remark first when one is set.
            c.showName = TextUtils.isEmpty(u.nickName) ? id : u.nickName;
            c.faceUrl = u.faceUrl;
        }
        return c;
    }

    static void notifyChanged(String user, boolean group, String id, boolean isNew) {
        V2TIMConversation c = build(user, group, id);
        if (c == null) return;
        List<V2TIMConversation> list = Collections.singletonList(c);
        for (V2TIMConversationListener l : listeners) {
            IMStore.post(() -> {
                if (isNew) l.onNewConversation(list);
                else l.onConversationChanged(list);
            });
        }
    }

    /**
     * The logged-in user's one-to-one chats and the chats of the groups they are in that hold a
     * message, the latest first; a page of count from index nextSeq.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            if (me == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> all = new ArrayList<>();
            for (Map.Entry<String, List<V2TIMMessage>> e : IMStore.threads.entrySet()) {
                String key = e.getKey();
                V2TIMConversation c = null;
                if (key.startsWith("group_")) {
                    IMStore.Group g = IMStore.groups.get(key.substring(6));
                    if (g != null && g.members.containsKey(me)) c = build(me, true, g.id);
                } else {
                    String[] pair = key.substring(4).split("\\|", 2);
                    if (pair[0].equals(me)) c = build(me, false, pair[1]);
                    else if (pair[1].equals(me)) c = build(me, false, pair[0]);
                }
                if (c != null) all.add(c);
            }
            // Order is by the last message's sequence alone; the real SDK also puts pinned
            // conversations first, and this stub has no pinning.
            Collections.sort(all, (a, b) -> Long.compare(b.lastMessage.seq, a.lastMessage.seq));
            V2TIMConversationResult result = new V2TIMConversationResult();
            int from = (int) Math.min(nextSeq, all.size()), to = (int) Math.min((long) from + count, all.size());
            result.conversationList = new ArrayList<>(all.subList(from, to));
            result.nextSeq = to;
            result.finished = to == all.size();
            IMStore.ok(callback, result);
        }
    }
}
