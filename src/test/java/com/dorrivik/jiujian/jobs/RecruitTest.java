/*
 * Drives one shop account, 30001, through recruitment and shop transfer as a single ordered
 * scenario, so each step relies on the server state the earlier ones left. The shop's points are
 * the thread that ties it together. A refused empty transfer leaves them at 100. The recruitment
 * takes one, leaving 99. The first transfer takes one more, leaving 98. Republishing the transfer
 * from its edit form leaves 98 unchanged. Hiring is checked twice: on the barber's own application
 * list and on the shop's hired-barbers page.
 */
package com.dorrivik.jiujian.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.AppRun;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.event.AddressEvent;
import com.dorrivik.jiujian.ui.activity.NaviActivity;
import com.dorrivik.jiujian.ui.activity.UserHomeAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shop owner publishes a recruitment from 招聘; it costs 剪贝 and shows in the shop's list; an application opens and agreeing hires; the shop's transfer is published, reopened and taken down. */
@RunWith(RobolectricTestRunner.class)
public class RecruitTest {

    @Test
    public void publishedRecruitmentIsListedAndCharged() {
        AppRun.storeUser("30001", "tk30001", "2", "13700000001");
        NaviActivity transfer = MineMenu.open("店铺转让");
        // Nothing is filled in, so publishing must be refused.
        transfer.findViewById(R.id.tvFb).performClick(); // an empty transfer is refused, uncharged
        AppRun.settle();
        // The form staying open is the only sign of the refusal. The check at 36 shows no points
        // were taken.
        assertTrue(!transfer.isFinishing());
        NaviActivity list = MineMenu.open("招聘");
        // This is the baseline that the later checks count down from.
        assertEquals("100", AppConsts.integrals);
        list.right.performClick();
        NaviActivity form = MineMenu.next(list);
        form.findViewById(R.id.rbQz).performClick();
        // Each row opens a pick list, and MineMenu.pick chooses index 1 in it. Only the brand and
        // description are typed, so the "1k以下" checked later must come from one of these picks.
        int[] choosers = {R.id.llZwmc, R.id.llXz, R.id.llFldy, R.id.llZzyq, R.id.llXlyq};
        for (int id : choosers) {
            form.findViewById(id).performClick();
            MineMenu.pick(form, 1);
        }
        ((EditText) form.findViewById(R.id.etbrandproduct)).setText("剪艺");
        ((EditText) form.findViewById(R.id.etDescribes)).setText("招一名助理");
        form.findViewById(R.id.tvSave).performClick();
        MineMenu.confirm();
        // The form closes only after the save has been confirmed.
        assertTrue(form.isFinishing());

        NaviActivity again = MineMenu.open("招聘");
        String screen = AppRun.screenText(again.getWindow().getDecorView());
        assertTrue(screen, screen.contains("助理") && screen.contains("1k以下") && screen.contains("招聘中"));
        // Publishing the recruitment took one point: 100 − 1 = 99.
        assertEquals("99", AppConsts.integrals);

        // a barber's application shows him and opens his page
        Jobs.post("applyrecruits", "uid", "20002", "rid", "1");
        NaviActivity applies = MineMenu.open("应聘申请");
        MineMenu.tapRow(applies.getWindow().getDecorView(), "凯文老师");
        MineMenu.tap(AppRun.startNext(applies, UserHomeAct.class).getWindow().getDecorView(), "同意入职");
        // After the shop agrees, the barber's own application list holds state "1".
        assertTrue(Jobs.post("myrecruitsapplylist", "uid", "20002").toString().contains("\"state\":\"1\""));
        NaviActivity staff = MineMenu.open("我的美发师"); // agreeing hired him: 店内美发师 lists him
        // The hired barbers are read from child fragment index 1 of the 我的美发师 screen.
        RecyclerView hired = Jobs.find(MineMenu.screen(staff).getChildFragmentManager().getFragments().get(1).getView(), RecyclerView.class);
        // The list fills in after the screen opens. Waiting first stops the assertion below from
        // reading an empty list.
        AppRun.waitFor(() -> Jobs.shown(hired).contains("凯文老师"));
        assertTrue(Jobs.shown(hired), Jobs.shown(hired).contains("凯文老师"));

        // a filled transfer, street-facing and open, is published and listed in its city
        NaviActivity form2 = MineMenu.open("店铺转让");
        // Each pair holds a view id name and its text. The name is resolved at runtime through
        // getIdentifier.
        String[][] fields = {{"etshopname", "剪艺二店"}, {"etrentmoney", "3000"}, {"etfloors", "1"}, {"etbuildarea", "80"}, {"etusearea", "70"}};
        for (String[] f : fields) {
            ((EditText) form2.findViewById(form2.getResources().getIdentifier(f[0], "id", form2.getPackageName()))).setText(f[1]);
        }
        // The address arrives as an EventBus event, which replaces picking a place on a map.
        AddressEvent at = new AddressEvent();
        at.province = "黑龙江省";
        at.city = "哈尔滨市";
        at.address = "西大直街1号";
        EventBus.getDefault().post(at);
        form2.findViewById(R.id.rBtnY).performClick();
        form2.findViewById(R.id.rbYyz).performClick();
        form2.findViewById(R.id.tvFb).performClick();
        AppRun.settle();
        assertTrue(form2.isFinishing());
        // The city list is filtered by managestate. It must contain the shop's name and carry the
        // street-facing flag set by rBtnY.
        String listed = Jobs.post("getcityshopstransferlist", "city", "哈尔滨市", "managestate", "营业中").toString();
        assertTrue(listed, listed.contains("剪艺二店") && listed.contains("\"isstreet\":\"1\""));

        // the shop's own transfer reopens as stored; publishing again edits it uncharged; 下架 takes it off the city list
        NaviActivity own = MineMenu.open("店铺转让");
        MineMenu.tapRow(own.getWindow().getDecorView(), "剪艺二店");
        assertEquals("下架", Jobs.text(own, R.id.btnDelete));
        NaviActivity edit = MineMenu.next(own);
        assertTrue(((RadioButton) edit.findViewById(R.id.rBtnY)).isChecked() && ((RadioButton) edit.findViewById(R.id.rbYyz)).isChecked());
        edit.findViewById(R.id.tvFb).performClick();
        AppRun.settle();
        // Points are read from the server: 100 − 1 for the recruitment − 1 for the first transfer
        // = 98. The republish from the edit form took nothing.
        assertEquals("98", Jobs.post("shopsinfo", "uid", "30001").getAsJsonObject("dataobject").get("integrals").getAsString());
        own.findViewById(R.id.btnDelete).performClick();
        AppRun.settle();
        // This query has no managestate filter, so a taken-down transfer cannot hide behind a
        // filter.
        assertTrue(!Jobs.post("getcityshopstransferlist", "city", "哈尔滨市").toString().contains("剪艺二店"));
    }
}
