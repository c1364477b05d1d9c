// Stand-in for Tencent TUIKit's TUIChat (not served): a chat screen; reads the chat from the intent and hands it to initChat.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

/**
 * The content is one container (id empty_view) for the chat fragment. The chat comes as a ChatInfo
 * extra "chatInfo", or as extras chatType (1 one-to-one, 2 group), chatId, chatName and faceUrl.
 */
public abstract class TUIBaseChatActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.empty_view);
        setContentView(container);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ChatInfo chatInfo;
        if (extras.getSerializable("chatInfo") instanceof ChatInfo) {
            chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
        } else {
            chatInfo = extras.getInt("chatType", ChatInfo.TYPE_C2C) == ChatInfo.TYPE_GROUP ? new GroupInfo() : new ChatInfo();
            chatInfo.setId(extras.getString("chatId"));
            chatInfo.setChatName(extras.getString("chatName"));
            chatInfo.setFaceUrl(extras.getString("faceUrl"));
        }
        initChat(chatInfo);
    }

    public abstract void initChat(ChatInfo chatInfo);
}
