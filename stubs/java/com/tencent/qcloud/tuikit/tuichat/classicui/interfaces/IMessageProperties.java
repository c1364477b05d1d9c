// Stand-in for Tencent TUIKit's TUIChat (not served): the message list's look settings; the app uses none of them.
package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

public interface IMessageProperties {
}
