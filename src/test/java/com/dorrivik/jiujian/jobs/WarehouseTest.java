package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.login.AuthTest;
import com.dorrivik.jiujian.ui.fragment.login.Screens;
import com.dorrivik.jiujian.ui.fragment.user_lfs.SmrzFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Warehouse: 剪贝 taken out of the warehouse leave it and are the member's to spend; a new member's real-name check credits 10 剪贝. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {

    @Test
    public void takingOutOfTheWarehouseMovesThemToTheMember() throws Exception {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001"); // 50 in the warehouse, 30 to spend (seed data)
        NaviActivity warehouse = MineMenu.open("仓库");
        assertEquals("50", Jobs.text(warehouse, R.id.tvWarehouseIntegrals));

        warehouse.findViewById(R.id.tvZcck).performClick();
        Dialog out = ShadowDialog.getLatestDialog();
        ((EditText) out.findViewById(R.id.etNum)).setText("60"); // more than there is
        out.findViewById(R.id.tvConfirm).performClick();
        assertEquals(true, out.isShowing());
        ((EditText) out.findViewById(R.id.etNum)).setText("20");
        ((EditText) out.findViewById(R.id.etPsw)).setText("123456");
        out.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        assertEquals("30", Jobs.text(warehouse, R.id.tvWarehouseIntegrals));
        assertEquals("50", Jobs.post("memberinfo", "uid", "10001").getAsJsonObject("dataobject").get("integrals").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        warehouse.findViewById(R.id.tvDh).performClick(); // 兑换积分: 1 剪贝 a point (proportion 18), less the 5% fee
        Dialog exchange = ShadowDialog.getLatestDialog();
        AppRun.settle(); // the fee rate
        ((EditText) exchange.findViewById(R.id.etNum)).setText("10");
        assertEquals("9.0", ((TextView) exchange.findViewById(R.id.tv_shiji)).getText().toString());

        NaviActivity settings = MineMenu.open("我的设置"); // 实名认证 of an authenticated member shows whose it is
        settings.findViewById(R.id.llSmrz).performClick();
        assertEquals("*明", Jobs.text(MineMenu.next(settings), R.id.tvRealname));

        settings.findViewById(R.id.tvLogout).performClick(); // a new member is not yet authenticated: 实名认证 opens the form
        MineMenu.confirm();
        NaviActivity login = MineMenu.next(settings);
        Screens.register(login, "13600000191", "abc123", 0);
        Screens.logIn(login, "13600000191", "abc123", 0);
        NaviActivity mine = MineMenu.open("我的设置");
        mine.findViewById(R.id.llSmrz).performClick();
        NaviActivity form = MineMenu.next(mine);
        assertTrue(MineMenu.screen(form) instanceof SmrzFra);
        ((EditText) form.findViewById(R.id.etrealname)).setText("张三");
        ((EditText) form.findViewById(R.id.etidcard)).setText("230103199001010011");
        form.findViewById(R.id.tvprovince).performClick();
        Activity at = form;
        for (int level = 0; level < 3; level++) { // the first province, city and area
            at = MineMenu.next(at);
            Jobs.tapRow(Jobs.find(at.getWindow().getDecorView(), RecyclerView.class), 0, 0);
        }
        shadowOf((Application) AppRun.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int slot : new int[]{R.id.ividcardimg1, R.id.ividcardimg2, R.id.ividcardimg3}) {
            AuthTest.pickPicture(form, form.getWindow().getDecorView(), slot);
        }
        form.findViewById(R.id.tvSubmit).performClick();
        AppRun.settle(); // passed, and the 10 剪贝 that RzcgAct tells of are his
        assertEquals("10", Jobs.post("memberinfo", "uid", AppConsts.userId).getAsJsonObject("dataobject").get("integrals").getAsString());
    }

    /** The transfer records load their next page at the list's end. */
    @Test
    public void transferRecordsLoadTheNextPage() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        for (int i = 1; i <= 11; i++) { // 小明 gives 小红 1 剪贝 eleven times; she confirms each
            Jobs.post("integralsGive", "uid", "10001", "friendId", "10002", "integrals", "1", "paypassword", "123456");
            Jobs.post("giveConfirm", "uid", "10002", "recordId", String.valueOf(i));
        }
        NaviActivity warehouse = MineMenu.open("仓库");
        warehouse.findViewById(R.id.tvZzjl).performClick();
        NaviActivity records = MineMenu.next(warehouse);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9); // to the list's end
        AppRun.settle();
        Jobs.pullUp(records.findViewById(R.id.refreshLayout));
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
