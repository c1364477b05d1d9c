// Stand-in for Tencent TUIKit's TUIChat (not served): which view holder shows which kind of message in the classic chat UI.
package com.tencent.qcloud.tuikit.tuichat.classicui;

import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Red packet beans get their holders of this module; every other bean the text holder. */
public class ClassicUIService {
    private static final ClassicUIService instance = new ClassicUIService();
    private static final String RED_BEAN = TUIMessageBean.class.getPackage().getName() + ".RedBaoMessageBean";
    private final Map<String, Class<? extends MessageContentHolder>> holders = new HashMap<>();
    private final List<Class<? extends MessageContentHolder>> viewTypes = new ArrayList<>();

    private ClassicUIService() {
        register(RED_BEAN, "RedBaoMessageHolder");
        register(TUIMessageBean.class.getPackage().getName() + ".RedBaoDrawMessageBean", "RedBaoDrawMessageHolder");
    }

    private void register(String bean, String holder) {
        try {
            holders.put(bean, Class.forName(MessageContentHolder.class.getPackage().getName() + "." + holder).asSubclass(MessageContentHolder.class));
        } catch (ClassNotFoundException | ClassCastException ignored) {
        }
    }

    public static ClassicUIService getInstance() {
        return instance;
    }

    /** Red packet messages are shown by this holder from now on. */
    public void addRed(Class<? extends MessageContentHolder> holderClass) {
        holders.put(RED_BEAN, holderClass);
    }

    public int getViewType(TUIMessageBean bean) {
        Class<? extends MessageContentHolder> holder = holders.get(bean.getClass().getName());
        if (holder == null) holder = TextMessageHolder.class;
        int type = viewTypes.indexOf(holder);
        if (type < 0) {
            viewTypes.add(holder);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    public MessageContentHolder createHolder(ViewGroup parent, int viewType) {
        try {
            return viewTypes.get(viewType).getConstructor(android.view.View.class).newInstance(MessageContentHolder.createItemView(parent));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make holder " + viewTypes.get(viewType), e);
        }
    }
}
