/*
 * Opens BindPhoneFra directly with the arguments of a new third-party user with no icon. It taps
 * through the form so that each check fires in order: no number, a malformed number, then no code.
 * A code is requested and read back from the stub server, and confirming it stores the phone and a
 * uid, finishes the screen and starts MainActivity.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Bind a phone to a third-party login. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /** A new third-party user binds a phone by its code (as LoginFra opens the screen) and is logged in as a member. */
    @Test
    public void bindsAPhoneAndLogsIn() {
        NaviActivity login = Screens.openLogin(Screens.host());
        Bundle args = new Bundle();
        // type 0 is the member role, the same value these tests pass when logging in as a member.
        args.putString("type", "0");
        args.putString("threetype", "2");
        args.putString("thirdId", "qq-openid-1");
        args.putString("userIcon", "");
        args.putString("nickName", "QQ用户");
        ActivitySwitcher.startFragment(login, BindPhoneFra.class, args);
        NaviActivity bind = AppRun.startNext(login, NaviActivity.class);
        View r = Screens.root(bind);
        Screens.tap(r, R.id.tvGetCode);
        assertEquals("请输入手机号", Screens.toast());
        // Seven digits fail the phone format check.
        Screens.type(r, R.id.etAccount, "1360000");
        Screens.tap(r, R.id.tvGetCode);
        assertEquals("输入的手机号格式不正确", Screens.toast());
        Screens.type(r, R.id.etAccount, "13600000051");
        // A valid number but an empty code: confirm checks the code before anything is sent.
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("请输入验证码", Screens.toast());
        Screens.tap(r, R.id.tvGetCode);
        // lastSmsCode returns the code the stub server sent to this number for the request just
        // made.
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13600000051"));
        Screens.tap(r, R.id.tvConfirm);

        assertEquals("13600000051", SharePrefUtil.getString(bind, "phone", ""));
        assertTrue(!SharePrefUtil.getString(bind, "uid", "").isEmpty());
        assertTrue(bind.isFinishing());
        // Fails unless finishing the bind screen also started MainActivity.
        AppRun.startNext(bind, MainActivity.class);
    }
}
