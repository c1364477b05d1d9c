package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.prop.PropOrderListFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J20 prop market: a listing bought in the market leaves it and becomes the member's order to pay; selling offers the saved account. */
@RunWith(RobolectricTestRunner.class)
public class J20PropMarketTest {

    @Test
    public void boughtListingBecomesMyOrder() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        NaviActivity options = MineMenu.open("生态期权"); // offered to a member who holds none yet
        options.right.performClick(); // the title bar's market
        NaviActivity market = MineMenu.next(options);
        RecyclerView listings = market.findViewById(R.id.xRecyclerView);
        assertEquals(1, listings.getAdapter().getItemCount()); // 凯文老师's (seed data)

        Jobs.tapRow(listings, 0, R.id.tvBuy);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        assertEquals(0, listings.getAdapter().getItemCount());

        market.findViewById(R.id.orderlist).performClick();
        NaviActivity orders = MineMenu.next(market);
        assertEquals(1, ((RecyclerView) Jobs.find(orders, PropOrderListFra.class).getView().findViewById(R.id.recyclerView))
                .getAdapter().getItemCount());

        market.findViewById(R.id.savepaydes).performClick(); // 收款信息
        Dialog account = ShadowDialog.getLatestDialog();
        ((EditText) account.findViewById(R.id.zhZFB)).setText("li@pay.cn");
        account.findViewById(R.id.confirmTv).performClick();
        AppRun.settle();
        market.findViewById(R.id.sell).performClick();
        MineMenu.next(market).findViewById(R.id.zhZFB).performClick();
        assertEquals("li@pay.cn", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.zhZFB)).getText().toString()); // not his name
    }
}
