/*
 * These tests drive the Mine tab through MainActivity and the NaviActivity screens it starts, with
 * AppRun settling the main thread after each tap. The first test changes sex and nickname in the
 * profile, checks the sex through the server's memberinfo reply, and checks the nickname on a
 * freshly started main screen; it then opens a privacy list from the settings. The second test
 * points the static Url.memberinfo at an address that cannot connect and restores it afterwards.
 * Both start from mine(), which opens the fourth tab.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabWidget;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mine tab: the profile opens from it with the sex checked, a new sex and nickname are saved and seen again. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void nicknameChangedInProfileIsSavedAndShown() {
        AppRun.storeUser("10003", "tk10003", "0", "13800000003");
        MainActivity main = mine();
        assertTrue(AppRun.screenText(main.findViewById(R.id.realtabcontent)).contains("老王"));
        main.findViewById(R.id.llUserInfo).performClick();
        NaviActivity info = AppRun.startNext(main, NaviActivity.class);
        // The profile opens with rBtnNan checked, and tapping rBtnNv saves at once: no confirm
        // step comes before the server check below.
        assertTrue(((RadioButton) info.findViewById(R.id.rBtnNan)).isChecked());
        info.findViewById(R.id.rBtnNv).performClick();
        AppRun.settle();
        assertEquals("女", Jobs.post("memberinfo", "uid", "10003").getAsJsonObject("dataobject").get("sex").getAsString());
        info.findViewById(R.id.ll_name).performClick();
        // Robolectric records the editor launch but does not run it, so the test builds that
        // screen from the same intent and hands its result code and intent back to the profile
        // screen.
        Intent ask = shadowOf(info).getNextStartedActivityForResult().intent;
        NaviActivity edit = org.robolectric.Robolectric.buildActivity(NaviActivity.class, ask).setup().get();
        ((EditText) edit.findViewById(R.id.etContent)).setText("老王头");
        edit.findViewById(R.id.tvConfirm).performClick();
        shadowOf(info).receiveResult(ask, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.settle();

        // A new main screen loads the profile again, so the new nickname appears only if the
        // server kept it.
        MainActivity again = mine();
        String screen = AppRun.screenText(again.findViewById(R.id.realtabcontent));
        assertTrue(screen, screen.contains("老王头"));
        // The limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // matches even at the very end: "x待接单" splits into 2 pieces, giving 1.
        assertEquals(screen, 1, screen.split("待接单", -1).length - 1); // the member's order row only

        // each privacy list in the settings opens the page of its own name
        shadowOf(again).clearNextStartedActivities();
        MineMenu.tap(again.findViewById(R.id.rvCygj), "我的设置");
        NaviActivity set = AppRun.startNext(again, NaviActivity.class);
        MineMenu.tap(set.getWindow().getDecorView(), "个人信息收集清单");
        assertEquals("个人信息收集清单", AppRun.startNext(set, NaviActivity.class).titleTv.getText().toString());
    }

    /** Before the profile has loaded, 我的邀请 and the 畅玩会员 label open nothing. */
    @Test
    public void entriesThatNeedTheProfileWaitForIt() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        String address = Url.memberinfo;
        // Port 1 on the loopback address refuses the connection, so the profile request fails
        // quickly.
        Url.memberinfo = "http://127.0.0.1:1/ninearrow/api/memberinfo"; // no connection: the profile does not load
        try {
            MainActivity main = mine();
            shadowOf(main).clearNextStartedActivities();
            MineMenu.tap(main.findViewById(R.id.rvCygj), "我的邀请");
            main.findViewById(R.id.tvCwhy).performClick();
            AppRun.settle();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Url.memberinfo is static, so it is restored here even when an assertion fails;
            // otherwise later tests in the same JVM would keep the dead address.
            Url.memberinfo = address;
        }
    }

    static MainActivity mine() {
        MainActivity main = AppRun.startMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        AppRun.settle();
        return main;
    }
}
