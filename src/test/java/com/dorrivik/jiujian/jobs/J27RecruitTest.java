package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: a shop owner publishes a recruitment from 招聘; it costs 剪贝 and shows in the shop's list. */
@RunWith(RobolectricTestRunner.class)
public class J27RecruitTest {

    @Test
    public void publishedRecruitmentIsListedAndCharged() {
        AppRun.storeUser("30001", "tk30001", "2", "13700000001");
        NaviActivity list = MineMenu.open("招聘");
        assertEquals("100", AppConsts.integrals);
        list.right.performClick();
        NaviActivity form = MineMenu.next(list);
        form.findViewById(R.id.rbQz).performClick();
        int[] choosers = {R.id.llZwmc, R.id.llXz, R.id.llFldy, R.id.llZzyq, R.id.llXlyq};
        for (int id : choosers) {
            form.findViewById(id).performClick();
            MineMenu.pick(form, 1);
        }
        ((EditText) form.findViewById(R.id.etbrandproduct)).setText("剪艺");
        ((EditText) form.findViewById(R.id.etDescribes)).setText("招一名助理");
        form.findViewById(R.id.tvSave).performClick();
        MineMenu.confirm();
        assertTrue(form.isFinishing());

        NaviActivity again = MineMenu.open("招聘");
        String screen = AppRun.screenText(again.getWindow().getDecorView());
        assertTrue(screen, screen.contains("助理") && screen.contains("1k以下") && screen.contains("招聘中"));
        assertEquals("99", AppConsts.integrals);
    }
}
