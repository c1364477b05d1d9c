/*
 * Hosts a one-to-one chat screen. initChat builds the chat fragment with its presenter, the chat
 * info and any market item, then swaps the fragment into the layout's placeholder view. While the
 * activity lives it listens for the app-wide logout event. On logout it shows a dialog whose
 * callback closes the screen. Registration in initChat is paired with unregistration in onDestroy.
 */
package com.dorrivik.jiujian.ui.activity.chat;

import android.os.Bundle;

import com.dorrivik.jiujian.GlobalBeans;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.EventCenter;
import com.dorrivik.jiujian.dialog.InputViewDialog;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public class C2CChatActivity extends TUIBaseChatActivity implements EventCenter.EventListener {
    /**
     * The log tag is taken from the library's C2C activity class name, not from this class.
     */
    private static final String TAG = TUIC2CChatActivity.class.getSimpleName();
    private C2CChatFragment chatFragment;
    private C2CChatPresenter presenter;
    public EventCenter eventCenter;

    @Override
    public void initChat(ChatInfo chatInfo) {
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        // A chat type that is not C2C is only logged and toasted; setup below still runs.
        if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
            TUIChatLog.e(TAG, "init C2C chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init c2c chat failed.");
        }

        chatFragment = new C2CChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        Bundle extras = getIntent().getExtras();
        // The market item is passed through unchanged; a missing key yields null, which the
        // fragment treats as "no notice bar".
        bundle.putSerializable("MarketBean", extras.getSerializable("MarketBean"));
        chatFragment.setArguments(bundle);
        presenter = new C2CChatPresenter();
        // The presenter must be attached before the transaction runs, because the fragment's
        // initView hands it to the chat view during onCreateView.
        presenter.initListener();
        chatFragment.setPresenter(presenter);

        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        switch (hcbEvent.type) {
            case EVT_LOGOUT:
                // The dialog callback's argument is ignored; any callback from it finishes this
                // activity.
                LogoutDialog outDialog = new LogoutDialog(C2CChatActivity.this, new InputViewDialog.NumChanngeLi() {
                    @Override
                    public void channgeNum(String num) {
                        finish();
                    }
                });
                outDialog.show();
                break;
        }
    }
}
