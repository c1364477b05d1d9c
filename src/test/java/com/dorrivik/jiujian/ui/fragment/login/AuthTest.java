/*
 * A new barber, role 1, registers and logs in, is sent to an authentication screen and fills it
 * in. Submit is tapped first with nothing filled in, then with the text fields done, and the toast
 * each time names the first missing item. pickPicture fills the three ID photo slots by answering
 * the picker's result request with a temp file. After the successful submit closes the screen, a
 * second log in stores user type 1 and opens the barber's five tabs. pickPicture is public because
 * the warehouse test's real-name form fills its photo slots the same way.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The barber's authentication that log in sends a new barber to. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /** A new barber's log in leads to the barber's authentication; once it is sent the next log in opens the barber's tabs. */
    @Test
    public void newBarberAuthenticatesAndLogsIn() throws Exception {
        // Granted before any slot is tapped, so that a picture slot's tap can start the picker.
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NaviActivity login = Screens.openLogin(Screens.host());
        Screens.register(login, "13600000061", "abc123", 1);
        Screens.logIn(login, "13600000061", "abc123", 1);
        // Logging in as an unauthenticated barber starts the authentication screen as the next
        // NaviActivity.
        NaviActivity auth = AppRun.startNext(login, NaviActivity.class);
        View r = Screens.root(auth);
        Screens.tap(r, R.id.tvSubmit);
        assertEquals("请输入真实姓名", Screens.toast());
        Screens.type(r, R.id.etNickname, "王师傅");
        Screens.type(r, R.id.etIdcard, "230103199001010011");
        Screens.type(r, R.id.etTechnical, "烫染");
        Screens.tap(r, R.id.tvAddress);
        NaviActivity where = AppRun.startNext(auth, NaviActivity.class);
        // The address picker is confirmed with whatever it shows first.
        Screens.tap(Screens.root(where), R.id.tvConfirm);
        // Brand and classification each open a list dialog; the first item is picked and then
        // confirmed.
        for (int id : new int[]{R.id.tvBrandid, R.id.tvClassiid}) {
            Screens.tap(r, id);
            ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvItem);
            shadowOf(items).performItemClick(0);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        }
        Screens.tap(r, R.id.tvSubmit);
        // With every text field filled, the ID photos are the next missing item.
        assertEquals("请上传身份证照片", Screens.toast());
        for (int slot : new int[]{R.id.ivCardZ, R.id.ivCardF, R.id.ivCardSc}) {
            pickPicture(auth, r, slot);
        }
        Screens.tap(r, R.id.tvSubmit);
        assertEquals("提交成功，请等待审核", Screens.toast());
        // A successful submit finishes the authentication screen.
        assertTrue(auth.isFinishing());

        // The same login screen is used again; this log in must go to the tabs, not to
        // authentication.
        Screens.logIn(login, "13600000061", "abc123", 1);
        assertEquals("1", SharePrefUtil.getString(login, AppConsts.UserType, ""));
        MainActivity main = AppRun.startNext(login, MainActivity.class);
        assertEquals(5, ((android.widget.TabWidget) main.findViewById(android.R.id.tabs)).getTabCount());
    }

    /** Taps a picture slot and answers the picker with a picture, as the picker would. */
    public static void pickPicture(Activity act, View root, int slot) throws Exception {
        // Idles one second so the slot tap is not swallowed by the double-tap guard after the
        // previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(root, slot);
        // The intent the slot started for a result; passing it back to receiveResult ties the
        // answer to that request.
        Intent asked = shadowOf(act).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("card", ".jpg");
        // A few bytes in a temp file with a .jpg name stand for the chosen picture.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(f.getAbsolutePath());
        // Path and cut path both name the file, so either one the screen reads exists.
        media.setCutPath(f.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Kept so the wait below can tell the upload's dialog from any dialog shown before the
        // result.
        Dialog before = ShadowDialog.getLatestDialog();
        // The picked list goes under the extra key extra_result_media, with RESULT_OK.
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        AppRun.settle();
        // compressed off the main thread, then uploaded under its loading dialog: wait until that is gone
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }
}
