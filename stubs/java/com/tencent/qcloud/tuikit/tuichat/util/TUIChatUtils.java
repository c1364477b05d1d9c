// Stand-in for Tencent TUIKit's TUIChat (not served): what kind of chat an id or type is.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TUIChatUtils {
    public static boolean isC2CChat(int chatType) {
        return chatType == ChatInfo.TYPE_C2C;
    }

    /** Topics are parts of community groups, which the in-memory IM does not keep: no id is a topic. */
    public static boolean isTopicGroup(String groupID) {
        return false;
    }
}
