/*
 * Member 10003 adds an address, puts an item on the purchase list, selects all and submits an
 * order, and then tries both ways to pay it. Each screen is a NaviActivity started by the one
 * before and rebuilt with AppRun.startNext. The server balance is read before any payment and
 * again after each attempt. Online pay must show a toast, start nothing and leave the balance
 * unchanged. Balance pay, after the password dialog, must open a success screen and lower the
 * balance by exactly the amount the pay screen showed.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.address.AddressListFra;
import com.dorrivik.jiujian.ui.fragment.user.JhdFra;

import com.dorrivik.jiujian.http.Url;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Orders: a member adds an address; goods go to the purchase list, are ordered from it and paid; online pay stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Test
    public void purchaseListOrderIsPaidWithBalanceNotOnline() {
        NaviActivity page = GoodsTest.goodsPage("10003", "13800000003"); // 老王: no address yet
        // Read before any payment, so the last assertion measures only this order.
        BigDecimal before = balance();
        ActivitySwitcher.startFragment(page, AddressListFra.class);
        NaviActivity addresses = AppRun.startNext(page, NaviActivity.class);
        String[] form = {"老王", "13800000003", "黑龙江省大庆市", "西宾路8号"};
        int[] ids = {R.id.etAddressName, R.id.etAddressPhone, R.id.etAddressRegion, R.id.etAddressStreet};
        // form and ids share the same order, so each text goes into its own field.
        for (int i = 0; i < 4; i++) {
            ((EditText) addresses.findViewById(ids[i])).setText(form[i]);
        }
        addresses.findViewById(R.id.tvAddressSave).performClick();
        AppRun.settle();
        // The saved address shows region and street joined, with no space between them.
        assertTrue(Jobs.shown(addresses.findViewById(R.id.rvAddress)).contains("黑龙江省大庆市西宾路8号"));
        GoodsTest.sku(page, R.id.tvAddShopCar, 1).findViewById(R.id.tvAddShopCar).performClick();
        AppRun.settle();

        ActivitySwitcher.startFragment(page, JhdFra.class);
        NaviActivity list = AppRun.startNext(page, NaviActivity.class);
        // Selecting all before going to pay is what puts the added item on the confirm screen.
        list.findViewById(R.id.llSelectAll).performClick();
        list.findViewById(R.id.tvGoPay).performClick();
        NaviActivity confirm = AppRun.startNext(list, NaviActivity.class);
        assertTrue(GoodsTest.text(confirm).contains("西宾路8号"));
        confirm.findViewById(R.id.tvSubmit).performClick();
        AppRun.settle();
        NaviActivity pay = AppRun.startNext(confirm, NaviActivity.class);

        pay.findViewById(R.id.rbWechat).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        AppRun.settle();
        assertEquals("在线支付暂不可用，请使用余额支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertEquals(before, balance());
        // what the pay screen asks for: the price less the points it offers to use
        BigDecimal due = new BigDecimal(((TextView) pay.findViewById(R.id.tvMoney)).getText().toString().split(" ")[0]);

        pay.findViewById(R.id.rbJb).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        AppRun.settle();
        // Balance pay asks for the password in a dialog fragment tagged "Menu", the same tag
        // MineMenu.pick looks up.
        View d = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("Menu")).getView();
        ((EditText) d.findViewById(R.id.etPsw)).setText("123456");
        d.findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        String done = GoodsTest.text(AppRun.startNext(pay, NaviActivity.class));
        assertTrue(done, done.contains("支付成功"));
        // BigDecimal.equals also compares scale, so the server's balance must keep the same
        // decimals: 100.00 minus 12.50 is 87.50, which matches "87.50" but not "87.5".
        assertEquals(before.subtract(due), balance());
    }

    /** Member 10003's balance as the server's profile reply gives it. */
    static BigDecimal balance() {
        // The request goes straight to Url.memberinfo with OkHttp, and try-with-resources closes
        // the response whether or not parsing succeeds.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Url.memberinfo)
                .post(RequestBody.create("{\"uid\":\"10003\"}", MediaType.get("application/json"))).build()).execute()) {
            return new BigDecimal(JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("dataobject").get("balance").getAsString());
        } catch (IOException e) {
            // Wrapped so that callers inside assertions need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
