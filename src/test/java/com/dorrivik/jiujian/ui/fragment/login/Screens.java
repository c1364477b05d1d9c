package com.dorrivik.jiujian.ui.fragment.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.StubServer;

/** Test steps on the account screens: open a screen as the app does, type, tap, read toasts. */
final class Screens {

    private Screens() {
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

    /** The app's start after a log out (no uid, the last user type kept), with the splash ad it asks for set aside. */
    static Activity host() {
        AppRun.storeUser("", "", "0", "");
        Activity main = AppRun.startMain();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Registers a new user through the register screen opened from login. */
    static void register(NaviActivity login, String phone, String password, int role) {
        tap(root(login), R.id.tvRegister);
        NaviActivity reg = AppRun.startNext(login, NaviActivity.class);
        View r = root(reg);
        type(r, R.id.etPhone, phone);
        tap(r, new int[]{R.id.rbYh, R.id.rbMfs, R.id.rbMfd}[role]);
        tap(r, R.id.tvGetCode);
        type(r, R.id.etCode, StubServer.lastSmsCode(phone));
        type(r, R.id.etPassword, password);
        ((android.widget.CheckBox) r.findViewById(R.id.cb)).setChecked(true);
        tap(r, R.id.tvConfirm);
        reg.finish();
    }

    /** A new member, registered and logged in through the screens: the MainActivity that login opens. */
    static Activity newMember(String phone) throws ReflectiveOperationException {
        NaviActivity login = openLogin(host());
        register(login, phone, "abc123", 0);
        logIn(login, phone, "abc123", 0);
        return AppRun.startNext(login, com.dorrivik.jiujian.ui.activity.MainActivity.class);
    }

    /** Asserts that the last step opened no screen (the splash ad aside). */
    static void openedNothing(Activity act) {
        android.content.Intent next = shadowOf(act).peekNextStartedActivity();
        if (next != null && !next.getComponent().getClassName().endsWith("AdActivity")) {
            throw new AssertionError("opened " + next);
        }
    }

    static Fragment screen(NaviActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.navi_container);
    }

    /** Logs in on the login screen by password (code null: by the code the stand-in sent) as role. */
    static void logIn(NaviActivity login, String phone, String password, int role) throws ReflectiveOperationException {
        View root = root(login);
        if (password == null && ((TextView) root.findViewById(R.id.tvLoginType)).getText().toString().equals("短信登录")) {
            tap(root, R.id.tvLoginType);
        }
        type(root, R.id.etAccount, phone);
        if (password == null) {
            tap(root, R.id.tvGetCode);
            type(root, R.id.etCode, StubServer.lastSmsCode(phone));
        } else {
            type(root, R.id.etPsw, password);
        }
        ((android.widget.CheckBox) root.findViewById(R.id.cb)).setChecked(true);
        tap(root, R.id.tvLogin);
        pickRole(login, role);
        passSlider();
    }

    static View root(NaviActivity act) {
        return act.getSupportFragmentManager().findFragmentById(R.id.navi_container).getView();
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

    /** Taps a row of the role sheet that LoginFra shows (0 member, 1 barber, 2 shop). */
    static void pickRole(NaviActivity act, int role) {
        AppRun.settle();
        DialogFragment sheet = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        int[] rows = {R.id.llType0, R.id.llType1, R.id.llType2};
        sheet.getView().findViewById(rows[role]).performClick();
        AppRun.settle();
    }

    /** The screen comes back to the front, as when the one over it closes. */
    static void returnTo(Activity act) {
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(act);
        in.callActivityOnResume(act);
        AppRun.settle();
    }

    /** Types the pay password into the dialog that the payment asks it with, and confirms. */
    static void enterPayPassword(androidx.fragment.app.FragmentActivity act, String password) {
        AppRun.settle();
        View d = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu")).getView();
        type(d, R.id.etPsw, password);
        tap(d, R.id.tvRight);
    }

    /** Passes the slider check as its page would: through the bridge the dialog gives the page. */
    static void passSlider() throws ReflectiveOperationException {
        Dialog d = ShadowDialog.getLatestDialog();
        WebView web = findWeb(d.getWindow().getDecorView());
        Object bridge = shadowOf(web).getJavascriptInterface("testInterface");
        java.lang.reflect.Method slid = bridge.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true);
        slid.invoke(bridge, "98");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.settle();
    }

    private static WebView findWeb(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWeb(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Taps row pos of a list, as a finger would. */
    static void tapRow(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppRun.settle();
    }
}
