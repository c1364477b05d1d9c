// Stand-in for the Tencent IM service's server-side interface (the app's server reaches the real one over REST): lets the server stand-in create and end groups, admit members, set profiles and end sessions in the in-memory IM.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Acts as the app's server on the in-memory IM; its calls report nothing back but their result. */
public final class IMBackend {
    private IMBackend() {
    }

    /** Creates a group owned by ownerID, its first member; false when the id is taken or empty. */
    public static boolean createGroup(String groupID, String groupName, String ownerID, String faceUrl) {
        synchronized (IMStore.class) {
            if (groupID == null || groupID.isEmpty() || ownerID == null || ownerID.isEmpty() || IMStore.groups.containsKey(groupID)) {
                return false;
            }
            IMStore.Group g = new IMStore.Group();
            g.id = groupID;
            g.name = groupName;
            g.faceUrl = faceUrl;
            g.owner = ownerID;
            g.add(ownerID).role = IMStore.ROLE_OWNER;
            IMStore.groups.put(groupID, g);
            return true;
        }
    }

    /** Admits users to a group (an approved application); returns how many were added. */
    public static int addGroupMembers(String groupID, List<String> userIDs) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) return 0;
            List<IMStore.Member> added = new ArrayList<>();
            for (String id : userIDs) {
                if (id != null && !id.isEmpty() && !g.members.containsKey(id)) added.add(g.add(id));
            }
            V2TIMGroupManager.notifyEnter(g, added);
            return added.size();
        }
    }

    /** Ends a group with its chat; false when there is no such group. */
    public static boolean dismissGroup(String groupID) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.remove(groupID);
            if (g == null) return false;
            List<V2TIMMessage> thread = IMStore.threads.remove("group_" + groupID);
            if (thread != null) {
                for (V2TIMMessage m : thread) IMStore.messagesById.remove(m.msgID);
            }
            for (String member : g.members.keySet()) IMStore.unreadOf(member).remove("group_" + groupID);
            return true;
        }
    }

    /** A group's owner and name, as the server reads them back; null when there is no such group. */
    public static String[] groupInfo(String groupID) {
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            return g == null ? null : new String[]{g.owner, g.name};
        }
    }

    /** Sets a user's nickname and face (null keeps a value), as an account import does. */
    public static void setUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (IMStore.class) {
            IMStore.User u = IMStore.user(userID);
            if (nickName != null) u.nickName = nickName;
            if (faceUrl != null) u.faceUrl = faceUrl;
        }
    }

    /** Ends the user's session; when it is this process's session, its SDK listeners hear onKickedOffline. */
    public static void kickUser(String userID) {
        synchronized (IMStore.class) {
            V2TIMManager.getInstance().kick(userID);
        }
    }
}
