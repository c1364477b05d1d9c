/*
 * Follows and collects through the screens and the server. Unfollowing the one seeded barber
 * empties 我的关注. A follow and a collection posted straight to the server then show in the
 * collection tabs. A goods item collected from its page is listed until it is deleted.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.user.CollectDtFra;
import com.dorrivik.jiujian.ui.fragment.user.CollectGoodsFra;
import com.dorrivik.jiujian.ui.fragment.user.CollectJRFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Attention: a barber unfollowed from his page leaves "my attention" and the collected barbers; a collected dynamic opens; a collected goods item is listed until deleted. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Test
    public void unfollowedBarberLeavesMyAttention() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001"); // follows 托尼老师 (seed data)
        NaviActivity attention = MineMenu.open("我的关注");
        RecyclerView followed = attention.findViewById(R.id.recyclerView);
        // The seeded user follows exactly one barber.
        assertEquals(1, followed.getAdapter().getItemCount());
        Jobs.tapRow(followed, 0, R.id.llItem);
        UserHomeAct barber = AppRun.startNext(attention, UserHomeAct.class);
        assertEquals("托尼老师", Jobs.text(barber, R.id.tvNickname));
        // llAttend on the barber's page turns the follow off here; settle lets the request finish.
        barber.findViewById(R.id.llAttend).performClick();
        AppRun.settle();

        // A fresh 我的关注 screen lists none.
        assertEquals(0, ((RecyclerView) MineMenu.open("我的关注").findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Posted directly, as the app's own screens would, to set up the collection tabs.
        Jobs.post("addbarberfollow", "uid", "10001", "bid", "20002"); // 凯文老师, who has no shop
        Jobs.post("adddynamiccoll", "uid", "10001", "did", "3");
        NaviActivity collected = MineMenu.open("我的收藏");
        MineMenu.tap(collected.getWindow().getDecorView(), "匠人");
        String jr = Jobs.shown(Jobs.find(collected, CollectJRFra.class).getView().findViewById(R.id.recyclerView));
        // The 匠人 tab lists the newly followed barber and no longer the unfollowed one.
        assertTrue(jr, jr.contains("烫染总监") && !jr.contains("托尼老师") && !jr.contains("|"));
        MineMenu.tap(collected.getWindow().getDecorView(), "动态");
        // Tapping the collected dynamic's row opens it with its text.
        Jobs.tapRow(Jobs.find(collected, CollectDtFra.class).getView().findViewById(R.id.xRecyclerView), 0, R.id.llItem);
        String dt = AppRun.screenText(MineMenu.next(collected).getWindow().getDecorView());
        assertTrue(dt, dt.contains("今年最火的发色"));

        // A fresh goods page is opened after collecting, so the filled heart comes from the
        // server's state, not from the tapped view.
        GoodsTest.goodsPage("10001", "13800000001").findViewById(R.id.llCollect).performClick();
        AppRun.settle();
        ImageView heart = GoodsTest.goodsPage("10001", "13800000001").findViewById(R.id.ivCollect);
        assertEquals(R.drawable.ic_collected_goods, shadowOf(heart.getDrawable()).getCreatedFromResId()); // reopens collected
        collected = MineMenu.open("我的收藏");
        MineMenu.tap(collected.getWindow().getDecorView(), "商品");
        RecyclerView goods = Jobs.find(collected, CollectGoodsFra.class).getView().findViewById(R.id.xRecyclerView);
        assertTrue(Jobs.shown(goods).contains("控油洗发水"));
        // Deleting the row removes the collection on the server, which is checked by asking for
        // the list directly.
        Jobs.tapRow(goods, 0, R.id.ivDelete);
        assertEquals(0, Jobs.post("productCollectList", "uid", "10001").getAsJsonArray("dataList").size());
    }
}
