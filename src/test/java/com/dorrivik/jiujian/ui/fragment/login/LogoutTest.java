package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.dialog.LogoutDialog;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.system.SettingFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.tencent.imsdk.v2.IMBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Log out from settings, by the IM kicking the user off, and by deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Settings' log out, confirmed, forgets the user and opens the login. */
    @Test
    public void logsOutFromSettings() throws Exception {
        Activity main = Screens.newMember("13600000041");
        NaviActivity set = Screens.open(main, SettingFra.class, new Bundle());
        Screens.tap(Screens.root(set), R.id.tvLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        assertEquals("", SharePrefUtil.getString(set, "uid", ""));
        assertTrue(Screens.screen(AppRun.startNext(set, NaviActivity.class)) instanceof LoginFra);
        assertTrue(set.isFinishing());
    }

    /** Being kicked off the IM shows the notice; confirming it forgets the user, opens the login and closes the tabs. */
    @Test
    public void kickedOffTheImLogsOut() throws Exception {
        Activity main = Screens.newMember("13600000042");
        IMBackend.kickUser(SharePrefUtil.getString(main, "uid", ""));
        AppRun.settle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tvTitle)).getText().toString());
        notice.findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        assertEquals("", SharePrefUtil.getString(main, "uid", ""));
        assertTrue(Screens.screen(AppRun.startNext(main, NaviActivity.class)) instanceof LoginFra);
        assertTrue(main.isFinishing());
    }

    /** Settings' delete account: the code sent to the user's phone deletes it, the login opens and no log-in-elsewhere notice shows. */
    @Test
    public void deletesTheAccount() throws Exception {
        Activity main = Screens.newMember("13600000043");
        NaviActivity set = Screens.open(main, SettingFra.class, new Bundle());
        Screens.tap(Screens.root(set), R.id.tvZxzz);
        NaviActivity delete = AppRun.startNext(set, NaviActivity.class);
        View r = Screens.root(delete);
        Screens.tap(r, R.id.tvGetCode);
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13600000043"));
        int shown = ShadowDialog.getShownDialogs().size();
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("账户已注销", Screens.toast());
        assertEquals("", SharePrefUtil.getString(main, "uid", ""));
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof LogoutDialog);
        }
        NaviActivity login = AppRun.startNext(delete, NaviActivity.class);
        Screens.logIn(login, "13600000043", "abc123", 0);
        assertEquals("该手机号未注册", Screens.toast());
    }
}
