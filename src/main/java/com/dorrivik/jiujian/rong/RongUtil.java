package com.dorrivik.jiujian.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.jiujian.bean.MarketBean;
import com.dorrivik.jiujian.ui.activity.chat.C2CChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * Opens the one-to-one chat with a user of the app.
 */
public class RongUtil {

    /**
     * chatId is the other user's id, chatName and faceUrl what the chat shows of him; marketBean,
     * when given, is the ad package the chat is about (shown in its notice bar).
     */
    public static void startConversation(Context context, String chatId, String chatName, String faceUrl, MarketBean marketBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", V2TIMConversation.V2TIM_C2C);
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putString("faceUrl", faceUrl);
        bundle.putSerializable("MarketBean", marketBean);
        Intent intent = new Intent(context, C2CChatActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
