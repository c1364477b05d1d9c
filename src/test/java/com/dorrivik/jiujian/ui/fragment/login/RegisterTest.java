/*
 * Drives the register screen that login opens. One test registers a shop end to end and follows
 * its first log in. The other feeds a table of bad inputs and checks each one's toast. Each row
 * types all three fields again, so nothing carries over from the previous row, but a ticked
 * agreement box stays ticked for the rows that follow.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Register a new user with the SMS code the stand-in sent, and a role. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** A new shop registers with the code the stand-in sent, then its log in leads to the shop's authentication. */
    @Test
    public void registersAShopThatLogsInToItsAuthentication() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.tap(Screens.root(login), R.id.tvRegister);
        NaviActivity reg = AppRun.startNext(login, NaviActivity.class);
        View r = Screens.root(reg);
        Screens.type(r, R.id.etPhone, "13600000001");
        // rbMfd is the third role button in Screens.register's list, matching role 2 at the log in
        // below.
        Screens.tap(r, R.id.rbMfd);
        Screens.tap(r, R.id.tvGetCode);
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13600000001"));
        Screens.type(r, R.id.etPassword, "abc123");
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("注册成功！", Screens.toast());
        // A successful register closes its screen and leaves login in place for the next step.
        assertTrue(reg.isFinishing());

        Screens.logIn(login, "13600000001", "abc123", 2);
        NaviActivity auth = AppRun.startNext(login, NaviActivity.class);
        assertTrue(Screens.screen(auth) instanceof ShopsauthFra);
        // The shop is sent to authentication with no uid stored, so no session is kept yet.
        assertEquals("", SharePrefUtil.getString(login, "uid", ""));
    }

    /** Register's own checks (empty or bad number, no code, agreement, short password) show their messages and send nothing; a taken number gets no code. */
    @Test
    public void checksBeforeSending() {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.tap(Screens.root(login), R.id.tvRegister);
        NaviActivity reg = AppRun.startNext(login, NaviActivity.class);
        View r = Screens.root(reg);
        // Each row holds phone, code, password, the expected toast, and the button to tap;
        // "agreed" ticks the box and then taps confirm.
        String[][] cases = {
                {"", "", "", "请输入手机号", "tvGetCode"},
                {"1360000", "", "", "输入的手机号格式不正确", "tvGetCode"},
                {"13800000001", "", "", "该手机号已注册", "tvGetCode"},
                {"13600000002", "", "", "请获取验证码", "tvConfirm"},
                {"13600000002", "123456", "abc123", "请同意相关协议", "tvConfirm"},
                {"13600000002", "123456", "abc", "密码格式不正确", "agreed"},
                {"", "123456", "abc123", "请输入手机号码", "agreed"},
        };
        for (String[] c : cases) {
            Screens.type(r, R.id.etPhone, c[0]);
            Screens.type(r, R.id.etCode, c[1]);
            Screens.type(r, R.id.etPassword, c[2]);
            if (c[4].equals("agreed")) {
                ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
            }
            Screens.tap(r, c[4].equals("tvGetCode") ? R.id.tvGetCode : R.id.tvConfirm);
            // The phone is the failure message, so a failing row is named by its number (rows four
            // to six share one).
            assertEquals(c[0], c[3], Screens.toast());
        }
        // No row taps get-code for 13600000002 and no confirm passes, so no code was ever sent to
        // it.
        assertNull(StubServer.lastSmsCode("13600000002"));
        // Every row is refused, so the register screen stays open.
        assertFalse(reg.isFinishing());
    }
}
