/*
 * Builds the group chat screen from the ChatInfo the base activity hands to initChat. A
 * GroupChatFragment receives it as its "chatInfo" argument, together with a GroupChatPresenter
 * whose listeners are set up before it is attached. Logout events are subscribed to in initChat
 * and dropped in onDestroy.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;

import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

/**
 * Hosts a GroupChatFragment for the group in the extras (chatType 2, chatId, chatName, faceUrl)
 * and, like the one-to-one chat, closes once the user confirms the logout notice.
 */
public class GroupChatActivity extends TUIBaseChatActivity implements EventCenter.EventListener {
    /**
     * Set in initChat. onDestroy uses it to unregister, so it depends on initChat having run
     * first.
     */
    private EventCenter eventCenter;

    @Override
    public void initChat(ChatInfo chatInfo) {
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        GroupChatFragment chatFragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        GroupChatPresenter presenter = new GroupChatPresenter();
        presenter.initListener();
        chatFragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the fragment be placed even after the activity state has
        // been saved; if the activity is then restored, the transaction may be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        if (hcbEvent.type == EventCenter.EventType.EVT_LOGOUT) {
            // The activity closes only when the dialog's callback fires. The string passed to the
            // callback is ignored.
            new LogoutDialog(this, new InputViewDialog.NumChanngeLi() {
                @Override
                public void channgeNum(String num) {
                    finish();
                }
            }).show();
        }
    }
}
