/*
 * Drives the password and phone screens through the Screens helpers under Robolectric, one user
 * action at a time. Each test logs in or registers a number and changes a credential on its
 * screen. It checks the toast after each confirm, then proves the change by logging in or paying
 * again. Every screen is the activity that the previous tap started, taken with AppRun.startNext,
 * so the steps only work in their written order. SMS codes are read back from StubServer right
 * after the get-code tap has sent them.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.fragment.order.PaySuccessFra;
import com.dorrivik.jiujian.ui.fragment.system.SettingFra;
import com.dorrivik.jiujian.ui.fragment.user.VipFra;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Find back, change the login password, change the phone, set the pay password; the new values work at the next log in or payment. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /** Forgot password: the code the stand-in sent resets it, and only the new one logs in. */
    @Test
    public void findsBackThePassword() throws Exception {
        // host() stores a logged-out user and starts MainActivity, and the login screen opens on
        // top of it.
        NaviActivity login = Screens.openLogin(Screens.host());
        // register leaves the login activity underneath, so the forget-password link below is
        // tapped on that same screen.
        Screens.register(login, "13600000021", "abc123", 0);
        Screens.tap(Screens.root(login), R.id.tvForgetPsw);
        // The role sheet appears before the find-back screen opens; index 0 picks the first row,
        // llType0, the member row.
        Screens.pickRole(login, 0);
        NaviActivity find = AppRun.startNext(login, NaviActivity.class);
        View r = Screens.root(find);
        Screens.type(r, R.id.etAccount, "13600000021");
        Screens.tap(r, R.id.tvGetCode);
        // The code can only be read after the get-code tap, whose settle lets the request for this
        // number go through.
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13600000021"));
        Screens.type(r, R.id.etPsw, "new456");
        // new465 swaps the last two digits of new456, so the first confirm fails the mismatch
        // check and the screen stays open for the retry.
        Screens.type(r, R.id.etPswAgain, "new465");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("密码输入不一致", Screens.toast());
        Screens.type(r, R.id.etPswAgain, "new456");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("成功！", Screens.toast());

        // The login activity from the start is reused, so the old password now meets the
        // wrong-password toast.
        Screens.logIn(login, "13600000021", "abc123", 0);
        assertEquals("密码错误", Screens.toast());
        Screens.logIn(login, "13600000021", "new456", 0);
        // logIn returns nothing, so a successful log in is seen through the phone it stores in
        // SharePrefUtil.
        assertEquals("13600000021", SharePrefUtil.getString(login, "phone", ""));
    }

    /** Settings' change password: a wrong old one is refused, the new one works at the next log in. */
    @Test
    public void changesThePasswordFromSettings() throws Exception {
        // newMember registers and logs in with abc123, so that is the old password the change
        // screen must accept.
        Activity main = Screens.newMember("13600000022");
        NaviActivity set = Screens.open(main, SettingFra.class, new Bundle());
        Screens.tap(Screens.root(set), R.id.tvChangeLoginPsw);
        NaviActivity change = AppRun.startNext(set, NaviActivity.class);
        View r = Screens.root(change);
        // abc124 differs from abc123 by one character while the new pair matches, so the
        // old-password check is the only one that can refuse it.
        Screens.type(r, R.id.etOldPsw, "abc124");
        Screens.type(r, R.id.etPsw, "xyz789");
        Screens.type(r, R.id.etPswAgain, "xyz789");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("原密码错误", Screens.toast());
        Screens.type(r, R.id.etOldPsw, "abc123");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("修改成功！", Screens.toast());

        NaviActivity login = Screens.openLogin(main);
        Screens.logIn(login, "13600000022", "abc123", 0);
        assertEquals("密码错误", Screens.toast());
        Screens.logIn(login, "13600000022", "xyz789", 0);
        assertEquals("13600000022", SharePrefUtil.getString(login, "phone", ""));
    }

    /** Settings' change phone: the code sent to the new number moves the account, which then logs in by it. */
    @Test
    public void changesThePhoneFromSettings() throws Exception {
        Activity main = Screens.newMember("13600000023");
        NaviActivity set = Screens.open(main, SettingFra.class, new Bundle());
        Screens.tap(Screens.root(set), R.id.tvChangeLoginPhone);
        NaviActivity change = AppRun.startNext(set, NaviActivity.class);
        View r = Screens.root(change);
        // 13800000001 is an existing account (RegisterTest expects its taken message too), so the
        // confirm is refused even with a valid code.
        Screens.type(r, R.id.etPhone, "13800000001");
        Screens.tap(r, R.id.tvGetCode);
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13800000001"));
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("该手机号已被使用", Screens.toast());
        Screens.type(r, R.id.etPhone, "13600000024");
        Screens.tap(r, R.id.tvGetCode);
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13600000024"));
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("修改成功！", Screens.toast());
        // The new number is written to the preferences at once, before any new log in.
        assertEquals("13600000024", SharePrefUtil.getString(main, "phone", ""));

        NaviActivity login = Screens.openLogin(main);
        // After the move the old number has no account, so the log in gets the not-registered
        // toast.
        Screens.logIn(login, "13600000023", "abc123", 0);
        assertEquals("该手机号未注册", Screens.toast());
        Screens.logIn(login, "13600000024", "abc123", 0);
        assertEquals("13600000024", SharePrefUtil.getString(login, "phone", ""));
    }

    /** Paying by balance without a pay password leads to setting one; the payment then takes only that one. */
    @Test
    public void setsThePayPasswordAndPaysWithIt() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        // This number is never registered in the test, so the server must already hold it with
        // password 123456; role 1 picks llType1 on the role sheet.
        Screens.logIn(login, "13900000002", "123456", 1);
        Activity main = AppRun.startNext(login, MainActivity.class);
        Bundle args = new Bundle();
        args.putString("endTime", "");
        NaviActivity vip = Screens.open(main, VipFra.class, args);
        Screens.tap(Screens.root(vip), R.id.tvBuy);
        NaviActivity pay = AppRun.startNext(vip, NaviActivity.class);
        View p = Screens.root(pay);
        Screens.tap(p, R.id.rbJb);
        Screens.tap(p, R.id.tvPay);
        // With no pay password set yet, the pay tap opens the set-password screen instead of the
        // password dialog.
        NaviActivity set = AppRun.startNext(pay, NaviActivity.class);
        View r = Screens.root(set);
        Screens.tap(r, R.id.tvGetCode);
        Screens.type(r, R.id.etCode, StubServer.lastSmsCode("13900000002"));
        // 24680 has five digits, so the length check fires; the next try, 246801 against 246810,
        // then trips the mismatch check.
        Screens.type(r, R.id.etPassword, "24680");
        Screens.type(r, R.id.etPswAgain, "24680");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("交易密码必须是六位", Screens.toast());
        Screens.type(r, R.id.etPassword, "246801");
        Screens.type(r, R.id.etPswAgain, "246810");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("新密码和确认密码输入不一致", Screens.toast());
        Screens.type(r, R.id.etPswAgain, "246801");
        Screens.tap(r, R.id.tvConfirm);
        assertEquals("修改成功！", Screens.toast());
        // A saved pay password closes the screen without opening another one.
        assertTrue(set.isFinishing());

        // Finishing set does not bring pay back by itself here, so returnTo replays its pause and
        // resume before it pays again.
        Screens.returnTo(pay);
        Screens.tap(p, R.id.tvPay);
        // 123456 is the login password, not the new pay password, so the dialog refuses it.
        Screens.enterPayPassword(pay, "123456");
        assertEquals("支付密码错误", Screens.toast());
        Screens.tap(p, R.id.tvPay);
        Screens.enterPayPassword(pay, "246801");
        // The right pay password opens the next NaviActivity, which must hold PaySuccessFra.
        assertTrue(Screens.screen(AppRun.startNext(pay, NaviActivity.class)) instanceof PaySuccessFra);
    }
}
