// Stand-in for Tencent TUIKit's TUIChat (not served): turns an IM message into the bean of its kind.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.nio.charset.StandardCharsets;

public class ChatMessageParser {
    /** A custom message goes to the bean registered for the "businessID" of its JSON data; text and anything else to TextMessageBean. */
    public static TUIMessageBean parseMessage(V2TIMMessage msg) {
        TUIMessageBean bean = null;
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && msg.getCustomElem() != null) {
            Class<? extends TUIMessageBean> cls = TUIChatService.getCustomMessageBeanClass(businessID(msg.getCustomElem().getData()));
            if (cls != null) {
                try {
                    bean = cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        if (bean == null) bean = new TextMessageBean();
        bean.setCommonAttribute(msg);
        bean.onProcessMessage(msg);
        return bean;
    }

    private static String businessID(byte[] data) {
        try {
            JsonObject json = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
            JsonElement id = json == null ? null : json.get("businessID");
            return id != null && id.isJsonPrimitive() ? id.getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
