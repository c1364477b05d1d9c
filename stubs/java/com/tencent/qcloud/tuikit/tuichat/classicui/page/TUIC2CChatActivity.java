// Stand-in for Tencent TUIKit's TUIChat (not served): TUIKit's own one-to-one chat screen; the app only names it (its class name as a log tag).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public abstract class TUIC2CChatActivity extends TUIBaseChatActivity {
}
