/*
 * Walks the three-level region picker from a barber's job-wish screen. Each tapped row starts the
 * next picker, and the last one writes the joined names back to the screen that asked. Rows are
 * picked by position, so the expected text depends on the order of the region data.
 */
package com.dorrivik.jiujian.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.MainActivity;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.fragment.user_lfs.FbqzFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick province, city and area (assets/province.json). */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /** Province, city and area picked in turn reach the screen that asked (a barber's job wish) and close the pickers. */
    @Test
    public void picksProvinceCityAndArea() {
        // Type "1" with a uid and token stores a logged-in barber, the role that owns the job-wish
        // screen.
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        MainActivity main = AppRun.startMain();
        // Drops what MainActivity started at launch, so the next startNext finds the screen opened
        // below.
        shadowOf(main).clearNextStartedActivities();
        NaviActivity wish = Screens.open(main, FbqzFra.class, null);
        Screens.tap(Screens.root(wish), R.id.llGzqy);
        NaviActivity province = AppRun.startNext(wish, NaviActivity.class);
        Screens.tapRow((RecyclerView) Screens.root(province).findViewById(R.id.recyclerView), 0);
        NaviActivity city = AppRun.startNext(province, NaviActivity.class);
        // Row 1 of the city list, with row 0 of province and area, gives the three names asserted
        // below.
        Screens.tapRow((RecyclerView) Screens.root(city).findViewById(R.id.recyclerView), 1);
        NaviActivity area = AppRun.startNext(city, NaviActivity.class);
        Screens.tapRow((RecyclerView) Screens.root(area).findViewById(R.id.recyclerView), 0);
        assertEquals("黑龙江省 大庆市 萨尔图区", ((TextView) Screens.root(wish).findViewById(R.id.tvArea)).getText().toString());
        // Picking the area closes all three pickers, not only the last one.
        assertTrue(province.isFinishing() && city.isFinishing() && area.isFinishing());
    }
}
