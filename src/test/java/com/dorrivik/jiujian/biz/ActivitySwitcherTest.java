/*
 * Opens a fragment through ActivitySwitcher and builds the NaviActivity for each recorded intent
 * by hand. The edit screen's result is then passed back to the caller, checking that the old name
 * reaches the edit field and the new one comes back to the profile.
 */
package com.dorrivik.jiujian.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.user_lfs.UserInfoLfsFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A TitleFragment opens in NaviActivity with its title and arguments, and its result comes back. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySwitcherTest {

    @Test
    public void changeNameOpensWithTheNameAndHandsTheNewOneBack() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        // Started from the application context, so the intent is recorded on the application's
        // shadow rather than on an activity's.
        ActivitySwitcher.startFragment(AppRun.app(), UserInfoLfsFra.class);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric does not launch started activities, so each one is built from its recorded
        // intent.
        NaviActivity info = Robolectric.buildActivity(NaviActivity.class, open).setup().get();
        AppRun.settle();
        TextView nickname = info.findViewById(R.id.tvnickname);
        String old = nickname.getText().toString();

        info.findViewById(R.id.ll_name).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        // The name row asks for a result with request code 0.
        assertEquals(0, asked.requestCode);
        NaviActivity edit = Robolectric.buildActivity(NaviActivity.class, asked.intent).setup().get();
        assertEquals("修改", edit.titleTv.getText().toString());
        EditText content = edit.findViewById(R.id.etContent);
        assertEquals(old, content.getText().toString());

        content.setText("新名字");
        edit.findViewById(R.id.tvConfirm).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen reports code 1, not RESULT_OK.
        assertEquals(1, shadowOf(edit).getResultCode());
        // The result is handed back by hand, since no real activity stack exists; settle lets the
        // profile show it.
        shadowOf(info).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.settle();
        assertEquals("新名字", nickname.getText().toString());
    }
}
