// Stand-in for Tencent TUIKit's TUIChat (not served): clicks in the message list and on the input panel's custom actions.
package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface OnItemClickListener {
    /** A message's content was tapped. */
    default void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
    }

    /** A custom action of the input panel, by the number its unit reports. */
    default void onCusIconClick(int type) {
    }
}
