package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14 wallet: a withdrawal to Alipay from the balance screen lowers the balance shown. */
@RunWith(RobolectricTestRunner.class)
public class J14WalletTest {

    @Test
    public void withdrawalLowersTheBalance() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = J13MineTest.mine();
        main.findViewById(R.id.llZhye).performClick();
        NaviActivity balance = AppRun.startNext(main, NaviActivity.class);
        assertTrue(AppRun.screenText(balance.getWindow().getDecorView()).contains("500.00"));
        balance.findViewById(R.id.tvTx).performClick();
        NaviActivity tx = AppRun.startNext(balance, NaviActivity.class);
        ((EditText) tx.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) tx.findViewById(R.id.etUserName)).setText("小明");
        ((EditText) tx.findViewById(R.id.etMoney)).setText("100");
        tx.findViewById(R.id.tvSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        Dialog psw = ((DialogFragment) tx.getSupportFragmentManager().findFragmentByTag("Menu")).getDialog();
        ((EditText) psw.findViewById(R.id.etPsw)).setText("123456");
        psw.findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        AppRun.startNext(tx, NaviActivity.class);

        MainActivity again = J13MineTest.mine();
        again.findViewById(R.id.llZhye).performClick();
        String screen = AppRun.screenText(AppRun.startNext(again, NaviActivity.class).getWindow().getDecorView());
        assertTrue(screen, screen.contains("400.00"));
        again.findViewById(R.id.llJrsk).performClick(); // today's receipts: money in, not the withdrawal
        String today = Jobs.shown(Jobs.find(AppRun.startNext(again, NaviActivity.class).getWindow().getDecorView(), RecyclerView.class));
        assertTrue(today, today.contains("推广提成") && today.contains("+5.00") && !today.contains("提现"));
    }
}
