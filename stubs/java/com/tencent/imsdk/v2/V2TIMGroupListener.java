// Stand-in for Tencent IM SDK (served only as native code): member changes of the groups the user is in.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    /** A member left the group, by quitting or by being removed. */
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }
}
