package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A barber adds a store service with its lotion prices (listed with its price, reopened with its lotion), and takes a service off the shelf. */
@RunWith(RobolectricTestRunner.class)
public class BarberServicesTest {

    @Test
    public void addedServiceIsListedAndShelfTakesOneOff() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity manage = MineMenu.open("服务管理");
        assertTrue(text(manage).contains("精剪") && text(manage).contains("¥68  原价¥88")); // below its original price
        manage.img.performClick();
        NaviActivity add = MineMenu.next(manage);
        MineMenu.tap(add.getWindow().getDecorView(), "烫发");
        NaviActivity set = MineMenu.next(add);
        set.findViewById(R.id.tvAdd).performClick();
        MineMenu.pick(set, 0); // 护发精油
        ((EditText) set.findViewById(R.id.etPrice1)).setText("120");
        ((EditText) set.findViewById(R.id.etPrice2)).setText("100");
        set.findViewById(R.id.tvSave).performClick();
        AppRun.settle();
        assertTrue(set.isFinishing());
        assertTrue(text(manage), text(manage).contains("烫发") && text(manage).contains("¥100"));
        MineMenu.tapRow(manage.getWindow().getDecorView(), "烫发");
        assertTrue(text(MineMenu.next(manage)).contains("护发精油")); // it reopens in its screen with its lotion

        MineMenu.tap(manage.getWindow().getDecorView(), "下架");
        String after = text(manage);
        assertFalse(after, after.contains("精剪") && after.contains("烫发"));
    }

    private static String text(NaviActivity a) {
        AppRun.settle();
        return AppRun.screenText(a.getWindow().getDecorView());
    }
}
