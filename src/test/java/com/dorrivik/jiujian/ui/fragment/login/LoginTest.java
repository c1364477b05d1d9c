package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TabWidget;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Log in by password or code as a role, from the login screen that the app opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A member logs in by password: uid, IM token and type are stored (the password is not) and MainActivity shows the member's four tabs. */
    @Test
    public void logsInByPasswordToTheMembersTabs() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.logIn(login, "13800000002", "123456", 0);
        assertEquals("10002", SharePrefUtil.getString(login, "uid", ""));
        assertEquals("tk10002", SharePrefUtil.getString(login, "token", ""));
        assertEquals("0", SharePrefUtil.getString(login, AppConsts.UserType, ""));
        assertEquals("", SharePrefUtil.getString(login, AppConsts.PASSWORD, "")); // not kept in plain text
        assertTrue(login.isFinishing());
        MainActivity main = AppRun.startNext(login, MainActivity.class);
        assertEquals(4, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    /** A barber logs in by the SMS code and gets the barber's five tabs (with publish). */
    @Test
    public void logsInByCodeToTheBarbersTabs() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.logIn(login, "13900000001", null, 1);
        assertEquals("20001", SharePrefUtil.getString(login, "uid", ""));
        assertEquals("1", SharePrefUtil.getString(login, AppConsts.UserType, ""));
        MainActivity main = AppRun.startNext(login, MainActivity.class);
        assertEquals(5, ((TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    /** A wrong password, a number of another role, a wrong code and an unticked agreement log nobody in. */
    @Test
    public void refusesWrongPasswordRoleAndCode() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.logIn(login, "13800000001", "654321", 0);
        assertEquals("密码错误", Screens.toast());
        Screens.logIn(login, "13800000001", "123456", 1);
        assertEquals("该手机号未注册", Screens.toast());
        View root = Screens.root(login);
        Screens.tap(root, R.id.tvLoginType);
        Screens.tap(root, R.id.tvGetCode);
        Screens.type(root, R.id.etCode, StubServer.lastSmsCode("13800000001").equals("000000") ? "111111" : "000000");
        Screens.tap(root, R.id.tvLogin);
        Screens.pickRole(login, 0);
        Screens.passSlider();
        assertEquals("验证码错误", Screens.toast());
        ((CheckBox) root.findViewById(R.id.cb)).setChecked(false);
        Screens.tap(root, R.id.tvLogin);
        assertEquals("请同意相关协议", Screens.toast());
        assertEquals("", SharePrefUtil.getString(login, "uid", ""));
        Screens.openedNothing(login);
    }

    /** A barber not yet authenticated is sent to the barber's authentication; a shop under review is told so. */
    @Test
    public void sendsUnauthenticatedRolesToAuthentication() throws Exception {
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.logIn(login, "13900000003", "123456", 1);
        assertTrue(Screens.screen(AppRun.startNext(login, NaviActivity.class)) instanceof BarberauthFra);
        Screens.logIn(login, "13700000003", "123456", 2);
        assertEquals("认证审核中", Screens.toast());
        Screens.openedNothing(login);
        assertEquals("", SharePrefUtil.getString(login, "uid", ""));
    }
}
