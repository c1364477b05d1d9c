/*
 * Logs member 10001 in, opens the living hall from the main screen with ChatTest's opener, and
 * checks the window text for the hall title, one category tab and a room of that category.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertTrue;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.living.LivingRoomFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Living rooms: the hall shows a tab per room category and the open rooms of the first. */
@RunWith(RobolectricTestRunner.class)
public class LivingTest {

    @Test
    public void hallShowsCategoriesAndTheirRooms() {
        AppRun.storeUser("10001", "tk10001", "0", "13800000001");
        MainActivity main = AppRun.startMain();
        NaviActivity hall = ChatTest.open(main, LivingRoomFra.class);
        // The decor view includes the title bar and the tabs, not just the room list.
        String screen = AppRun.screenText(hall.getWindow().getDecorView());
        assertTrue(screen, screen.contains("直播大厅") && screen.contains("美发") && screen.contains("剪发直播"));
    }
}
