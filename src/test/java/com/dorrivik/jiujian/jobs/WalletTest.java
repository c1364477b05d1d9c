/*
 * Member 10001 opens the balance from the Mine tab (500.00 in seed data), checks that the spending
 * list holds no income, and withdraws 100 through a confirm dialog and then a pay-password dialog
 * fragment tagged Menu. The withdrawal record and the full balance log are read from screens
 * started off the withdrawal and balance screens. Reopening the Mine tab shows 500 − 100 = 400.00
 * and today's receipts, which count income only.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.user.ZhyeXfFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Wallet: the balance screen's spending list holds no income; a withdrawal to Alipay lowers the balance shown and is in the whole balance log; today's receipts show their total. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void withdrawalLowersTheBalance() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = MineTest.mine();
        main.findViewById(R.id.llZhye).performClick();
        NaviActivity balance = AppRun.startNext(main, NaviActivity.class);
        assertTrue(AppRun.screenText(balance.getWindow().getDecorView()).contains("500.00"));
        // Reads the rows shown by the list in the balance screen's spending fragment.
        String spent = Jobs.shown(Jobs.find(Jobs.find(balance, ZhyeXfFra.class).getView(), RecyclerView.class));
        assertTrue(spent, !spent.contains("推广提成")); // 消费 lists no income
        balance.findViewById(R.id.tvTx).performClick();
        NaviActivity tx = AppRun.startNext(balance, NaviActivity.class);
        ((EditText) tx.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) tx.findViewById(R.id.etUserName)).setText("小明");
        ((EditText) tx.findViewById(R.id.etMoney)).setText("100");
        tx.findViewById(R.id.tvSubmit).performClick();
        // The first dialog asks for confirmation; its right button leads on to the password.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        // The pay password is asked in a DialogFragment tagged Menu; its Dialog holds the password
        // field and the confirm button.
        Dialog psw = ((DialogFragment) tx.getSupportFragmentManager().findFragmentByTag("Menu")).getDialog();
        ((EditText) psw.findViewById(R.id.etPsw)).setText("123456");
        psw.findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        // Takes off the queue the screen a successful withdrawal starts, so the record screen
        // opened next is the one read.
        AppRun.startNext(tx, NaviActivity.class);
        tx.findViewById(R.id.navi_right_txt).performClick(); // 提现记录
        String record = Jobs.shown(Jobs.find(AppRun.startNext(tx, NaviActivity.class).getWindow().getDecorView(), RecyclerView.class));
        // The record shows the amount as -100 and today's date in the yyyy-MM-dd form
        // LocalDate.toString gives.
        assertTrue(record, record.contains("-100") && record.contains(java.time.LocalDate.now().toString()));
        balance.findViewById(R.id.tvAll).performClick(); // 全部明细: the balance log, each amount with its sign
        String all = Jobs.shown(Jobs.find(AppRun.startNext(balance, NaviActivity.class).getWindow().getDecorView(), RecyclerView.class));
        // The full log lists the withdrawal and the commission income, and the 5.00 commission
        // must not appear as -5.00.
        assertTrue(all, all.contains("提现") && all.contains("-100") && all.contains("推广提成") && !all.contains("-5.00"));

        // A fresh Mine tab, so the balance is fetched again after the withdrawal: 500.00 − 100 =
        // 400.00.
        MainActivity again = MineTest.mine();
        again.findViewById(R.id.llZhye).performClick();
        String screen = AppRun.screenText(AppRun.startNext(again, NaviActivity.class).getWindow().getDecorView());
        assertTrue(screen, screen.contains("400.00"));
        again.findViewById(R.id.llJrsk).performClick(); // today's receipts: money in, not the withdrawal
        NaviActivity receipts = AppRun.startNext(again, NaviActivity.class);
        assertEquals("10.00", Jobs.text(receipts, R.id.tvdaymoney)); // 5 + 3 + 2, as the Mine tab shows it
        String today = Jobs.shown(Jobs.find(receipts.getWindow().getDecorView(), RecyclerView.class));
        // Today's receipts list income with a plus sign and leave out the withdrawal.
        assertTrue(today, today.contains("推广提成") && today.contains("+5.00") && !today.contains("提现"));

    }
}
