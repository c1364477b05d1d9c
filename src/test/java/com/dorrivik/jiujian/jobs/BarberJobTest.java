/*
 * Drives a barber's job screens end to end. A job wish is filled in, saved and charged; a résumé
 * is filled through EventBus events and saved; a category and an application are changed; and a
 * failed picture upload is rolled back. Screens are reached through MineMenu, or through the mine
 * tab with the info and resume helpers, each of which starts MainActivity again, so every check
 * reads screens opened after the change. Events are posted directly in place of the picker
 * screens, and server state is checked with Jobs.post.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.event.AddGzjlEvent;
import com.dorrivik.jiujian.event.QzyxEvent;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.samecity.ZwDetailFra;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A barber publishes a job wish from 我的求职 (it costs 剪贝 and shows as listed), keeps a résumé, cancels an application. */
@RunWith(RobolectricTestRunner.class)
public class BarberJobTest {

    @Test
    public void publishedJobWishIsListedAndCharged() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity list = MineMenu.open("我的求职");
        // The barber starts with 50 剪贝, read when 我的求职 opens.
        assertEquals("50", AppConsts.integrals);
        list.right.performClick();
        NaviActivity form = MineMenu.next(list);
        assertEquals("发布求职", form.titleTv.getText().toString());
        // Each choice is a click followed by a pick from the dialog it opens; the index is the row
        // picked.
        form.findViewById(R.id.rbQz).performClick();
        form.findViewById(R.id.rBtnN).performClick();
        form.findViewById(R.id.llQwzw).performClick();
        MineMenu.pick(form, 1); // 助理
        form.findViewById(R.id.llQwxz).performClick();
        MineMenu.pick(form, 2); // 1k-2k
        // The region comes in as this event instead of through the region screens.
        EventBus.getDefault().post(new SelectAddressEvent("黑龙江省", "哈尔滨市", "南岗区")); // as the region screens do
        form.findViewById(R.id.tvSave).performClick();
        // Saving asks for a confirmation, and the form finishes only after it.
        MineMenu.confirm();
        assertTrue(form.isFinishing());

        NaviActivity again = MineMenu.open("我的求职");
        String screen = AppRun.screenText(again.getWindow().getDecorView());
        assertTrue(screen, screen.contains("助理") && screen.contains("1k-2k") && screen.contains("下架"));
        // One wish costs 1: 50 down to 49.
        assertEquals("49", AppConsts.integrals);
        MineMenu.tap(again.getWindow().getDecorView(), "下架");
        // Confirms taking it off the shelf.
        MineMenu.confirm();
        String off = AppRun.screenText(again.getWindow().getDecorView()); // off the shelf: stamped, and its button deletes
        assertTrue(off, off.contains("已下架") && off.contains("删除"));
    }

    @Test
    public void resumeReopensWithItsEntriesAndAnApplicationIsCancelled() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity resume = resume();
        // The entry and the wish come in as events, the way the résumé's own sub-screens report
        // them.
        AddGzjlEvent work = new AddGzjlEvent(); // as AddGzjlFra reports an entry
        work.shopname = "剪艺旗舰店";
        EventBus.getDefault().post(work);
        EventBus.getDefault().post(new QzyxEvent("助理", "1k-2k", "哈尔滨市", "0"));
        resume.findViewById(R.id.tvSave).performClick();
        AppRun.settle();
        // Reopening the résumé through info shows both the entry and the wish, so they were saved.
        String again = AppRun.screenText(resume().getWindow().getDecorView());
        assertTrue(again, again.contains("剪艺旗舰店") && again.contains("助理"));
        // The server's technical field keeps its value; saving the résumé does not touch it.
        assertEquals("首席发型师", Jobs.post("barberinfo", "uid", "20001").getAsJsonObject("dataobject").get("technical").getAsString());

        NaviActivity info = info(); // 分类 picked, saved with the next change, shows on reopening
        info.findViewById(R.id.llFl).performClick();
        Dialog classes = ShadowDialog.getLatestDialog();
        // Row 1 of the class dialog is picked and confirmed; nothing is saved until the next
        // change.
        shadowOf((ListView) classes.findViewById(R.id.lvItem)).performItemClick(1);
        classes.findViewById(R.id.tvConfirm).performClick();
        info.findViewById(R.id.rBtnNv).performClick();
        AppRun.settle();
        // A fresh info screen shows the picked class.
        assertEquals("烫染师", Jobs.text(info(), R.id.tvclassiname));

        MainActivity main = AppRun.startMain();
        Bundle post = new Bundle();
        post.putString("rid", "1");
        // The post with rid 1 opens in NaviActivity; applying there needs settle so the request
        // can finish.
        ActivitySwitcher.startFragment(main, ZwDetailFra.class, post);
        AppRun.startNext(main, NaviActivity.class).findViewById(R.id.tvSqzw).performClick(); // 申请职位
        AppRun.settle();
        ActivitySwitcher.startFragment(main, ZwDetailFra.class, post); // the post, opened again, offers the cancel
        // Reopened, the same post's button now offers to cancel the application.
        assertEquals("取消申请", Jobs.text(AppRun.startNext(main, NaviActivity.class), R.id.tvSqzw));
        NaviActivity applied = MineMenu.open("报名招聘");
        String row = AppRun.screenText(applied.getWindow().getDecorView()); // the post's technical and salary, and its shop
        assertTrue(row, row.contains("发型师") && row.contains("6000-8000") && row.contains("剪艺旗舰店"));
        // Cancelling in the applied list, then confirming, marks the row as cancelled.
        MineMenu.tap(applied.getWindow().getDecorView(), "取消");
        MineMenu.confirm();
        String shown = AppRun.screenText(applied.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已取消"));
    }

    /** A résumé picture whose upload failed leaves the grid again. */
    @Test
    public void resumePictureWhoseUploadFailedLeavesTheGrid() throws Exception {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity resume = resume();
        GridView grid = resume.findViewById(R.id.gvImage);
        // The cell count before the pick, compared again after the failed upload.
        int before = grid.getAdapter().getCount();
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add cell is the last child of the grid.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tvAdd).performClick(); // the add cell
        // The picker's intent is kept so its result can be handed back.
        Intent asked = shadowOf(resume).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("work", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia picture = new LocalMedia();
        picture.setCompressPath(f.getAbsolutePath()); // the multiple picker hands back the compressed file
        String address = Url.uploadmanyFile;
        // Port 1 has nothing listening, so the upload fails with a connection error; the address
        // is restored in finally because the field is static and later tests need it.
        Url.uploadmanyFile = "http://127.0.0.1:1/ninearrow/api/uploadmanyFile"; // no connection
        try {
            // The key "extra_result_media" carries the picked list: one picture with only its
            // compressed path set.
            shadowOf(resume).receiveResult(asked, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(picture))));
            // Waits for the failure toast, since the upload reply arrives off the test thread.
            AppRun.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            AppRun.settle();
        } finally {
            Url.uploadmanyFile = address;
        }
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The failed picture is removed, so the count is back to its value before the pick.
        assertEquals(before, grid.getAdapter().getCount());
    }

    /** 个人信息 → 个人简历. */
    private static NaviActivity resume() {
        NaviActivity info = info();
        info.findViewById(R.id.llJl).performClick();
        return MineMenu.next(info);
    }

    /** Mine tab → 个人信息. */
    private static NaviActivity info() {
        MainActivity main = AppRun.startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // The mine tab is the last one, whether there are four tabs or five, so its index is taken
        // from the count.
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        AppRun.settle();
        main.findViewById(R.id.llUserInfo).performClick();
        return MineMenu.next(main);
    }
}
