// Stand-in for Tencent IM SDK (served only as native code): a group member; setGroupMemberInfo applies its name card.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }
}
