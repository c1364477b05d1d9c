/*
 * Turns a custom IM message's JSON payload into the `user` and `redId` fields of a red-packet
 * claim notice, and stores `user` as the message extra. The display string is a fixed red-packet
 * label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.HashMap;

public class RedBaoDrawMessageBean extends TUIMessageBean {
    public String businessID = "LX_JiuJian_RedPacket_Draw";
    public static final int CUSTOM_REDBAO_ACTION_ID = 13;
    public String user;
    public String icon;
    public String redId;//当前红包Id
    public String reUserId;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Starts from the unsupported-message text, so the extra still has a value when the
        // payload is not valid JSON or decodes to null.
        user = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String dataStr = new String(data);
        try {
            Gson gson = new Gson();
            HashMap posterContent = gson.fromJson(dataStr, HashMap.class);
            if (posterContent == null) {
            } else {
                // A key missing from the JSON yields null here, which replaces the default text.
                user = (String) posterContent.get("user");
                redId = (String) posterContent.get("redId");
            }
        } catch (JsonSyntaxException e) {
        }
        setExtra(user);
    }

    @Override
    public String onGetDisplayString() {
        return "红包";
    }
}
