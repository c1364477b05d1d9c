/*
 * Drives member 10003 through the home tab's barber list into a barber's home page, checks its
 * dynamics, shop banner and the two buttons that start an order and a chat, then taps follow. The
 * open helper moves the home pager to its first page, settles, and taps the row that the recursive
 * row search finds. It then takes the UserHomeAct that tap started. Reopening the same barber
 * builds a fresh page, so the follow label and fan count it shows must come back from the server
 * and not from the first page's views.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;
import com.dorrivik.jiujian.ui.activity.chat.C2CChatActivity;
import com.dorrivik.jiujian.ui.fragment.order.ConfirmOrderFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home pages: a barber's home page from the home list shows its dynamics; a follow and its count are kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Test
    public void barberHomeShowsDynamicsAndFollowIsKept() {
        AppRun.storeUser("10003", "tk10003", "0", "13800000003");
        MainActivity main = AppRun.startMain();
        // Empties the queue of started activities, so the startNext in open and the later
        // getNextStartedActivity calls read only what this test's taps start.
        shadowOf(main).clearNextStartedActivities();
        UserHomeAct home = open(main, "托尼老师");
        String s = GoodsTest.text(home);
        // The page must name the barber and show one of his dynamics, and must not show the
        // empty-list hint in place of them.
        assertTrue(s, s.contains("托尼老师") && s.contains("清爽短发") && !s.contains("暂无数据"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility()); // his shop
        home.findViewById(R.id.tvBottomRight).performClick(); // 预约
        // 预约 is expected to go through NaviActivity, so the check reads the fragment name in its
        // extra rather than the started component.
        assertEquals(ConfirmOrderFra.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        home.findViewById(R.id.tvLeft).performClick(); // 剪聊
        assertEquals(C2CChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Read before the tap: the label decides whether the tap unfollows or follows, and the two
        // counts are kept as the server last gave them.
        String was = ((TextView) home.findViewById(R.id.tvAttend)).getText().toString();
        String fans = Jobs.text(home, R.id.tvFansnum), follows = Jobs.text(home, R.id.tvFollownum);

        home.findViewById(R.id.llAttend).performClick();
        String count = Jobs.text(home, R.id.tvFansnum);
        // Checked right after the click without settling, so the count must change on the page at
        // once; with the label 已关注 and 12 fans it must read 11, otherwise 13.
        assertEquals(Integer.parseInt(fans) + (was.equals("已关注") ? -1 : 1), Integer.parseInt(count));
        // Lets the follow request finish before the page is opened again.
        AppRun.settle();
        UserHomeAct again = open(main, "托尼老师");
        assertEquals(was.equals("已关注") ? "关注" : "已关注", Jobs.text(again, R.id.tvAttend));
        assertEquals(count, Jobs.text(again, R.id.tvFansnum));
        // The member following him changes his fans but not how many he follows.
        assertEquals(follows, Jobs.text(again, R.id.tvFollownum)); // whom he follows
        assertEquals(View.GONE, open(main, "凯文老师").findViewById(R.id.banner).getVisibility()); // no shop
    }

    /** Taps the barber named name in the home tab's barber list. */
    private static UserHomeAct open(MainActivity main, String name) {
        ((ViewPager) main.findViewById(R.id.realtabcontent).findViewById(R.id.viewPager)).setCurrentItem(0); // 匠人
        // Lets the page change and the list load finish before the row search runs.
        AppRun.settle();
        // If no row matches, row returns null and the click fails the test with a
        // NullPointerException.
        row(main.findViewById(R.id.realtabcontent), name).performClick();
        return AppRun.startNext(main, UserHomeAct.class);
    }

    /**
     * Depth-first search. A shown RecyclerView is checked only over its attached children, so a
     * barber scrolled out of view is not found. isShown skips lists on hidden pager pages. A list
     * with no match is still searched into as a ViewGroup.
     */
    private static View row(View v, String barber) {
        if (v instanceof RecyclerView && v.isShown()) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                View r = ((RecyclerView) v).getChildAt(i);
                TextView name = r.findViewById(R.id.nickname);
                // A row counts only if it has a price field as well as a matching nickname; the
                // row's llItem is returned as the tap target.
                if (r.findViewById(R.id.tvPrice1) != null && name != null && name.getText().toString().equals(barber)) {
                    return r.findViewById(R.id.llItem);
                }
            }
        }
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), barber);
            if (r != null) return r;
        }
        return null;
    }
}
