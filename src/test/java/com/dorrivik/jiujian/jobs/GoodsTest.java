/*
 * Exercises the goods screens as a logged-in member. goodsPage opens goods 1 in a NaviActivity the
 * way the lists do, sku adds units of the first SKU in the SKU dialog, and text reads a whole
 * screen. The first test goes from the goods page to its evaluations, then to order confirmation,
 * then to a category list sorted by price. The second test cuts off the detail request and checks
 * that no tap opens anything. The third test checks the seckill sessions.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.ui.fragment.shopping.ClassifyGoodsFra;
import com.dorrivik.jiujian.ui.fragment.shopping.MsGoodsFra;
import com.dorrivik.jiujian.ui.fragment.shopping.MsGoodsListFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods: a goods page with its evaluations and SKUs leads to the order; seckill sessions with their own goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /** Opens goods 1 as the goods lists do, for a member. */
    static NaviActivity goodsPage(String uid, String phone) {
        // The token is derived from the uid ("tk" + uid) and the user type is "0".
        AppRun.storeUser(uid, "tk" + uid, "0", phone);
        MainActivity main = AppRun.startMain();
        // Activities started by MainActivity during startup are cleared, so startNext returns the
        // goods page started just after.
        shadowOf(main).clearNextStartedActivities();
        Bundle b = new Bundle();
        // The goods detail fragment reads its goods id from the "Id" argument.
        b.putString("Id", "1");
        ActivitySwitcher.startFragment(main, GoodsDetailFra.class, b);
        return AppRun.startNext(main, NaviActivity.class);
    }

    /** Opens the SKU dialog from `button`, adds `n` of the first SKU and returns the dialog's view. */
    static View sku(NaviActivity page, int button, int n) {
        page.findViewById(button).performClick();
        AppRun.settle();
        // The SKU dialog is the DialogFragment tagged "Menu", and its views sit in the dialog
        // window's decor view.
        View d = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Menu")).getDialog().getWindow().getDecorView();
        RecyclerView skus = d.findViewById(R.id.rvClassify);
        for (int i = 0; i < n; i++) {
            // Each tap adds one unit to the first SKU row; with n = 2, two units are added before
            // the caller confirms.
            skus.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        }
        return d;
    }

    static String text(Activity a) {
        return AppRun.screenText(a.getWindow().getDecorView());
    }

    @Test
    public void goodsPageShowsEvaluationsAndOrdersChosenSku() {
        NaviActivity page = goodsPage("10001", "13800000001");
        String s = text(page);
        // Two evaluations, and the rate shows half of them good; the counts come from goods 1's
        // evaluations on the server.
        assertTrue(s, s.contains("控油洗发水") && s.contains("商品评价(2)") && s.contains("好评率：50%"));
        assertTrue(s, s.contains("领券") && !s.contains("库存")); // its shop offers a coupon; no stock label that nothing fills

        page.findViewById(R.id.tvMoreEval).performClick();
        String eval = text(AppRun.startNext(page, NaviActivity.class));
        assertTrue(eval, eval.contains("控油效果好") && eval.contains("洗完有点干") && !eval.contains("该商品还没有评价"));

        // The dialog is opened from the plain buy button with two units; its own buy button then
        // leads to order confirmation.
        View d = sku(page, R.id.tvBuyCommon, 2);
        d.findViewById(R.id.tvBuyCommon).performClick();
        String confirm = text(AppRun.startNext(page, NaviActivity.class));
        // The confirmation must show the goods name and the member's address.
        assertTrue(confirm, confirm.contains("控油洗发水") && confirm.contains("学府路1号") && confirm.contains("118"));

        Bundle b = new Bundle();
        b.putString("categoryId", "2");
        // Category 2's list is opened from the goods page, with the id passed as a categoryId
        // argument.
        ActivitySwitcher.startFragment(page, ClassifyGoodsFra.class, b);
        NaviActivity tools = AppRun.startNext(page, NaviActivity.class);
        tools.findViewById(R.id.rbJg).performClick(); // 价格: dearest first
        AppRun.settle();
        // Once sorted by price, the list must start with this goods.
        assertTrue(Jobs.shown(tools.findViewById(R.id.xRecyclerView)).startsWith("专业剪刀"));
    }

    /** A goods page whose detail did not load ignores the taps that need it. */
    @Test
    public void tapsBeforeTheDetailLoadedOpenNothing() {
        String address = Url.productDetail;
        // With this address, the detail never loads, so every tap below meets a page without data.
        Url.productDetail = "http://127.0.0.1:1/ninearrow/api/productDetail"; // no connection
        // The finally block restores the shared static address even when an assertion fails, so
        // other tests load details normally.
        try {
            NaviActivity page = goodsPage("10001", "13800000001");
            // Service, coupons, shop, go to shop, specs, buy, common buy and add to cart: each
            // must do nothing yet.
            int[] taps = {R.id.tvCs, R.id.llLq, R.id.tvShop, R.id.tvGoShop, R.id.tvGg, R.id.tvBuy, R.id.tvBuyCommon, R.id.tvAddShopCar};
            for (int id : taps) {
                page.findViewById(id).performClick();
                AppRun.settle();
            }
            // Every one of those taps must leave no started activity and no "Menu" dialog
            // fragment.
            assertNull(shadowOf(page).getNextStartedActivity());
            assertNull(page.getSupportFragmentManager().findFragmentByTag("Menu"));
        } finally {
            Url.productDetail = address;
        }
    }

    @Test
    public void seckillSessionsShowTheirState() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        ActivitySwitcher.startFragment(main, MsGoodsFra.class, new Bundle());
        NaviActivity ms = AppRun.startNext(main, NaviActivity.class);
        String s = text(ms);
        // The (?s) flag lets .* cross line breaks, so any one of the three session states anywhere
        // on the screen passes; which state shows depends on the time the test runs.
        assertTrue(s, s.contains("10:00") && s.contains("20:00") && s.matches("(?s).*(即将开始|正在抢购|已结束).*"));
        String at10 = AppRun.screenText(Jobs.find(ms, MsGoodsListFra.class).getView()); // each session its own goods
        assertTrue(at10, at10.contains("秒杀吹风机") && !at10.contains("秒杀卷发棒") && !at10.contains("控油洗发水"));
    }
}
