/*
 * Follows one booking from member 10001 through to barber 20001, with the server's order data
 * connecting the stages. The member books from the shop page, and the amount parsed from the
 * booking screen must reappear in the order list. The barber's list on the server supplies the
 * order's days, times and ordernum, which the later checks reuse. The member then cancels from the
 * order detail, and the server's cancel time must show on the barber's copy. firstList finds the
 * order lists by searching the view tree, and choose answers each bottom choice dialog with its
 * first item.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.order.OrderFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopPjFra;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Services: from a shop's page a member books a barber's service for a time sees the order at the price shown, and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Test
    public void shopPageBookingIsOrderedAtTheShownPriceAndCancelled() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        // Clears earlier activity starts, so startNext reads the shop page opened next.
        shadowOf(main).clearNextStartedActivities();
        Bundle b = new Bundle();
        b.putString("sid", "30001");
        // The shop page is opened directly, with shop id 30001 in its arguments.
        ActivitySwitcher.startFragment(main, ShopDetailFra.class, b);
        NaviActivity shop = AppRun.startNext(main, NaviActivity.class);
        String s = GoodsTest.text(shop);
        assertTrue(s, s.contains("剪艺旗舰店") && s.contains("学府路1号"));
        Jobs.find(shop.getWindow().getDecorView(), ViewPager.class).setCurrentItem(4); // 评价
        AppRun.settle();
        RecyclerView pj = Jobs.find(shop, ShopPjFra.class).getView().findViewById(R.id.recyclerView);
        // Exactly one evaluation is seeded, and the 有图 filter below must hide it.
        assertEquals(1, pj.getAdapter().getItemCount());
        Jobs.find(shop, ShopPjFra.class).getView().findViewById(R.id.rbYt).performClick(); // 有图: the seeded evaluation has no pictures
        AppRun.settle();
        assertEquals(0, pj.getAdapter().getItemCount());

        shop.findViewById(R.id.tvRight).performClick(); // 预约
        NaviActivity barbers = AppRun.startNext(shop, NaviActivity.class);
        ((RecyclerView) barbers.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvYy).performClick();
        NaviActivity book = AppRun.startNext(barbers, NaviActivity.class);
        Fragment confirm = book.getSupportFragmentManager().findFragmentById(R.id.navi_container);
        // The booking form is the first child fragment of the screen in navi_container.
        View v = confirm.getChildFragmentManager().getFragments().get(0).getView();
        ((TabLayout) v.findViewById(R.id.tabLayout)).getTabAt(1).select(); // tomorrow
        AppRun.settle();
        GridView times = v.findViewById(R.id.gvTimes);
        // Picks the first time slot on tomorrow's tab.
        times.performItemClick(times.getChildAt(0), 0, 0);
        // The service chooser and then the barber chooser each open a choice dialog, and choose
        // answers each with its first item.
        v.findViewById(R.id.tvFwName).performClick();
        choose(book);
        v.findViewById(R.id.tvYs).performClick();
        choose(book);
        String booked = AppRun.screenText(v);
        // (?s) lets .* span lines, so only the digits after "金额：" remain, for example "…金额：58\n…"
        // becomes "58". When nothing matches, replaceAll returns the whole text, which the next
        // check rejects.
        String amount = booked.replaceAll("(?s).*金额：(\\d+).*", "$1");
        assertTrue(booked, !amount.equals("0") && !amount.equals(booked));
        v.findViewById(R.id.tvYy).performClick();
        AppRun.settle();
        // Consumes the pay screen's start, so the later startNext calls read later screens.
        AppRun.startNext(book, NaviActivity.class); // the pay screen
        // The first entry in the barber's list is taken as the booking just made.
        JsonObject mine = Jobs.post("getbarberorderlist", "uid", "20001").getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("小明 精剪", mine.get("name").getAsString() + " " + mine.get("bsname").getAsString()); // the barber's list shows them

        ActivitySwitcher.startFragment(main, OrderFra.class);
        NaviActivity list = AppRun.startNext(main, NaviActivity.class);
        String orders = GoodsTest.text(list);
        // The list shows the amount with two decimals, for example 58 becomes "58.00". A pending
        // order in the list must not offer 取消订单.
        assertTrue(orders, orders.contains("托尼老师") && orders.contains(amount + ".00") && orders.contains("待付款") && !orders.contains("取消订单"));

        // the newest order's detail, opened by a tap on its row, cancels it
        firstList(list.getWindow().getDecorView()).getChildAt(0).performClick();
        NaviActivity detail = AppRun.startNext(list, NaviActivity.class);
        // Joins the server's days and times with a space, the form checked under 到店时间 here and on
        // the barber's screen.
        String when = mine.get("days").getAsString() + " " + mine.get("times").getAsString();
        String d = GoodsTest.text(detail); // the booked service; each label right before its value
        assertTrue(d, d.contains("精剪") && d.contains("到店地址\n学府路1号") && d.contains("到店时间\n" + when));
        detail.findViewById(R.id.tvLeft).performClick(); // 取消订单
        choose(detail);
        // The detail closes once the cancel choice is confirmed.
        assertTrue(detail.isFinishing());
        String qxtime = Jobs.post("getbarberorderdetail", "ordernum", mine.get("ordernum").getAsString()).getAsJsonObject("dataobject").get("qxtime").getAsString(); // 取消时间
        ActivitySwitcher.startFragment(main, OrderFra.class);
        String after = GoodsTest.text(AppRun.startNext(main, NaviActivity.class));
        // The first 已取消 must come before the first 托尼老师. This ties the cancelled state to the top
        // order.
        assertTrue(after, after.indexOf("已取消") >= 0 && after.indexOf("已取消") < after.indexOf("托尼老师"));

        AppRun.storeUser("20001", "tk20001", "1", "13900000001"); // the barber's 我的订单: a tap on a row opens its detail
        MainActivity home = AppRun.startMain();
        shadowOf(home).clearNextStartedActivities();
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        AppRun.settle();
        home.findViewById(R.id.llOrderLfs).performClick();
        NaviActivity barber = MineMenu.next(home);
        View row = firstList(barber.getWindow().getDecorView()).getChildAt(0);
        // The order number is read from the row before tapping it, so the detail can be matched to
        // that row.
        String num = ((TextView) row.findViewById(R.id.tvordernum)).getText().toString();
        row.performClick();
        NaviActivity order = MineMenu.next(barber);
        String shown = GoodsTest.text(order);
        // the member who booked (name, phone), no 接单 on a cancelled order, and 剪聊 chats with him
        assertTrue(shown, !num.isEmpty() && shown.contains(num) && shown.contains("13800000001") && !order.findViewById(R.id.tvRight).isShown());
        assertTrue(shown, shown.contains("取消时间\n" + qxtime) && shown.contains("到店时间\n" + when)); // each time under its label, in the row its state shows
        order.findViewById(R.id.tvJl).performClick();
        // 剪聊 passes the booking member's uid as chatId.
        assertEquals("10001", shadowOf(order).getNextStartedActivity().getStringExtra("chatId"));
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView that has at least one
     * child. Empty lists are skipped, and it returns null when there are none.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Picks the first item of the bottom choice dialog and confirms. */
    private static void choose(NaviActivity a) {
        // Settling first lets the dialog fragment be added before the lookup by tag. If it is
        // missing, the cast result is null and getView throws.
        AppRun.settle();
        View d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Menu")).getView();
        ListView items = d.findViewById(R.id.lvItem);
        items.performItemClick(items.getChildAt(0), 0, 0);
        d.findViewById(R.id.tvConfirm).performClick();
        // Settling after confirm lets the choice take effect before the caller reads the screen.
        AppRun.settle();
    }
}
