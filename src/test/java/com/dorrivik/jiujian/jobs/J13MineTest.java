package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TabWidget;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13 mine tab: the profile opens from it, a new nickname is saved and seen when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class J13MineTest {

    @Test
    public void nicknameChangedInProfileIsSavedAndShown() {
        AppRun.storeUser("10003", "tk10003", "0", "13800000003");
        MainActivity main = mine();
        assertTrue(AppRun.screenText(main.findViewById(R.id.realtabcontent)).contains("老王"));
        main.findViewById(R.id.llUserInfo).performClick();
        NaviActivity info = AppRun.startNext(main, NaviActivity.class);
        info.findViewById(R.id.ll_name).performClick();
        Intent ask = shadowOf(info).getNextStartedActivityForResult().intent;
        NaviActivity edit = org.robolectric.Robolectric.buildActivity(NaviActivity.class, ask).setup().get();
        ((EditText) edit.findViewById(R.id.etContent)).setText("老王头");
        edit.findViewById(R.id.tvConfirm).performClick();
        shadowOf(info).receiveResult(ask, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.settle();

        MainActivity again = mine();
        String screen = AppRun.screenText(again.findViewById(R.id.realtabcontent));
        assertTrue(screen, screen.contains("老王头"));
    }

    static MainActivity mine() {
        MainActivity main = AppRun.startMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        AppRun.settle();
        return main;
    }
}
