/*
 * Barber 20001 opens the publish screen from the third main tab, picks "拍摄" and gets back, by
 * hand, the result CameraActivity would return for a recorded file. The test waits for the
 * compressed video to appear under the app's external video folder and gives Robolectric a frame
 * for that file so a cover can be taken. It then fills in title, content and label and publishes.
 * Finally it asks the server for the barber's dynamics and checks that the entry with this title
 * has type "1".
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.CameraActivity;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

/** A barber records a video with the camera and publishes it as a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {

    @Test
    public void cameraVideoIsPublishedAsVideoDynamic() throws Exception {
        // Granted up front so the permission checks for the camera and storage pass without a
        // prompt.
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        MainActivity main = AppRun.startMain();
        // Cleared so that the publish screen the tab tap starts is the next recorded start.
        shadowOf(main).clearNextStartedActivities();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        NaviActivity publish = MineMenu.next(main);
        publish.findViewById(R.id.tvAdd).performClick();
        // The "拍摄" entry of the chooser dialog is what starts CameraActivity.
        MineMenu.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄");
        Intent camera = shadowOf(publish).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // what CameraActivity hands back after a recording (result code 101, "videoPath")
        File video = new File(AppRun.app().getCacheDir(), "rec.mp4");
        // Writes a short file so that the path handed back points to an existing file.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        File out = new File(Environment.getExternalStorageDirectory(), "Android/data/com.dorrivik.jiujian/video");
        shadowOf(publish).receiveResult(camera, CameraActivity.RESULT_CAMERA, new Intent().putExtra("videoPath", video.getPath()));
        // Compression runs off the main thread and writes into out; this loop polls every 20 ms
        // for up to 10 seconds, and if nothing appears by then, out.list()[0] below throws.
        long end = System.currentTimeMillis() + 10_000;
        while ((out.list() == null || out.list().length == 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the frame the device would take from the compressed video, for its cover
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(new File(out, out.list()[0]).getPath(), 1, frame); // the time Robolectric reads for getFrameAtTime()
        // Settling lets the cover be taken from the registered frame and shown before the form is
        // filled in.
        AppRun.settle();

        ((EditText) publish.findViewById(R.id.etTitle)).setText("新剪的短发");
        ((EditText) publish.findViewById(R.id.etContent)).setText("录了一段");
        publish.findViewById(R.id.llLabel).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        shadowOf((ListView) labels.findViewById(R.id.lvItem)).performItemClick(0); // 短发
        labels.findViewById(R.id.tvConfirm).performClick();
        publish.findViewById(R.id.flFb).performClick();
        AppRun.settle();
        // A successful publish closes the screen, so isFinishing is the sign that the upload went
        // through.
        assertTrue(publish.isFinishing());

        // State "1" in the request asks for the barber's dynamics in that state.
        String mine = ShopBarbersTest.post(Url.getmyadddynamiclist, "{\"uid\":\"20001\",\"state\":\"1\"}");
        String type = null;
        // If no entry has this title, type stays null and the assertion fails with the whole reply
        // as its message.
        for (JsonElement d : JsonParser.parseString(mine).getAsJsonObject().getAsJsonArray("dataList")) {
            if (d.getAsJsonObject().get("title").getAsString().equals("新剪的短发")) {
                type = d.getAsJsonObject().get("type").getAsString();
            }
        }
        assertEquals(mine, "1", type);
    }
}
