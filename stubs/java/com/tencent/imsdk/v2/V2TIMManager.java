// Stand-in for Tencent IM SDK (served only as native code): the session of the logged-in user over the in-memory IM of this process.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One session per process: login sets the current user, every other call acts as that user on
 * the process-wide store (IMStore). Results and listener calls arrive on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private int sdkAppID;
    private volatile String loginUser;
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /** Fails for an SDKAppID that is not positive. */
    public boolean initSDK(Context context, int sdkAppID) {
        if (sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        return true;
    }

    /** Logs in userID (any earlier user of this process is logged out); the user signature must be given. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            if (sdkAppID <= 0) {
                IMStore.fail(callback, IMStore.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            } else {
                IMStore.user(userID);
                loginUser = userID;
                IMStore.ok(callback);
            }
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (IMStore.class) {
            loginUser = null;
            IMStore.ok(callback);
        }
    }

    /** The logged-in user's id, null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Called by IMBackend.kickUser: ends the session and tells the SDK listeners. */
    void kick(String userID) {
        if (loginUser != null && loginUser.equals(userID)) {
            loginUser = null;
            for (V2TIMSDKListener l : sdkListeners) IMStore.post(l::onKickedOffline);
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Sets the nickname and face of the logged-in user; null fields are kept. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            if (loginUser == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMStore.User u = IMStore.user(loginUser);
            if (info.nickName != null) u.nickName = info.nickName;
            if (info.faceUrl != null) u.faceUrl = info.faceUrl;
            IMStore.ok(callback);
        }
    }

    /** The profiles (nickname, face) of the given users, as far as the IM knows them. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        synchronized (IMStore.class) {
            List<V2TIMUserFullInfo> infos = new ArrayList<>();
            for (String id : userIDList) {
                IMStore.User u = IMStore.users.get(id);
                if (u == null) continue;
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                info.nickName = u.nickName;
                info.faceUrl = u.faceUrl;
                infos.add(info);
            }
            IMStore.ok(callback, infos);
        }
    }

    /**
     * Asks to join a group. Membership comes when the group's owner side admits the user (an invite,
     * or the app's server through IMBackend.addGroupMembers); the call reports that the request went out.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (loginUser == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (g == null) {
                IMStore.fail(callback, IMStore.ERR_GROUP_NOT_FOUND, "group not found");
            } else if (g.members.containsKey(loginUser)) {
                IMStore.fail(callback, IMStore.ERR_ALREADY_MEMBER, "already a group member");
            } else {
                IMStore.ok(callback);
            }
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }
}
