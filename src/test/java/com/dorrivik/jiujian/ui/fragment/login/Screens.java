package com.dorrivik.jiujian.ui.fragment.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.view.MyWebView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.time.Duration;

import stub.server.StubServer;

/** Steps on the account screens as a user takes them: open a screen as the app does, type, tap, read the toast. */
public final class Screens {

    private Screens() {
    }

    /** The app's start after a log out (no uid, the last user type kept), the splash ad it asks for set aside. */
    static Activity host() {
        AppRun.storeUser("", "", "0", "");
        Activity main = AppRun.startMain();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static NaviActivity open(Activity from, Class<? extends Fragment> screen, Bundle args) {
        ActivitySwitcher.startFragment(from, screen, args);
        return AppRun.startNext(from, NaviActivity.class);
    }

    /** The login screen, opened as the settings' log out opens it. */
    static NaviActivity openLogin(Activity from) {
        ActivitySwitcher.startLogin(from, LoginFra.class);
        return AppRun.startNext(from, NaviActivity.class);
    }

    static Fragment screen(NaviActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.navi_container);
    }

    static View root(NaviActivity act) {
        return screen(act).getView();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        AppRun.settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a new user (role 0 member, 1 barber, 2 shop) on the register screen that login opens. */
    public static void register(NaviActivity login, String phone, String password, int role) {
        tap(root(login), R.id.tvRegister);
        View r = root(AppRun.startNext(login, NaviActivity.class));
        type(r, R.id.etPhone, phone);
        tap(r, new int[]{R.id.rbYh, R.id.rbMfs, R.id.rbMfd}[role]);
        tap(r, R.id.tvGetCode);
        type(r, R.id.etCode, StubServer.lastSmsCode(phone));
        type(r, R.id.etPassword, password);
        ((CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        tap(r, R.id.tvConfirm);
    }

    /** A new member, registered and logged in through the screens: the MainActivity that login opens. */
    static MainActivity newMember(String phone) throws ReflectiveOperationException {
        NaviActivity login = openLogin(host());
        register(login, phone, "abc123", 0);
        logIn(login, phone, "abc123", 0);
        return AppRun.startNext(login, MainActivity.class);
    }

    /** Logs in as role by password, or (password null) by the code the stand-in sent. */
    public static void logIn(NaviActivity login, String phone, String password, int role) throws ReflectiveOperationException {
        View root = root(login);
        boolean byPassword = ((TextView) root.findViewById(R.id.tvLoginType)).getText().toString().equals("短信登录");
        if (byPassword != (password != null)) {
            tap(root, R.id.tvLoginType);
        }
        type(root, R.id.etAccount, phone);
        if (password == null) {
            tap(root, R.id.tvGetCode);
            type(root, R.id.etCode, StubServer.lastSmsCode(phone));
        } else {
            type(root, R.id.etPsw, password);
        }
        ((CheckBox) root.findViewById(R.id.cb)).setChecked(true);
        tap(root, R.id.tvLogin);
        pickRole(login, role);
        passSlider();
    }

    /** Taps a row of the role sheet (0 member, 1 barber, 2 shop). */
    static void pickRole(FragmentActivity act, int role) {
        View sheet = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu")).getView();
        tap(sheet, new int[]{R.id.llType0, R.id.llType1, R.id.llType2}[role]);
    }

    /** Passes the slider check as its page does: through the bridge that the dialog gives the page. */
    static void passSlider() throws ReflectiveOperationException {
        MyWebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface("testInterface");
        Method slid = bridge.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(bridge, "98");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.settle();
    }

    /** Types the pay password into the dialog that the payment asks it with, and confirms. */
    static void enterPayPassword(FragmentActivity act, String password) {
        View d = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu")).getView();
        type(d, R.id.etPsw, password);
        tap(d, R.id.tvRight);
    }

    /** The screen comes back to the front, as when the one over it closes. */
    static void returnTo(Activity act) {
        ReflectionHelpers.callInstanceMethod(Activity.class, act, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, act, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        AppRun.settle();
    }

    /** Taps row pos of a list. */
    static void tapRow(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppRun.settle();
    }

    /** Fails if the last step opened a screen (the splash ad aside). */
    static void openedNothing(Activity act) {
        Intent next = shadowOf(act).peekNextStartedActivity();
        if (next != null && !next.getComponent().getClassName().endsWith("AdActivity")) {
            throw new AssertionError("opened " + next);
        }
    }
}
