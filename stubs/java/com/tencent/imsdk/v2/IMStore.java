// Stand-in for the Tencent IM service (its SDK is served only as native code): the process-wide in-memory data.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users, groups with their members, and messages by thread, shared by every session of the process.
 * Every callback and listener call is posted to the main looper.
 */
final class IMStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_MESSAGE_NOT_FOUND = 6010;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;

    static final int ROLE_MEMBER = 200;
    static final int ROLE_OWNER = 400;

    /**
     * All users, groups, messages and unread counts live only in these static maps, so they vanish
     * when the process ends and no other process or device sees them, unlike the real service,
     * which keeps them on its servers.
     */
    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** Messages by thread key ("c2c_" + both user ids in order, or "group_" + group id), oldest first. */
    static final Map<String, List<V2TIMMessage>> threads = new LinkedHashMap<>();
    static final Map<String, V2TIMMessage> messagesById = new HashMap<>();
    /** Unread counts: user id -> conversation id -> count. */
    static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    static long counter;
    private static Handler handler;

    static class User {
        String id, nickName, faceUrl;
    }

    static class Member {
        String userID, nameCard = "";
        int role = ROLE_MEMBER;
        long joinSeq;
    }

    static class Group {
        String id, name, faceUrl, notification = "", owner;
        long memberSeq;
        final Map<String, String> attributes = new HashMap<>();
        final LinkedHashMap<String, Member> members = new LinkedHashMap<>();

        Member add(String userID) {
            Member m = new Member();
            m.userID = userID;
            m.joinSeq = ++memberSeq;
            members.put(userID, m);
            user(userID);
            return m;
        }
    }

    static synchronized void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    static User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User();
            u.id = id;
            users.put(id, u);
        }
        return u;
    }

    static String c2cThread(String a, String b) {
        return a.compareTo(b) <= 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }

    static List<V2TIMMessage> thread(String key) {
        List<V2TIMMessage> list = threads.get(key);
        if (list == null) {
            list = new ArrayList<>();
            threads.put(key, list);
        }
        return list;
    }

    static Map<String, Integer> unreadOf(String userID) {
        Map<String, Integer> m = unread.get(userID);
        if (m == null) {
            m = new HashMap<>();
            unread.put(userID, m);
        }
        return m;
    }

    static V2TIMGroupMemberFullInfo memberInfo(Member m) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        User u = user(m.userID);
        info.setUserID(m.userID);
        info.setNameCard(m.nameCard);
        info.nickName = u.nickName;
        info.faceUrl = u.faceUrl;
        return info;
    }

    static V2TIMGroupInfo groupInfo(Group g) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(g.id);
        info.setGroupName(g.name);
        info.setFaceUrl(g.faceUrl);
        info.setNotification(g.notification);
        info.owner = g.owner;
        info.memberCount = g.members.size();
        return info;
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }
}
