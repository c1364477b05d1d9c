/*
 * Decodes the JSON payload of a custom red-packet IM message into `descripe` and `redId`, then
 * stores `descripe` as the message extra. `RedBaoMessageHolder` reads `descripe` to fill its text
 * view.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.HashMap;

public class RedBaoMessageBean extends TUIMessageBean {
    public String businessID = "LX_JiuJian_RedPacket";
    public static final int CUSTOM_REDBAO_ACTION_ID = 13;

    public String descripe;
    public String icon;
    public String redId;//当前红包Id

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // This default is what remains when parsing throws `JsonSyntaxException` or the payload is
        // JSON null, because the catch leaves it in place.
        descripe = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        byte[] data = v2TIMMessage.getCustomElem().getData();
        // Decodes the bytes with the platform default charset, which on Android is UTF-8.
        String dataStr = new String(data);
        try {
            Gson gson = new Gson();
            HashMap posterContent = gson.fromJson(dataStr, HashMap.class);
            if (posterContent == null) {
            } else {
                descripe = (String) posterContent.get("descripe");
                redId = (String) posterContent.get("redId");
            }
        } catch (JsonSyntaxException e) {
        }
        setExtra(descripe);
    }

    @Override
    public String onGetDisplayString() {
        return "红包";
    }
}
