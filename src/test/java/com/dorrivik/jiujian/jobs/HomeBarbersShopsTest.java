/*
 * Walks the home screen as a member. It checks that the barbers' and salons' lists put the nearest
 * first and open the right pages, and that a brand chosen from a popup narrows the salons. It then
 * uses search with its area and sort popups and two queries, and finally deletes a message and
 * checks that the server list is empty. Popups are driven by finding the list in the application's
 * latest popup window and clicking its items through the ListView shadow.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.fragment.main.HomeFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeJrFra;
import com.dorrivik.jiujian.ui.fragment.main.HomeSlFra;
import com.dorrivik.jiujian.ui.fragment.search.SearchFra;
import com.dorrivik.jiujian.ui.fragment.shop.ShopDetailFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home's barbers and salons, nearest first, open their pages; a brand narrows the salons; search; messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeBarbersShopsTest {

    @Test
    public void listsBarbersAndSalonsSearchesAndDeletesAMessage() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        // Activities started during startup are cleared, so the next started intent read below is
        // the one from the barber row tap.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView barbers = Jobs.find(main, HomeJrFra.class).getView().findViewById(R.id.recyclerView);
        assertTrue(Jobs.shown(barbers).startsWith("凯文老师"));
        Jobs.tapRow(barbers, 0, R.id.llItem);
        // A barber row opens UserHomeAct directly, with the barber's id in the bid extra.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), home.getComponent().getClassName());
        assertEquals("20002", home.getStringExtra("bid"));

        RecyclerView salons = Jobs.find(main, HomeSlFra.class).getView().findViewById(R.id.recyclerView);
        assertTrue(Jobs.shown(salons).startsWith("南岗沙龙"));
        Jobs.tapRow(salons, 0, R.id.llItem);
        // A salon row opens a NaviActivity whose EXTRA_FRAGMENT names ShopDetailFra.
        assertEquals(ShopDetailFra.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        // The brand button shows a popup list; choosing item 1 reloads the salons.
        Jobs.find(main, HomeSlFra.class).getView().findViewById(R.id.tvPp).performClick();
        shadowOf((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvItem)).performItemClick(1); // 剪艺
        AppRun.settle();
        String branded = Jobs.shown(salons);
        // After the brand filter, only that brand's salon leads the list, and the nearest salon
        // from before is gone.
        assertTrue(branded, branded.startsWith("剪艺旗舰店") && !branded.contains("南岗沙龙"));

        View homeRoot = Jobs.find(main, HomeFra.class).getView();
        homeRoot.findViewById(R.id.tvSearch).performClick();
        View search = Jobs.find(AppRun.startNext(main, NaviActivity.class), SearchFra.class).getView();
        assertFalse(AppRun.screenText(search).contains("南岗沙龙")); // 匠人 is chosen: the salons' list waits for 店铺
        search.findViewById(R.id.tvArea).performClick(); // each area once
        // The area popup must list three areas, one entry per area.
        assertEquals(3, ((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvItem)).getCount());
        search.findViewById(R.id.tvSort).performClick();
        // Item 0 of the barbers' sort popup is chosen first.
        shadowOf((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvItem)).performItemClick(0);
        search.findViewById(R.id.tvSortLfd).performClick(); // the shops' 排序 sets the shops' sort
        // Item 1 of the shops' sort popup is chosen.
        shadowOf((ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvItem)).performItemClick(1);
        assertEquals("人气最火", ((TextView) search.findViewById(R.id.tvSortLfd)).getText().toString());
        // Each sort label changes only through its own popup, so the barbers' sort keeps its item
        // 0 label.
        assertEquals("离我最近", ((TextView) search.findViewById(R.id.tvSort)).getText().toString());
        ((TextView) search.findViewById(R.id.etSearch)).setText("无此人"); // a search that finds nothing, then one that does
        search.findViewById(R.id.tvSearch).performClick();
        AppRun.settle();
        ((TextView) search.findViewById(R.id.etSearch)).setText("凯文");
        search.findViewById(R.id.tvSearch).performClick();
        AppRun.settle();
        String found = AppRun.screenText(search.findViewById(R.id.rvLfs));
        // The second query must find only the matching barber.
        assertTrue(found, found.contains("凯文老师") && !found.contains("托尼老师"));

        homeRoot.findViewById(R.id.ivMessage).performClick();
        NaviActivity messages = AppRun.startNext(main, NaviActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The message row shows the notice text and its time.
        assertTrue(Jobs.shown(list).contains("您的预约已确认") && Jobs.shown(list).contains("2024-01-02 10:00"));
        Jobs.tapRow(list, 0, -1);
        // The dialog's right button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        assertFalse(AppRun.screenText(messages.getWindow().getDecorView()).contains("您的预约已确认"));
        // The server list must also be empty, so the deletion was stored and not only hidden.
        assertEquals(0, Jobs.post("mymembernoticeslist", "uid", "10001").getAsJsonArray("dataList").size());
    }
}
