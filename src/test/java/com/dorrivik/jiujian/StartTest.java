/*
 * Starts the app under Robolectric as each kind of stored user, or with nothing stored, and checks
 * what the first screens show and what they ask to start next. Each test stores a user through
 * AppRun, sets the permissions or flags it needs, then follows the launcher or MainActivity to the
 * screen it expects. Several tests clear the activity's queue of started intents first, so the
 * next startNext finds the screen under test and not the splash ad. Shown dialogs are read from
 * ShadowDialog's record, which keeps every dialog shown in the test, not only the open ones.
 */
package com.dorrivik.jiujian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dorrivik.jiujian.dialog.MainNoticeDialog;
import com.dorrivik.jiujian.ui.activity.AdActivity;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.ShopActivity;
import com.dorrivik.jiujian.ui.fragment.login.LoginFra;
import com.dorrivik.jiujian.ui.fragment.login.Screens;
import com.dorrivik.jiujian.ui.fragment.push.PushVideoFra;
import com.dorrivik.jiujian.ui.fragment.system.WebFra;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: the launcher, then MainActivity as each type of stored user, or the login for a new install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The README's start command: the app from the manifest's launcher as a stored user of type -Djiujian.usertype
     * (default "0"), or as a new install with nothing stored ("new"), printed.
     */
    @Test
    public void printsHomeScreen() throws Exception {
        // The type comes from the command line; "new" means nothing is stored, and any other value
        // is stored as given.
        String type = System.getProperty("jiujian.usertype", "0");
        // Type "1" maps to uid 20001 and "2" to 30001; every other value, "0" and "new" included,
        // falls to 10001, and the phone is chosen the same way.
        String uid = type.equals("1") ? "20001" : type.equals("2") ? "30001" : "10001";
        String phone = type.equals("1") ? "13900000001" : type.equals("2") ? "13700000001" : "13800000001";
        // With "new" no user is stored, which is why the expected first screen below is
        // NaviActivity.
        if (!type.equals("new")) {
            AppRun.storeUser(uid, "tk" + uid, type, phone);
        }
        // Location permissions are granted before anything starts, so they are in place when the
        // first screens come up.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Class<? extends Activity> first = type.equals("new") ? NaviActivity.class : MainActivity.class;
        // The launcher is started first, and startNext is given the class expected for the
        // activity it starts next.
        Activity main = AppRun.startNext(AppRun.startLauncher(), first);
        String screen = AppRun.screenText(main.getWindow().getDecorView());
        System.out.println("== " + main.getClass().getSimpleName() + (type.equals("new") ? ", a new install"
                : ", user " + uid + " (type " + type + ")") + "\n" + screen);
        // Dismissed dialogs stay in this list, so only those still showing are printed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("== dialog " + d.getClass().getSimpleName());
                System.out.print(AppRun.screenText(d.getWindow().getDecorView()));
            }
        }
        // peek leaves the intent in the queue; it prints what the main screen asked to open next,
        // or null if nothing.
        System.out.println("== next activity: " + shadowOf(main).peekNextStartedActivity());
        // A new install must show the register text; a stored user must see the sample name, with
        // the four tab labels as the last text on screen. The screen is passed as the message so a
        // failure prints it.
        assertTrue(screen, type.equals("new") ? screen.contains("注册账号")
                : screen.contains("托尼老师") && screen.endsWith("首页\n同城\n商城\n我的\n"));
    }

    /** A new install opens the login from the launcher; registered there with the stand-in's code, the user logs in to the tabs. */
    @Test
    public void newInstallOpensLoginAndRegistersToTheTabs() throws Exception {
        Activity launcher = AppRun.startLauncher();
        NaviActivity login = AppRun.startNext(launcher, NaviActivity.class);
        // Handing off to the login finishes the launcher.
        assertTrue(launcher.isFinishing());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.navi_container) instanceof LoginFra);
        // Without this, startNext below would find the ad's intent first instead of
        // MainActivity's.
        shadowOf(login).clearNextStartedActivities(); // the splash ad over it
        // Registering and then logging in with the same phone and password must lead to
        // MainActivity.
        Screens.register(login, "13600000009", "abc123", 0);
        Screens.logIn(login, "13600000009", "abc123", 0);
        MainActivity main = AppRun.startNext(login, MainActivity.class);
        // Only the tab strip is read here, so the four labels are its whole text.
        assertEquals("首页\n同城\n商城\n我的\n", AppRun.screenText(main.findViewById(android.R.id.tabs)));
    }

    /**
     * A member's start fills the profile name, the city and the IM login, and opens the splash ad;
     * the shop tab opens ShopActivity without switching tabs.
     */
    @Test
    public void memberStartLoadsProfileLocationImAndSplashAd() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        AppConsts.isAd = true; // as in a new process
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The city is given as a system property and cleared in finally, so it cannot leak into
        // later tests even when the start throws.
        System.setProperty("jiujian.city", "大庆市");
        MainActivity main;
        try {
            main = AppRun.startMain();
        } finally {
            System.clearProperty("jiujian.city");
        }
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals("首页\n同城\n商城\n我的\n", AppRun.screenText(tabs));
        assertTrue(AppRun.screenText(main.findViewById(R.id.realtabcontent)).contains("短发")); // a label from the stand-in
        assertEquals("大庆市", ((TextView) main.findViewById(R.id.tvArea)).getText().toString());
        // The profile reply sets the user name, and the IM login uses the stored uid, 10001.
        assertEquals("小明", AppConsts.userName);
        assertEquals("10001", V2TIMManager.getInstance().getLoginUser());

        AdActivity ad = AppRun.startNext(main, AdActivity.class);
        assertTrue(AppRun.screenText(ad.getWindow().getDecorView()).contains("跳过"));
        // Four seconds on the main looper let the ad's countdown run out, and the ad closes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ad.isFinishing());

        // For a member, index 2 is the shop tab: it starts ShopActivity, and the TabHost stays on
        // tab 0.
        tabs.getChildTabViewAt(2).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((android.widget.TabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
    }

    /**
     * A barber gets five tab views but only four labels of text, because the extra tab at index 2
     * shows none; index 2 opens publishing, 3 the shop, and 1 and 4 switch the content.
     */
    @Test
    public void barberHasPublishTabAndEachTabOpensItsScreen() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        MainActivity main = AppRun.startMain();
        // Clears the splash ad's intent, so the publish screen is the next one found.
        shadowOf(main).clearNextStartedActivities();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页\n同城\n商城\n我的\n", AppRun.screenText(tabs));

        tabs.getChildTabViewAt(1).performClick();
        AppRun.settle();
        assertTrue(AppRun.screenText(main.findViewById(R.id.realtabcontent)).contains("招聘"));

        tabs.getChildTabViewAt(2).performClick();
        NaviActivity publish = AppRun.startNext(main, NaviActivity.class);
        assertEquals(PushVideoFra.class.getName(), publish.getIntent().getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("发布视频", publish.titleTv.getText().toString());
        // Back from the publish screen finishes it.
        publish.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(publish.isFinishing());

        tabs.getChildTabViewAt(3).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The shop tab left the current tab at 1, the last one switched to.
        assertEquals(1, ((android.widget.TabHost) main.findViewById(R.id.tabhost)).getCurrentTab());

        tabs.getChildTabViewAt(4).performClick();
        AppRun.settle();
        String mine = AppRun.screenText(main.findViewById(R.id.realtabcontent));
        assertTrue(mine, mine.contains("托尼老师") && mine.contains("我的美发店"));
    }

    /**
     * The startup notice shows on each start until it is cancelled: after confirm it shows again
     * on the next start, after cancel it does not.
     */
    @Test
    public void noticeShowsUntilClosedAndDetailsOpenIt() {
        AppRun.storeUser("10002", "tk10002", "0", "13800000002");
        MainActivity main = AppRun.startMain();
        shadowOf(main).clearNextStartedActivities();
        // The first start shows exactly one notice, and its confirm opens WebFra in NaviActivity
        // with the details.
        notice(1).findViewById(R.id.confirmTv).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(WebFra.class.getName(), details.getStringExtra(NaviActivity.EXTRA_FRAGMENT));

        // The second start adds a second notice, so the confirm above did not stop it.
        AppRun.startMain();
        notice(2).findViewById(R.id.cancel).performClick();
        AppRun.settle();
        // A third start still counts two, so the cancel stopped further notices.
        AppRun.startMain();
        notice(2);
    }

    /** The last startup notice shown, after checking how many have been shown. */
    private static Dialog notice(int shown) {
        // Walks every dialog shown in this test, counting MainNoticeDialogs and keeping the
        // latest; with shown 0 it returns null.
        Dialog last = null;
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MainNoticeDialog) {
                last = d;
                n++;
            }
        }
        assertEquals(shown, n);
        return last;
    }

    /**
     * Grants on the application shadow, so every later permission check in this test sees them.
     */
    private static void grant(String... permissions) {
        shadowOf((Application) AppRun.app()).grantPermissions(permissions);
    }
}
