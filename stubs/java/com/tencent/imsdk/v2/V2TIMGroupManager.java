// Stand-in for Tencent IM SDK (served only as native code): groups and their members, kept in the in-memory IM.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;
    public static final int V2TIM_GROUP_MEMBER_FILTER_OWNER = 1;
    public static final int V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2;
    public static final int V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    private static final int PAGE = 50;

    V2TIMGroupManager() {
    }

    /** The logged-in user when they are a member of the group; otherwise reports the error and gives null. */
    private static IMStore.Member member(String groupID, Object callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        IMStore.Group g = IMStore.groups.get(groupID);
        int code = me == null ? IMStore.ERR_NOT_LOGGED_IN : g == null ? IMStore.ERR_GROUP_NOT_FOUND
                : !g.members.containsKey(me) ? IMStore.ERR_NO_PERMISSION : 0;
        if (code == 0) return g.members.get(me);
        String desc = code == IMStore.ERR_NOT_LOGGED_IN ? "not logged in" : code == IMStore.ERR_GROUP_NOT_FOUND
                ? "group not found" : "not a group member";
        if (callback instanceof V2TIMCallback) IMStore.fail((V2TIMCallback) callback, code, desc);
        if (callback instanceof V2TIMValueCallback) IMStore.fail((V2TIMValueCallback<?>) callback, code, desc);
        return null;
    }

    /** Tells the group listeners that members entered, when the logged-in user is in the group. */
    static void notifyEnter(IMStore.Group g, List<IMStore.Member> added) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (added.isEmpty() || me == null || !g.members.containsKey(me)) return;
        List<V2TIMGroupMemberInfo> infos = new ArrayList<>();
        for (IMStore.Member m : added) infos.add(IMStore.memberInfo(m));
        for (V2TIMGroupListener l : V2TIMManager.getInstance().groupListeners) IMStore.post(() -> l.onMemberEnter(g.id, infos));
    }

    static void notifyLeave(IMStore.Group g, IMStore.Member m) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null || (!g.members.containsKey(me) && !me.equals(m.userID))) return;
        V2TIMGroupMemberInfo info = IMStore.memberInfo(m);
        for (V2TIMGroupListener l : V2TIMManager.getInstance().groupListeners) IMStore.post(() -> l.onMemberLeave(g.id, info));
    }

    /** One result a group, in the order asked; a group that does not exist gets a result code. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        synchronized (IMStore.class) {
            if (V2TIMManager.getInstance().getLoginUser() == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfoResult> results = new ArrayList<>();
            for (String id : groupIDList) {
                V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
                IMStore.Group g = IMStore.groups.get(id);
                if (g == null) {
                    r.resultCode = IMStore.ERR_GROUP_NOT_FOUND;
                    r.resultMessage = "group not found";
                } else {
                    r.resultMessage = "";
                    r.groupInfo = IMStore.groupInfo(g);
                }
                results.add(r);
            }
            IMStore.ok(callback, results);
        }
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        synchronized (IMStore.class) {
            String me = V2TIMManager.getInstance().getLoginUser();
            if (me == null) {
                IMStore.fail(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMGroupInfo> list = new ArrayList<>();
            for (IMStore.Group g : IMStore.groups.values()) {
                if (g.members.containsKey(me)) list.add(IMStore.groupInfo(g));
            }
            IMStore.ok(callback, list);
        }
    }

    /** The values of the given keys that are set (all of them for a null or empty key list). */
    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        synchronized (IMStore.class) {
            if (member(groupID, callback) == null) return;
            Map<String, String> all = IMStore.groups.get(groupID).attributes;
            Map<String, String> result = new HashMap<>();
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (keyList == null || keyList.isEmpty() || keyList.contains(e.getKey())) result.put(e.getKey(), e.getValue());
            }
            IMStore.ok(callback, result);
        }
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            if (member(groupID, callback) == null) return;
            IMStore.groups.get(groupID).attributes.putAll(attributes);
            // The values are stored without telling other members; the real SDK reports attribute
            // changes to group listeners through onGroupAttributeChanged.
            IMStore.ok(callback);
        }
    }

    /** Any member may change the group's name, face and notification; null fields are kept. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            if (member(info.groupID, callback) == null) return;
            IMStore.Group g = IMStore.groups.get(info.groupID);
            if (info.groupName != null) g.name = info.groupName;
            if (info.faceUrl != null) g.faceUrl = info.faceUrl;
            if (info.notification != null) g.notification = info.notification;
            // No listener hears of the change here, whereas the real SDK reports it to members
            // through onGroupInfoChanged.
            IMStore.ok(callback);
        }
    }

    /** Sets a member's name card: the member themself or the owner may. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            IMStore.Member me = member(groupID, callback);
            if (me == null) return;
            IMStore.Member target = IMStore.groups.get(groupID).members.get(info.userID);
            if (target == null) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "user is not a group member");
            } else if (target != me && me.role != IMStore.ROLE_OWNER) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "no permission");
            } else {
                if (info.nameCard != null) target.nameCard = info.nameCard;
                // Unlike the real SDK, which reports name card changes through
                // onMemberInfoChanged, no listener is told here.
                IMStore.ok(callback);
            }
        }
    }

    /**
     * Members in joining order whose role the filter takes (0 all, 1 owner, 4 ordinary members),
     * from join sequence nextSeq on (0 or 1: from the first); the result's next sequence is 0 at the end.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        synchronized (IMStore.class) {
            if (member(groupID, callback) == null) return;
            V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
            result.memberInfoList = new ArrayList<>();
            for (IMStore.Member m : IMStore.groups.get(groupID).members.values()) {
                // With no admin role in this stub, filter 2 alone always yields an empty page,
                // where the real SDK lists the group's admins.
                int bit = m.role == IMStore.ROLE_OWNER ? V2TIM_GROUP_MEMBER_FILTER_OWNER : V2TIM_GROUP_MEMBER_FILTER_COMMON;
                if (m.joinSeq < nextSeq || (filter != V2TIM_GROUP_MEMBER_FILTER_ALL && (filter & bit) == 0)) continue;
                if (result.memberInfoList.size() == PAGE) {
                    result.nextSeq = m.joinSeq;
                    break;
                }
                result.memberInfoList.add(IMStore.memberInfo(m));
            }
            IMStore.ok(callback, result);
        }
    }

    /** A member adds users to the group; users already in it fail. */
    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (IMStore.class) {
            if (member(groupID, callback) == null) return;
            IMStore.Group g = IMStore.groups.get(groupID);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            List<IMStore.Member> added = new ArrayList<>();
            for (String id : userList) {
                boolean ok = id != null && !id.isEmpty() && !g.members.containsKey(id);
                if (ok) added.add(g.add(id));
                results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
            // Invited users are reported as entering through onMemberEnter; the real SDK reports
            // invitations through onMemberInvited, naming who invited them.
            notifyEnter(g, added);
            IMStore.ok(callback, results);
        }
    }

    /** The owner removes members; the owner and users not in the group fail. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        synchronized (IMStore.class) {
            IMStore.Member me = member(groupID, callback);
            if (me == null) return;
            // No member here ever holds an admin role, so only the owner may remove members; in
            // the real SDK group admins may remove ordinary members as well.
            if (me.role != IMStore.ROLE_OWNER) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "only the owner can remove members");
                return;
            }
            IMStore.Group g = IMStore.groups.get(groupID);
            List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
            for (String id : memberList) {
                IMStore.Member m = g.members.get(id);
                boolean ok = m != null && m.role != IMStore.ROLE_OWNER;
                if (ok) {
                    g.members.remove(id);
                    IMStore.unreadOf(id).remove("group_" + groupID);
                    // A removal reaches listeners as onMemberLeave, and reason is never read; the
                    // real SDK reports removals through onMemberKicked with the operator.
                    notifyLeave(g, m);
                }
                results.add(new V2TIMGroupMemberOperationResult(id, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
            IMStore.ok(callback, results);
        }
    }

    /** The owner hands the group to another member and becomes an ordinary member. */
    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        synchronized (IMStore.class) {
            IMStore.Member me = member(groupID, callback);
            if (me == null) return;
            IMStore.Group g = IMStore.groups.get(groupID);
            IMStore.Member target = g.members.get(userID);
            if (me.role != IMStore.ROLE_OWNER) {
                IMStore.fail(callback, IMStore.ERR_NO_PERMISSION, "only the owner can transfer the group");
            } else if (target == null || target == me) {
                IMStore.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "the new owner must be another member");
            } else {
                me.role = IMStore.ROLE_MEMBER;
                target.role = IMStore.ROLE_OWNER;
                g.owner = userID;
                IMStore.ok(callback);
            }
        }
    }
}
