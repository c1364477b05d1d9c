/*
 * Covers the three lists on the same-city tab, each loaded from the server's seeded data. Every
 * list is read from the main activity's fragments. The filter and zrFilter helpers start the
 * filter screen from llSx, click grid cells by index, confirm and settle. Because the list object
 * stays the same, a count read after a helper returns reflects that filter. The first test narrows
 * job posts step by step, opens the one left, reports it, then adds a post through the server. The
 * second, run as a shop, opens a job seeker's resume, then filters transfers by rent and opens
 * one.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TabWidget;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.samecity.JLDetailFra;
import com.dorrivik.jiujian.ui.fragment.samecity.QzFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ReportFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZpFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZrFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZrSelectFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZrShopDetailFra;
import com.dorrivik.jiujian.ui.fragment.samecity.ZwDetailFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The same-city job posts (filtered by salary, welfare and job type, reported), job seekers and shop transfers (filtered). */
@RunWith(RobolectricTestRunner.class)
public class SameCityTest {

    @Test
    public void filtersJobPostsOpensOneAndReportsIt() {
        AppRun.storeUser("20002", "tk20002", "1", "13900000002");
        MainActivity main = AppRun.startMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        AppRun.settle();
        // This reference is kept for the whole test. Later counts read this same adapter after
        // each filter.
        RecyclerView posts = Jobs.find(main, ZpFra.class).getView().findViewById(R.id.xRecyclerView);
        assertTrue(Jobs.shown(posts).contains("6000-8000"));

        filter(main, 3, 5, -1); // 5-10K, 五险一金: the 6000-8000 post with 五险一金 stays
        assertTrue(Jobs.shown(posts).contains("6000-8000"));
        filter(main, 1, 5, -1); // 3K以下: none
        assertEquals(0, posts.getAdapter().getItemCount());
        filter(main, 0, -1, 1); // 不限, 兼职: the 全职 post goes
        assertEquals(0, posts.getAdapter().getItemCount());
        filter(main, 0, -1, 0); // 不限, 全职
        // Only the full-time 6000-8000 post survives, and the tap below opens it at row 0.
        assertEquals(1, posts.getAdapter().getItemCount());

        Jobs.tapRow(posts, 0, 0);
        NaviActivity detail = AppRun.startNext(main, NaviActivity.class);
        String shown = AppRun.screenText(Jobs.find(detail, ZwDetailFra.class).getView());
        assertTrue(shown, shown.contains("发型师") && shown.contains("招聘熟练发型师"));
        detail.right.performClick();
        NaviActivity report = AppRun.startNext(detail, NaviActivity.class);
        View form = Jobs.find(report, ReportFra.class).getView();
        form.findViewById(R.id.llTitle).performClick();
        AppRun.settle();
        // The report-type chooser is a dialog fragment tagged "Menu". The click below picks its
        // item at position 1.
        DialogFragment types = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("Menu");
        ((AdapterView<?>) types.getView().findViewById(R.id.lvItem)).performItemClick(null, 1, 1);
        types.getView().findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        form.findViewById(R.id.btn_submit).performClick();
        AppRun.settle();
        // The thank-you dialog is the only proof that the report was submitted.
        assertTrue(AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("感谢您的举报意见！"));

        // A second post is added through the server as shop 30001. It uses the wording "一年以下", not
        // the filter's label.
        Jobs.post("addmyshopsrecruits", "uid", "30001", "type", "0", "technical", "助理", "salary", "3k-5k", "qualifications", "一年以下");
        main.findViewById(R.id.llSx).performClick(); // 1年以下 finds the post published as 一年以下
        View select = Jobs.find(AppRun.startNext(main, NaviActivity.class), com.dorrivik.jiujian.ui.fragment.samecity.ZpSelectFra.class).getView();
        ((AdapterView<?>) select.findViewById(R.id.gvZzyq)).performItemClick(null, 1, 1);
        select.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
        // Only the qualification grid is set on this fresh filter screen. The new 3k-5k post must
        // therefore be the single row left.
        assertTrue(Jobs.shown(posts).contains("3k-5k") && posts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void opensAJobSeekersResumeAndAShopTransfer() {
        // The shop account views the job seekers and the transfers.
        AppRun.storeUser("30001", "tk30001", "2", "13700000001");
        Jobs.post("addjobwanted", "uid", "20001", "type", "0", "technical", "助理", "salary", "1k-2k", "province", "黑龙江省",
                "city", "哈尔滨市", "area", "南岗区", "eatlive", "1"); // as 发布求职 sends it: the row shows its barber
        MainActivity main = AppRun.startMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        AppRun.settle();
        RecyclerView wishes = Jobs.find(main, QzFra.class).getView().findViewById(R.id.xRecyclerView);
        assertTrue(Jobs.shown(wishes).contains("托尼老师"));
        Jobs.tapRow(wishes, 1, 0); // 凯文's
        NaviActivity resume = AppRun.startNext(main, NaviActivity.class);
        assertTrue(AppRun.screenText(Jobs.find(resume, JLDetailFra.class).getView()).contains("凯文"));
        // The wish at index 1 is the one just opened. Its looknum afterwards is 4.
        assertEquals("4", Jobs.post("getcityjobwantedlist", "uid", "30001").getAsJsonArray("dataList").get(1).getAsJsonObject().get("looknum").getAsString());

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        AppRun.settle();
        RecyclerView transfers = Jobs.find(main, ZrFra.class).getView().findViewById(R.id.recyclerView);
        zrFilter(main, 1); // 商业街, 营业中, rent 1000-2000, 学生人群: the 5000 rent is out
        assertEquals(0, transfers.getAdapter().getItemCount());
        zrFilter(main, 2); // rent 3000-5000: in
        assertEquals(1, transfers.getAdapter().getItemCount());
        // Clears the activities recorded as started so far, the filter screens among them. The
        // next one read is then the screen started by the row tap.
        shadowOf(main).clearNextStartedActivities();
        Jobs.tapRow(Jobs.find(main, ZrFra.class).getView().findViewById(R.id.recyclerView), 0, R.id.llItem);
        NaviActivity transfer = AppRun.startNext(main, NaviActivity.class);
        String shown = AppRun.screenText(Jobs.find(transfer, ZrShopDetailFra.class).getView());
        // The detail must show the shop's name and the 50000 figure.
        assertTrue(shown, shown.contains("红军街转让店") && shown.contains("50000"));
    }

    /** Picks 商业街, 营业中, rent row rent and 学生人群 on the transfer filter screen and confirms. */
    private static void zrFilter(MainActivity main, int rent) {
        main.findViewById(R.id.llSx).performClick();
        View root = Jobs.find(AppRun.startNext(main, NaviActivity.class), ZrSelectFra.class).getView();
        // Each pair holds a grid id and the position to click, which is also passed as the id.
        // Only the rent grid varies: for example, rent 1 selects the 1000-2000 row. The other
        // grids always take position 0.
        for (int[] p : new int[][]{{R.id.gvSplx, 0}, {R.id.gvJyzt, 0}, {R.id.gvZj, rent}, {R.id.gvKlrq, 0}}) {
            ((AdapterView<?>) root.findViewById(p[0])).performItemClick(null, p[1], p[1]);
        }
        // Settling after confirm lets the list reload before the caller counts it.
        root.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
    }

    /** Picks salary row salary (and welfare row welfare, job type row type, unless -1) on the filter screen and confirms. */
    private static void filter(MainActivity main, int salary, int welfare, int type) {
        main.findViewById(R.id.llSx).performClick();
        NaviActivity select = AppRun.startNext(main, NaviActivity.class);
        View root = Jobs.find(select, com.dorrivik.jiujian.ui.fragment.samecity.ZpSelectFra.class).getView();
        ((AdapterView<?>) root.findViewById(R.id.gvXzdy)).performItemClick(null, salary, salary);
        // A negative index leaves that grid untouched on the freshly opened screen.
        if (welfare >= 0) {
            ((AdapterView<?>) root.findViewById(R.id.gvFldy)).performItemClick(null, welfare, welfare);
        }
        if (type >= 0) {
            ((AdapterView<?>) root.findViewById(R.id.gvZwsj)).performItemClick(null, type, type);
        }
        root.findViewById(R.id.tvConfirm).performClick();
        AppRun.settle();
    }
}
