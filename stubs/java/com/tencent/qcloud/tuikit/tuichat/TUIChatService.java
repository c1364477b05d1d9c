// Stand-in for Tencent TUIKit's TUIChat (not served): the chat module's context and its custom message types.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;
import android.util.Log;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    /** The custom message beans of this chat module, in bean.message; each names its businessID in a public field. */
    private static final String[] CUSTOM_BEANS = {"RedBaoMessageBean", "RedBaoDrawMessageBean"};
    private static Map<String, Class<? extends TUIMessageBean>> customBeans;

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /** The bean class of a custom message with this businessID, null for an unknown one. */
    public static synchronized Class<? extends TUIMessageBean> getCustomMessageBeanClass(String businessID) {
        if (customBeans == null) {
            customBeans = new HashMap<>();
            for (String name : CUSTOM_BEANS) {
                try {
                    Class<? extends TUIMessageBean> cls = Class.forName(TUIMessageBean.class.getPackage().getName() + "." + name)
                            .asSubclass(TUIMessageBean.class);
                    TUIMessageBean bean = cls.getDeclaredConstructor().newInstance();
                    customBeans.put((String) cls.getField("businessID").get(bean), cls);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Log.e("TUIChatService", "custom message " + name + ": " + e);
                }
            }
        }
        return businessID == null ? null : customBeans.get(businessID);
    }
}
