package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J19 warehouse: 剪贝 taken out of the warehouse leave it and are the member's to spend. */
@RunWith(RobolectricTestRunner.class)
public class J19WarehouseTest {

    @Test
    public void takingOutOfTheWarehouseMovesThemToTheMember() {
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
    }
}
