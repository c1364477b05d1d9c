package com.dorrivik.jiujian.ui.fragment.chat;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

/**
 * The app's adapter of a chat's messages: TUIKit's, whose holders (the red packet ones among them,
 * registered with ClassicUIService) show each kind of message.
 */
public class MyMessageAdapter extends MessageAdapter {
}
