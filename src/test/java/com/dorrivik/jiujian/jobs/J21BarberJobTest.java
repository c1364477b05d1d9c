package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.SelectAddressEvent;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J21: a barber publishes a job wish from 我的求职; it costs 剪贝 and shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class J21BarberJobTest {

    @Test
    public void publishedJobWishIsListedAndCharged() {
        AppRun.storeUser("20001", "tk20001", "1", "13900000001");
        NaviActivity list = MineMenu.open("我的求职");
        assertEquals("50", AppConsts.integrals);
        list.right.performClick();
        NaviActivity form = MineMenu.next(list);
        assertEquals("发布求职", form.titleTv.getText().toString());
        form.findViewById(R.id.rbQz).performClick();
        form.findViewById(R.id.rBtnN).performClick();
        form.findViewById(R.id.llQwzw).performClick();
        MineMenu.pick(form, 1); // 助理
        form.findViewById(R.id.llQwxz).performClick();
        MineMenu.pick(form, 2); // 1k-2k
        EventBus.getDefault().post(new SelectAddressEvent("黑龙江省", "哈尔滨市", "南岗区")); // as the region screens do
        form.findViewById(R.id.tvSave).performClick();
        MineMenu.confirm();
        assertTrue(form.isFinishing());

        NaviActivity again = MineMenu.open("我的求职");
        String screen = AppRun.screenText(again.getWindow().getDecorView());
        assertTrue(screen, screen.contains("助理") && screen.contains("1k-2k"));
        assertEquals("49", AppConsts.integrals);
    }
}
