/*
 * Member 10001 moves points and then 剪贝 into the warehouse from their Mine screens and checks each
 * new balance on screen and in the server's memberinfo reply. Next, 5 of the warehouse's items go
 * to member 10003. Switching the stored user to 10003 and confirming the first transfer record
 * must raise that member's warehouse total to 5. Each dialog is reached through
 * ShadowDialog.getLatestDialog, so every lookup must come right after the tap that opens that
 * dialog.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points: the points and 剪贝 screens from the mine tab move them into the warehouse; 剪贝 given to a friend are his once he confirms. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void pointsMovedToWarehouseLeaveTheBalance() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = MineTest.mine();
        main.findViewById(R.id.llJb).performClick();
        NaviActivity points = AppRun.startNext(main, NaviActivity.class);
        TextView shown = points.findViewById(R.id.tvPoints);
        // The points screen updates tvPoints in place after the move, so the same view reads 100
        // without reopening.
        assertEquals("120", shown.getText().toString());
        points.findViewById(R.id.tvRk).performClick();
        Dialog move = ShadowDialog.getLatestDialog();
        ((EditText) move.findViewById(R.id.etNum)).setText("20");
        ((EditText) move.findViewById(R.id.etPsw)).setText("123456");
        move.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        assertEquals("100", shown.getText().toString());

        NaviActivity eco = MineMenu.open("生态积分"); // 30 剪贝; the 5% fee comes out of the 20 moved
        eco.findViewById(R.id.tvRk).performClick();
        AppRun.settle();
        move = ShadowDialog.getLatestDialog();
        ((EditText) move.findViewById(R.id.etNum)).setText("."); // a lone point is no amount
        move.findViewById(R.id.tvConfirm).performClick();
        // The dialog is still showing, so the lone point was refused before any request was sent.
        assertTrue(move.isShowing());
        ((EditText) move.findViewById(R.id.etNum)).setText("20");
        ((EditText) move.findViewById(R.id.etPsw)).setText("123456");
        move.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        // 30 剪贝 less the 20 moved leaves 10 on screen.
        assertEquals("10 0", Jobs.text(eco, R.id.tvIntegrals) + " " + Jobs.text(eco, R.id.tvTodayIntegrals)); // none earned today
        // 5% of 20 is 1, so 19 of the moved 剪贝 reach the warehouse; the server's warehouse total
        // for 10001 then reads 89.
        assertEquals("89", Jobs.post("memberinfo", "uid", "10001").getAsJsonObject("dataobject").get("warehouseIntegrals").getAsString());

        NaviActivity warehouse = MineMenu.open("仓库"); // 转赠好友 10003 (the ID typed last); the friend's record shows who sent them and his phone
        warehouse.findViewById(R.id.tvZz).performClick();
        Dialog give = ShadowDialog.getLatestDialog();
        ((EditText) give.findViewById(R.id.etID)).setText("10002"); // searched first, then another ID is typed
        // The search runs with 10002, but the give goes to whatever ID the field holds when
        // confirming.
        give.findViewById(R.id.tvSearch).performClick();
        AppRun.settle();
        ((EditText) give.findViewById(R.id.etID)).setText("10003");
        ((EditText) give.findViewById(R.id.etNum)).setText("5");
        ((EditText) give.findViewById(R.id.etPsw)).setText("123456");
        give.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        // Giving needs a second confirmation, in the NormalDialog that opens after the give
        // dialog.
        MineMenu.confirm();
        // With 10003 stored, the next MineMenu.open starts the app as the friend.
        AppRun.storeUser("10003", "tk10003", "0", "13800000003");
        NaviActivity theirs = MineMenu.open("仓库");
        theirs.findViewById(R.id.tvZzjl).performClick();
        RecyclerView records = Jobs.find(MineMenu.next(theirs).getWindow().getDecorView(), RecyclerView.class);
        String got = Jobs.shown(records);
        assertTrue(got, got.contains("来自 小明") && got.contains("会员电话：13800000001"));
        // Confirming the first record is what credits the friend, so the server total reads 5 only
        // after this tap.
        Jobs.tapRow(records, 0, R.id.tvConfirm);
        assertEquals("5", Jobs.post("memberinfo", "uid", "10003").getAsJsonObject("dataobject").get("warehouseIntegrals").getAsString());
    }
}
