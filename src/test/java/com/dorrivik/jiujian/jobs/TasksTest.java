/*
 * Runs member 10001 through the task centre in order. The centre is reached from the last main
 * tab. The only task offered is taken through a confirm dialog and then a password dialog. Three
 * reward videos are then watched, each advancing the day's count until it reads 已完成. The rewards
 * shown in the centre and the growth record in the grade screen are checked last.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TabWidget;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.RwzxAct;
import com.dorrivik.jiujian.ui.fragment.user.RwListFra;
import com.dorrivik.jiujian.ui.fragment.user.UserRwListFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Tasks: a member takes the new-member task in the task centre and finishes the day with reward videos. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void takenTaskPaysOutAfterTheDaysRewardVideos() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        AppRun.settle();
        // Clears earlier activity starts, so startNext reads the task centre.
        shadowOf(main).clearNextStartedActivities();
        MineMenu.tap(main.findViewById(R.id.rvCygj), "任务中心");
        RwzxAct centre = AppRun.startNext(main, RwzxAct.class);
        // No video has been watched yet today.
        assertEquals("0/3", Jobs.text(centre, R.id.tvAlreadyCount));

        // Only the new-member task is offered until it has been taken once.
        RecyclerView offered = Jobs.find(centre, RwListFra.class).getView().findViewById(R.id.xRecyclerView);
        assertEquals(1, offered.getAdapter().getItemCount());
        Jobs.tapRow(offered, 0, R.id.tvLq);
        // The first tvRight confirms taking the task, and the password dialog replaces it as the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPsw)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        AppRun.settle();
        // The task is taken, with one reward waiting.
        assertEquals("1", Jobs.text(centre, R.id.tvAwaitReceive));

        // The count advances 1/3, then 2/3, and the third video turns it into 已完成.
        for (int i = 1; i <= 3; i++) {
            centre.findViewById(R.id.ivLook).performClick();
            if (i == 1) {
                ShadowDialog.getLatestDialog().findViewById(R.id.tvBottom).performClick(); // the disclaimer
            }
            // Advances the main looper's clock by two seconds, so tasks delayed up to then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the video plays out
            AppRun.settle();
            assertEquals(i < 3 ? i + "/3" : "已完成", Jobs.text(centre, R.id.tvAlreadyCount));
        }
        assertEquals("今日已领取：1", Jobs.text(centre, R.id.tvAlreadyReceive));
        String taken = Jobs.shown(Jobs.find(centre, UserRwListFra.class).getView().findViewById(R.id.recyclerView)); // 进行中
        assertTrue(taken, taken.contains("已领取奖励：1") && taken.contains("已完成(1天)"));
        MainActivity mine = MineTest.mine();
        mine.findViewById(R.id.llGrade).performClick();
        String growth = Jobs.shown(AppRun.startNext(mine, com.dorrivik.jiujian.ui.activity.NaviActivity.class).findViewById(R.id.xRecyclerView));
        // The growth record must name the task and show +1 with a single sign.
        assertTrue(growth, growth.contains("完成任务 新手任务") && growth.contains("+1") && !growth.contains("++"));
    }
}
