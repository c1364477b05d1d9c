// Stand-in for Tencent TUIKit's TUIChat (not served): the chat module's settings that the app reads.
package com.tencent.qcloud.tuikit.tuichat.config;

import android.view.ViewGroup;

public class TUIChatConfigs {
    private static final TUIChatConfigs configs = new TUIChatConfigs();
    private final NoticeLayoutConfig noticeLayoutConfig = new NoticeLayoutConfig();

    public static TUIChatConfigs getConfigs() {
        return configs;
    }

    public NoticeLayoutConfig getNoticeLayoutConfig() {
        return noticeLayoutConfig;
    }

    public static class NoticeLayoutConfig {
        private ViewGroup customNoticeLayout;

        /** The notice view configured for all chats; nothing in the app sets one, so null. */
        public ViewGroup getCustomNoticeLayout() {
            return customNoticeLayout;
        }
    }
}
