package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A barber opens the shop he works in from 我的美发店 and asks to leave it; the ask is kept. A shop's offer opens; agreeing to it hires him. */
@RunWith(RobolectricTestRunner.class)
public class BarberShopsTest {

    @Test
    public void leavingAskIsShownAndKept() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity shops = MineMenu.open("我的美发店");
        MineMenu.tapRow(shops.getWindow().getDecorView(), "剪艺旗舰店");
        NaviActivity shop = MineMenu.next(shops);
        TextView right = shop.findViewById(R.id.tvRight);
        assertEquals("申请解约", right.getText().toString());
        right.performClick();
        MineMenu.confirm();
        assertEquals("取消申请", right.getText().toString());
        right.performClick(); // the same page withdraws the ask, and asks again
        MineMenu.confirm();
        assertEquals("申请解约", right.getText().toString());
        right.performClick();
        MineMenu.confirm();
        assertEquals("取消申请", right.getText().toString());

        shops = MineMenu.open("我的美发店");
        MineMenu.tapRow(shops.getWindow().getDecorView(), "剪艺旗舰店");
        right = MineMenu.next(shops).findViewById(R.id.tvRight);
        assertEquals("取消申请", right.getText().toString());

        // a shop's offer on a barber's job wish shows the shop and opens it
        Jobs.post("addjobwantedemploy", "uid", "30001", "jid", "1");
        AppRun.storeUser("20002", "tk20002", "1", "13900000002");
        NaviActivity wishes = MineMenu.open("我的求职");
        AppRun.waitFor(() -> wishes.findViewById(R.id.tvemploynum) != null);
        assertEquals("1", ((TextView) wishes.findViewById(R.id.tvemploynum)).getText().toString());
        wishes.findViewById(R.id.tvemploynum).performClick();
        NaviActivity offers = MineMenu.next(wishes);
        MineMenu.tap(offers.getWindow().getDecorView(), "同意");
        assertTrue(AppRun.screenText(offers.getWindow().getDecorView()).contains("已同意"));
        MineMenu.tapRow(offers.getWindow().getDecorView(), "剪艺旗舰店");
        MineMenu.next(offers);

        // agreeing hired him: his 我的美发店 shows the shop
        NaviActivity mine = MineMenu.open("我的美发店");
        AppRun.waitFor(() -> AppRun.screenText(mine.getWindow().getDecorView()).contains("剪艺旗舰店"));
        assertTrue(AppRun.screenText(mine.getWindow().getDecorView()).contains("剪艺旗舰店"));
    }
}
