/*
 * Drives the team and dividend screens as member 10001. The first test opens the customers screen
 * and checks its title count, tab counts, real-name counts and the masked name in the consumers
 * list. It also checks that the barbers' list is empty and that the balance's promotion income
 * lists the commission. The second test buys a dividend place from the warehouse screen through a
 * confirm dialog and the payment password dialog, checks the remaining integral on the server,
 * then picks an area on the area manager application screen. rows lays a list out at phone size
 * before reading its text.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.FenHongAct;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.user.WdtdMfsFra;
import com.dorrivik.jiujian.ui.fragment.user.WdtdXfzFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Team and dividends: "my customers" lists the invited users by type; a dividend place is bought with 剪贝. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Test
    public void myCustomersShowTheInvitedMembersByType() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001"); // invited 10002 (seed data)
        NaviActivity customers = MineMenu.open("我的客户");
        // The title carries the total number of invited users, which is 1 here.
        assertEquals("我的客户(1)", customers.titleTv.getText().toString());
        String screen = AppRun.screenText(customers.getWindow().getDecorView());
        // One invited consumer and none of the other two types.
        assertTrue(screen, screen.contains("消费者(1)") && screen.contains("美发师(0)") && screen.contains("美发店(0)"));
        assertEquals("1", Jobs.text(customers, R.id.tvYsmNum)); // real-name authenticated
        assertEquals("0", Jobs.text(customers, R.id.tvWsmNum));

        assertTrue(rows(Jobs.find(customers, WdtdXfzFra.class).getView()).contains("*红")); // authenticated: masked
        // The barbers' page lists barbers of the team, not the barbers the member follows.
        assertEquals(0, ((RecyclerView) Jobs.find(customers, WdtdMfsFra.class).getView().findViewById(R.id.recyclerView))
                .getAdapter().getItemCount());

        // The balance's income lists each show their own type: 推广收益 the promotion commission.
        MainActivity main = MineTest.mine();
        // The balance screen is opened from the mine page that MineTest.mine returns.
        main.findViewById(R.id.llZhye).performClick();
        NaviActivity balance = AppRun.startNext(main, NaviActivity.class);
        // The promotion income line shows its total, 5.00.
        assertEquals("推广收益 5.00", Jobs.text(balance, R.id.tvTgsy));
        balance.findViewById(R.id.tvTgsy).performClick();
        String income = rows(AppRun.startNext(balance, NaviActivity.class).getWindow().getDecorView());
        // The promotion list must hold the commission entry and must not mix in entries of the
        // reward type.
        assertTrue(income, income.contains("推广提成") && income.contains("+5.00") && !income.contains("奖励"));
    }

    @Test
    public void dividendPlaceTakenFromTheWarehouseCostsItsIntegral() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        NaviActivity warehouse = MineMenu.open("仓库");
        // The dividend button on the warehouse screen starts FenHongAct.
        warehouse.findViewById(R.id.fhbtn).performClick();
        FenHongAct dividend = Jobs.startNext(warehouse, FenHongAct.class);
        assertEquals("0/", Jobs.text(dividend, R.id.surpCount)); // places taken of 100
        assertEquals("立即兑换", Jobs.text(dividend, R.id.tvBtn));
        dividend.findViewById(R.id.tvBtn).performClick();
        // A confirm dialog comes first; the payment password dialog fragment tagged "Menu" follows
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        Dialog psw = ((DialogFragment) dividend.getSupportFragmentManager().findFragmentByTag("Menu")).getDialog();
        ((EditText) psw.findViewById(R.id.etPsw)).setText("123456");
        psw.findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        assertEquals("1/", Jobs.text(dividend, R.id.surpCount));
        // Once the place is bought, one place is taken and the button shows it as exchanged.
        assertEquals("已兑换", Jobs.text(dividend, R.id.tvBtn));
        // The server's member info must show the integral left after the purchase.
        assertEquals("20", Jobs.post("memberinfo", "uid", "10001").getAsJsonObject("dataobject").get("integrals").getAsString());

        NaviActivity apply = MineMenu.open("申请区管"); // a free area of the member's city, picked
        GridView areas = apply.findViewById(R.id.gvAreas);
        // The first area in the grid is clicked as an item, which loads its member count.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        AppRun.settle();
        assertEquals("1人", Jobs.text(apply, R.id.tvmembernum1));
    }

    /** The texts of a page's list, laid out as on a phone. */
    private static String rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // A RecyclerView creates its row views only in layout, so the list is measured and laid
        // out at 1080 by 4000 pixels before its text is read; unlaid, it would show no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return AppRun.screenText(list);
    }
}
