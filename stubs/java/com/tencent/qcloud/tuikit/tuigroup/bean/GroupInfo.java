// Stand-in for Tencent TUIKit's TUIGroup (not served): a group's profile and members as GroupManagerPresenter loads them.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
    private final String id, groupName, faceUrl, owner;
    private String notice;
    private final int memberCount;
    private final ArrayList<GroupMemberInfo> memberDetails = new ArrayList<>();

    /** The profile of the IM's group; members are added to getMemberDetails. */
    public GroupInfo(V2TIMGroupInfo info) {
        id = info.getGroupID();
        groupName = info.getGroupName();
        faceUrl = info.getFaceUrl();
        owner = info.getOwner();
        notice = info.getNotification() == null ? "" : info.getNotification();
        memberCount = info.getMemberCount();
    }

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    /** Whether the logged-in user owns the group (as loaded). */
    public boolean isOwner() {
        return owner != null && TextUtils.equals(owner, V2TIMManager.getInstance().getLoginUser());
    }

    /** The group notification, "" when none. */
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }
}
