/*
 * Extends the message-properties contract with what this message list needs: attaching a
 * MyMessageAdapter, getting and setting the item click listener, and adding and reading pop-menu
 * actions.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.IMessageProperties;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;

import java.util.List;

public interface MyIMessageLayout extends IMessageProperties {
    void setAdapter(MyMessageAdapter adapter);
    OnItemClickListener getOnItemClickListener();
    void setOnItemClickListener(OnItemClickListener listener);
    void addPopAction(MyChatPopMenu.ChatPopMenuAction action);
    List<MyChatPopMenu.ChatPopMenuAction> getPopActions();
}
